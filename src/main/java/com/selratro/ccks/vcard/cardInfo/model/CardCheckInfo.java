/*
 * Holds a card check request (standards, domain, a type byte and a command string) and converts it
 * to and from JSON with fastjson. parseJson builds an instance from a JSON string. toRequestString
 * overwrites domain with its argument before serializing, so the argument replaces any value set
 * earlier.
 */
package com.selratro.ccks.vcard.cardInfo.model;

import com.alibaba.fastjson.JSON;
import com.selratro.ccks.vcard.enums.StandardsEnum;

public class CardCheckInfo {

    private StandardsEnum standards;
    private String domain;
    private byte type;
    private String cmd;

    public StandardsEnum getStandards() {
        return standards;
    }

    public void setStandards(StandardsEnum standards) {
        this.standards = standards;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public static CardCheckInfo parseJson(String srcStr) {
        // Fields absent from the JSON keep their Java defaults: type stays 0 and the reference
        // fields stay null.
        return JSON.parseObject(srcStr, CardCheckInfo.class);
    }

    public String toRequestString(String domain) {
        // This changes the object itself, so the new domain persists after the call; with
        // fastjson's default settings, null properties are left out of the output.
        setDomain(domain);
        return JSON.toJSONString(this);
    }

    @Override
    public String toString() {
        return "CardCheckInfo{" +
                "standards=" + standards +
                ", domain='" + domain + '\'' +
                ", type=" + type +
                ", cmd='" + cmd + '\'' +
                '}';
    }
}
