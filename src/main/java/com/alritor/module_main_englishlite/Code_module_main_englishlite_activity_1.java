/*
 * Main menu screen and app start-up path. onCreate copies the bundled databases, builds the
 * LanguageDatabase and stores it in megaConfig, and works out the interface language. That
 * language comes from saved preferences or, failing that, from the device locale, and the result
 * is saved. It then configures megaConfig and creates the LocalStrings that updateLabels reads. It
 * wires the menu button, four buttons and six cards to MainMenuClickListener and restyles the
 * layout when config_language_direction is empty. Finally it either opens the notice screen or
 * starts the download, and schedules a delayed SplashState. onResume registers this screen as
 * megaConfig.currentActivity, sets the word list button's visibility, relabels the buttons and
 * labels, and starts a background task.
 */
package com.alritor.module_main_englishlite;

import app.expandlist.LocalStrings;

import storage.LanguageDatabase;

import app.ui.MainMenuClickListener;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alritor.module_configurations.MegaConfig;
import com.alritor.module_legacy.Code_module_legacy_activity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import base.BaseActivity;

import tasks.DelayedStartRunnable;

import java.io.IOException;
import java.util.Locale;

import state.SplashState;

public class Code_module_main_englishlite_activity_1 extends BaseActivity {

	/**
	 * Read by onBackPressed; assigned in onCreate.
	 */
	public DrawerLayout drawerLayout;
	public MegaConfig megaConfig;

	public MaterialButton firstButton;
	public MaterialButton secondButton;
	public MaterialButton thirdButton;
	public MaterialButton fourthButton;

	public MaterialCardView card1;
	public MaterialCardView card2;
	public MaterialCardView card3;
	public MaterialCardView card4;
	public MaterialCardView card5;
	public MaterialCardView card6;

	public MaterialTextView label1;
	public MaterialTextView label2;
	public MaterialTextView label3;
	public MaterialTextView label4;
	public MaterialTextView label5;
	public MaterialTextView label6;

	/**
	 * Opens megaConfig.localStrings, sets ten texts by key and closes it again. It needs
	 * localStrings and all view fields assigned, which onCreate does before its first call. Key
	 * "700005" is used for both label2 and fourthButton, so they show the same text.
	 */
	public final void updateLabels() {
		megaConfig.localStrings.open();
		firstButton.setText(megaConfig.localStrings.getText("700003"));
		secondButton.setText(megaConfig.localStrings.getText("700001"));
		thirdButton.setText(megaConfig.localStrings.getText("700002"));
		label1.setText(megaConfig.localStrings.getText("700008"));
		label2.setText(megaConfig.localStrings.getText("700005"));
		label3.setText(megaConfig.localStrings.getText("700007"));
		label4.setText(megaConfig.localStrings.getText("700004"));
		label5.setText(megaConfig.localStrings.getText("700006"));
		label6.setText(megaConfig.localStrings.getText("700009"));
		fourthButton.setText(megaConfig.localStrings.getText("700005"));
		megaConfig.localStrings.close();
	}

  @Override
  public final void onBackPressed() {
    // if your nav drawer is open:
    if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
      // Closes the drawer instead of leaving the screen.
      drawerLayout.closeDrawers();
    } else { // else regular back button func
      super.onBackPressed();
    }
  }

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dispatch_main);

		megaConfig = ((MegaConfig)this.getApplicationContext());

		try {
		  // Each database must be copied before it is opened further down; any IOException is
		  // rethrown as an Error and stops start-up.
		  megaConfig.copyDatabase(this, this.getResources().getString(2131820600));
		} catch (IOException exception) {
			throw new Error(exception.toString());
		}

		try {
			megaConfig.copyDatabase(this, this.getResources().getString(R.string.database_main));
		} catch (IOException exception) {
			throw new Error(exception.toString());
		}

		try {
			megaConfig.copyDatabase(this, this.getResources().getString(R.string.database_langaddon));
		} catch (IOException exception) {
			throw new Error(exception.toString());
		}

		try {
			megaConfig.copyDatabase(this, this.getResources().getString(R.string.database_theme));
		} catch (IOException exception) {
			throw new Error(exception.toString());
		}

		try {
			megaConfig.copyDatabase(this, this.getResources().getString(R.string.database_manual));
		} catch (IOException exception) {
			throw new Error(exception.toString());
		}

		try {
			megaConfig.copyDatabase(this, this.getResources().getString(2131820600));
		} catch (IOException exception) {
			throw new Error(exception.toString());
		}

		try {
			megaConfig.copyDatabase(this, this.getResources().getString(R.string.database_helper));
		} catch (IOException exception) {
			throw new Error(exception.toString());
		}

		firstButton = this.findViewById(R.id.abc_menu_button);
		secondButton = this.findViewById(R.id.quiz_menu_button);
		thirdButton = this.findViewById(R.id.pictures_menu_button);

		card1 = this.findViewById(R.id.abc_card);
		card2 = this.findViewById(R.id.pictures_card);
		card3 = this.findViewById(R.id.grammar_card);
		card4 = this.findViewById(R.id.history_card);
		card5 = this.findViewById(R.id.feedback_card);
		card6 = this.findViewById(R.id.encourage_card);

		label1 = this.findViewById(R.id.label_1);
		label2 = this.findViewById(R.id.label_2);
		label3 = this.findViewById(R.id.label_3);
		label4 = this.findViewById(R.id.label_4);
		label5 = this.findViewById(R.id.label_5);
		label6 = this.findViewById(R.id.label_6);

		fourthButton = this.findViewById(R.id.word_list_menu_button);

		// Set up the language database and pick the interface language
		MegaConfig config = megaConfig;
		String databaseName = this.getResources().getString(R.string.database_manual);
		String tableName = this.getResources().getString(2131820603);
		String stringsDatabase = this.getResources().getString(2131820600);
		String stringsTable = this.getResources().getString(2131820601);
		// Built with config as its context and version 1, then its fields are set directly.
		// Storing it on config is what lets the language picker screen read languageDatabase and
		// its tableName.
		LanguageDatabase languageDatabase = new LanguageDatabase(config, databaseName, null, 1);
		languageDatabase.config = config;
		languageDatabase.databaseName = databaseName;
		languageDatabase.tableName = tableName;
		config.languageDatabase = languageDatabase;
		// An empty saved "langkey" means no language has been chosen yet, which triggers detection
		// from the device locale below.
		config.languageKey = config.preferences.getString("langkey", "");
		config.grammarLanguageKey = config.preferences.getString("grammarlangkey", "");
		if (config.languageKey.equals("")) {
			config.languageCode = Locale.getDefault().getLanguage().substring(0, 2);
			config.localeName = Locale.getDefault().toString();
			if (config.languageCode.equals("zh") || config.languageCode.equals("yu")) {
				// Chinese locales are told apart by their script suffix
				String locale = Locale.getDefault().toString();
				// Example: "zh_CN_#Hans" ends in "Hans" and gives "zhhans"; "zh_TW" ends in
				// "h_TW", gives "zhh_tw" and falls back to "zhhans"; a bare "zh" is taken whole and
				// falls back too.
				String script = locale.substring(Math.max(0, locale.length() - 4));
				config.languageCode = config.languageCode + script.toLowerCase();
				if (!config.languageCode.equals("zhhans") && !config.languageCode.equals("zhhant")) {
					config.languageCode = "zhhans";
				}
				// Example: "zh_CN_#Hans" is trimmed to "zh_CN"; a shorter name stays whole.
				config.localeName = config.localeName.substring(0, Math.min(5, config.localeName.length()));
			}
			// Keeps the detected code separately from languageCode, which can change later.
			config.systemLanguage = config.languageCode;
			config.languageDatabase.open();
			// The database is opened only around the lookup. The found key becomes both the
			// interface and the grammar language key.
			config.grammarLanguageKey = config.languageKey = config.languageDatabase.findLanguageKey(config.languageCode, config.localeName);
			config.languageDatabase.close();
			// Saved so later launches read the key at the top of this block and skip detection;
			// apply writes in the background.
			SharedPreferences.Editor editor = config.preferences.edit();
			editor.putString("langkey", config.languageKey);
			editor.apply();
			SharedPreferences.Editor grammarEditor = config.preferences.edit();
			grammarEditor.putString("grammarlangkey", config.grammarLanguageKey);
			grammarEditor.apply();
		}
		// Runs only after the language key is settled. currentLanguage is then copied from
		// languageCode, and the picker screen uses it to list the current language first.
		config.configure(1);
		config.initialize();
		config.currentLanguage = config.languageCode;
		// Must exist before updateLabels is called on the next line, since that method opens it.
		config.localStrings = new LocalStrings(config, config.languageCode, stringsDatabase, stringsTable, 1);

		updateLabels();
		// All four buttons are hidden right after labelling; onResume may show fourthButton again.
		firstButton.setVisibility(View.GONE);
		secondButton.setVisibility(View.GONE);
		thirdButton.setVisibility(View.GONE);
		fourthButton.setVisibility(View.GONE);

		drawerLayout = findViewById(R.id.drawer_layout);

		final MaterialButton menuButton = findViewById(R.id.main_menu_button);
		// 03 to 07 and 00 to 02 are octal literals equal to 3 to 7 and 0 to 2. The codes 0 to 10
		// are each given to exactly one of the eleven views: menu 3, second 4, third 5, first 6,
		// fourth 7, cards 8, 9, 10, 0, 1 and 2.
		menuButton.setOnClickListener(new MainMenuClickListener(this, 03));

		secondButton.setOnClickListener(new MainMenuClickListener(this, 04));
		thirdButton.setOnClickListener(new MainMenuClickListener(this, 05));
		firstButton.setOnClickListener(new MainMenuClickListener(this, 06));
		fourthButton.setOnClickListener(new MainMenuClickListener(this, 07));

		card1.setOnClickListener(new MainMenuClickListener(this, 8));
		card2.setOnClickListener(new MainMenuClickListener(this, 9));
		card3.setOnClickListener(new MainMenuClickListener(this, 10));
		card4.setOnClickListener(new MainMenuClickListener(this, 00));
		card5.setOnClickListener(new MainMenuClickListener(this, 01));
		card6.setOnClickListener(new MainMenuClickListener(this, 02));

		// When the direction string is empty, labels 2 to 6 (not label1) get another colour, and
		// each of the three buttons is stretched over its card.
		if (this.getResources().getString(R.string.config_language_direction).equals("")) {
			label2.setTextColor(ContextCompat.getColor(this, 2131034230));
			label3.setTextColor(ContextCompat.getColor(this, 2131034230));
			label4.setTextColor(ContextCompat.getColor(this, 2131034230));
			label5.setTextColor(ContextCompat.getColor(this, 2131034230));
			label6.setTextColor(ContextCompat.getColor(this, 2131034230));

			// -1 is MATCH_PARENT. The params are set before clone because ConstraintSet.clone
			// reads each child's layout params, so applyTo writes them back rather than the old
			// ones.
			firstButton.setLayoutParams(new ConstraintLayout.LayoutParams(-1, -1));
			ConstraintLayout constrBtn1 = this.findViewById(R.id.abc_card_inside);

			ConstraintSet csBtn1 = new ConstraintSet();
			csBtn1.clone(constrBtn1);

			// ConstraintSet sides: 1 is LEFT, 2 RIGHT, 3 TOP, 4 BOTTOM. Top, left and bottom are
			// cleared, then all four sides are tied to the card's inner layout.
			csBtn1.clear(R.id.abc_menu_button, 3);
			csBtn1.clear(R.id.abc_menu_button, 1);
			csBtn1.clear(R.id.abc_menu_button, 4);

			csBtn1.connect(R.id.abc_menu_button, 2, R.id.abc_card_inside, 2);
			csBtn1.connect(R.id.abc_menu_button, 3, R.id.abc_card_inside, 3);
			csBtn1.connect(R.id.abc_menu_button, 1, R.id.abc_card_inside, 1);
			csBtn1.connect(R.id.abc_menu_button, 4, R.id.abc_card_inside, 4);

			csBtn1.applyTo(constrBtn1);

			secondButton.setLayoutParams(new ConstraintLayout.LayoutParams(-1, -1));
			ConstraintLayout constrBtn2 = this.findViewById(R.id.pictures_card_inside);

			ConstraintSet csBtn2 = new ConstraintSet();
			csBtn2.clone(constrBtn2);

			csBtn2.clear(R.id.quiz_menu_button, 3);
			csBtn2.clear(R.id.quiz_menu_button, 1);
			csBtn2.clear(R.id.quiz_menu_button, 4);

			csBtn2.connect(R.id.quiz_menu_button, 2, R.id.pictures_card_inside, 2);
			csBtn2.connect(R.id.quiz_menu_button, 3, R.id.pictures_card_inside, 3);
			csBtn2.connect(R.id.quiz_menu_button, 1, R.id.pictures_card_inside, 1);
			csBtn2.connect(R.id.quiz_menu_button, 4, R.id.pictures_card_inside, 4);

			csBtn2.applyTo(constrBtn2);

			thirdButton.setLayoutParams(new ConstraintLayout.LayoutParams(-1, -1));
			ConstraintLayout constrBtn3 = this.findViewById(R.id.grammar_card_inside);

			ConstraintSet csBtn3 = new ConstraintSet();
			csBtn3.clone(constrBtn3);

			csBtn3.clear(R.id.pictures_menu_button, 3);
			csBtn3.clear(R.id.pictures_menu_button, 1);
			csBtn3.clear(R.id.pictures_menu_button, 4);

			csBtn3.connect(R.id.pictures_menu_button, 2, R.id.grammar_card_inside, 2);
			csBtn3.connect(R.id.pictures_menu_button, 3, R.id.grammar_card_inside, 3);
			csBtn3.connect(R.id.pictures_menu_button, 1, R.id.grammar_card_inside, 1);
			csBtn3.connect(R.id.pictures_menu_button, 4, R.id.grammar_card_inside, 4);

			csBtn3.applyTo(constrBtn3);
		}

		// With no stored "polycy" value the default 0 opens the notice screen, and that screen
		// calls startDownload itself. Otherwise the download starts here, so it starts on either
		// path.
		final boolean showLegacy = this.getSharedPreferences("prefspolycy", Activity.MODE_PRIVATE).getInt("polycy", 0) == 0;
		if (showLegacy) {
			Intent intent = new Intent(this, Code_module_legacy_activity.class);
			this.startActivity(intent);
		} else {
			megaConfig.startDownload(this, null, null);
		}

		// Title, message and button texts come from a different strings table than the menu's, so
		// the reused keys 700001 to 700004 give other texts here.
		SplashState splashState = new SplashState(2);
		splashState.config = megaConfig;
		MegaConfig stateConfig = (MegaConfig) splashState.config;
		LocalStrings stateStrings = new LocalStrings(stateConfig, stateConfig.languageCode, stateConfig.getResources().getString(R.string.database_helper),
				((MegaConfig) splashState.config).getResources().getString(2131820830), 1);
		stateStrings.open();
		splashState.title = stateStrings.getText("700001");
		splashState.message = stateStrings.getText("700002");
		splashState.positiveText = stateStrings.getText("700003");
		splashState.negativeText = stateStrings.getText("700004");
		stateStrings.close();
		// A Handler on the main looper runs the runnable on the UI thread after
		// splashState.delayMillis.
		Handler handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(new DelayedStartRunnable(splashState, 19, handler), splashState.delayMillis);
	}

	@Override
	public final void onResume() {
		super.onResume();

		// Unlike the other screens, which clear currentActivity, this one sets itself.
		megaConfig.currentActivity = this;

		// With config_wordsecid 1 the word list button shows only while premiumState is 0;
		// otherwise it shows only when config_withside is 0.
		if (getResources().getInteger(R.integer.config_wordsecid) == 1) {
			if (megaConfig.premiumState == 0) {
				fourthButton.setVisibility(View.VISIBLE);
			} else {
				fourthButton.setVisibility(View.GONE);
			}
		} else {
			if (this.getResources().getInteger(R.integer.config_withside) == 0) {
				fourthButton.setVisibility(View.VISIBLE);
			} else {
				fourthButton.setVisibility(View.GONE);
			}
		}

		// Texts are read again on every return to this screen, so they follow the current
		// localStrings.
		updateLabels();

		Runnable task = new androidx.activity.StepRunnable(24, this);
		// StepRunnable runs on a new plain thread, off the UI thread.
		new Thread(task).start();
	}
}
