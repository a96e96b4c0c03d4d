package com.belvabex.neighbours.main;

/**
 * A tab of the neighbours page from isNeighborShow: type "1", "2" or "3" names the tab's page,
 * name its title.
 */
public class TabBean {
    private String type;
    private String name;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
