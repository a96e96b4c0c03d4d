/*
 * Serializable pair of an int type, which reads 0 when unset, and a content string, with getters
 * and setters only.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class H5DialogInfo implements Serializable {

    private int type;
    private String content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
