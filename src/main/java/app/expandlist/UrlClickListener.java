/*
 * Opens the link stored at position in the activity's links list, using an ACTION_VIEW intent
 * started from the adapter's context. SectionAdapter attaches mode 0 to the tap card and mode 1 to
 * the secondary button.
 */
package app.expandlist;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alritor.module_advertising_a.Code_module_advertising_a;

public final class UrlClickListener implements View.OnClickListener {
    public final int readerMode;
    public final SectionAdapter host;
    /**
     * Fixed when the adapter binds the item; a later change to links takes effect only after the
     * item is bound again.
     */
    public final int position;

    public UrlClickListener(SectionAdapter sectionAdapter, int i, int i2) {
        this.readerMode = i2;
        this.host = sectionAdapter;
        this.position = i;
    }

    // Both modes open the item's link.
    @Override
    public final void onClick(View view) {
        int i = this.position;
        SectionAdapter sectionAdapter = this.host;
        switch (this.readerMode) {
            case 0:
                // The system picks which installed app handles the parsed URI.
                Intent a = new Intent("android.intent.action.VIEW", Uri.parse(((Code_module_advertising_a) sectionAdapter.context).links.get(i)));
                sectionAdapter.context.startActivity(a);
                return;
            default:
                Intent b = new Intent("android.intent.action.VIEW", Uri.parse(((Code_module_advertising_a) sectionAdapter.context).links.get(i)));
                sectionAdapter.context.startActivity(b);
                return;
        }
    }
}
