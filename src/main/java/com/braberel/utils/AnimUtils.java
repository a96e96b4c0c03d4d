package com.braberel.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Fade animations for showing and hiding views.
 */
public class AnimUtils {

    private static final long DEFAULT_DURATION = 300;

    /** Shows the view and fades it in. */
    public static void stratAlphaAppearAnim(Context context, View view) {
        view.setVisibility(View.VISIBLE);
        AlphaAnimation anim = new AlphaAnimation(0f, 1f);
        anim.setDuration(DEFAULT_DURATION);
        view.startAnimation(anim);
    }

    /** Fades the view out and hides it when done. */
    public static void stratAlphaDisappearAnim(Context context, final View view) {
        AlphaAnimation anim = new AlphaAnimation(1f, 0f);
        anim.setDuration(DEFAULT_DURATION);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(anim);
    }

    /** Fades the view in over the given time, reporting to the listener. */
    public static void startAlhpaAnim(View view, int duration, Animation.AnimationListener listener) {
        AlphaAnimation anim = new AlphaAnimation(0f, 1f);
        anim.setDuration(duration);
        anim.setAnimationListener(listener);
        view.startAnimation(anim);
    }

    /** Fades the view out over the given time, reporting to the listener. */
    public static void endAlhpaAnim(View view, int duration, Animation.AnimationListener listener) {
        AlphaAnimation anim = new AlphaAnimation(1f, 0f);
        anim.setDuration(duration);
        anim.setFillAfter(true);
        anim.setAnimationListener(listener);
        view.startAnimation(anim);
    }
}
