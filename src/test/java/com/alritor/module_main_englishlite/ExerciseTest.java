/*
 * Robolectric tests of the fill-in-the-blank exercise screen, opened through the main menu's texts
 * or books button with the Screens helpers. The tests read and set the activity's public fields
 * directly: fullText with its WordSpan blanks, blankAnswers, the passage, the choices and the
 * count. waitFor polls a condition while background loading finishes. endAnimation completes a
 * view's current animation, so chained animations can be stepped through. AdNetwork keeps a shared
 * interstitial counter that reset clears after each test.
 */
package com.alritor.module_main_englishlite;

import static com.alritor.module_main_englishlite.Screens.endAnimation;
import static com.alritor.module_main_englishlite.Screens.menu;
import static com.alritor.module_main_englishlite.Screens.open;
import static com.alritor.module_main_englishlite.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import ads.AdNetwork;

import app.ui.WordSpan;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExerciseTest {

    @After
    public void reset() {
        // The counter lives on the class, so without this reset a later test would see earlier
        // interstitials.
        AdNetwork.interstitialsShown = 0;
    }

    /**
     * Opens the exercise from the main menu's texts or books button and waits for its first text.
     */
    private static Code_module_main_englishlite_activity_3 start(boolean books) {
        Code_module_main_englishlite_activity_1 menu = menu();
        Code_module_main_englishlite_activity_3 exercise = open(menu, books ? menu.thirdButton : menu.secondButton, Code_module_main_englishlite_activity_3.class);
        // mode becomes 1 only when step 25 runs after a text has loaded, so this waits for the
        // first passage and its choices.
        waitFor(() -> exercise.mode == 1);
        return exercise;
    }

    private static MaterialButton choice(Code_module_main_englishlite_activity_3 exercise, boolean right) {
        for (MaterialButton button : Arrays.asList(exercise.choiceButton1, exercise.choiceButton2, exercise.choiceButton3)) {
            // With right true this picks the visible button showing the answer; with false it
            // picks the first visible button, in button order, showing anything else.
            if (button.getVisibility() == View.VISIBLE && button.getText().toString().equals(exercise.answer) == right) {
                return button;
            }
        }
        // Reached when the screen shows no matching button, for example when no wrong choice is
        // left.
        throw new AssertionError("no such choice");
    }

    /**
     * Runs the count's fade-out, which writes "good / bad", and its fade-in, whose end clears it.
     */
    private static void assertCount(Code_module_main_englishlite_activity_3 exercise, String expected) {
        waitFor(() -> {
            // Ending the fade-out starts the fade-in, so each pass of waitFor ends whatever is
            // running, until the text matches and no animation is left.
            if (exercise.countText.getAnimation() != null) {
                endAnimation(exercise.countText);
            }
            return exercise.countText.getText().toString().equals(expected) && exercise.countText.getAnimation() == null;
        });
    }

    @Test
    public void loadMakesBlanksAndShowsAPassageWithShuffledChoices() {
        Code_module_main_englishlite_activity_3 exercise = start(false);
        assertEquals("Texts", exercise.titleText.getText().toString());
        FrameLayout banner = exercise.findViewById(R.id.frame_activity_2);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, banner.getChildCount());
        // The stored HTML shows as text: decrypt has no key and the helper falls back to it.
        assertFalse(exercise.spannedText.toString().contains("<p>"));
        // Every answer word standing alone became a blank carrying its word, numbered in order.
        for (String word : exercise.words) {
            // No answer word may stand alone, case ignored, after the start or a space and before
            // a space or punctuation; for the word "in", "Sit in." would fail while "Sit inside."
            // would not.
            assertFalse(word, Pattern.compile("(^| )" + word + "[ ,.!?;]", Pattern.CASE_INSENSITIVE).matcher(exercise.fullText).find());
        }
        WordSpan[] spans = exercise.fullText.getSpans(0, exercise.fullText.length(), WordSpan.class);
        assertTrue(exercise.blankAnswers.size() >= 3);
        for (WordSpan span : spans) {
            assertEquals("____", exercise.fullText.subSequence(exercise.fullText.getSpanStart(span), exercise.fullText.getSpanEnd(span)).toString());
            // span.index selects the blank's answer from blankAnswers, and original keeps the
            // capitalisation the word had in the text.
            assertEquals(span.word, exercise.blankAnswers.get(span.index));
            assertTrue(span.original.equalsIgnoreCase(span.word));
        }
        // The passage is three sentences around exactly one blank; the others in it are filled.
        String passage = exercise.sentenceText.getText().toString();
        // split with limit -1 keeps trailing empty parts, so the number of parts minus one is the
        // number of blanks: "x ____." splits into two parts, which is one blank.
        assertEquals(passage, 1, passage.split("____", -1).length - 1);
        // Deleting everything except . ! ? and ; leaves one character per sentence end, so a count
        // of three means three sentences.
        assertEquals(passage, 3, passage.replaceAll("[^.!?;]", "").length());
        // At most three distinct choices from the answer's row, the answer among them.
        List<String> row = new ArrayList<>();
        for (List<String> list : Arrays.asList(exercise.answerList1, exercise.answerList2, exercise.answerList3, exercise.answerList4, exercise.answerList5)) {
            if (list.contains(exercise.answer)) {
                for (List<String> column : Arrays.asList(exercise.answerList1, exercise.answerList2, exercise.answerList3, exercise.answerList4, exercise.answerList5)) {
                    if (!column.get(list.indexOf(exercise.answer)).isEmpty()) {
                        row.add(column.get(list.indexOf(exercise.answer)));
                    }
                }
                break;
            }
        }
        assertTrue(exercise.choices.contains(exercise.answer));
        assertTrue(row.containsAll(exercise.choices));
        // The choices are distinct, and there are three of them unless the row is shorter.
        assertEquals(Math.min(3, row.size()), new HashSet<>(exercise.choices).size());
        assertEquals(exercise.choices.size() == 3, exercise.choiceButton3.getVisibility() == View.VISIBLE);
    }

    @Test
    public void thePassageIsThreeSentencesAroundTheBlankAndAFiveWordRowGivesThreeChoices() {
        Code_module_main_englishlite_activity_3 exercise = start(false);
        // Repeated twenty times so that many different shuffles of the choices are checked.
        for (int i = 0; i < 20; i++) {
            // A fixed five-sentence text with one WordSpan blank replaces the loaded one;
            // pickBlankQuestion must then keep only the sentence before the blank, the blank's own
            // sentence and the one after.
            exercise.fullText = new SpannableStringBuilder("A b. C d. E ____ f. G h. I j.");
            WordSpan span = new WordSpan();
            span.word = "under";
            span.original = "Under";
            exercise.fullText.setSpan(span, 13, 17, 33);
            exercise.blankAnswers = new ArrayList<>(Arrays.asList("under"));
            exercise.blankWords = new ArrayList<>(Arrays.asList("Under"));
            exercise.pickBlankQuestion();
            assertEquals(" C d. E ____ f. G h.", exercise.sentenceText.getText().toString());
            // Three distinct choices that include "under" require the answer's row to hold at
            // least three words.
            assertEquals(3, new HashSet<>(exercise.choices).size());
            assertTrue(exercise.choices.contains("under"));
        }
    }

    @Test
    public void aWrongChoiceReenablesTheOthersAndARightOneFillsTheBlank() {
        Code_module_main_englishlite_activity_3 exercise = start(true);
        // Recorded before any click, because a wrong choice hides its button.
        int choices = exercise.choices.size();
        MaterialButton wrong = choice(exercise, false);
        wrong.performClick();
        assertEquals(View.GONE, wrong.getVisibility());
        assertTrue(choice(exercise, true).isEnabled());
        // One wrong attempt shows as 0 right out of 1 tried.
        assertCount(exercise, "0 / 1");
        // With only two choices, no wrong one is left to check.
        if (choices == 3) {
            assertTrue(choice(exercise, false).isEnabled());
        }
        choice(exercise, true).performClick();
        assertEquals(View.GONE, exercise.choiceButton1.getVisibility());
        assertEquals(View.GONE, exercise.choiceButton2.getVisibility());
        assertEquals(View.GONE, exercise.choiceButton3.getVisibility());
        assertEquals(View.VISIBLE, exercise.continueButton.getVisibility());
        Spanned passage = (Spanned) exercise.sentenceText.getText();
        assertFalse(passage.toString().contains("____"));
        // Among the colour spans at the blank's start, the last one returned is taken as the fill
        // colour.
        ForegroundColorSpan[] colours = passage.getSpans(exercise.blankStartPosition, exercise.blankStartPosition + 1, ForegroundColorSpan.class);
        ForegroundColorSpan filled = colours[colours.length - 1];
        assertEquals(ContextCompat.getColor(exercise, 2131034246), filled.getForegroundColor());
        // The coloured span covers exactly the answer word that replaced the underscores.
        assertEquals(exercise.word, passage.subSequence(passage.getSpanStart(filled), passage.getSpanEnd(filled)).toString());
        // After the earlier wrong attempt, the right answer moves the count to "1 / 1".
        assertCount(exercise, "1 / 1");
    }

    @Test
    public void continueShowsTheNextPassageAndLoadsANewTextWhenNoneIsLeft() {
        Code_module_main_englishlite_activity_3 exercise = start(false);
        // The first text object is kept so that the loop can tell when a new text replaces it.
        Spanned firstText = exercise.fullText;
        // Each passage is answered and continued until fullText is a different object, which means
        // a new text was loaded; twenty passages is the upper bound.
        for (int passages = 0; exercise.fullText == firstText; passages++) {
            assertTrue(passages < 20);
            String before = exercise.fullText.toString();
            choice(exercise, true).performClick();
            // Answering fills the blank inside fullText itself, so its text changes.
            assertNotEquals(before, exercise.fullText.toString());
            exercise.continueButton.performClick();
            // Continue may load a new text in the background, and the progress indicator hides
            // when that is done.
            waitFor(() -> exercise.progressIndicator.getVisibility() == View.GONE);
            assertEquals(View.GONE, exercise.continueButton.getVisibility());
            assertTrue(exercise.sentenceText.getText().toString().contains("____"));
        }
    }

    @Test
    public void textSizeFontAndThemeApplyAtOnceAndAreKept() {
        Code_module_main_englishlite_activity_3 exercise = start(false);
        // scaledDensity converts the sp sizes into the pixels that getTextSize returns.
        float scale = exercise.getResources().getDisplayMetrics().scaledDensity;
        // Thirty presses go past the limit, so the size must stop at 36 sp; thirty presses the
        // other way must stop at 14 sp.
        for (int i = 0; i < 30; i++) {
            exercise.optionButton1.performClick();
        }
        assertEquals(36 * scale, exercise.sentenceText.getTextSize(), 0.01);
        for (int i = 0; i < 30; i++) {
            exercise.optionButton2.performClick();
        }
        assertEquals(14 * scale, exercise.sentenceText.getTextSize(), 0.01);
        exercise.optionButton4.performClick();
        assertEquals(2, exercise.font);
        exercise.optionButton3.performClick();
        exercise.optionButton3.performClick();
        assertEquals(0, exercise.font);
        exercise.optionButton5.performClick();
        exercise.toolButton3.performClick();
        // The theme chosen with toolButton3 recolours the passage background and text at once.
        assertEquals(ContextCompat.getColor(exercise, 2131034240), ((ColorDrawable) exercise.sentenceText.getBackground()).getColor());
        assertEquals(ContextCompat.getColor(exercise, 2131034244), exercise.sentenceText.getCurrentTextColor());

        // A second exercise opened from the menu must read the kept settings: size 14, font 3,
        // theme 3 and that theme's text colour.
        Code_module_main_englishlite_activity_3 again = start(false);
        assertEquals(14, again.textsize);
        assertEquals(3, again.font);
        assertEquals(3, again.theme);
        assertEquals(ContextCompat.getColor(again, 2131034244), again.sentenceText.getCurrentTextColor());
    }

    @Test
    public void navButtonsShowAndHideTheResultPanelAndFindTheBlank() {
        Code_module_main_englishlite_activity_3 exercise = start(false);
        // navButton2 toggles the result panel: it is visible after the first press and gone once
        // the second press's animation ends.
        exercise.navButton2.performClick();
        assertEquals(View.VISIBLE, exercise.resultLayout.getVisibility());
        endAnimation(exercise.resultLayout);
        exercise.navButton2.performClick();
        endAnimation(exercise.resultLayout);
        assertEquals(View.GONE, exercise.resultLayout.getVisibility());

        exercise.navButton3.performClick();
        endAnimation(exercise.navButton3);
        // The press chains its release animation on the same button, which clears it at its end.
        endAnimation(exercise.navButton3);
        assertNull(exercise.navButton3.getAnimation());
    }

    @Test
    public void backIsIgnoredUntilATextIsLoadedThenLeavesThroughTheInterstitial() {
        Code_module_main_englishlite_activity_3 exercise = start(false);
        // With mode 0, as before any text has loaded, back is ignored and the screen stays open.
        exercise.mode = 0;
        exercise.onBackPressed();
        assertFalse(exercise.isFinishing());
        exercise.mode = 1;
        // The counter is cleared again so that only the interstitial from this back press is
        // counted.
        AdNetwork.interstitialsShown = 0;
        exercise.onBackPressed();
        assertEquals(1, AdNetwork.interstitialsShown);
        // One interstitial is shown and the screen finishes.
        assertTrue(exercise.isFinishing());
    }
}
