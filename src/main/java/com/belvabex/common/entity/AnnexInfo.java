/*
 * Serializable record of an id, a name, an intime string and an int type, with getters and setters
 * only.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class AnnexInfo implements Serializable {

    private String id;
    private String name;
    private String intime;
    /**
     * This reads 0 when unset, and no type values are defined in this class.
     */
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
