/*
 * Handles clicks that open or close a section of a list, in one of two modes chosen by the
 * constructor used. Mode 0 works on a SectionAdapter item. It flips the item's flag in
 * expandedStates, changes the height of the detail card, rotates the chevron, and blocks the
 * primary button for the 500 ms the animations last. Mode 1 works on an expandable list in a
 * GroupListHost. It rotates the group's indicator and expands or collapses the group. The adapter
 * and holder fields are typed Object, and readerMode decides how they are cast.
 */
package app.expandlist;

import anim.AnimatorCallback;

import grouplist.GroupListHost;

import android.animation.LayoutTransition;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;

import com.alritor.module_advertising_a.Code_module_advertising_a;
import com.google.android.material.imageview.ShapeableImageView;

public final class ExpandClickListener implements View.OnClickListener {
    /**
     * Index into the activity's per-item lists in mode 0, or the group index in mode 1.
     */
    public final int position;
    public final int readerMode;
    /**
     * A SectionAdapter in mode 0 or a GroupListHost in mode 1.
     */
    public final Object adapter;
    /**
     * An ItemViewHolder in mode 0 or the group's indicator image in mode 1.
     */
    public final Object holder;

    public ExpandClickListener(SectionAdapter sectionAdapter, ItemViewHolder itemViewHolder, int i) {
        this.readerMode = 0;
        this.adapter = sectionAdapter;
        this.holder = itemViewHolder;
        this.position = i;
    }

    public ExpandClickListener(GroupListHost listHost, int i, ShapeableImageView shapeableImageView) {
        this.readerMode = 1;
        this.adapter = listHost;
        this.position = i;
        this.holder = shapeableImageView;
    }

    // Mode 0 expands or collapses an item's detail card; mode 1 toggles a group of an expandable list.
    @Override
    public final void onClick(View view) {
        int i = this.position;
        Object obj = this.holder;
        Object obj2 = this.adapter;
        switch (this.readerMode) {
            case 0:
                ItemViewHolder readerMode = (ItemViewHolder) obj;
                // Disabling the button stops a second click from starting an opposite animation
                // midway; a DelayedEnableRunnable turns it back on.
                readerMode.primaryButton.setEnabled(false);

                SectionAdapter adapter = (SectionAdapter) obj2;
                // A stored 0 means collapsed, and any other value is treated as expanded.
                int intValue = ((Code_module_advertising_a) adapter.context).expandedStates.get(i);
                Context context = adapter.context;
                if (intValue == 0) {
                    ((Code_module_advertising_a) context).expandedStates.set(i, 1);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                    readerMode.container.setLayoutParams(layoutParams);

                    // Measures the card at its current width with unbounded height to get its
                    // natural height. For example, a measured height of 300 px makes the animator
                    // run 0 to 300 over 500 ms.
                    readerMode.detailCard.measure(View.MeasureSpec.makeMeasureSpec(readerMode.detailCard.getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    ValueAnimator heightAnimator = ValueAnimator.ofInt(0, readerMode.detailCard.getMeasuredHeight());
                    // The AnimatorUpdateHandler in mode 0 writes each animated value into the
                    // detail card's layout height.
                    heightAnimator.addUpdateListener(new AnimatorUpdateHandler(0, this));

                    // AnimatorCallback receives the lifecycle events of this same animator, given
                    // this listener, mode 1 and the animator itself.
                    heightAnimator.addListener(new AnimatorCallback(this, 1, heightAnimator));
                    heightAnimator.setDuration(500);
                    heightAnimator.start();

                    // Turns the chevron from 0 to 90 degrees about its center. Because
                    // setFillAfter is set and no listener clears it, the chevron stays at 90 after
                    // the end.
                    Animation animationRotateAdRequest = new RotateAnimation(0f, 90f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    animationRotateAdRequest.setDuration(500);
                    animationRotateAdRequest.setFillAfter(true);
                    readerMode.chevron.startAnimation(animationRotateAdRequest);

                    // The delay matches the 500 ms animation duration, so the button comes back
                    // when the motion is over.
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedEnableRunnable(this,0), 500);
                } else {
                    ((Code_module_advertising_a) context).expandedStates.set(i, 0);
                    LinearLayout.LayoutParams layoutParamsEnabledRequest = new LinearLayout.LayoutParams(-1, -1);
                    readerMode.container.setLayoutParams(layoutParamsEnabledRequest);
                    // A CHANGING transition animates size changes of the container's children over
                    // 500 ms, so the card shrinks smoothly instead of jumping.
                    LayoutTransition layoutTransitionEnabledRequest = new LayoutTransition();
                    layoutTransitionEnabledRequest.setDuration(500);

                    layoutTransitionEnabledRequest.enableTransitionType(LayoutTransition.CHANGING);
                    readerMode.container.setLayoutTransition(layoutTransitionEnabledRequest);
                    ViewGroup.LayoutParams layoutParamsHeightRequest = readerMode.detailCard.getLayoutParams();
                    // Setting the height to 0 collapses the card, and the transitions set up
                    // around it animate the change.
                    layoutParamsHeightRequest.height = 0;
                    readerMode.detailCard.setLayoutParams(layoutParamsHeightRequest);
                    LayoutTransition layoutTransitionRequest = new LayoutTransition();
                    layoutTransitionRequest.setDuration(500);
                    layoutTransitionRequest.enableTransitionType(LayoutTransition.CHANGING);

                    readerMode.detailCard.setLayoutTransition(layoutTransitionRequest);
                    readerMode.detailCard.requestLayout();
                    Animation animationRotateRequest = new RotateAnimation(90f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

                    animationRotateRequest.setDuration(500);
                    animationRotateRequest.setFillAfter(true);
                    // Mode 0 of AnimationChainListener clears the chevron's animation once it is
                    // back at 0 degrees.
                    animationRotateRequest.setAnimationListener(new AnimationChainListener(0,this));

                    readerMode.chevron.startAnimation(animationRotateRequest);
                    Code_module_advertising_a activity = (Code_module_advertising_a) context;
                    // Rebinds every item, so onBindViewHolder lays each one out again from its
                    // flag in expandedStates.
                    activity.adapter.notifyItemRangeChanged(0, activity.items.size());

                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedEnableRunnable(this,1), 500);
                }
                return;
            default:
                // Mode 1: the list view's own group state decides whether to collapse or expand.
                GroupListHost listHost = (GroupListHost) obj2;
                if (listHost.listView.isGroupExpanded(i)) {
                    ((ShapeableImageView) obj).setRotation(0.0F);
                    Animation rotate = new RotateAnimation(90f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotate.setDuration(250);
                    ((ShapeableImageView) obj).startAnimation(rotate);
                    listHost.listView.collapseGroup(i);
                } else {
                    ((ShapeableImageView) obj).setRotation(90.0F);
                    Animation rotate2 = new RotateAnimation(-90f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotate2.setDuration(250);
                    ((ShapeableImageView) obj).startAnimation(rotate2);
                    listHost.listView.expandGroup(i);
                }
                return;
        }
    }
}
