/*
 * Holds two flags, isFirstPage and state, each false until its setter is called.
 */
package com.braberel.domain;

public class WebViewBackStateInfo {

    boolean isFirstPage;//是不是第一个页面
    boolean state;

    public boolean isFirstPage() {
        return isFirstPage;
    }


    public void setFirstPage(boolean firstPage) {
        isFirstPage = firstPage;
    }


    public boolean isState() {
        return state;
    }


    public void setState(boolean state) {
        this.state = state;
    }


}
