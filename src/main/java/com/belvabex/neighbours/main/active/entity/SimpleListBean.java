package com.belvabex.neighbours.main.active.entity;

import java.io.Serializable;

/**
 * One row of a simple pick list (activity time, project, contact relation): an id and the text
 * shown. Serializable so a list of them can travel in an Intent.
 */
public class SimpleListBean implements Serializable {

    private String id;
    private String name;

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
}
