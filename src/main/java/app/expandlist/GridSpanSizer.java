package app.expandlist;

import androidx.activity.j_2;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alritor.module_advertising_a.Code_module_advertising_a;

/**
 * Takes the span size from the list's item count so that only an odd last item fills the row.
 */
public final class GridSpanSizer extends GridLayoutManager.SpanSizeLookup {
    public final j_2 host;

    public GridSpanSizer(j_2 activity) {
        this.host = activity;
    }

    // An odd last item spans both columns.
    @Override
    public final int getSpanSize(int position) {
        int itemCount = ((Code_module_advertising_a) ((j_2) this.host.z).z).adapter.getItemCount();
        // Example: 5 items gives position 4 a span of 2. With 4 items, every span is 1.
        return (position == itemCount - 1 && itemCount % 2 == 1) ? 2 : 1;
    }
}
