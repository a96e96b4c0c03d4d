// Stand-in for the maker's util library com.braberel.uamautil (not served by any registry): dp/px conversion with the screen density.
package com.braberel.uamautil.unittype;

import android.content.Context;

public class PixelUtils {

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }
}
