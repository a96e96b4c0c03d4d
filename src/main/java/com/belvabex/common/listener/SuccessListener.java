/*
 * Callback with one no-argument method for signalling success.
 */
package com.belvabex.common.listener;

public interface SuccessListener {

    void success();
}
