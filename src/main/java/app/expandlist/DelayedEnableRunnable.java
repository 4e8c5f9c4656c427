/*
 * Re-enables the primary button of the ItemViewHolder held by an ExpandClickListener. It is posted
 * 500 ms after an expand or collapse starts, and both modes do the same thing.
 */
package app.expandlist;

public final class DelayedEnableRunnable implements Runnable {
    public final int readerMode;
    public final ExpandClickListener listener;

    public DelayedEnableRunnable(ExpandClickListener expandClickListener, int i) {
        this.readerMode = i;
        this.listener = expandClickListener;
    }

    @Override
    public final void run() {
        switch (this.readerMode) {
            case 0:
                ((ItemViewHolder) this.listener.holder).primaryButton.setEnabled(true);
                return;
            default:
                ((ItemViewHolder) this.listener.holder).primaryButton.setEnabled(true);
                return;
        }
    }
}
