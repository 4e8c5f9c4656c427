/*
 * Robolectric tests for the grammar screen and the premium screen, each reached by clicking a
 * main-menu button through Screens.open. The grammar test saves the interface language before the
 * menu is built, so the topic list comes up in that language. The purchase tests share static
 * state in Billing and AdNetwork: the store's purchase answer and the interstitial counter. Both
 * are static, so reset puts them back to zero after each test.
 */
package com.alritor.module_main_englishlite;

import static com.alritor.module_main_englishlite.Screens.app;
import static com.alritor.module_main_englishlite.Screens.menu;
import static com.alritor.module_main_englishlite.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import ads.AdNetwork;

import billing.Billing;

import com.alritor.module_grammar.Code_module_grammar;
import com.alritor.module_paywall_d.Code_module_paywall_d;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GrammarAndPaywallTest {

    /**
     * Runs after every test because both values are static and could otherwise carry a paid state
     * or an ad count into later tests.
     */
    @After
    public void reset() {
        Billing.setPurchaseStateForTest(0);
        AdNetwork.interstitialsShown = 0;
    }

    @Test
    public void grammarShowsTopicsAndExplanationsInTheInterfaceLanguage() {
        // The key is written before menu() builds the activity. Key "2" is the one the other tests
        // show giving German.
        app().preferences.edit().putString("langkey", "2").commit();
        Code_module_main_englishlite_activity_1 menu = menu();
        ExpandableListView list = open(menu, menu.firstButton, Code_module_grammar.class).findViewById(R.id.grammar_list);
        ExpandableListAdapter topics = list.getExpandableListAdapter();
        assertEquals(3, topics.getGroupCount());
        // Group 2 is the third and last of the three topics, and its first child view holds the
        // explanation in android.R.id.text1.
        TextView explanation = (TextView) topics.getChildView(2, 0, true, null, list).findViewById(android.R.id.text1);
        assertEquals("A oder an steht für etwas Unbestimmtes. The steht für etwas, das beide Sprecher kennen.", explanation.getText().toString());
    }

    @Test
    public void buyingWithTheStoreAnsweringUnpaidKeepsTheAppFree() {
        Code_module_main_englishlite_activity_1 menu = menu();
        Code_module_paywall_d paywall = open(menu, menu.fourthButton, Code_module_paywall_d.class);
        // The purchase answer is still the zero set by reset, so this click ends unpaid and
        // premiumState stays 0.
        paywall.findViewById(R.id.button_buy).performClick();
        assertEquals(paywall.getString(R.string.paywall_unpaid), ((TextView) paywall.findViewById(R.id.text_paywall_status)).getText().toString());
        assertEquals(0, app().premiumState);
        // The menu was not brought back to the front when the paywall was built beside it, so
        // onResume is called by hand before its button is checked.
        menu.onResume();
        assertEquals(View.VISIBLE, menu.fourthButton.getVisibility());
    }

    @Test
    public void aPaidPurchaseHidesThePremiumButtonAndTheAdGatesSkipTheirAds() {
        Code_module_main_englishlite_activity_1 menu = menu();
        Code_module_paywall_d paywall = open(menu, menu.fourthButton, Code_module_paywall_d.class);
        // Set after the paywall is open but before the click, so the buy flow receives a paid
        // answer.
        Billing.setPurchaseStateForTest(1);
        paywall.findViewById(R.id.button_buy).performClick();
        assertTrue(app().premiumState != 0);
        // No onResume is needed here, unlike the unpaid case. MainMenuTest shows that
        // app().paywall.button is this same fourth button.
        assertEquals(View.GONE, menu.fourthButton.getVisibility());
        Code_module_main_englishlite_activity_3 exercise = open(menu, menu.secondButton, Code_module_main_englishlite_activity_3.class);
        // frame_activity_2 on the exercise screen is checked to be hidden once premium is on.
        assertEquals(View.GONE, exercise.findViewById(R.id.frame_activity_2).getVisibility());
        open(menu, menu.firstButton, Code_module_grammar.class);
        // Two ad-gated screens were opened, and MainMenuTest counts one interstitial for each such
        // open, so zero here means both gates skipped their ad.
        assertEquals(0, AdNetwork.interstitialsShown);
    }
}
