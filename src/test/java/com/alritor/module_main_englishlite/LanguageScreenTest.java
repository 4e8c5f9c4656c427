/*
 * Tests for the language screen opened from the sixth drawer card. openLanguages saves the given
 * language key and then builds the menu, keeping it in a field so a test can resume it after a
 * choice. The tests read the screen's ExpandableListView and LanguageListAdapter: the order of the
 * language names, the indicator that toggles a group, and a child click that saves the new key and
 * closes the screen.
 */
package com.alritor.module_main_englishlite;

import static com.alritor.module_main_englishlite.Screens.app;
import static com.alritor.module_main_englishlite.Screens.menu;
import static com.alritor.module_main_englishlite.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListView;

import adapters.LanguageListAdapter;

import com.alritor.module_localization_app.Code_module_localization_app_activity_1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageScreenTest {

    /**
     * Set by openLanguages. It is used after a choice to resume the menu and read its relabelled
     * views.
     */
    private Code_module_main_englishlite_activity_1 menu;

    private Code_module_localization_app_activity_1 openLanguages(String languageKey) {
        app().preferences.edit().putString("langkey", languageKey).commit();
        menu = menu();
        return open(menu, menu.card6, Code_module_localization_app_activity_1.class);
    }

    @Test
    public void listsTheCurrentLanguageFirstThenTheRestBySorting() {
        ExpandableListView list = openLanguages("3").findViewById(R.id.main_list);
        LanguageListAdapter adapter = (LanguageListAdapter) list.getExpandableListAdapter();
        // With key "3" the current language, Simplified Chinese, heads the list and the other
        // three follow.
        assertEquals("[简体中文, English, Deutsch, 繁體中文]", adapter.names.toString());
        // Child 0 of group 0 is the country text shown under the current language.
        assertEquals("China", adapter.getChild(0, 0));
    }

    @Test
    public void theIndicatorExpandsAndCollapsesItsGroup() {
        ExpandableListView list = openLanguages("1").findViewById(R.id.main_list);
        // Row 1 is the second group's view, and the click goes to its indicator image, which
        // toggles that group.
        list.getChildAt(1).findViewById(R.id.image_indicator).performClick();
        assertTrue(list.isGroupExpanded(1));
        // A delta of 0 demands the exact rotation: 90 degrees while the group is open, and back to
        // 0 once it is closed.
        assertEquals(90f, list.getChildAt(1).findViewById(R.id.image_indicator).getRotation(), 0f);
        list.getChildAt(1).findViewById(R.id.image_indicator).performClick();
        assertFalse(list.isGroupExpanded(1));
        assertEquals(0f, list.getChildAt(1).findViewById(R.id.image_indicator).getRotation(), 0f);
    }

    @Test
    public void choosingALanguageSavesItAndTheMenuShowsIt() {
        Code_module_localization_app_activity_1 languages = openLanguages("1");
        ExpandableListView list = languages.findViewById(R.id.main_list);
        // With key "1", the row at index 1 is German, so this click saves "2", sets the language
        // to "de" and finishes the screen.
        list.getChildAt(1).performClick();
        assertTrue(languages.isFinishing());
        assertEquals("2", app().preferences.getString("langkey", ""));
        assertEquals("de", app().currentLanguage);
        // The menu was built before the choice, so it is resumed by hand to pick up the new
        // labels.
        menu.onResume();
        assertEquals("Texte", menu.secondButton.getText().toString());
        assertEquals("Sprache", menu.label6.getText().toString());
    }
}
