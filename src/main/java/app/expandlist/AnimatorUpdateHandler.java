package app.expandlist;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

/**
 * One listener class serves the detail card's height animator. readerMode decides how host is
 * cast, so the mode and host type must match or the cast fails.
 */
public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final int readerMode;
    public final Object host;

    public AnimatorUpdateHandler(int i, Object obj) {
        this.readerMode = i;
        this.host = obj;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Object obj = this.host;
        switch (this.readerMode) {
            case 0:
                // Mode 0: the animated int is the detail card's height in pixels. It goes through
                // setLayoutParams so layout runs again each frame.
                int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                ViewGroup.LayoutParams layoutParams = ((ItemViewHolder) ((ExpandClickListener) obj).holder).detailCard.getLayoutParams();
                layoutParams.height = intValue;
                ((ItemViewHolder) ((ExpandClickListener) obj).holder).detailCard.setLayoutParams(layoutParams);
                return;
        }
    }
}
