/*
 * Holds one plate cell's state for CarNumInputView: the character or placeholder it shows and
 * whether it is drawn as focused.
 */
package com.belvabex.applet.visitor.keyboard;

public class CarNumInputItembean {
    private boolean hasFocus;
    private String num;

    public boolean isHasFocus() {
        return hasFocus;
    }

    public void setHasFocus(boolean hasFocus) {
        this.hasFocus = hasFocus;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
