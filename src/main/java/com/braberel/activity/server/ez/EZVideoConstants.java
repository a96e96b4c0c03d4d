/*
 * Command strings for answering, hanging up, rejecting a call and opening the door.
 */
package com.braberel.activity.server.ez;

public class EZVideoConstants {
    public static final String ANSWER = "answer";  //接听
    public static final String HAND_UP = "hangUp"; //挂断
    public static final String REJECT = "reject";   //拒绝
    public static final String OPEN = "open";    //开门

}
