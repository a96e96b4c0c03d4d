/*
 * Carries a location and area id fixed at construction, along with detail and searchCity, which
 * are filled afterward if at all.
 */
package com.belvabex.common.event;

public class SelectLocationEvent {

    private String location;
    private String areaId;
    /**
     * Public with no accessor, so it stays null unless assigned directly.
     */
    public String detail;
    /**
     * Null until setSearchCity is called, because the constructor leaves it unset.
     */
    private String searchCity;

    public SelectLocationEvent(String location, String areaId) {
        this.location = location;
        this.areaId = areaId;
    }

    public String getLocation() {
        return location;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getSearchCity() {
        return searchCity;
    }

    public void setSearchCity(String searchCity) {
        this.searchCity = searchCity;
    }
}
