/*
 * Runs follow-up work when a view animation ends, with readerMode choosing which views to touch
 * and how host is cast. Most modes only call clearAnimation on one view, which drops the
 * transformation the finished animation kept. Mode 2 and the default branch instead start a second
 * animation. Its listener is a new instance that holds this one as host, so mode 2 chains into
 * mode 1 and the default branch chains into mode 4. Those two modes therefore reach their views
 * through two levels of host. A host whose type does not match the mode fails with a
 * ClassCastException.
 */
package app.expandlist;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.activity.StepRunnable;

import app.ui.PanelClickListener;
import app.ui.TextLoadRunnable;

import androidx.core.content.ContextCompat;

import com.alritor.module_main_englishlite.Code_module_main_englishlite_activity_3;
import com.alritor.module_main_englishlite.R;

public final class AnimationChainListener implements Animation.AnimationListener {
    /**
     * Selects the branch taken in onAnimationEnd, and must agree with the runtime type of host.
     */
    public final int readerMode;
    /**
     * Owner whose fields lead to the views; its expected type depends on readerMode, for example
     * an ExpandClickListener for mode 0.
     */
    public final Object host;

    public AnimationChainListener(int i, Object obj) {
        this.readerMode = i;
        this.host = obj;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        Object obj = this.host;
        switch (this.readerMode) {
            // Follows the chevron's collapse rotation in ExpandClickListener, removing its
            // fill-after transform once it has turned back to 0 degrees.
            case 0:
                ((ItemViewHolder) ((ExpandClickListener) obj).holder).chevron.clearAnimation();
                return;
            // Here host is the mode 2 listener, so navButton3 is reached through that listener's
            // PanelClickListener.
            case 1:
                ((PanelClickListener) ((AnimationChainListener) obj).host).activity.navButton3.clearAnimation();
                return;
            // The first animation is cleared before button_release starts on the same button, so
            // the two never overlap.
            case 2:
                PanelClickListener readerModeManager = (PanelClickListener) obj;
                readerModeManager.activity.navButton3.clearAnimation();
                Code_module_main_englishlite_activity_3 codeModuleMainEnglishliteActivity3 = readerModeManager.activity;
                Animation loadAnimation = AnimationUtils.loadAnimation(codeModuleMainEnglishliteActivity3.activityRef, R.anim.button_release);
                // Passing this lets mode 1 reach navButton3 through this listener once the second
                // animation ends.
                loadAnimation.setAnimationListener(new AnimationChainListener(1,this));
                codeModuleMainEnglishliteActivity3.navButton3.startAnimation(loadAnimation);
                return;
            case 3:
                ((PanelClickListener) obj).activity.continueButton.clearAnimation();
                return;
            // Here host is the default-branch listener, whose StepRunnable target leads to the
            // TextLoadRunnable that owns countText.
            case 4:
                ((TextLoadRunnable) ((StepRunnable) ((AnimationChainListener) obj).host).target).activity.countText.clearAnimation();
                return;
            // Any readerMode other than 0 to 4 lands here, and host must be a StepRunnable whose
            // target is a TextLoadRunnable.
            default:
                // Shows "good / bad" with each number in its own color, then animates the text.
                StepRunnable step = (StepRunnable) obj;
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(((TextLoadRunnable) step.target).activity.good + " / " + ((TextLoadRunnable) step.target).activity.bad);
                // The first color covers the digits of good, from index 0 to its length.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(((TextLoadRunnable) step.target).activity.activityRef, 2131034246)), 0, String.valueOf(((TextLoadRunnable) step.target).activity.good).length(), 0);
                // Example: "12 / 40" colors 0..2 and 5..7, the last two characters being
                // bad.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(((TextLoadRunnable) step.target).activity.activityRef, 2131034247)), spannableStringBuilder.length() - String.valueOf(((TextLoadRunnable) step.target).activity.bad).length(), spannableStringBuilder.length(), 0);
                ((TextLoadRunnable) step.target).activity.countText.setText(spannableStringBuilder);
                Animation loadAnimation2 = AnimationUtils.loadAnimation(((TextLoadRunnable) step.target).activity.activityRef, R.anim.count_in);
                // Mode 4 clears countText's animation once count_in finishes, reaching it back
                // through this listener.
                loadAnimation2.setAnimationListener(new AnimationChainListener(4,this));
                ((TextLoadRunnable) step.target).activity.countText.startAnimation(loadAnimation2);
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
