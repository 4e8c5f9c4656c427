/*
 * Handles clicks on the practice screen; the position given at construction picks what happens on
 * the shared activity. Positions 1, 2 and 4 run animations whose end goes to AnimationEndListener
 * or AnimationChainListener, with this listener as parent. Positions 5 to 7 lock the answer
 * buttons and pass an index to checkAnswer. Higher positions change text size, font or theme and
 * save each change.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.alritor.module_main_englishlite.Code_module_main_englishlite_activity_3;
import com.alritor.module_main_englishlite.R;

import app.expandlist.AnimationChainListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Обработчик нажатий в тренировочной панели.
 */
public final class PanelClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick. Positions 0 and 3 do nothing, and anything above 15 selects
     * theme 4.
     */
    public final int position;
    public final Code_module_main_englishlite_activity_3 activity;

    public PanelClickListener(Code_module_main_englishlite_activity_3 activity, int position) {
        this.position = position;
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        Animation animation;
        
        switch (position) {
            case 0:
                break;
            case 1:
                // isShown() is true only when the layout and all its ancestors are visible. If a
                // parent is hidden, this tap shows the panel instead of hiding it.
                if (activity.resultLayout.isShown()) {
                    Animation hideAnim = AnimationUtils.loadAnimation(activity.activityRef, R.anim.result_hide);
                    // With code 0, the end listener sets the layout to GONE after the hide
                    // animation finishes. Doing it here would cut the animation off.
                    hideAnim.setAnimationListener(new AnimationEndListener(this, 0));
                    activity.resultLayout.startAnimation(hideAnim);
                    Animation btnHideAnim = AnimationUtils.loadAnimation(activity.activityRef, R.anim.nav_hide);
                    btnHideAnim.setAnimationListener(new AnimationEndListener(this, 1));
                    activity.navButton2.startAnimation(btnHideAnim);
                    break;
                }
                // The layout is made VISIBLE before the show animation starts, because a GONE view
                // draws no animation.
                activity.resultLayout.setVisibility(View.VISIBLE);
                Animation resultAnim = AnimationUtils.loadAnimation(activity.activityRef, R.anim.result_show);
                resultAnim.setAnimationListener(new AnimationEndListener(this, 2));
                activity.resultLayout.startAnimation(resultAnim);
                Animation btnAnim = AnimationUtils.loadAnimation(activity.activityRef, R.anim.nav_show);
                btnAnim.setAnimationListener(new AnimationEndListener(this, 3));
                activity.navButton2.startAnimation(btnAnim);
                break;
            case 2:
                // Прокрутка к строке с первым пропуском
                Matcher matcher = Pattern.compile("____").matcher(activity.fullText);
                if (matcher.find()) {
                    // Maps the character offset of the first blank to its layout line, then to
                    // that line's top pixel. getLayout() is null until the text has been laid out.
                    int line = activity.sentenceText.getLayout().getLineForOffset(matcher.start());
                    int lineTop = activity.sentenceText.getLayout().getLineTop(line);
                    activity.scrollView.smoothScrollTo(0, lineTop);
                }
                animation = AnimationUtils.loadAnimation(activity.activityRef, R.anim.button_press);
                animation.setAnimationListener(new AnimationChainListener(2, this));
                activity.navButton3.startAnimation(animation);
                break;
            case 4:
                activity.continueButton.setEnabled(false);
                activity.continueButton.setVisibility(View.GONE);
                activity.sentenceText.setText("");
                // The text is cleared before pickBlankQuestion runs. The press animation is
                // stretched to 500 ms and reports code 3 when it ends.
                activity.pickBlankQuestion();
                animation = AnimationUtils.loadAnimation(activity.activityRef, R.anim.button_press);
                animation.setDuration(500);
                animation.setAnimationListener(new AnimationChainListener(3, this));
                activity.continueButton.startAnimation(animation);
            // Case 4 has no break and falls into case 3, which only breaks, so nothing else runs.
            case 3:
                break;
            case 5:
                // Positions 5, 6 and 7 pass answer indexes 0, 1 and 2. Each disables all three
                // buttons but hides only the pressed one.
                activity.choiceButton1.setEnabled(false);
                activity.choiceButton1.setVisibility(View.GONE);
                activity.choiceButton2.setEnabled(false);
                activity.choiceButton3.setEnabled(false);
                activity.checkAnswer(0);
                break;
            case 6:
                activity.choiceButton1.setEnabled(false);
                activity.choiceButton2.setEnabled(false);
                activity.choiceButton2.setVisibility(View.GONE);
                activity.choiceButton3.setEnabled(false);
                activity.checkAnswer(1);
                break;
            case 7:
                activity.choiceButton1.setEnabled(false);
                activity.choiceButton2.setEnabled(false);
                activity.choiceButton3.setEnabled(false);
                activity.choiceButton3.setVisibility(View.GONE);
                activity.checkAnswer(2);
                break;
            case 8:
                // Text size stays within 14 to 36. At a bound the value is unchanged, but
                // saveTextSize still runs; for example, 36 stays 36.
                if (activity.textsize < 36) activity.textsize++;
                activity.saveTextSize();
                break;
            case 9:
                if (activity.textsize > 14) activity.textsize--;
                activity.saveTextSize();
                break;
            case 10:
                // Positions 10 to 12 toggle: choosing the style already active resets font to
                // 0.
                activity.font = activity.font == 1 ? 0 : 1;
                activity.saveFontStyle();
                break;
            case 11:
                activity.font = activity.font == 2 ? 0 : 2;
                activity.saveFontStyle();
                break;
            case 12:
                activity.font = activity.font == 3 ? 0 : 3;
                activity.saveFontStyle();
                break;
            case 13:
                // Themes are set, not toggled: positions 13 to 15 give themes 1 to 3, and every
                // position from 16 up gives 4.
                activity.theme = 1;
                activity.saveColorTheme();
                break;
            case 14:
                activity.theme = 2;
                activity.saveColorTheme();
                break;
            case 15:
                activity.theme = 3;
                activity.saveColorTheme();
                break;
            default:
                activity.theme = 4;
                activity.saveColorTheme();
        }
    }
}
