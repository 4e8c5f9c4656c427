/*
 * Clears the panel animations that PanelClickListener starts when they end. The code given to the
 * constructor picks which view of that listener's activity to clear.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

/**
 * Обработчик окончания анимации.
 */
public final class AnimationEndListener implements Animation.AnimationListener {

    public final int position;
    public final PanelClickListener parent;

    public AnimationEndListener(PanelClickListener parent, int position) {
        this.position = position;
        this.parent = parent;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        switch (position) {
            case 0:
                parent.activity.resultLayout.clearAnimation();
                // Only code 0, which follows the hide animation, removes the result layout. Codes
                // 1 to 3 and any other value just clear the finished animation from one view.
                parent.activity.resultLayout.setVisibility(View.GONE);
                break;
            case 1:
                parent.activity.navButton2.clearAnimation();
                break;
            case 2:
                parent.activity.resultLayout.clearAnimation();
                break;
            default:
                parent.activity.navButton2.clearAnimation();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
