package com.braberel.activity.business.product.sku.event;

/**
 * Posted when the user taps an open group-buying offer: carries the id of the group to join.
 */
public class GroupJoinEvent {

    public String id;

    public GroupJoinEvent(String id) {
        this.id = id;
    }
}
