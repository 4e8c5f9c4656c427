/*
 * Lets the last item of an odd-sized grid span both columns. For example, with 5 items position 4
 * gets span 2 and positions 0 to 3 get 1. The item count is read through two StepRunnable targets
 * from the activity's adapter.
 */
package app.expandlist;

import androidx.activity.StepRunnable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alritor.module_advertising_a.Code_module_advertising_a;

public final class GridSpanSizer extends GridLayoutManager.SpanSizeLookup {
    public final StepRunnable host;

    public GridSpanSizer(StepRunnable step) {
        this.host = step;
    }

    // An odd last item spans both columns.
    @Override
    public final int getSpanSize(int position) {
        int itemCount = ((Code_module_advertising_a) ((StepRunnable) this.host.target).target).adapter.getItemCount();
        return (position == itemCount - 1 && itemCount % 2 == 1) ? 2 : 1;
    }
}
