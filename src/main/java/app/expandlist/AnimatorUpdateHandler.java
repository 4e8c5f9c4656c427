package app.expandlist;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.textfield.TextInputLayout;

/**
 * One listener class serves three animators. readerMode decides how host is cast, so the mode and
 * host type must match or the cast fails.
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
            case 1:
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                MaterialShapeDrawable shapeDrawable = ((BottomSheetBehavior) obj).materialShapeDrawable;
                // Does nothing when the behavior has no shape drawable.
                if (shapeDrawable != null) {
                    shapeDrawable.setInterpolation(floatValue);
                    return;
                }
                return;
            default:
                ((TextInputLayout) obj).collapsingTextHelper.setExpansionFraction(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
        }
    }
}
