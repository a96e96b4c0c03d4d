package com.braberel.activity.server.park;

public class ParkSessionItemBean {
}
