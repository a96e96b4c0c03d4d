/*
 * Holds a list of licence plate strings behind a getter and setter, with no checks, copies or
 * defaults of its own.
 */
package com.braberel.activity.server.park;

import java.util.List;

public class CarLicenceListBean {
    List<String> carLicenceList;

    public List<String> getCarLicenceList() {
        return carLicenceList;
    }

    public void setCarLicenceList(List<String> carLicenceList) {
        this.carLicenceList = carLicenceList;
    }
}
