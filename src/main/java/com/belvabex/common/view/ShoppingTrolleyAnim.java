/*
 * Flies a small red dot from a screen point to the centre of a target view, then calls a listener.
 * setAnim finds the hosting activity by unwrapping the context and adds a full-screen overlay to
 * the window's decor view. It places the dot in that overlay and runs a translate animation on it.
 * When the animation ends, the overlay is removed in a posted task and the listener fires. When no
 * activity, target or start point is available, the listener fires at once and nothing is drawn.
 */
package com.belvabex.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.belvabex.common.listener.SuccessListener;

/**
 * Add-to-cart animation: a small dot flies from a point on the screen to the cart icon, then the
 * listener is told that it has landed.
 */
public class ShoppingTrolleyAnim {

    /**
     * Length in milliseconds of both the horizontal and the vertical movement.
     */
    private static final long DURATION = 600;

    private final Context context;

    public ShoppingTrolleyAnim(Context context) {
        this.context = context;
    }

    /**
     * @param startLocation x and y on the screen where the dot starts
     * @param endView       the view the dot flies to
     * @param listener      told when the dot has arrived (or at once when nothing can be shown)
     */
    public void setAnim(int[] startLocation, View endView, final SuccessListener listener) {
        Activity activity = findActivity(context);
        if (activity == null || endView == null || startLocation == null) {
            if (listener != null) {
                listener.success();
            }
            return;
        }
        // Adding to the decor view lets the dot draw above all of the activity's content; each
        // call gets a fresh layer that holds only its own dot.
        final ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        final FrameLayout layer = new FrameLayout(activity);
        root.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                activity.getResources().getDisplayMetrics());
        final View dot = new View(activity);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.RED);
        dot.setBackgroundDrawable(circle);
        int[] rootLocation = new int[2];
        root.getLocationOnScreen(rootLocation);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        // The decor view's screen position is subtracted, so these margins put the dot's top-left
        // corner at startLocation.
        params.leftMargin = startLocation[0] - rootLocation[0];
        params.topMargin = startLocation[1] - rootLocation[1];
        layer.addView(dot, params);

        int[] endLocation = new int[2];
        endView.getLocationOnScreen(endLocation);
        // These are deltas from the start point to the target's centre: a start of (100, 800) and
        // a 48x48 target at (600, 1500) give endX 524 and endY 724.
        int endX = endLocation[0] + endView.getWidth() / 2 - startLocation[0];
        int endY = endLocation[1] + endView.getHeight() / 2 - startLocation[1];

        TranslateAnimation moveX = new TranslateAnimation(0, endX, 0, 0);
        moveX.setInterpolator(new LinearInterpolator());
        moveX.setDuration(DURATION);
        TranslateAnimation moveY = new TranslateAnimation(0, 0, 0, endY);
        // Constant horizontal speed combined with accelerating vertical speed bends the path into
        // a curve; AnimationSet(false) lets each child keep its own interpolator.
        moveY.setInterpolator(new AccelerateInterpolator());
        moveY.setDuration(DURATION);
        AnimationSet set = new AnimationSet(false);
        // The dot is not kept at its end position; onAnimationEnd hides it instead.
        set.setFillAfter(false);
        set.addAnimation(moveY);
        set.addAnimation(moveX);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                dot.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dot.setVisibility(View.GONE);
                // The overlay's removal is posted rather than done inside the animation callback,
                // so the view tree is not changed while the animation end is being dispatched.
                root.post(new Runnable() {
                    @Override
                    public void run() {
                        root.removeView(layer);
                    }
                });
                if (listener != null) {
                    listener.success();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        dot.startAnimation(set);
    }

    /**
     * Follows getBaseContext() through nested wrappers until an Activity appears; it returns null
     * when the chain ends at a context that is not a wrapper.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
