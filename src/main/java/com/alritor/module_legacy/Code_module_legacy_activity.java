/*
 * Shows a notice screen before the app's content download. It copies a strings database, reads the
 * texts for keys "1", "2" and "3", and puts them on two text views and a button. It then hands
 * that button and a progress indicator to megaConfig.startDownload. The back key is swallowed, so
 * this screen can't be left that way.
 */
package com.alritor.module_legacy;

import app.expandlist.LocalStrings;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.alritor.module_configurations.MegaConfig;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import base.BaseActivity;
import base.ButtonClickListener;

import java.io.IOException;

public class Code_module_legacy_activity extends BaseActivity {

	/**
	 * Application object cast to MegaConfig; it holds state shared by all screens.
	 */
	public MegaConfig megaConfig;

	@Override
	public final void onBackPressed() {
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dispatch_legacy);

		megaConfig = ((MegaConfig)this.getApplicationContext());

		try {
			// The database must be copied before LocalStrings opens it below; an IOException is
			// rethrown as an Error, which stops the app.
			megaConfig.copyDatabase(this, this.getResources().getString(R.string.database_samlang));
		} catch (IOException exception) {
			throw new Error(exception.toString());
		}

		LocalStrings strings = new LocalStrings(this, megaConfig.languageCode, this.getResources().getString(R.string.database_samlang), this.getResources().getString(R.string.tab1_denglang), 20);
		strings.open();

		MaterialTextView tv1 = findViewById(2131297069);
		MaterialTextView tv2 = findViewById(2131297070);
		MaterialButton btn = findViewById(R.id.button_history);
		CircularProgressIndicator pb = findViewById(R.id.download_progress_bar);

		String text1 = strings.getText("1");
		tv1.setText(text1);

		String text2 = strings.getText("2");
		// The second text is parsed as HTML, and LinkMovementMethod makes links inside it respond
		// to taps.
		tv2.setText(Html.fromHtml(text2, Html.FROM_HTML_MODE_LEGACY));
		tv2.setMovementMethod(LinkMovementMethod.getInstance());

		String text3 = strings.getText("3");
		btn.setText(text3);
		btn.setOnClickListener(new ButtonClickListener(3, this));

		// Closed only after the last getText call, since every read needs the open strings
		// database.
		strings.close();
		// INVISIBLE keeps the button's layout space, unlike GONE.
		btn.setVisibility(View.INVISIBLE);

		megaConfig.startDownload(this, btn, pb);
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Clears the shared currentActivity; the main menu screen sets it back to itself in its
		// own onResume.
		megaConfig.currentActivity = null;
	}

}
