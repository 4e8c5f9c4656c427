/*
 * Listener on the expand animation of an item's detail card; host.holder is cast to ItemViewHolder
 * to reach that card. When the animation ends, the card's height is set back to WRAP_CONTENT and
 * the params are applied again, because changing the LayoutParams object alone does not relayout
 * the view.
 */
package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

import app.expandlist.ExpandClickListener;
import app.expandlist.ItemViewHolder;

/**
 * Mode 1: once the expand animator ends, the detail card wraps its content again, so it follows
 * later changes of its content.
 */
public final class AnimatorCallback extends AnimatorListenerAdapter {
    public final ExpandClickListener host;
    public final int mode;
    public final Animator animator;

    public AnimatorCallback(ExpandClickListener host, int mode, Animator animator) {
        this.host = host;
        this.mode = mode;
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ViewGroup.LayoutParams layoutParams = ((ItemViewHolder) host.holder).detailCard.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ((ItemViewHolder) host.holder).detailCard.setLayoutParams(layoutParams);
    }
}
