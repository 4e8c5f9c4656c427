/*
 * Tests for the main menu activity. They cover how the interface language is chosen on a first or
 * later start, the policy screen a first start opens, and the delayed helper dialog. They also
 * cover the drawer and where each button and drawer card leads. firstStart clears every saved
 * preference so the menu must work the language out from the default locale. Screens.menu instead
 * stores the policy as accepted and waits for the download. reset restores the US locale and the
 * static interstitial counter, since both outlive a test.
 */
package com.alritor.module_main_englishlite;

import static com.alritor.module_main_englishlite.Screens.app;
import static com.alritor.module_main_englishlite.Screens.menu;
import static com.alritor.module_main_englishlite.Screens.open;
import static com.alritor.module_main_englishlite.Screens.settle;
import static com.alritor.module_main_englishlite.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;

import ads.AdNetwork;

import com.alritor.module_grammar.Code_module_grammar;
import com.alritor.module_legacy.Code_module_legacy_activity;
import com.alritor.module_localization_app.Code_module_localization_app_activity_1;
import com.alritor.module_advertising_a.Code_module_advertising_a;
import com.alritor.module_paywall_d.Code_module_paywall_d;

import java.time.Duration;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @After
    public void reset() {
        Locale.setDefault(Locale.US);
        AdNetwork.interstitialsShown = 0;
    }

    /**
     * With no saved preferences both the language key and the policy acceptance are missing, so
     * the first-start path runs. The locale is set before the build because the language is taken
     * from it.
     */
    private static Code_module_main_englishlite_activity_1 firstStart(String languageTag) {
        Locale.setDefault(Locale.forLanguageTag(languageTag));
        app().preferences.edit().clear().commit();
        return Robolectric.buildActivity(Code_module_main_englishlite_activity_1.class).setup().get();
    }

    @Test
    public void firstStartTakesTheLanguageFromTheLocaleAndOpensThePolicy() {
        Code_module_main_englishlite_activity_1 menu = firstStart("de-DE");
        // de-DE becomes key "2", the same key other tests write to get German.
        assertEquals("2", app().preferences.getString("langkey", ""));
        assertEquals("Texte", menu.secondButton.getText().toString());
        assertEquals("Sprache", menu.label6.getText().toString());
        // Only the intent the menu started is read here; the policy screen itself is built in
        // policyScreenShowsItsTextDownloadsAndStoresTheAcceptance.
        assertEquals(Code_module_legacy_activity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chineseLocalesAreToldApartByScriptAndUnknownOnesFallBack() {
        // Each row holds a locale tag, the expected language code and the expected second-button
        // text. zh-TW has no script subtag and, like plain zh, ends up simplified; only an
        // explicit Hant script gives traditional. fr-FR falls back to English.
        String[][] cases = {{"zh-Hans-CN", "zhhans", "课文"}, {"zh-Hant-TW", "zhhant", "課文"}, {"zh-TW", "zhhans", "课文"}, {"zh", "zhhans", "课文"}, {"fr-FR", "en", "Texts"}};
        for (String[] locale : cases) {
            // firstStart clears preferences each time, so every case runs as a fresh first start.
            Code_module_main_englishlite_activity_1 menu = firstStart(locale[0]);
            // The locale tag is the assertion message, so a failure names its case.
            assertEquals(locale[0], locale[1], app().languageCode);
            assertEquals(locale[0], locale[2], menu.secondButton.getText().toString());
        }
    }

    @Test
    public void laterStartUsesTheSavedLanguageAndShowsTheContentButtonsAfterTheDownload() {
        app().preferences.edit().putString("langkey", "2").commit();
        Code_module_main_englishlite_activity_1 menu = menu();
        assertEquals("de", app().languageCode);
        // Null because no activity was started: menu() had already stored the policy as accepted.
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertEquals(View.VISIBLE, menu.secondButton.getVisibility());
        assertEquals(View.VISIBLE, menu.thirdButton.getVisibility());
        assertEquals("Grammatik", menu.firstButton.getText().toString());
        assertEquals(View.VISIBLE, menu.fourthButton.getVisibility());
        // The empty language direction recolours the labels and anchors each button on all sides.
        assertEquals(ContextCompat.getColor(menu, 2131034230), menu.label2.getCurrentTextColor());
        assertEquals(R.id.abc_card_inside, ((ConstraintLayout.LayoutParams) menu.firstButton.getLayoutParams()).bottomToBottom);
    }

    @Test
    public void policyScreenShowsItsTextDownloadsAndStoresTheAcceptance() {
        Code_module_main_englishlite_activity_1 menu = firstStart("en-US");
        // Built from the very intent the menu started, so any extras it carries reach the policy
        // screen.
        Code_module_legacy_activity policy = Robolectric.buildActivity(Code_module_legacy_activity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        TextView text = policy.findViewById(2131297070);
        assertEquals("Privacy policy", ((TextView) policy.findViewById(2131297069)).getText().toString());
        // The policy text is a Spanned holding a link, and its first URLSpan carries the policy
        // address.
        assertEquals("https://example.com/privacy", ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class)[0].getURL());
        View accept = policy.findViewById(R.id.button_history);
        // The accept button shows only once the download has finished, so the test waits for it.
        // By then the progress bar is gone and answers.db exists.
        waitFor(() -> accept.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, policy.findViewById(R.id.download_progress_bar).getVisibility());
        assertTrue(policy.getDatabasePath("answers.db").exists());
        // Back does not close the policy screen while the policy is unaccepted.
        policy.onBackPressed();
        assertFalse(policy.isFinishing());
        accept.performClick();
        // Acceptance is stored as 1 under "polycy" in "prefspolycy", the same values Screens.menu
        // writes to skip this screen.
        assertEquals(1, policy.getSharedPreferences("prefspolycy", Activity.MODE_PRIVATE).getInt("polycy", 0));
        assertTrue(policy.isFinishing());
        // After acceptance the resumed menu shows its content buttons, and the test waits because
        // they appear only once loading ends.
        menu.onResume();
        waitFor(() -> menu.firstButton.getVisibility() == View.VISIBLE);
    }

    @Test
    public void helperDialogShowsOverTheMainMenuOnly() {
        Code_module_main_englishlite_activity_1 menu = menu();
        // With no current activity the dialog must stay hidden even after 3 seconds of main-looper
        // time.
        app().currentActivity = null;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(ShadowDialog.getLatestDialog());
        // Once the menu is the current activity, another 3 seconds brings the dialog up.
        app().currentActivity = menu;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Tap a choice to fill the blank.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The dialog is an AppCompat AlertDialog, and the cast gives access to its positive
        // button.
        assertEquals("OK", ((androidx.appcompat.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void menuButtonFirstCardAndBackOpenAndCloseTheDrawer() {
        Code_module_main_englishlite_activity_1 menu = menu();
        // Each settle runs the drawer's slide to its end, so isDrawerOpen reports the final state
        // and not one mid-slide.
        menu.findViewById(R.id.main_menu_button).performClick();
        settle(menu.drawerLayout);
        assertTrue(menu.drawerLayout.isDrawerOpen(GravityCompat.START));
        // Card 1 only closes the drawer and starts no screen.
        menu.card1.performClick();
        settle(menu.drawerLayout);
        assertFalse(menu.drawerLayout.isDrawerOpen(GravityCompat.START));
        menu.findViewById(R.id.main_menu_button).performClick();
        settle(menu.drawerLayout);
        // The first back closes the open drawer and leaves the activity running; only the second
        // back, with the drawer shut, finishes it.
        menu.onBackPressed();
        settle(menu.drawerLayout);
        assertFalse(menu.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertFalse(menu.isFinishing());
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void contentButtonsStoreTheChoiceAndOpenTheirScreensThroughTheInterstitial() {
        Code_module_main_englishlite_activity_1 menu = menu();
        // open clicks and builds the next screen. This click goes through one interstitial, so the
        // counter reads 1.
        open(menu, menu.secondButton, Code_module_main_englishlite_activity_3.class);
        assertEquals(1, AdNetwork.interstitialsShown);
        android.content.SharedPreferences preferences = menu.getSharedPreferences(menu.getString(R.string.preferences_name), Activity.MODE_PRIVATE);
        // The second button stores content type "texts" and title "Texts", and the third stores
        // "books". Both open the same exercise activity.
        assertEquals("texts", preferences.getString(menu.getString(R.string.pref_content_type), ""));
        assertEquals("Texts", preferences.getString("supertitle2", ""));
        open(menu, menu.thirdButton, Code_module_main_englishlite_activity_3.class);
        assertEquals("books", preferences.getString(menu.getString(R.string.pref_content_type), ""));
        open(menu, menu.firstButton, Code_module_grammar.class);
        // Three ad-gated opens make three interstitials: 1 after texts, 2 after books and 3 after
        // grammar.
        assertEquals(3, AdNetwork.interstitialsShown);
    }

    @Test
    public void drawerEntriesOpenTheirScreens() {
        Code_module_main_englishlite_activity_1 menu = menu();
        open(menu, menu.fourthButton, Code_module_paywall_d.class);
        // The application's paywall state holds the menu's fourth button, the one a paid purchase
        // hides.
        assertEquals(menu.fourthButton, app().paywall.button);
        open(menu, menu.card2, Code_module_paywall_d.class);
        // Card 3 starts the system notification settings for this app's package instead of an app
        // screen.
        menu.card3.performClick();
        Intent settings = shadowOf(menu).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(menu.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        open(menu, menu.card4, Code_module_advertising_a.class);
        menu.card5.performClick();
        assertEquals("market://details?id=" + menu.getPackageName(), shadowOf(menu).getNextStartedActivity().getDataString());
        // With no store app the rate entry opens the store page on the web.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + menu.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        // A browser is registered for the web intent only, and checkActivities makes startActivity
        // fail for intents nothing resolves. So the market link finds no taker and card 5 falls
        // back to the web page.
        shadowOf(menu.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(menu.getApplication()).checkActivities(true);
        menu.card5.performClick();
        assertEquals(web.getDataString(), shadowOf(menu).getNextStartedActivity().getDataString());
        open(menu, menu.card6, Code_module_localization_app_activity_1.class);
    }
}
