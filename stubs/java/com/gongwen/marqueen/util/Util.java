// Stand-in for MarqueeView by gongwen (not served by any registry): its dp to pixel helper.
package com.gongwen.marqueen.util;

import android.content.Context;

public final class Util {

    private Util() {
    }

    public static int dp2Px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
