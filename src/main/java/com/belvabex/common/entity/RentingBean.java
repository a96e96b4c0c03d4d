/*
 * Serializable record of one rental listing: title, creation time, price, rent type, room count,
 * id, telephone and an annex string. Price and time are text, while type and room count are
 * primitive ints, so unset numbers read as 0 and unset text as null.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class RentingBean implements Serializable {

    private String annex;
    private String title;
    private String creatingTime;
    /**
     * Price as text; null or a non-numeric value must be handled before any arithmetic.
     */
    private String lowerPrice;
    /**
     * An int code with no meaning fixed here; an unset value reads as 0.
     */
    private int rentType;
    private int roomCount;
    private String id;
    private String telephone;

    public String getAnnex() {
        return annex;
    }

    public void setAnnex(String annex) {
        this.annex = annex;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreatingTime() {
        return creatingTime;
    }

    public void setCreatingTime(String creatingTime) {
        this.creatingTime = creatingTime;
    }

    public String getLowerPrice() {
        return lowerPrice;
    }

    public void setLowerPrice(String lowerPrice) {
        this.lowerPrice = lowerPrice;
    }

    public int getRentType() {
        return rentType;
    }

    public void setRentType(int rentType) {
        this.rentType = rentType;
    }

    public int getRoomCount() {
        return roomCount;
    }

    public void setRoomCount(int roomCount) {
        this.roomCount = roomCount;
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
