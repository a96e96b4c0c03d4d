/*
 * Holds the key strings that buildPassCode puts into the pass-code request map. Several field
 * names differ from their keys; for example, userName maps to "ownerName" and surName maps to
 * "surname".
 */
package com.belvabex.applet.visitor;

import java.io.Serializable;

public class PassCodeRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final String userName = "ownerName";
    public static final String userAddress = "ownerAddress";
    public static final String userPhone = "ownerPhone";
    public static final String communityId = "communityId";
    public static final String roomId = "roomId";
    public static final String gender = "gender";
    public static final String surName = "surname";
    public static final String scheduleAt = "scheduleAt";
    public static final String hasCar = "hasCar";
    public static final String plateNumber = "plateNumber";
}
