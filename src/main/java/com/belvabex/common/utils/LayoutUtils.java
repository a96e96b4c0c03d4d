package com.belvabex.common.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/** Sizes views in code, with the layout params of the parent they sit in. */
public class LayoutUtils {

    /**
     * Height a picture of designHeight x designWidth gets when shown width wide, keeping its
     * aspect ratio.
     */
    public static float getCompressHeight(float designHeight, float designWidth, float width) {
        return width * designHeight / designWidth;
    }

    /** For a view inside a LinearLayout. */
    public static void setLinearLayoutWH(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof LinearLayout.LayoutParams)) {
            params = new LinearLayout.LayoutParams(width, height);
        }
        setWH(view, params, width, height);
    }

    /** For a view inside a RelativeLayout. */
    public static void setRelativeLayoutWH(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof RelativeLayout.LayoutParams)) {
            params = new RelativeLayout.LayoutParams(width, height);
        }
        setWH(view, params, width, height);
    }

    /** For a list or grid item view. */
    public static void setAbsListViewLayoutWH(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof AbsListView.LayoutParams)) {
            params = new AbsListView.LayoutParams(width, height);
        }
        setWH(view, params, width, height);
    }

    private static void setWH(View view, ViewGroup.LayoutParams params, int width, int height) {
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }
}
