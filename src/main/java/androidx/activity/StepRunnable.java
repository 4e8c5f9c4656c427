/*
 * Runs one of five steps chosen by mode, with target holding the object that the step works on.
 * Steps 24 and 27 are meant for a background thread and hand their view work to runOnUiThread,
 * while 25, 26 and 28 touch views and must run on the UI thread. Steps 27 and 28 form a pair: 27
 * fills the ad screen's lists and then posts a new StepRunnable whose target is itself. Step 28
 * therefore reaches the screen through ((StepRunnable) target).target.
 */
package androidx.activity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.expandlist.AnimationChainListener;
import app.expandlist.GridSpanSizer;
import app.expandlist.SectionAdapter;
import app.ui.TextLoadRunnable;

import com.alritor.module_advertising_a.Code_module_advertising_a;
import com.alritor.module_main_englishlite.Code_module_main_englishlite_activity_1;
import com.alritor.module_main_englishlite.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The app's background and UI-thread steps; mode selects the step and target holds what it works
 * on.
 */
public final class StepRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public StepRunnable(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 24:
                // Off the UI thread: waits for the download, then shows the three content buttons.
                final Code_module_main_englishlite_activity_1 menu = (Code_module_main_englishlite_activity_1) target;
                try {
                    // downloaded is the latch that MegaConfig.startDownload counts down after
                    // copying the content databases, so this blocks until that copy is done.
                    menu.megaConfig.downloaded.await();
                } catch (InterruptedException exception) {
                    // If the wait is interrupted, the step gives up without showing the buttons.
                    return;
                }
                menu.runOnUiThread(() -> {
                    menu.firstButton.setVisibility(View.VISIBLE);
                    menu.secondButton.setVisibility(View.VISIBLE);
                    menu.thirdButton.setVisibility(View.VISIBLE);
                });
                return;
            case 25:
                // On the UI thread after a text is loaded: back works from now on.
                ((TextLoadRunnable) target).activity.mode = 1;
                ((TextLoadRunnable) target).activity.pickBlankQuestion();
                return;
            case 26:
                // On the UI thread after an answer: the count fades out, and AnimationChainListener's
                // default mode writes the new one and fades it in.
                Animation animation = AnimationUtils.loadAnimation(((TextLoadRunnable) target).activity.activityRef, R.anim.count_out);
                animation.setAnimationListener(new AnimationChainListener(5, this));
                ((TextLoadRunnable) target).activity.countText.startAnimation(animation);
                return;
            case 27:
                // Off the UI thread: reads the other apps, then sets up the grid on the UI thread.
                Code_module_advertising_a apps = (Code_module_advertising_a) target;
                SQLiteDatabase database = SQLiteDatabase.openDatabase(apps.getDatabasePath(apps.getString(R.string.database_main)).getPath(), null, SQLiteDatabase.OPEN_READONLY);
                // Rows arrive in the table's sorting order; the table name comes from a string
                // resource and is bracketed because identifiers cannot be bound parameters.
                Cursor cursor = database.rawQuery("SELECT key, title, subtitle, image, link FROM [" + apps.getString(R.string.table_apps) + "] ORDER BY sorting", null);
                while (cursor.moveToNext()) {
                    // Each row appends one entry to every list, which keeps items, texts,
                    // imageNames, links and expandedStates aligned by index; texts gets a mutable
                    // two-element list of title and subtitle.
                    apps.items.add(cursor.getString(0));
                    apps.texts.add(new ArrayList<>(Arrays.asList(cursor.getString(1), cursor.getString(2))));
                    apps.imageNames.add(cursor.getString(3));
                    apps.links.add(cursor.getString(4));
                    // Every item starts with state 0.
                    apps.expandedStates.add(0);
                }
                cursor.close();
                database.close();
                // The lists are complete before step 28 creates the adapter, so the adapter never
                // sees a partly filled list.
                apps.runOnUiThread(new StepRunnable(28, this));
                return;
            default:
                // 28, on the UI thread: a two-column grid in which an odd last item fills its row.
                Code_module_advertising_a screen = (Code_module_advertising_a) ((StepRunnable) target).target;
                screen.adapter = new SectionAdapter(screen);
                GridLayoutManager layoutManager = new GridLayoutManager(screen, 2);
                // GridSpanSizer receives this step-28 runnable, through whose target the screen
                // can be reached.
                layoutManager.setSpanSizeLookup(new GridSpanSizer(this));
                RecyclerView recyclerView = screen.findViewById(R.id.recycler_apps);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(screen.adapter);
        }
    }
}
