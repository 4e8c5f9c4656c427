/*
 * Base adapter that holds the ExpandableListView it serves; subclasses assign listView themselves.
 */
package grouplist;

import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * An expandable-list adapter that keeps the list it serves, so its group views can expand and
 * collapse their own group.
 */
public abstract class GroupListHost extends BaseExpandableListAdapter {
    public ExpandableListView listView;
}
