/*
 * Plain public-field holder for a use time, a number and a price unit.
 */
package com.belvabex.meet.bean;

public class ParkOrderItemBean {
    public String useTime;
    public String number;
    public String priceUnit;
}
