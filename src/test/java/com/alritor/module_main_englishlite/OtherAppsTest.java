/*
 * Tests for the other-apps screen, a two-column RecyclerView grid of three entries. The screen is
 * opened from the fourth drawer card, or built directly with color extras. grid() waits until all
 * three item views exist before any test reads them. The tests then use ItemViewHolder's title,
 * expand button, chevron, detail card, card and open button. The screen's expandedStates list
 * keeps each item's open state by position, and a rebind reads it back.
 */
package com.alritor.module_main_englishlite;

import static com.alritor.module_main_englishlite.Screens.menu;
import static com.alritor.module_main_englishlite.Screens.open;
import static com.alritor.module_main_englishlite.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.expandlist.ItemViewHolder;

import com.alritor.module_advertising_a.Code_module_advertising_a;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OtherAppsTest {

    /**
     * The items show up some time after the screen starts, so this polls until three children
     * exist and fails through waitFor after 500 tries.
     */
    private static RecyclerView grid(Code_module_advertising_a screen) {
        RecyclerView grid = screen.findViewById(R.id.recycler_apps);
        waitFor(() -> grid.getChildCount() == 3);
        return grid;
    }

    private static Code_module_advertising_a fromMenu() {
        Code_module_main_englishlite_activity_1 menu = menu();
        return open(menu, menu.card4, Code_module_advertising_a.class);
    }

    @Test
    public void rowsShowInATwoColumnGridWhoseOddLastItemFillsItsRow() {
        Code_module_advertising_a screen = fromMenu();
        RecyclerView grid = grid(screen);
        GridLayoutManager layout = (GridLayoutManager) grid.getLayoutManager();
        assertEquals(2, layout.getSpanCount());
        // With three items, position 2 is the odd last one and spans both columns, while position
        // 1 takes one column.
        assertEquals(1, layout.getSpanSizeLookup().getSpanSize(1));
        assertEquals(2, layout.getSpanSizeLookup().getSpanSize(2));
        ItemViewHolder first = (ItemViewHolder) grid.findViewHolderForAdapterPosition(0);
        assertEquals("Word Trainer", first.title.getText().toString());
        // colorMode is 0 without color extras; colorExtrasTintTheItems shows it becomes 1 once
        // they are given.
        assertEquals(0, screen.colorMode);
    }

    @Test
    public void theExpandButtonOpensAndClosesTheDetailCardAndTheStateSurvivesARebind() {
        Code_module_advertising_a screen = fromMenu();
        RecyclerView grid = grid(screen);
        ItemViewHolder item = (ItemViewHolder) grid.findViewHolderForAdapterPosition(0);
        // The expand button turns itself off while the chevron's RotateAnimation runs, so a second
        // tap cannot start another. After 600 ms of main-looper time it is on again.
        item.primaryButton.performClick();
        assertFalse(item.primaryButton.isEnabled());
        // expandedStates stores 1 for open and 0 for closed, indexed by adapter position.
        assertEquals(1, (int) screen.expandedStates.get(0));
        assertEquals(RotateAnimation.class, item.chevron.getAnimation().getClass());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(item.primaryButton.isEnabled());
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, item.detailCard.getLayoutParams().height);
        // Rebinding position 0 must restore the open WRAP_CONTENT height from expandedStates
        // instead of resetting it.
        screen.adapter.notifyItemChanged(0);
        shadowOf(Looper.getMainLooper()).idle();
        item = (ItemViewHolder) grid.findViewHolderForAdapterPosition(0);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, item.detailCard.getLayoutParams().height);
        item.primaryButton.performClick();
        assertEquals(0, (int) screen.expandedStates.get(0));
        // On closing, the card's height is already 0 right after the click.
        assertEquals(0, item.detailCard.getLayoutParams().height);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(item.primaryButton.isEnabled());
    }

    @Test
    public void theCardAndTheOpenButtonOpenTheLink() {
        Code_module_advertising_a screen = fromMenu();
        // Position 1 is the second entry, and both the whole card and its open button start an
        // ACTION_VIEW intent for its link.
        ItemViewHolder item = (ItemViewHolder) grid(screen).findViewHolderForAdapterPosition(1);
        item.tapCard.performClick();
        Intent link = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/apps/quiz", link.getDataString());
        item.secondaryButton.performClick();
        assertEquals("https://example.com/apps/quiz", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void colorExtrasTintTheItems() {
        // COLOR_2 tints the expand button and COLOR_3 the title text, and passing them sets
        // colorMode to 1.
        Intent intent = new Intent().putExtra("COLOR_2", Color.YELLOW).putExtra("COLOR_3", Color.MAGENTA);
        // menu() runs first so the application is in the state a normal launch leaves it in; its
        // result is not used.
        menu();
        Code_module_advertising_a screen = Robolectric.buildActivity(Code_module_advertising_a.class, intent).setup().get();
        ItemViewHolder item = (ItemViewHolder) grid(screen).findViewHolderForAdapterPosition(0);
        assertEquals(1, screen.colorMode);
        assertEquals(Color.MAGENTA, item.title.getCurrentTextColor());
        assertEquals(Color.YELLOW, item.primaryButton.getBackgroundTintList().getDefaultColor());
    }
}
