package com.selratro.virtualcard.http;

/**
 * One server of the chain: its domain name and the ccks id that requests to it are encrypted for.
 */
public class ServerCcks {

    private String domainName;
    private String serverCcksId;

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public String getServerCcksId() {
        return serverCcksId;
    }

    public void setServerCcksId(String serverCcksId) {
        this.serverCcksId = serverCcksId;
    }
}
