/*
 * Picks one of three blurred background drawables with equal odds, since nextInt(3) only yields 0,
 * 1 or 2. The default branch is therefore never taken.
 */
package com.belvabex.common.utils;

import com.belvabex.common.R;

import java.util.Random;

/**
 * 图片毛玻璃工具类
 */

public class BlurUtils {
    /**
     * 随机获取一张毛玻璃处理过的图片
     */
    public static int getRandomBg() {
        Random rand = new Random();
        int m = rand.nextInt(3);
        switch (m) {
            case 0:
                return R.mipmap.blur1_bg;
            case 1:
                return R.mipmap.blur2_bg;
            case 2:
                return R.mipmap.blur3_bg;
            default:
                return R.mipmap.blur1_bg;
        }
    }
}
