/*
 * Pairs a name with a check flag that starts false; the accessors store and return values
 * unchanged.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class HourseTitleInfo implements Serializable {

    private String name;
    private boolean check;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

}
