/*
 * Binds an ExpandableListView of languages from parallel lists that are read at the same index:
 * keys, codes, names, English names, countries and flag drawable names. Each group row shows a
 * flag and two names, and has exactly one child, the country text. A tap on the indicator goes to
 * ExpandClickListener. A tap anywhere else on the row calls choose, which writes the choice into
 * the shared MegaConfig application object, saves it to preferences and closes the screen.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import app.expandlist.ExpandClickListener;
import app.expandlist.LocalStrings;

import com.alritor.module_configurations.MegaConfig;
import com.alritor.module_main_englishlite.R;
import com.google.android.material.imageview.ShapeableImageView;

import grouplist.GroupListHost;

import java.util.List;

/**
 * One group a language: flag, names and an indicator that opens the country below. Tapping a
 * language makes it the interface language and closes the screen. The lists are read at the same
 * index.
 */
public final class LanguageListAdapter extends GroupListHost {
    public final Activity activity;
    public final List<String> keys;
    public final List<String> androidLocales;
    public final List<String> languageCodes;
    public final List<String> names;
    public final List<String> englishNames;
    public final List<String> countries;
    public final List<String> flags;
    public final int mode;

    public LanguageListAdapter(Activity activity, ExpandableListView listView, List<String> keys, List<String> androidLocales, List<String> languageCodes,
                               List<String> names, List<String> englishNames, List<String> countries, List<String> flags, int mode) {
        this.activity = activity;
        // listView is inherited from GroupListHost and is set here so that group views can expand
        // or collapse this adapter's own groups.
        this.listView = listView;
        this.keys = keys;
        this.androidLocales = androidLocales;
        this.languageCodes = languageCodes;
        this.names = names;
        this.englishNames = englishNames;
        this.countries = countries;
        this.flags = flags;
        this.mode = mode;
    }

    @Override
    public int getGroupCount() {
        // keys sets the group count, so every other list read by position must be at least as long
        // as keys; otherwise binding throws IndexOutOfBoundsException.
        return keys.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return names.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return countries.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // With a single child per group this is always 0, and ids are plain positions, which is
        // why hasStableIds reports false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The country row only shows text, so tapping it selects nothing.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Recycled views are reused as they are, so everything below, including both click
        // listeners, is set again on every bind; otherwise a recycled row would keep the previous
        // group's flag, texts or position.
        View view = convertView != null ? convertView : LayoutInflater.from(activity).inflate(R.layout.item_language, parent, false);
        ShapeableImageView flag = view.findViewById(R.id.image_flag);
        // The flag is looked up at runtime by drawable name within this package; a name with no
        // matching drawable yields id 0.
        flag.setImageResource(activity.getResources().getIdentifier(flags.get(groupPosition), "drawable", activity.getPackageName()));
        ((TextView) view.findViewById(R.id.text_name)).setText(names.get(groupPosition));
        ((TextView) view.findViewById(R.id.text_name_en)).setText(englishNames.get(groupPosition));
        ShapeableImageView indicator = view.findViewById(R.id.image_indicator);
        // 90 degrees marks an expanded group and 0 a collapsed one, so the indicator matches
        // isExpanded each time the row is rebound.
        indicator.setRotation(isExpanded ? 90.0F : 0.0F);
        indicator.setOnClickListener(new ExpandClickListener(this, groupPosition, indicator));
        view.setOnClickListener(v -> choose(groupPosition));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // simple_list_item_1 has a TextView as its root, so the cast holds for both inflated and
        // recycled child views.
        TextView view = (TextView) (convertView != null ? convertView : LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false));
        view.setText(countries.get(groupPosition));
        return view;
    }

    /**
     * Saves the language's key for the next start and switches the interface strings to it.
     */
    public void choose(int groupPosition) {
        MegaConfig megaConfig = (MegaConfig) activity.getApplicationContext();
        // The key is set first so that the stored "langkey" value is the new one; languageCode
        // then drives both currentLanguage and the new LocalStrings, which reads the column named
        // by that code.
        megaConfig.languageKey = keys.get(groupPosition);
        megaConfig.preferences.edit().putString("langkey", megaConfig.languageKey).apply();
        megaConfig.languageCode = languageCodes.get(groupPosition);
        megaConfig.currentLanguage = megaConfig.languageCode;
        megaConfig.localStrings = new LocalStrings(megaConfig, megaConfig.languageCode, activity.getString(R.string.database_strings), activity.getString(R.string.table_strings), 1);
        // Finishing returns to the previous screen, and the new strings apply wherever
        // MegaConfig.localStrings is read from then on.
        activity.finish();
    }
}
