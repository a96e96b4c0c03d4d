/*
 * Callback that receives a pull distance as an int.
 */
package com.belvabex.common.listener;

public interface OverScrollListener {

    void overScrollBy(int pullDistance);
}
