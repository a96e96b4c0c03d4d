package com.braberel.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.R;

/**
 * Fills the title header of a screen whose layout holds one: ler_back (the left area with the
 * back arrow iv_back and the text head_left_tv), title_text, and ler_save (the right area with the
 * icon head_info and the text head_right_tv). Missing views are skipped; the title is also the
 * activity's title, so a screen without a header still carries it.
 */
public class StyleUtil {

    private static <T extends View> T find(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static void setTitle(Activity activity, String title) {
        activity.setTitle(title == null ? "" : title);
        TextView titleText = find(activity, R.id.title_text);
        if (titleText != null) {
            titleText.setText(title == null ? "" : title);
        }
    }

    /** Left area visible, doing click (or closing the screen when click is null). */
    private static void setLeft(final Activity activity, View.OnClickListener click) {
        View back = find(activity, R.id.ler_back);
        if (back == null) {
            return;
        }
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(click != null ? click : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    private static void setLeftText(Activity activity, String leftText) {
        ImageView backIcon = find(activity, R.id.iv_back);
        if (backIcon != null) {
            backIcon.setVisibility(View.GONE);
        }
        TextView leftTv = find(activity, R.id.head_left_tv);
        if (leftTv != null) {
            leftTv.setVisibility(View.VISIBLE);
            leftTv.setText(leftText);
        }
    }

    private static void hideLeft(Activity activity) {
        View back = find(activity, R.id.ler_back);
        if (back != null) {
            back.setVisibility(View.INVISIBLE);
        }
    }

    private static void hideRight(Activity activity) {
        View save = find(activity, R.id.ler_save);
        if (save != null) {
            save.setVisibility(View.GONE);
        }
    }

    private static void setRightIcon(Activity activity, int icon, View.OnClickListener click) {
        View save = find(activity, R.id.ler_save);
        if (save != null) {
            save.setVisibility(View.VISIBLE);
            save.setOnClickListener(click);
        }
        ImageView info = find(activity, R.id.head_info);
        if (info != null) {
            info.setVisibility(View.VISIBLE);
            info.setImageResource(icon);
        }
        TextView rightTv = find(activity, R.id.head_right_tv);
        if (rightTv != null) {
            rightTv.setVisibility(View.GONE);
        }
    }

    private static void setRightText(Activity activity, String text, View.OnClickListener click) {
        View save = find(activity, R.id.ler_save);
        if (save != null) {
            save.setVisibility(View.VISIBLE);
            save.setOnClickListener(click);
        }
        ImageView info = find(activity, R.id.head_info);
        if (info != null) {
            info.setVisibility(View.GONE);
        }
        TextView rightTv = find(activity, R.id.head_right_tv);
        if (rightTv != null) {
            rightTv.setVisibility(View.VISIBLE);
            rightTv.setText(text);
        }
    }

    /** Back arrow closing the screen, a title, nothing on the right. */
    public static void customStyleWithLeft(Activity activity, String title) {
        setTitle(activity, title);
        setLeft(activity, null);
        hideRight(activity);
    }

    /** Same as {@link #customStyleWithLeft}. */
    public static void titleBackKey(Activity activity, String title) {
        customStyleWithLeft(activity, title);
    }

    /** Back arrow doing leftClick, a title. */
    public static void customStyleWithLeft1(Activity activity, String title, View.OnClickListener leftClick) {
        setTitle(activity, title);
        setLeft(activity, leftClick);
        hideRight(activity);
    }

    /** A title only: no way back from here (e.g. a finished payment), nothing on the right. */
    public static void customStyleWithHome(Activity activity, String title) {
        setTitle(activity, title);
        hideLeft(activity);
        hideRight(activity);
    }

    /** leftText instead of the back arrow, closing the screen; a title. */
    public static void customStyleWithLeftText(Activity activity, String title, String leftText) {
        customStyleWithLeft(activity, title);
        setLeftText(activity, leftText);
    }

    /** Back arrow closing the screen, a title and the right icon doing rightClick. */
    public static void customStyleWithRight(Activity activity, String title, int rightIcon, View.OnClickListener rightClick) {
        setTitle(activity, title);
        setLeft(activity, null);
        setRightIcon(activity, rightIcon, rightClick);
    }

    /** Back arrow closing the screen, a title and the right text doing rightClick. */
    public static void customStyleWithRightText(Activity activity, String title, String rightText, View.OnClickListener rightClick) {
        setTitle(activity, title);
        setLeft(activity, null);
        setRightText(activity, rightText, rightClick);
    }

    /** leftText instead of the back arrow, closing the screen; a title and the right text doing rightClick. */
    public static void customStyleWithRightText(Activity activity, String title, String leftText, String rightText,
                                                View.OnClickListener rightClick) {
        customStyleWithRightText(activity, title, rightText, rightClick);
        setLeftText(activity, leftText);
    }

    /** leftText instead of the back arrow, doing leftClick; a title, nothing on the right. */
    public static void customStyleWithRightText1(Activity activity, String title, String leftText, View.OnClickListener leftClick) {
        setTitle(activity, title);
        setLeft(activity, leftClick);
        setLeftText(activity, leftText);
        hideRight(activity);
    }

    /** Back arrow and right text share one listener, which tells them apart by view id. */
    public static void customStyleWithBoth(Activity activity, String title, String rightText, View.OnClickListener click) {
        setTitle(activity, title);
        setLeft(activity, click);
        setRightText(activity, rightText, click);
    }

    /** Back arrow doing leftClick, a title and the right icon doing rightClick. */
    public static void customStyleWithBoth1(Activity activity, String title, View.OnClickListener leftClick,
                                            int rightIcon, View.OnClickListener rightClick) {
        setTitle(activity, title);
        setLeft(activity, leftClick);
        setRightIcon(activity, rightIcon, rightClick);
    }

    /** Back arrow doing leftClick, a title and the right text doing rightClick. */
    public static void customStyleWithBoth2(Activity activity, String title, View.OnClickListener leftClick,
                                            String rightText, View.OnClickListener rightClick) {
        setTitle(activity, title);
        setLeft(activity, leftClick);
        setRightText(activity, rightText, rightClick);
    }

    /** Same as {@link #customStyleWithBoth2}. */
    public static void titleBackListenerWithRightTextListener(Activity activity, String title, View.OnClickListener backClick,
                                                              String rightText, View.OnClickListener rightClick) {
        customStyleWithBoth2(activity, title, backClick, rightText, rightClick);
    }
}
