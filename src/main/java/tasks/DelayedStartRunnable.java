/*
 * Runnable on a Handler that shows the helper dialog from SplashState only when the main menu is
 * the current activity and is not finishing. Otherwise it posts itself again with the same delay,
 * so it keeps retrying until the menu is in front; once the dialog has shown, it is not posted
 * again. state.config must be the MegaConfig application object, because currentActivity is read
 * from it.
 */
package tasks;

import android.app.Activity;
import android.os.Handler;

import androidx.appcompat.app.AlertDialog;

import com.alritor.module_configurations.MegaConfig;
import com.alritor.module_main_englishlite.Code_module_main_englishlite_activity_1;

import state.SplashState;

/**
 * Shows the helper dialog over the main menu; while another screen is in front it tries again
 * after the same delay. Mode 19 is the helper dialog.
 */
public final class DelayedStartRunnable implements Runnable {
    public final SplashState state;
    public final int mode;
    public final Handler handler;

    public DelayedStartRunnable(SplashState state, int mode, Handler handler) {
        this.state = state;
        this.mode = mode;
        this.handler = handler;
    }

    @Override
    public void run() {
        Activity activity = ((MegaConfig) state.config).currentActivity;
        if (activity instanceof Code_module_main_englishlite_activity_1 && !activity.isFinishing()) {
            // Both buttons have null listeners, so pressing either one just closes the dialog.
            new AlertDialog.Builder(activity)
                    .setTitle(state.title)
                    .setMessage(state.message)
                    .setPositiveButton(state.positiveText, null)
                    .setNegativeButton(state.negativeText, null)
                    .show();
        } else {
            handler.postDelayed(this, state.delayMillis);
        }
    }
}
