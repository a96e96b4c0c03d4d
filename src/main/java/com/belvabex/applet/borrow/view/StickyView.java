/*
 * Lets a view holder report its sticky view type and which views stick.
 */
package com.belvabex.applet.borrow.view;

import android.view.View;

/**
 * 标记所有可以被作为悬停的View
 * 悬浮的ViewHolder继承此接口
 */

public interface StickyView {

    int getStickViewType();

    boolean isStickyView(View view) ;
}
