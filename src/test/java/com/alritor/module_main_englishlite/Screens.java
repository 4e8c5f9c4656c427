/*
 * Static helpers for the tests in this package. menu and open work as a chain: menu yields a ready
 * main menu, and open turns a click on one of its views into the started screen after checking
 * that the click aimed at the expected class. waitFor and settle step the main looper, in wall
 * time and in fake time, so that assertions see the results of worker threads and drawer slides.
 */
package com.alritor.module_main_englishlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.drawerlayout.widget.DrawerLayout;

import com.alritor.module_configurations.MegaConfig;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app's screens the way the app joins them, and drives what Robolectric does not run
 * by itself: background threads, view animations and the drawer's slide.
 */
final class Screens {

    /**
     * The application object is the app's MegaConfig, so tests read and set its fields directly.
     */
    static MegaConfig app() {
        return (MegaConfig) RuntimeEnvironment.getApplication();
    }

    /**
     * The main menu on a later start (policy accepted), once its download has finished.
     */
    static Code_module_main_englishlite_activity_1 menu() {
        // Storing the acceptance before the build skips the policy screen that a first start
        // opens.
        app().getSharedPreferences("prefspolycy", Activity.MODE_PRIVATE).edit().putInt("polycy", 1).commit();
        Code_module_main_englishlite_activity_1 menu = Robolectric.buildActivity(Code_module_main_englishlite_activity_1.class).setup().get();
        // The first button turns visible only after the download, so this wait marks the menu as
        // ready.
        waitFor(() -> menu.firstButton.getVisibility() == View.VISIBLE);
        return menu;
    }

    /**
     * Clicks view and starts the screen that the click opened.
     */
    static <T extends Activity> T open(Activity from, View view, Class<T> screen) {
        view.performClick();
        // If the click started nothing, the intent is null and the next line throws instead of
        // asserting.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The screen is built from the clicked intent, so the extras the click put in reach it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void waitFor(BooleanSupplier condition) {
        // Runs up to 500 rounds with a 10 ms sleep each, about 5 seconds of wall time. Each round
        // first runs pending main-looper tasks, so work posted from other threads gets handled.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException exception) {
                throw new AssertionError(exception);
            }
        }
        fail("condition not met");
    }

    /**
     * Runs the view's animation to its end, which calls its listener.
     */
    static void endAnimation(View view) {
        Animation animation = view.getAnimation();
        // The first call at time 0 starts the animation, and the second, 60 000 ms later and past
        // its end, finishes it.
        animation.getTransformation(0, new Transformation());
        animation.getTransformation(60_000, new Transformation());
    }

    static void settle(DrawerLayout drawerLayout) {
        // Runs 60 frames of 16 ms, about a second of fake time. computeScroll is called on each
        // frame to move the drawer's scroll one step.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawerLayout.computeScroll();
        }
    }
}
