package com.belvabex.xflc.voice.event;

import android.content.Intent;

/**
 * The result of the photo picker, passed on from the activity to the order form.
 */
public class ChooseImageEvent {
    public int requestCode;
    public int resultCode;
    public Intent data;

    public ChooseImageEvent(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
