/*
 * Serializable pair of a title and an update time, with the time kept as an unparsed string.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class CardInfo implements Serializable {

    private String title;
    private String updateTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

}
