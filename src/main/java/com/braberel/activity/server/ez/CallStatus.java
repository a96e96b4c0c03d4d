/*
 * Holds the intercom call status response, whose nested bean keeps the status as a string, next to
 * int codes for idle, ringing and in a call.
 */
package com.braberel.activity.server.ez;

public class CallStatus {
    public final static int IDLE = 0;  //空闲
    public final static int RING = 1;  //设备正在呼叫
    public final static int ON_CALL = 2; //设备正在通话


    private CallStatusBean CallStatus;

    public CallStatusBean getCallStatus() {
        return CallStatus;
    }

    public void setCallStatus(CallStatusBean callStatus) {
        CallStatus = callStatus;
    }

    public static class CallStatusBean {
        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

}
