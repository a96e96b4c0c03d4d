/*
 * Holds one SE object; the setter returns the bean so calls can chain.
 */
package com.selratro.virtualcard.bean;

import com.selratro.ccks.SE;

public class SEBean {
    private SE se;

    public SE getSe() {
        return se;
    }

    public SEBean setSe(SE se) {
        this.se = se;
        return this;
    }
}
