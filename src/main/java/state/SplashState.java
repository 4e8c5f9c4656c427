/*
 * Holder for the dialog texts and the context that DelayedStartRunnable reads.
 */
package state;

import android.content.Context;

/**
 * The texts of the helper dialog and how long after the start it shows.
 */
public final class SplashState {
    public Context config;
    public String title;
    public String message;
    public String positiveText;
    public String negativeText;
    public final long delayMillis;

    public SplashState(int delaySeconds) {
        // 1000L makes the product a long: 5 seconds become 5000 ms.
        this.delayMillis = delaySeconds * 1000L;
    }
}
