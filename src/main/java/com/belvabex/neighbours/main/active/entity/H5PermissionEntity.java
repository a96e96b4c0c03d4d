package com.belvabex.neighbours.main.active.entity;

/**
 * What the activity H5 page sends through the bridge: the tab to go back to (index) or the
 * permission level the user lacks (level: -1 not signed in, 0 not yet in a community).
 */
public class H5PermissionEntity {

    private int index;
    private int level;

    public int getIndex() {
        return index;
    }

    public int getLevel() {
        return level;
    }
}
