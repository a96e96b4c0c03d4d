/*
 * Carries either a car brand and type or a community name, id and house id, with number set by
 * whichever constructor ran to say which group is filled.
 */
package com.belvabex.mine.car;

public class CarEvent {
    public static final int BRAND = 1;
    public static final int COMMUNITY = 2;
    int number;
    String brand;
    String type;
    String communityName;
    String communityId;
    String houseId;
    public CarEvent(String brand, String type){
        this.type = type;
        this.brand = brand;
        number = BRAND;
    }

    public CarEvent(String communityName, String communityId, String houseId){
        this.communityName = communityName;
        this.communityId = communityId;
        this.houseId = houseId;
        number = COMMUNITY;
    }
}
