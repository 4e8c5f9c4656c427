/*
 * Builds a fill-in-the-blank exercise, then posts a step to the UI thread through runOnUiThread.
 * It loads one random text and replaces each occurrence of every word in activity.words with a
 * four-underscore blank that carries a WordSpan. It then numbers the blanks in text order and
 * fills the answer lists. All results are written straight into activity fields before the UI step
 * is posted.
 */
package app.ui;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import androidx.activity.StepRunnable;

import com.alritor.module_main_englishlite.Code_module_main_englishlite_activity_3;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Задача для асинхронной загрузки текста.
 */
public final class TextLoadRunnable implements Runnable {

    public final int position;
    public final Code_module_main_englishlite_activity_3 activity;

    public TextLoadRunnable(Code_module_main_englishlite_activity_3 activity, int position) {
        this.position = position;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (position) {
            case 0:
                TextDatabaseHelper dbHelper;
                // Texts and books come from different databases and tables, chosen by contenttype.
                if (activity.contenttype.equals("texts")) {
                    dbHelper = new TextDatabaseHelper(0, 
                            activity, 
                            activity.getResources().getString(2131820606));
                    activity.spannedText = dbHelper.queryRandomText(
                            activity.getResources().getString(2131820608), 
                            activity.contenttype);
                } else {
                    dbHelper = new TextDatabaseHelper(0, 
                            activity, 
                            activity.getResources().getString(2131820592));
                    activity.spannedText = dbHelper.queryRandomText(
                            activity.getResources().getString(2131820594), 
                            activity.contenttype);
                }
                // Each run creates and closes its own helper. queryRandomText also closes the
                // database handle it opened.
                dbHelper.close();

                Spanned spanned = activity.spannedText;
                activity.fullText = new SpannableStringBuilder(spanned);
                activity.blankAnswers = new ArrayList<>();
                activity.blankWords = new ArrayList<>();

                SpannableStringBuilder copy = new SpannableStringBuilder(spanned);
                for (int i = 0; i < activity.words.size(); i++) {
                    String word = (String) activity.words.get(i);
                    // A match needs the start of the text or a space before the word, and a space
                    // or one of ,.!?; after it. For example, "cat" matches in "a cat." but not in
                    // "cats" or at the very end of the text.
                    Pattern pattern = Pattern.compile("(^| )(" + word + ")[ ,.!?;]", Pattern.CASE_INSENSITIVE);
                    // Каждое вхождение слова заменяется пропуском, пока совпадения не кончатся
                    boolean found = false;
                    while (!found) {
                        // A fresh matcher is built on each pass because the replacement has
                        // changed fullText. The loop ends once no match is left, so every
                        // occurrence becomes a blank.
                        Matcher matcher = pattern.matcher((CharSequence) activity.fullText);
                        if (matcher.find()) {
                            int start = matcher.start(2);
                            String original = activity.fullText.subSequence(start, matcher.end(2)).toString();
                            activity.fullText.replace(start, matcher.end(2), "____");
                            copy.replace(start, matcher.end(2), "____");
                            WordSpan span = new WordSpan();
                            span.context = activity.activityRef;
                            span.mode = 0;
                            span.word = word;
                            span.original = original;
                            // The span covers exactly the four underscores. It keeps mode 0, so
                            // its drawing is left unchanged.
                            activity.fullText.setSpan(span, matcher.start(2), matcher.start(2) + 4, 33);
                            continue;
                        }
                        found = true;
                    }
                }

                // Blanks are numbered in text order, so blankAnswers (searched words) and blankWords
                // (text as found) line up by index.
                Matcher blankMatcher = Pattern.compile("____", Pattern.CASE_INSENSITIVE).matcher(activity.fullText);
                int blankCount = 0;
                while (blankMatcher.find()) {
                    // Each blank takes its WordSpan from spans[0] and stamps it with its order;
                    // for example, the third blank gets index 2.
                    WordSpan[] spans = activity.fullText.getSpans(blankMatcher.start(), blankMatcher.end(), WordSpan.class);
                    WordSpan ws = spans[0];
                    ws.index = blankCount;
                    activity.blankAnswers.add(ws.word);
                    activity.blankWords.add(spans[0].original);
                    blankCount++;
                }
                
                // blankIndex is set only when at least one blank was made.
                if (blankCount != 0) {
                    activity.blankIndex = 0;
                }

                // Position 0 posts code 25 after loading, and any other position posts only code
                // 26. In both cases the UI step runs after these fields have been written.
                activity.runOnUiThread(new StepRunnable(25, this));
                break;
            default:
                activity.runOnUiThread(new StepRunnable(26, this));
        }
    }
}
