/*
 * Lists grammar topics for the current interface language in an ExpandableListView. Rows come from
 * the grammar table of the langaddon database, selected by MegaConfig.languageCode and ordered by
 * sorting. Each row becomes one group holding its topic and a single child holding its
 * explanation. The database is opened read-only, read in full and closed before the adapter is
 * built, and the list is empty when the language has no rows.
 */
package com.alritor.module_grammar;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;

import com.alritor.module_configurations.MegaConfig;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Grammar topics in the interface language, each opening to its explanation.
 */
public class Code_module_grammar extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grammar);
        MegaConfig megaConfig = (MegaConfig) getApplicationContext();

        List<Map<String, String>> topics = new ArrayList<>();
        List<List<Map<String, String>>> explanations = new ArrayList<>();
        // The file is opened from the app's database folder, so it must already have been copied
        // there.
        SQLiteDatabase database = SQLiteDatabase.openDatabase(getDatabasePath(getString(R.string.database_langaddon)).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = database.rawQuery("SELECT topic, explanation FROM [" + getString(R.string.table_grammar) + "] WHERE lang = ? ORDER BY sorting",
                new String[]{megaConfig.languageCode});
        while (cursor.moveToNext()) {
            // Both levels use the key "text", which the adapter maps to text1 of the built-in
            // layouts; singleton collections are enough because the adapter only reads them.
            topics.add(Collections.singletonMap("text", cursor.getString(0)));
            explanations.add(Collections.singletonList(Collections.singletonMap("text", cursor.getString(1))));
        }
        cursor.close();
        database.close();

        ExpandableListView list = findViewById(R.id.grammar_list);
        list.setAdapter(new SimpleExpandableListAdapter(this,
                topics, android.R.layout.simple_expandable_list_item_1, new String[]{"text"}, new int[]{android.R.id.text1},
                explanations, android.R.layout.simple_list_item_1, new String[]{"text"}, new int[]{android.R.id.text1}));
    }
}
