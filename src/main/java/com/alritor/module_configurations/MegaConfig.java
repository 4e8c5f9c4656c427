/*
 * Application subclass that every screen reaches by casting getApplicationContext, so its public
 * fields act as state shared across the process: the chosen language, the strings in that
 * language, the purchase state, the paywall button and the download latch. copyDatabase copies
 * assets into the app's database folder, either directly or through startDownload, which then
 * releases whatever is waiting on downloaded. initialize needs languageDatabase and languageKey
 * set first, and configure must run before anything reads paywall. Ads go through AdNetwork, and
 * showAdAndStart defers navigation until the interstitial closes.
 */
package com.alritor.module_configurations;

import ads.AdNetwork;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.View;
import android.widget.FrameLayout;

import app.expandlist.LocalStrings;

import billing.Billing;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.util.concurrent.CountDownLatch;

import storage.LanguageDatabase;

/**
 * The application: interface language, purchase state, bundled databases and ads, shared by all
 * screens.
 */
public class MegaConfig extends Application {

    /**
     * The premium button that the paywall screen hides once paid.
     */
    public static final class Paywall {
        /**
         * May stay null; the paywall screen checks for that before hiding it.
         */
        public MaterialButton button;
    }

    public SharedPreferences preferences;
    public LanguageDatabase languageDatabase;
    public String languageKey;
    public String grammarLanguageKey;
    public String languageCode;
    public String localeName;
    public String systemLanguage;
    public String currentLanguage;
    public LocalStrings localStrings;
    public Activity currentActivity;
    /**
     * 0 while premium is not bought.
     */
    public int premiumState;
    public Paywall paywall;
    /**
     * Opens once the content databases are in place.
     */
    public final CountDownLatch downloaded = new CountDownLatch(1);

    @Override
    public void onCreate() {
        super.onCreate();
        // Created in onCreate, so it is ready before any screen reads it; the file name comes from
        // a string resource.
        preferences = getSharedPreferences(getString(R.string.preferences_name), MODE_PRIVATE);
    }

    /**
     * Copies assets/name over the database of that name.
     */
    public void copyDatabase(Context context, String name) throws IOException {
        // getDatabasePath gives the same file that the open helpers and openDatabase calls read
        // under this name.
        File file = context.getDatabasePath(name);
        // On first run the databases folder may not exist yet, and FileOutputStream would fail
        // without it.
        file.getParentFile().mkdirs();
        // FileOutputStream truncates an existing file, so any older copy is replaced in full;
        // try-with-resources closes both streams even when a read or write fails.
        try (InputStream input = context.getAssets().open(name); OutputStream output = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the asset, which ends the loop, and only the bytes
            // actually filled are written: a 20000-byte asset arrives as 8192, 8192 and 3616.
            for (int count = input.read(buffer); count > 0; count = input.read(buffer)) {
                output.write(buffer, 0, count);
            }
        }
    }

    /**
     * Reads the purchase state from the store; mode 1 is the only paywall the app has.
     */
    public void configure(int mode) {
        // 0 means not bought; the paywall screen later overwrites this with the result of a
        // purchase.
        premiumState = Billing.purchaseState();
        // A fresh Paywall drops any button stored in the previous one.
        paywall = new Paywall();
    }

    /**
     * Makes languageCode and localeName from languageKey.
     */
    public void initialize() {
        languageDatabase.open();
        // The key is a bound parameter; key_loc becomes languageCode and key_and becomes
        // localeName.
        Cursor cursor = languageDatabase.database.rawQuery("SELECT key_loc, key_and FROM [" + languageDatabase.tableName + "] WHERE key_lang = ?", new String[]{languageKey});
        // With no matching row, both fields keep their previous values.
        if (cursor.moveToFirst()) {
            languageCode = cursor.getString(0);
            localeName = cursor.getString(1);
        }
        cursor.close();
        languageDatabase.close();
    }

    /**
     * Puts the texts, books and answers databases in place off the UI thread while progress shows,
     * then hides progress and shows button; either may be null.
     */
    public void startDownload(final Activity activity, final MaterialButton button, final CircularProgressIndicator progress) {
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
        }
        new Thread(() -> {
            try {
                // The three copies run one after another on this thread; a failure in any of them
                // skips the rest and is rethrown as an Error, so neither the UI update nor the
                // countDown below happens.
                copyDatabase(activity, getString(R.string.database_texts));
                copyDatabase(activity, getString(R.string.database_books));
                copyDatabase(activity, getString(R.string.database_answers));
            } catch (IOException exception) {
                throw new Error(exception.toString());
            }
            activity.runOnUiThread(() -> {
                if (progress != null) {
                    progress.setVisibility(View.GONE);
                }
                if (button != null) {
                    button.setVisibility(View.VISIBLE);
                }
            });
            // Waiters are released only after all three files have been written.
            downloaded.countDown();
        }).start();
    }

    public void showBanner(FrameLayout frame, Activity activity) {
        frame.addView(AdNetwork.banner(activity));
    }

    /**
     * Non-zero while an interstitial is ready.
     */
    public int getAdStatus() {
        return AdNetwork.interstitialReady() ? 1 : 0;
    }

    /**
     * Shows the interstitial; once it closes, starts intent if there is one and finishes activity
     * if asked.
     */
    public void showAdAndStart(final Intent intent, final Activity activity, final boolean finish) {
        // Starting and finishing happen in the callback, so nothing changes on screen until the
        // interstitial has closed.
        AdNetwork.showInterstitial(activity, () -> {
            if (intent != null) {
                activity.startActivity(intent);
            }
            if (finish) {
                activity.finish();
            }
        });
    }

    /**
     * The stored texts are not encrypted in this build: there is no key, and the callers show the
     * stored text as it is.
     */
    public String decrypt(String text) throws GeneralSecurityException {
        throw new GeneralSecurityException("no key for stored texts");
    }
}
