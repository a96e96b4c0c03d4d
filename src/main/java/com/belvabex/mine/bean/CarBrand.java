package com.belvabex.mine.bean;

/**
 * A car brand of getCarBrandList; id is sent on as the superId of the brand's model list.
 */
public class CarBrand {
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
