/*
 * Runs a fill-in-the-blank exercise on passages of text. onCreate reads display settings from
 * shared preferences and gives every button a PanelClickListener with its own code. It also loads
 * the five answer columns of each row of one table, or of all tables, of a read-only SQLite
 * database into five parallel lists and one deduplicated word list. showLoading hides the exercise
 * and starts a TextLoadRunnable thread; pickBlankQuestion cuts a window around one "____" blank
 * out of fullText, fills the window's other blanks from blankWords, and offers two or three
 * choices from the database row that holds the expected answer. checkAnswer counts each pick in
 * good or bad, and on a correct pick writes the filled window back into fullText. The save methods
 * store one changed setting and reapply it to the sentence view.
 */
package com.alritor.module_main_englishlite;

import app.ui.PanelClickListener;
import app.ui.TextDatabaseHelper;
import app.ui.TextLoadRunnable;
import app.ui.WordSpan;

import android.animation.LayoutTransition;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.alritor.module_configurations.MegaConfig;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Code_module_main_englishlite_activity_3 extends BaseActivity {
    public Code_module_main_englishlite_activity_3 activityRef;
    public MegaConfig megaConfig;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public String supertitle2;
    public String contenttype;
    public int textsize;
    public int font;
    public int theme;
    public LinearLayout questionLayout, answerLayout, resultLayout;
    public ScrollView scrollView;
    public CircularProgressIndicator progressIndicator;
    public MaterialButton navButton1, navButton2, navButton3, navButton4, toolButton1, toolButton2, toolButton3, toolButton4, optionButton1, optionButton2, optionButton3, optionButton4, optionButton5, choiceButton1, choiceButton2, choiceButton3, continueButton;
    public MaterialTextView countText;
    public MaterialTextView titleText;
    public MaterialTextView sentenceText;
    public Spanned spannedText;
    /**
     * Parallel lists: onCreate adds one entry to each of the five per database row, so index i of
     * every list holds column answer_01 to answer_05 of the same row; answerList3 to answerList5
     * get "" where the column is null.
     */
    public final ArrayList<String> answerList1 = new ArrayList<>(), answerList2 = new ArrayList<>(), answerList3 = new ArrayList<>(), answerList4 = new ArrayList<>(), answerList5 = new ArrayList<>();
    /**
     * mode gates onBackPressed; good and bad count correct and wrong picks in checkAnswer.
     */
    public int mode = 0, good = 0, bad = 0;
    /**
     * Every distinct answer value seen while loading, in first-seen order, taking each row's
     * columns from 5 down to 1.
     */
    public final ArrayList<String> words = new ArrayList<>();
    public ArrayList<String> blankAnswers;
    public ArrayList<String> blankWords;
    public Random random;
    public SpannableStringBuilder fullText, sentenceBuilder;
    /**
     * sentenceStartPosition and sentenceEndPosition are offsets in fullText, while
     * blankStartPosition and blankEndPosition are offsets in sentenceBuilder after its other
     * blanks were filled; all stay -1 until pickBlankQuestion sets them.
     */
    public int sentenceStartPosition = -1, sentenceEndPosition = -1, blankStartPosition = -1, blankEndPosition = -1;
    public WordSpan blankSpan;
    /**
     * Index into blankWords and blankAnswers, read from the chosen blank's WordSpan.
     */
    public int blankIndex = -1;
    /**
     * word is the text written into the blank on success; answer is the string a pressed choice
     * must equal; both come from the same index but from different lists, so they can differ.
     */
    public String word, answer;
    /**
     * Two or three strings shown on choiceButton1 to choiceButton3 in list order, so a button's
     * position is the index checkAnswer receives.
     */
    public ArrayList<String> choices;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492943);
        megaConfig = (MegaConfig) getApplicationContext();

        prefs = getSharedPreferences(getResources().getString(2131820808), MODE_PRIVATE);
        // With nothing stored, the content type defaults to "books", which picks the banner and
        // back-navigation flags below.
        contenttype = prefs.getString(getResources().getString(2131820610), "books");
        prefs.getString("supertitle", "");
        supertitle2 = prefs.getString("supertitle2", "");
        prefs.getString("supernumbertitle", "");
        // Each display setting falls back to an integer parsed from a string resource when no
        // value is stored.
        textsize = prefs.getInt(getResources().getString(2131820675), Integer.parseInt(getResources().getString(2131820676)));
        font = prefs.getInt(getResources().getString(2131820673), Integer.parseInt(getResources().getString(2131820674)));
        theme = prefs.getInt(getResources().getString(2131820629), Integer.parseInt(getResources().getString(2131820630)));
        FrameLayout frameLayout = findViewById(R.id.frame_activity_2);
        // The banner frame is filled or hidden depending on content type and resource flags
        if (contenttype.equals("texts")) {
            // The first flag picks between a path that also checks premiumState, where any nonzero
            // state hides the frame, and a path that looks only at a second flag; any other
            // content type leaves the frame untouched.
            if (getResources().getInteger(2131361871) == 1) {
                if (megaConfig.premiumState == 0) {
                    if (getResources().getInteger(2131361862) == 1) {
                        megaConfig.showBanner(frameLayout, this);
                    } else {
                        frameLayout.setVisibility(View.GONE);
                    }
                } else {
                    frameLayout.setVisibility(View.GONE);
                }
            } else {
                if (getResources().getInteger(2131361877) == 1) {
                    megaConfig.showBanner(frameLayout, this);
                } else {
                    frameLayout.setVisibility(View.GONE);
                }
            }
        } else if (contenttype.equals("books")) {
            if (getResources().getInteger(2131361871) == 1) {
                if (megaConfig.premiumState == 0) {
                    if (getResources().getInteger(2131361865) == 1) {
                        megaConfig.showBanner(frameLayout, this);
                    } else {
                        frameLayout.setVisibility(View.GONE);
                    }
                } else {
                    frameLayout.setVisibility(View.GONE);
                }
            } else {
                if (getResources().getInteger(2131361880) == 1) {
                    megaConfig.showBanner(frameLayout, this);
                } else {
                    frameLayout.setVisibility(View.GONE);
                }
            }
        }
        activityRef = this;

        progressIndicator = findViewById(R.id.progress_activity_3);
        ConstraintLayout constraintLayout = findViewById(R.id.constraint_layout_activity_3);
        questionLayout = findViewById(R.id.layout_question);
        answerLayout = findViewById(R.id.layout_answer);
        // Animates the visibility changes inside answerLayout, such as choice buttons being hidden
        // and continueButton appearing.
        answerLayout.setLayoutTransition(new LayoutTransition());
        resultLayout = findViewById(R.id.layout_result);
        scrollView = findViewById(R.id.scroll_view_activity_3);
        titleText = findViewById(R.id.text_title_activity_3);
        // LinkMovementMethod lets clickable spans in the title and sentence text receive taps.
        titleText.setMovementMethod(LinkMovementMethod.getInstance());
        sentenceText = findViewById(R.id.text_sentence_activity_3);
        sentenceText.setMovementMethod(LinkMovementMethod.getInstance());
        countText = findViewById(R.id.text_status_activity_3);
        continueButton = findViewById(R.id.button_continue_activity_3);
        choiceButton1 = findViewById(R.id.button_choice_1_activity_3);
        choiceButton2 = findViewById(R.id.button_choice_2_activity_3);
        choiceButton3 = findViewById(R.id.button_choice_3_activity_3);

        optionButton1 = findViewById(R.id.button_option_1_activity_3);
        optionButton2 = findViewById(R.id.button_option_2_activity_3);
        optionButton3 = findViewById(R.id.button_option_3_activity_3);
        optionButton4 = findViewById(R.id.button_option_4_activity_3);
        optionButton5 = findViewById(R.id.button_option_5_activity_3);
        toolButton1 = findViewById(R.id.button_tool_1_activity_3);
        toolButton2 = findViewById(R.id.button_tool_2_activity_3);
        toolButton3 = findViewById(R.id.button_tool_3_activity_3);
        toolButton4 = findViewById(R.id.button_tool_4_activity_3);

        optionButton1.setText(getResources().getString(2131820544));
        optionButton2.setText(getResources().getString(2131820549));
        optionButton3.setText(getResources().getString(2131820661));
        optionButton4.setText(getResources().getString(2131820662));
        optionButton5.setText(getResources().getString(2131820663));

        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so textsize is in scaled pixels; the shadow radius
        // then follows the resulting pixel size, with colour 0, which is fully transparent.
        sentenceText.setTextSize(2, textsize);
        sentenceText.setShadowLayer(sentenceText.getTextSize(), 0, 0, 0);
        // Both apply methods use sentenceText and progressIndicator, so they run only after those
        // views are found.
        applyFontStyle();
        applyColorTheme();
        // Each option, tool, navigation, continue and choice button gets a distinct integer code
        // from 0 to 16 in a PanelClickListener bound to this activity.
        optionButton1.setOnClickListener(new PanelClickListener(this, 8));
        optionButton2.setOnClickListener(new PanelClickListener(this, 9));
        optionButton3.setOnClickListener(new PanelClickListener(this, 10));
        optionButton4.setOnClickListener(new PanelClickListener(this, 11));
        optionButton5.setOnClickListener(new PanelClickListener(this, 12));
        toolButton1.setOnClickListener(new PanelClickListener(this, 13));
        toolButton2.setOnClickListener(new PanelClickListener(this, 14));
        toolButton3.setOnClickListener(new PanelClickListener(this, 15));
        toolButton4.setOnClickListener(new PanelClickListener(this, 16));
        navButton1 = findViewById(R.id.button_nav1);
        navButton2 = findViewById(R.id.button_nav2);
        navButton3 = findViewById(R.id.button_nav3);
        navButton4 = findViewById(R.id.button_nav4);
        navButton1.setOnClickListener(new PanelClickListener(this, 0));
        navButton2.setOnClickListener(new PanelClickListener(this, 1));
        navButton3.setOnClickListener(new PanelClickListener(this, 2));
        navButton4.setOnClickListener(new PanelClickListener(this, 3));

        continueButton.setOnClickListener(new PanelClickListener(this, 4));
        choiceButton1.setOnClickListener(new PanelClickListener(this, 5));
        choiceButton2.setOnClickListener(new PanelClickListener(this, 6));
        choiceButton3.setOnClickListener(new PanelClickListener(this, 7));

        titleText.setText(supertitle2);
        final ArrayList<String> tableNames = new ArrayList<>();
        final String databaseTableName = getResources().getString(2131820597);
        TextDatabaseHelper dbh = new TextDatabaseHelper(1, this, getResources().getString(2131820596));
        // The helper's database field is replaced by a read-only handle on the file at
        // databaseNameSecondary; dbh.close() after the loop ends its use, so all lists are filled
        // before then.
        dbh.database = SQLiteDatabase.openDatabase(dbh.context.getDatabasePath(TextDatabaseHelper.databaseNameSecondary).getPath(), null, SQLiteDatabase.OPEN_READONLY);

        // Without a configured table name every table of the database is read
        if (databaseTableName.equals("")) {
            Cursor cursor = dbh.database.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
            while (cursor.moveToNext()) {
                String currentTableName = cursor.getString(0);
                // android_metadata is the locale table Android adds to its databases and holds no
                // answer columns.
                if (!currentTableName.equals("android_metadata")) {
                    tableNames.add(currentTableName);
                }
            }
            cursor.close();
        } else {
            tableNames.add(databaseTableName);
        }

        for (int index = 0; index < tableNames.size(); index++) {
            String tableName = tableNames.get(index);
            // These locals alias the fields, so rows from every table append to the same lists and
            // share one index space: the third row of a second table, read after a first table of
            // ten rows, sits at index 12.
            ArrayList<String> question1s = answerList1, question2s = answerList2, question3s = answerList3, question4s = answerList4, question5s = answerList5;
            ArrayList<String> currentQuestions = words;

            // Square brackets quote the table name for SQLite, so names with spaces or reserved
            // words still form a valid query.
            String sqlCommand = "SELECT * FROM [" + tableName + "]";
            Cursor cursor = dbh.database.rawQuery(sqlCommand, null);
            while (cursor.moveToNext()) {
                // getColumnIndexOrThrow throws if any table lacks one of the five answer columns.
                String column1Content = cursor.getString(cursor.getColumnIndexOrThrow("answer_01"));
                String column2Content = cursor.getString(cursor.getColumnIndexOrThrow("answer_02"));
                String column3Content = cursor.getString(cursor.getColumnIndexOrThrow("answer_03"));
                String column4Content = cursor.getString(cursor.getColumnIndexOrThrow("answer_04"));
                String column5Content = cursor.getString(cursor.getColumnIndexOrThrow("answer_05"));

                // Columns 5 to 3 are optional: a null adds "" to its list and nothing to words,
                // which keeps the row aligned across lists; pickBlankQuestion later skips these ""
                // entries.
                if (column5Content != null) {
                    question5s.add(column5Content);
                    if (!currentQuestions.contains(column5Content)) {
                        currentQuestions.add(column5Content);
                    }
                } else {
                    question5s.add("");
                }
                if (column4Content != null) {
                    question4s.add(column4Content);
                    if (!currentQuestions.contains(column4Content)) {
                        currentQuestions.add(column4Content);
                    }
                } else {
                    question4s.add("");
                }
                if (column3Content != null) {
                    question3s.add(column3Content);
                    if (!currentQuestions.contains(column3Content)) {
                        currentQuestions.add(column3Content);
                    }
                } else {
                    question3s.add("");
                }
                // Columns 1 and 2 are added with no null check, so they are the two values every
                // row contributes.
                question2s.add(column2Content);
                if (!currentQuestions.contains(column2Content)) {
                    currentQuestions.add(column2Content);
                }
                question1s.add(column1Content);
                if (!currentQuestions.contains(column1Content)) {
                    currentQuestions.add(column1Content);
                }
            }
            cursor.close();
        }
        dbh.close();

        // random is created before showLoading because pickBlankQuestion uses it to choose which
        // blank to ask.
        random = new Random();
        showLoading();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each resume records this instance on the application object, so megaConfig refers to the
        // activity currently in front.
        megaConfig.currentActivity = this;
    }

    // Back navigation only works in mode 1
    @Override
    public final void onBackPressed() {
        // Content types other than "texts" and "books" also do nothing here, even in mode 1.
        if (mode == 1) {
            if (contenttype.equals("texts")) {
                // Same flag scheme as the banner in onCreate: with the first flag set, a nonzero
                // premiumState goes straight to the default back action; showAdAndStart needs both
                // a nonzero getAdStatus and the flag for this content type.
                if (getResources().getInteger(2131361871) == 1) {
                    if (megaConfig.premiumState == 0) {
                        if (megaConfig.getAdStatus() != 0) {
                            if (getResources().getInteger(2131361861) == 1) {
                                // Returning here skips super.onBackPressed, and showAdAndStart
                                // is passed true.
                                megaConfig.showAdAndStart(null, this, true);
                                return;
                            }
                        }
                        super.onBackPressed();
                    } else {
                        super.onBackPressed();
                    }
                } else {
                    if (megaConfig.getAdStatus() != 0) {
                        if (getResources().getInteger(2131361876) == 1) {
                            megaConfig.showAdAndStart(null, this, true);
                            return;
                        }
                    }
                    super.onBackPressed();
                }
            } else if (contenttype.equals("books")) {
                // The books branch mirrors the texts branch, each with its own pair of flags.
                if (getResources().getInteger(2131361871) == 1) {
                    if (megaConfig.premiumState == 0) {
                        if (megaConfig.getAdStatus() != 0) {
                            if (getResources().getInteger(2131361864) == 1) {
                                megaConfig.showAdAndStart(null, this, true);
                                return;
                            }
                        }
                        super.onBackPressed();
                    } else {
                        super.onBackPressed();
                    }
                } else {
                    if (megaConfig.getAdStatus() != 0) {
                        if (getResources().getInteger(2131361879) == 1) {
                            megaConfig.showAdAndStart(null, this, true);
                            return;
                        }
                    }
                    super.onBackPressed();
                }
            }
        }
    }

    public final void showLoading() {
        // All three layouts stay hidden until pickBlankQuestion finds a window and shows the
        // question and answer layouts.
        questionLayout.setVisibility(View.GONE);
        answerLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
        progressIndicator.setVisibility(View.VISIBLE);
        // TextLoadRunnable with code 0 runs off the UI thread; pickBlankQuestion reads fullText,
        // blankWords and blankAnswers, which this class never assigns, so they must be in place
        // before it runs.
        new Thread(new TextLoadRunnable(this, 0)).start();
    }

    public final void pickBlankQuestion() {
        // A sentence containing a blank, together with the sentences before and after it
        Pattern sentencePattern = Pattern.compile("[^(.!?;)]*?[.!?;][^(.!?;)]*?(^| )____[ ,.!?;][^(.!?;)]*?[.!?;][^(.!?;)]*?[.!?;]", Pattern.CASE_INSENSITIVE);
        Matcher sentenceMatcher = sentencePattern.matcher(fullText);

        if (sentenceMatcher.find()) {
            sentenceStartPosition = sentenceMatcher.start();
            sentenceEndPosition = sentenceMatcher.end();
            // A subSequence of a SpannableStringBuilder keeps its spans, so the WordSpan on each
            // blank is present in sentenceBuilder for getSpans below.
            sentenceBuilder = new SpannableStringBuilder(fullText.subSequence(sentenceMatcher.start(), sentenceMatcher.end()));
            // Group 2 is the bare blank, without the leading space or trailing punctuation, so
            // each recorded range covers exactly the four underscores.
            Pattern wordPattern = Pattern.compile("(^| )(____)[ ,.!?;]", Pattern.CASE_INSENSITIVE);
            Matcher wordMatcher = wordPattern.matcher(sentenceBuilder);
            ArrayList<Integer> wordStarts = new ArrayList<>(), wordEnds = new ArrayList<>();
            while (wordMatcher.find()) {
                wordStarts.add(wordMatcher.start(2));
                wordEnds.add(wordMatcher.end(2));
            }
            // One of the window's qualifying blanks is drawn at random, and its WordSpan's index
            // ties it to blankWords and blankAnswers.
            int wordIndex = random.nextInt(wordStarts.size());
            WordSpan[] wordSpans = sentenceBuilder.getSpans(wordStarts.get(wordIndex), wordEnds.get(wordIndex), WordSpan.class);
            blankSpan = wordSpans[0];
            blankIndex = blankSpan.index;

            // Unlike the first pattern, this one finds every "____" whatever surrounds it, so each
            // blank in the window is either filled or highlighted.
            wordPattern = Pattern.compile("____", Pattern.CASE_INSENSITIVE);
            wordMatcher = wordPattern.matcher(sentenceBuilder);
            wordStarts = new ArrayList<>();
            wordEnds = new ArrayList<>();
            while (wordMatcher.find()) {
                wordStarts.add(wordMatcher.start());
                wordEnds.add(wordMatcher.end());
            }
            // Fill every other blank with its word and highlight the chosen one
            for (int index = wordStarts.size() - 1; index >= 0; index--) {
                wordSpans = sentenceBuilder.getSpans(wordStarts.get(index), wordEnds.get(index), WordSpan.class);
                if (blankIndex != wordSpans[0].index) {
                    String word2 = blankWords.get(wordSpans[0].index);
                    sentenceBuilder.removeSpan(wordSpans[0]);
                    sentenceBuilder.replace(wordStarts.get(index), wordEnds.get(index), word2);
                    sentenceBuilder.setSpan(new StyleSpan(Typeface.BOLD), wordStarts.get(index), wordStarts.get(index) + word2.length(), 0);
                } else {
                    sentenceBuilder.removeSpan(wordSpans[0]);
                    // The chosen blank keeps its four underscores, so its bold and colour spans
                    // cover exactly 4 characters.
                    sentenceBuilder.setSpan(new StyleSpan(Typeface.BOLD), wordStarts.get(index), wordStarts.get(index) + 4, 0);
                    sentenceBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, 2131034248)), wordStarts.get(index), wordStarts.get(index) + 4, 0);
                }
            }
            // After the loop the chosen blank is the first "____" left in the builder, so this
            // search gives its offsets in the edited text, the range checkAnswer later replaces.
            wordMatcher = wordPattern.matcher(sentenceBuilder);
            if (wordMatcher.find()) {
                blankStartPosition = wordMatcher.start();
                blankEndPosition = wordMatcher.end();
            }

            blankSpan.mode = 1;
            answer = blankAnswers.get(blankIndex);
            word = blankWords.get(blankIndex);

            // The answer is looked up in answerList1 first, then lists 2 to 5, and the first list
            // that holds it gives the row; if it is missing from lists 1 and 2 but sits at index 7
            // of answerList3, row 7's columns become the candidates.
            int position = -1;
            ArrayList<String> answers1 = answerList1, answers2 = answerList2, answers3 = answerList3, answers4 = answerList4, answers5 = answerList5;
            if (answers1.contains(answer)) {
                position = answers1.indexOf(answer);
            } else if (answers2.contains(answer)) {
                position = answers2.indexOf(answer);
            } else if (answers3.contains(answer)) {
                position = answers3.indexOf(answer);
            } else if (answers4.contains(answer)) {
                position = answers4.indexOf(answer);
            } else if (answers5.contains(answer)) {
                position = answers5.indexOf(answer);
            }

            choices = new ArrayList<String>();
            // Columns 1 and 2 always enter, while 3 to 5 enter only when non-empty, giving two to
            // five candidates.
            choices.add(answers1.get(position));
            choices.add(answers2.get(position));
            if (!answers3.get(position).equals("")) {
                choices.add(answers3.get(position));
            }
            if (!answers4.get(position).equals("")) {
                choices.add(answers4.get(position));
            }
            if (!answers5.get(position).equals("")) {
                choices.add(answers5.get(position));
            }
            // Keep at most three choices and make sure the answer is among them
            Collections.shuffle(choices);
            // remove(4) runs before remove(3), so the second index still points at an element:
            // shuffled [c, a, e, b, d] becomes [c, a, e], and if the answer is b, e is dropped and
            // b appended, giving [c, a, b] with the answer last, since no second shuffle follows.
            if (choices.size() == 5) {
                choices.remove(4);
                choices.remove(3);
            } else if (choices.size() == 4) {
                choices.remove(3);
            }
            if (!choices.contains(answer)) {
                choices.remove(choices.size() - 1);
                choices.add(answer);
            }

            // Choice buttons show the list in order, so buttons 1 to 3 match choices indices 0 to
            // 2.
            choiceButton1.setEnabled(true);
            choiceButton1.setVisibility(View.VISIBLE);
            choiceButton1.setText(choices.get(0));

            choiceButton2.setEnabled(true);
            choiceButton2.setVisibility(View.VISIBLE);
            choiceButton2.setText(choices.get(1));

            // With only two candidates, the third button is disabled, hidden and emptied, so it
            // can't be pressed.
            if (choices.size() == 3) {
                choiceButton3.setEnabled(true);
                choiceButton3.setVisibility(View.VISIBLE);
                choiceButton3.setText(choices.get(2));
            } else {
                choiceButton3.setEnabled(false);
                choiceButton3.setVisibility(View.GONE);
                choiceButton3.setText("");
            }

            sentenceText.setText(sentenceBuilder);

            // TextLoadRunnable with code 1 starts once the question and its choices are on screen.
            new Thread(new TextLoadRunnable(this, 1)).start();

            progressIndicator.setVisibility(View.GONE);
            questionLayout.setVisibility(View.VISIBLE);
            answerLayout.setVisibility(View.VISIBLE);
        } else {
            // With no matching window left in fullText, the loading step runs again.
            showLoading();
        }
    }

    public final void checkAnswer(int choiceID) {
        // choiceID is the pressed button's index into choices, 0 to 2; this local shadows the
        // field, which holds the expected answer.
        String answer = choices.get(choiceID);
        // With these flags every choice counts as correct
        if (getResources().getInteger(2131361871) == 0 && getResources().getInteger(2131361883) == 1) {
            answer = this.answer;
        }

        if (answer.equals(this.answer)) {
            choiceButton1.setEnabled(false);
            choiceButton2.setEnabled(false);
            choiceButton3.setEnabled(false);
            choiceButton1.setVisibility(View.GONE);
            choiceButton2.setVisibility(View.GONE);
            choiceButton3.setVisibility(View.GONE);

            sentenceBuilder.removeSpan(blankSpan);
            // The blank offsets come from pickBlankQuestion, so sentenceBuilder must be unchanged
            // since then; the range gets word, not the pressed choice text.
            sentenceBuilder.replace(blankStartPosition, blankEndPosition, word);
            sentenceBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, 2131034246)), blankStartPosition, blankStartPosition + word.length(), 0);
            sentenceBuilder.setSpan(new StyleSpan(Typeface.BOLD), blankStartPosition, blankStartPosition + word.length(), 0);
            sentenceText.setText(sentenceBuilder);

            good++;

            // Writing the filled passage back over its original range removes this blank from
            // fullText, so the next search moves on.
            fullText.replace(sentenceStartPosition, sentenceEndPosition, sentenceBuilder);
            // continueButton only becomes usable after a correct pick.
            continueButton.setEnabled(true);
            continueButton.setVisibility(View.VISIBLE);
        } else {
            // A wrong pick re-enables only the other visible buttons; the pressed button's state
            // is left as it is.
            if (choiceID == 0) {
                if (choiceButton2.getVisibility() == View.VISIBLE) {
                    choiceButton2.setEnabled(true);
                }
                if (choiceButton3.getVisibility() == View.VISIBLE) {
                    choiceButton3.setEnabled(true);
                }
            } else if (choiceID == 1) {
                if (choiceButton1.getVisibility() == View.VISIBLE) {
                    choiceButton1.setEnabled(true);
                }
                if (choiceButton3.getVisibility() == View.VISIBLE) {
                    choiceButton3.setEnabled(true);
                }
            } else {
                if (choiceButton1.getVisibility() == View.VISIBLE) {
                    choiceButton1.setEnabled(true);
                }
                if (choiceButton2.getVisibility() == View.VISIBLE) {
                    choiceButton2.setEnabled(true);
                }
            }

            bad++;
        }

        // Both correct and wrong picks start TextLoadRunnable with code 1.
        new Thread(new TextLoadRunnable(this, 1)).start();
    }

    public final void saveTextSize() {
        // Each save method writes one key with apply(), which stores in the background, and then
        // updates the view; the textsize, theme or font field must already hold the new value.
        prefsEditor = prefs.edit();
        prefsEditor.putInt(getResources().getString(2131820675), textsize);
        prefsEditor.apply();
        sentenceText.setTextSize(2, textsize);
        sentenceText.setShadowLayer(sentenceText.getTextSize(), 0, 0, 0);
    }

    public final void saveColorTheme() {
        prefsEditor = prefs.edit();
        prefsEditor.putInt(getResources().getString(2131820629), theme);
        prefsEditor.apply();
        applyColorTheme();
    }

    public final void saveFontStyle() {
        prefsEditor = prefs.edit();
        prefsEditor.putInt(getResources().getString(2131820673), font);
        prefsEditor.apply();
        applyFontStyle();
    }

    public final void applyColorTheme() {
        // Theme values outside 1 to 4 leave the colours as they are; the progress indicator is
        // tinted with the same colour as the sentence text.
        if (theme == 1) {
            sentenceText.setBackgroundColor(ContextCompat.getColor(this, 2131034238));
            sentenceText.setTextColor(ContextCompat.getColor(this, 2131034242));
            progressIndicator.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, 2131034242), PorterDuff.Mode.SRC_IN);
        } else if (theme == 2) {
            sentenceText.setBackgroundColor(ContextCompat.getColor(this, 2131034239));
            sentenceText.setTextColor(ContextCompat.getColor(this, 2131034243));
            progressIndicator.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, 2131034243), PorterDuff.Mode.SRC_IN);
        } else if (theme == 3) {
            sentenceText.setBackgroundColor(ContextCompat.getColor(this, 2131034240));
            sentenceText.setTextColor(ContextCompat.getColor(this, 2131034244));
            progressIndicator.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, 2131034244), PorterDuff.Mode.SRC_IN);
        } else if (theme == 4) {
            sentenceText.setBackgroundColor(ContextCompat.getColor(this, 2131034241));
            sentenceText.setTextColor(ContextCompat.getColor(this, 2131034245));
            progressIndicator.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, 2131034245), PorterDuff.Mode.SRC_IN);
        }
    }

    public final void applyFontStyle() {
        // Fonts 1 to 3 load font resources, and any other value falls back to the default
        // typeface.
        if (font == 1) {
            sentenceText.setTypeface(ResourcesCompat.getFont(this, 2131230720));
        } else if (font == 2) {
            sentenceText.setTypeface(ResourcesCompat.getFont(this, 2131230722));
        } else if (font == 3) {
            sentenceText.setTypeface(ResourcesCompat.getFont(this, 2131230721));
        } else {
            sentenceText.setTypeface(Typeface.DEFAULT);
        }
    }
}
