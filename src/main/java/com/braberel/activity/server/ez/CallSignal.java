package com.braberel.activity.server.ez;

/**
 * Request body of a call signal; the command word (one of EZVideoConstants) is held in a nested bean.
 */
public class CallSignal {

    private CallSignalBean CallSignal;

    public CallSignalBean getCallSignal() {
        return CallSignal;
    }

    public void setCallSignal(CallSignalBean callSignal) {
        CallSignal = callSignal;
    }

    public static class CallSignalBean {
        private String cmdType;

        public String getCmdType() {
            return cmdType;
        }

        public void setCmdType(String cmdType) {
            this.cmdType = cmdType;
        }
    }
}
