/*
 * Click handler that records acceptance as "polycy" = 1 in the private "prefspolycy" preferences
 * file and then finishes the screen; apply writes asynchronously, so finish does not wait for the
 * disk.
 */
package base;

import android.app.Activity;
import android.view.View;

/**
 * Button handler of the legacy screens; position 3 is the policy screen's accept button.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final int position;
    public final Activity activity;

    public ButtonClickListener(int position, Activity activity) {
        this.position = position;
        this.activity = activity;
    }

    /**
     * Stores the accepted policy, which the main menu reads on its next start, and closes the
     * screen.
     */
    @Override
    public void onClick(View v) {
        activity.getSharedPreferences("prefspolycy", Activity.MODE_PRIVATE).edit().putInt("polycy", 1).apply();
        activity.finish();
    }
}
