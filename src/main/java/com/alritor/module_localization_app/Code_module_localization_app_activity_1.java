/*
 * Builds the language picker by reading every row of languageDatabase's table in two passes. The
 * first pass takes the rows whose key_loc equals megaConfig.currentLanguage, and the second takes
 * all other rows, each pass ordered by the sorting column. That puts the current language's rows
 * at the top. The rows are spread over seven parallel lists, one per column, and passed to
 * LanguageListAdapter. For example, with currentLanguage "de" and rows keyed "en" (sorting 1),
 * "de" (2) and "fr" (3), the list order is de, en, fr.
 */
package com.alritor.module_localization_app;

import adapters.LanguageListAdapter;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.ExpandableListView;

import com.alritor.module_configurations.MegaConfig;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class Code_module_localization_app_activity_1 extends BaseActivity {

	public MegaConfig megaConfig;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_localization_only);

		megaConfig = ((MegaConfig)this.getApplicationContext());

		final ExpandableListView langsList = findViewById(R.id.main_list);

		// Seven parallel lists: index i in each belongs to the same row. They are added to in a
		// different order than numbered, but each row adds exactly one entry to every list, so
		// they stay aligned.
		List<String> resultListItem01 = new ArrayList<>();
		List<String> resultListItem02 = new ArrayList<>();
		List<String> resultListItem03 = new ArrayList<>();
		List<String> resultListItem04 = new ArrayList<>();
		List<String> resultListItem05 = new ArrayList<>();
		List<String> resultListItem06 = new ArrayList<>();
		List<String> resultListItem07 = new ArrayList<>();

		String langId1;
		String pronId1;
		String resultText1;
		String tbName1;

		// Opened before both queries and closed only after both cursors are closed.
		megaConfig.languageDatabase.open();
		tbName1 = megaConfig.currentLanguage;
		// The table name is concatenated because identifiers can't be bound; only the key_loc
		// value goes through the ? parameter.
		resultText1 = "SELECT * FROM [" + megaConfig.languageDatabase.tableName + "] WHERE [key_loc] = ? ORDER BY [sorting]";
		// String.valueOf on a null currentLanguage yields the text "null", which is then what
		// key_loc is compared to.
		Cursor selectTable1 = megaConfig.languageDatabase.database.rawQuery(resultText1, new String[]{String.valueOf(tbName1)});
		while (selectTable1.moveToNext()) {
			// getColumnIndexOrThrow throws IllegalArgumentException if the table lacks a named
			// column.
			langId1 = selectTable1.getString(selectTable1.getColumnIndexOrThrow("key_lang"));
			pronId1 = selectTable1.getString(selectTable1.getColumnIndexOrThrow("key_and"));
			resultListItem01.add(langId1);
			resultListItem02.add(pronId1);
			resultListItem03.add(selectTable1.getString(selectTable1.getColumnIndexOrThrow("key_loc")));
			resultListItem06.add(selectTable1.getString(selectTable1.getColumnIndexOrThrow("country")));
			resultListItem04.add(selectTable1.getString(selectTable1.getColumnIndexOrThrow("name")));
			resultListItem05.add(selectTable1.getString(selectTable1.getColumnIndexOrThrow("name_en")));
			resultListItem07.add(selectTable1.getString(selectTable1.getColumnIndexOrThrow("key_flag")));
		}
		selectTable1.close();

		String langId2;
		String pronId2;
		String tbName2;
		String resultText2;

		tbName2 = megaConfig.currentLanguage;
		// The opposite condition of the first query. Rows whose key_loc is NULL match neither =
		// nor != in SQL, so such rows appear in neither pass.
		resultText2 = "SELECT * FROM [" + megaConfig.languageDatabase.tableName + "] WHERE [key_loc] != ? ORDER BY [sorting]";
		Cursor selectTable2 = megaConfig.languageDatabase.database.rawQuery(resultText2, new String[]{String.valueOf(tbName2)});
		while (selectTable2.moveToNext()) {
			langId2 = selectTable2.getString(selectTable2.getColumnIndexOrThrow("key_lang"));
			pronId2 = selectTable2.getString(selectTable2.getColumnIndexOrThrow("key_and"));
			resultListItem01.add(langId2);
			resultListItem02.add(pronId2);
			resultListItem03.add(selectTable2.getString(selectTable2.getColumnIndexOrThrow("key_loc")));
			resultListItem06.add(selectTable2.getString(selectTable2.getColumnIndexOrThrow("country")));
			resultListItem04.add(selectTable2.getString(selectTable2.getColumnIndexOrThrow("name")));
			resultListItem05.add(selectTable2.getString(selectTable2.getColumnIndexOrThrow("name_en")));
			resultListItem07.add(selectTable2.getString(selectTable2.getColumnIndexOrThrow("key_flag")));
		}
		selectTable2.close();

		megaConfig.languageDatabase.close();

		// The list order passed here (key_lang, key_and, key_loc, name, name_en, country,
		// key_flag) is the order the adapter receives the columns in.
		langsList.setAdapter(new LanguageListAdapter(this, langsList, resultListItem01, resultListItem02, resultListItem03, resultListItem04, resultListItem05, resultListItem06, resultListItem07, 1));
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Clears the shared currentActivity while this screen is in front.
		megaConfig.currentActivity = null;
	}
}
