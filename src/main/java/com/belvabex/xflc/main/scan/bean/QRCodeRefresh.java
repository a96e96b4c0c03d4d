/*
 * Holds one int, refresh, which is zero until set; it is not parcelable.
 */
package com.belvabex.xflc.main.scan.bean;

public class QRCodeRefresh {

    private int refresh;

    public int getRefresh() {
        return refresh;
    }

    public void setRefresh(int refresh) {
        this.refresh = refresh;
    }
}
