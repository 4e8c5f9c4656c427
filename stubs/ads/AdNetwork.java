// Stand-in for the ad network's SDK, which cannot be had here: a banner is a plain labelled view,
// and an interstitial is ready at once and closes at once, handing back to the caller.
package ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

public final class AdNetwork {
    /**
     * How many interstitials were shown, for tests.
     */
    public static int interstitialsShown;

    public static View banner(Context context) {
        TextView banner = new TextView(context);
        banner.setText("Ad");
        return banner;
    }

    public static boolean interstitialReady() {
        return true;
    }

    public static void showInterstitial(Activity activity, Runnable onClosed) {
        interstitialsShown++;
        onClosed.run();
    }
}
