/*
 * Sends each main-menu click to one action, chosen by the position fixed at construction. The
 * action opens another screen, the store page, the drawer or the system notification settings. Two
 * lesson entries first store the button's caption and a content type in shared preferences, then
 * start the lesson screen either directly or through megaConfig.showAdAndStart. The paywall
 * entries hand megaConfig.paywall the fourth button before starting the paywall screen. Positions
 * 3 and 8 run identical code, and so do 7 and 9.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;

import com.alritor.module_advertising_a.Code_module_advertising_a;
import com.alritor.module_grammar.Code_module_grammar;
import com.alritor.module_localization_app.Code_module_localization_app_activity_1;
import com.alritor.module_main_englishlite.Code_module_main_englishlite_activity_1;
import com.alritor.module_main_englishlite.Code_module_main_englishlite_activity_3;
import com.alritor.module_paywall_d.Code_module_paywall_d;

/**
 * Обработчик нажатий в главном меню.
 */
public final class MainMenuClickListener implements View.OnClickListener {

    /**
     * Picks the action in onClick. Any value outside 0 to 9 falls to the default branch, which
     * opens notification settings.
     */
    public final int position;
    /**
     * Main screen whose drawer, buttons, resources and megaConfig the branches read.
     */
    public final Code_module_main_englishlite_activity_1 activity;

    public MainMenuClickListener(Code_module_main_englishlite_activity_1 activity, int position) {
        this.position = position;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (position) {
            case 0:
                activity.startActivity(new Intent(activity, Code_module_advertising_a.class));
                break;
            case 1:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // A market: URI opens this package's store page; with no app to handle it, the
                // same page opens on the web.
                intent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                }
                break;
            case 2:
                activity.startActivity(new Intent(activity, Code_module_localization_app_activity_1.class));
                break;
            case 3:
                // Toggles the start-side drawer: a tap closes it when it is open and opens it
                // otherwise.
                if (activity.drawerLayout.isDrawerOpen(Gravity.START)) {
                    activity.drawerLayout.closeDrawers();
                } else {
                    activity.drawerLayout.openDrawer(Gravity.START);
                }
                break;
            case 4:
                // Writes to the preferences file whose name comes from a string resource. apply()
                // updates the in-memory values at once and saves to disk in the background.
                SharedPreferences.Editor editor = activity.getSharedPreferences(activity.getResources().getString(2131820808), Context.MODE_PRIVATE).edit();
                // The current caption of the second button is stored under "supertitle2", so the
                // stored value follows whatever text the button shows.
                editor.putString("supertitle2", activity.secondButton.getText().toString());
                // The stored word "texts" is the same value TextLoadRunnable compares contenttype
                // against when it picks a database.
                editor.putString(activity.getResources().getString(2131820610), "texts");
                editor.apply();
                // The Context cast only selects the Intent(Context, Class) constructor. The text
                // and book entries open the same screen and differ only in the values stored
                // before it.
                Intent intent2 = new Intent((Context) activity, Code_module_main_englishlite_activity_3.class);
                // При выполнении условий переход идёт через показ рекламы
                if (activity.getResources().getInteger(2131361871) == 1) {
                    // When the integer resource above is 1, the ad is skipped if premiumState is
                    // non-zero, getAdStatus() is 0, or this entry's own resource is not 1; only
                    // otherwise does showAdAndStart run.
                    if (activity.megaConfig.premiumState != 0 || activity.megaConfig.getAdStatus() == 0 || activity.getResources().getInteger(2131361860) != 1)
                        activity.startActivity(intent2);
                    else
                        activity.megaConfig.showAdAndStart(intent2, activity, false);
                } else {
                    // This branch ignores premiumState and checks a different per-entry resource.
                    if (activity.megaConfig.getAdStatus() == 0 || activity.getResources().getInteger(2131361875) != 1)
                        activity.startActivity(intent2);
                    else
                        activity.megaConfig.showAdAndStart(intent2, activity, false);
                }
                break;
            case 5:
                SharedPreferences.Editor editor1 = activity.getSharedPreferences(activity.getResources().getString(2131820808), Context.MODE_PRIVATE).edit();
                editor1.putString("supertitle2", activity.thirdButton.getText().toString());
                // Books differ from texts only in this stored word and in which button's caption
                // is saved.
                editor1.putString(activity.getResources().getString(2131820610), "books");
                editor1.apply();
                Intent intent3 = new Intent((Context) activity, Code_module_main_englishlite_activity_3.class);
                // Same gate as the texts entry, with its own pair of per-entry resources. For
                // example, premiumState 0, getAdStatus() 1 and this entry's resource 1 send
                // intent3 through showAdAndStart.
                if (activity.getResources().getInteger(2131361871) == 1) {
                    if (activity.megaConfig.premiumState != 0 || activity.megaConfig.getAdStatus() == 0 || activity.getResources().getInteger(2131361863) != 1)
                        activity.startActivity(intent3);
                    else
                        activity.megaConfig.showAdAndStart(intent3, activity, false);
                } else {
                    if (activity.megaConfig.getAdStatus() == 0 || activity.getResources().getInteger(2131361878) != 1)
                        activity.startActivity(intent3);
                    else
                        activity.megaConfig.showAdAndStart(intent3, activity, false);
                }
                break;
            case 6:
                // The grammar entry saves nothing to preferences. It applies the same ad gate with
                // its own two resources.
                Intent intent4 = new Intent((Context) activity, Code_module_grammar.class);
                if (activity.getResources().getInteger(2131361871) == 1) {
                    if (activity.megaConfig.premiumState != 0 || activity.megaConfig.getAdStatus() == 0 || activity.getResources().getInteger(2131361866) != 1)
                        activity.startActivity(intent4);
                    else
                        activity.megaConfig.showAdAndStart(intent4, activity, false);
                } else {
                    if (activity.megaConfig.getAdStatus() == 0 || activity.getResources().getInteger(2131361881) != 1)
                        activity.startActivity(intent4);
                    else
                        activity.megaConfig.showAdAndStart(intent4, activity, false);
                }
                break;
            case 7:
                // megaConfig.paywall already holds the fourth button when the paywall screen
                // starts. Position 9 repeats this exactly.
                activity.megaConfig.paywall.button = activity.fourthButton;
                activity.startActivity(new Intent(activity, Code_module_paywall_d.class));
                break;
            case 8:
                if (activity.drawerLayout.isDrawerOpen(Gravity.START)) {
                    activity.drawerLayout.closeDrawers();
                } else {
                    activity.drawerLayout.openDrawer(Gravity.START);
                }
                break;
            case 9:
                activity.megaConfig.paywall.button = activity.fourthButton;
                activity.startActivity(new Intent(activity, Code_module_paywall_d.class));
                break;
            default:
                // Opens the system notification settings for this app, which the package-name
                // extra identifies.
                Intent intent5 = new Intent();
                intent5.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent5.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                activity.startActivity(intent5);
        }
    }
}
