/*
 * Supplies the animators to play on a given item view.
 */
package com.selratro.recycleradapter.animation;

import android.animation.Animator;
import android.view.View;

public interface BaseAnimation {
    Animator[] getAnimators(View view);
}
