package com.braberel.domain;

import java.io.Serializable;

/**
 * A parking place in the parking map (listed by ParkingMapBean under publist, downlist or uplist).
 */
public class ParkingBean implements Serializable {

}
