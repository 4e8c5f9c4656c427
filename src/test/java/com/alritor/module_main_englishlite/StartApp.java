/*
 * A walkthrough run with no assertions of its own; it prints what a user would see at each stage.
 * It starts the menu under the chosen locale. If that start launched the policy screen, it builds
 * the screen from the same intent, waits for the accept button, clicks it and pauses then resumes
 * the menu. It then waits for the menu's content and prints the menu and the opened drawer.
 * Finally, after three seconds of looper time, it prints the helper dialog.
 */
package com.alritor.module_main_englishlite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.alritor.module_configurations.MegaConfig;
import com.alritor.module_legacy.Code_module_legacy_activity;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start under Robolectric, its host: launches the main menu as a device would, with the
 * device locale from -Dlocale (a language tag, e.g. de-DE or zh-Hans-CN), and prints each visible
 * label and button. On a first start the policy screen comes first; it is accepted once its
 * download has finished. Run: mvn -q test -Dtest=StartApp [-Dlocale=TAG]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // Without -Dlocale the device locale is en-US.
        Locale.setDefault(Locale.forLanguageTag(System.getProperty("locale", "en-US")));
        System.out.println("Device locale: " + Locale.getDefault());
        ActivityController<Code_module_main_englishlite_activity_1> menu = Robolectric.buildActivity(Code_module_main_englishlite_activity_1.class).setup();
        // Taken from the menu activity so the chosen language code can be printed once the start
        // has settled.
        MegaConfig megaConfig = menu.get().megaConfig;
        Intent next = shadowOf(menu.get()).getNextStartedActivity();
        // next is null when the menu started no screen, and any other started screen is left
        // alone.
        if (next != null && next.getComponent().getClassName().equals(Code_module_legacy_activity.class.getName())) {
            Code_module_legacy_activity policy = Robolectric.buildActivity(Code_module_legacy_activity.class, next).setup().get();
            Screens.waitFor(() -> policy.findViewById(R.id.button_history).getVisibility() == View.VISIBLE);
            print("Policy screen (first start)", policy.getWindow().getDecorView());
            policy.findViewById(R.id.button_history).performClick();
            System.out.println("Policy accepted; policy screen closed: " + policy.isFinishing());
            // Pausing and resuming stands for the menu coming back to the front once the policy
            // screen closes.
            menu.pause().resume();
        }
        Screens.waitFor(() -> menu.get().firstButton.getVisibility() == View.VISIBLE);
        System.out.println("Interface language: " + megaConfig.languageCode);
        print("Main menu", menu.get().findViewById(R.id.drawer_layout));
        // Opened without animation, so no settle is needed; child 1 of the drawer layout is
        // printed as the drawer panel.
        menu.get().drawerLayout.openDrawer(GravityCompat.START, false);
        print("Menu drawer", menu.get().drawerLayout.getChildAt(1));
        // MainMenuTest shows the helper dialog appears only after 3 seconds of looper time, so
        // getLatestDialog is read after this wait.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        print("Helper dialog", ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static void print(String title, View root) {
        System.out.println("== " + title);
        printTexts(root);
    }

    private static void printTexts(View view) {
        // A hidden view is skipped together with all its children, so only what shows gets
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Buttons are TextViews too, so they print here, each line led by the view's simple
            // class name.
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
