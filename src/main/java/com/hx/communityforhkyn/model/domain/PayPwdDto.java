/*
 * Holds one boolean flag, out, which is false until setOut changes it.
 */
package com.hx.communityforhkyn.model.domain;

public class PayPwdDto {

    private boolean out;

    public boolean isOut() {
        return out;
    }

    public void setOut(boolean out) {
        this.out = out;
    }
}
