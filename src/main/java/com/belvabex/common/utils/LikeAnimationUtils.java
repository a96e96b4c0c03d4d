/*
 * Plays the like animation on an ImageView through DelayUtils. It sets the animated drawable and
 * shows the view, starts the frames after a delay of 200, and hides the view again after a further
 * delay of 798.
 */
package com.belvabex.common.utils;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.belvabex.common.R;

public class LikeAnimationUtils {

    public static void bindAnimation(final ImageView view) {
        view.setImageResource(R.drawable.common_like_anim);
        view.setVisibility(View.VISIBLE);
        DelayUtils.doAfterDelay(200, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                // The cast requires common_like_anim to be an animation-list drawable, and the
                // view must still hold that drawable when the delay ends.
                AnimationDrawable animationDrawable = (AnimationDrawable) view.getDrawable();
                animationDrawable.start();
                DelayUtils.doAfterDelay(798, new DelayUtils.DelayDoListener() {
                    @Override
                    public void doAction() {
                        view.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

}
