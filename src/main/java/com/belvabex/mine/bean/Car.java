/*
 * Holds one owner car. Every field is a String that is null until set, and there is no logic
 * beyond getters and setters. Serializable lets a whole Car be put into an Intent extra;
 * MineCarAddActivity reads it back from "car" to prefill its edit form.
 */
package com.belvabex.mine.bean;

import java.io.Serializable;

/**
 * A car of the owner, from getOwnerCarList / getOwnerCarDetail. Travels in Intents and Bundles
 * (MineCarDetailActivity, MineCarInfoFragment, MineCarIllegalFragment), hence Serializable.
 */
public class Car implements Serializable {
    /**
     * MineCarAddActivity sends this as the "id" parameter when it updates the car.
     */
    private String id;
    /**
     * In edit mode the add screen takes this as its current communityId and shows communityName
     * next to it.
     */
    private String communityId;
    private String communityName;
    /**
     * Prefills the plate field on the edit screen.
     */
    private String carNum;
    /**
     * The add screen turns a null brand or model into "" before showing "brand-model".
     */
    private String carBrand;
    private String carModel;
    /**
     * Prefills the colour field when a car is edited.
     */
    private String carColor;
    /**
     * The add screen does not read cardType, cardNumSurface, handleTime or expireTime.
     */
    private String cardType;
    private String cardNumSurface;
    private String handleTime;
    private String expireTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardNumSurface() {
        return cardNumSurface;
    }

    public void setCardNumSurface(String cardNumSurface) {
        this.cardNumSurface = cardNumSurface;
    }

    public String getHandleTime() {
        return handleTime;
    }

    public void setHandleTime(String handleTime) {
        this.handleTime = handleTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }
}
