package com.belvabex.meet.bean;

import java.io.Serializable;

/**
 * The place order of a parking-place order answer (ParkPlaceOrderResp).
 */
public class PlaceInfoOrderBean implements Serializable {
}
