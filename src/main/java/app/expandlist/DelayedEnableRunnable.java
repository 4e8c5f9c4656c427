package app.expandlist;

/**
 * Turns the primary button back on. It is posted with the same 500 ms delay as the animations, so
 * taps resume once they end.
 */
public final class DelayedEnableRunnable implements Runnable {
    public final int readerMode;
    public final ExpandClickListener sessionIndex;

    public DelayedEnableRunnable(ExpandClickListener expandClickListener, int i) {
        this.readerMode = i;
        this.sessionIndex = expandClickListener;
    }

    @Override
    public final void run() {
        switch (this.readerMode) {
            case 0:
                ((ItemViewHolder) this.sessionIndex.holder).primaryButton.setEnabled(true);
                return;
            default:
                ((ItemViewHolder) this.sessionIndex.holder).primaryButton.setEnabled(true);
                return;
        }
    }
}
