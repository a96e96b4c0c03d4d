package com.selsatra.model.base.request.public_health;

/**
 * Base of the request bodies: a body that commits an operation gets the operator's account and a
 * cleared IP set just before it is sent (see ApiGsonConverterFactory).
 */
public class BaseReqDO {

    private String IP;
    private String OperatorUID;
    /** Only marks the body; not sent. */
    private transient boolean commitOperate;

    public boolean isCommitOperate() {
        return commitOperate;
    }

    public void setCommitOperate(boolean commitOperate) {
        this.commitOperate = commitOperate;
    }

    public String getIP() {
        return IP;
    }

    public void setIP(String IP) {
        this.IP = IP;
    }

    public String getOperatorUID() {
        return OperatorUID;
    }

    public void setOperatorUID(String operatorUID) {
        OperatorUID = operatorUID;
    }
}
