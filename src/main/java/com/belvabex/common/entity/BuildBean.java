/*
 * Serializable holder of a building's picture, name, id and telephone, all plain strings with
 * getters and setters and no checks.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class BuildBean implements Serializable {

    private String buildingPic;
    private String buildingName;
    private String id;
    /**
     * The number is kept as text, so any formatting is preserved exactly as received.
     */
    private String telephone;

    public String getBuildingPic() {
        return buildingPic;
    }

    public void setBuildingPic(String buildingPic) {
        this.buildingPic = buildingPic;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

}
