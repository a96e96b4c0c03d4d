package com.selratro.pos.entities;

import com.alibaba.fastjson.JSON;
import com.selratro.ccks.codec.Base64;
import com.selratro.pos.entities.enums.StandardsEnum;

import java.nio.charset.Charset;

/**
 * 验卡/验MAC请求：native 在流程中断时产生的数据，交给加密机（服务端）验证。
 * cmd 以 URL 安全的 Base64 保存原始字节，便于作为 JSON 传输。
 */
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

    /**
     * Stores the native bytes as URL-safe Base64 in cmd.
     */
    public void encodeCmd(byte[] command) {
        this.cmd = Base64.encodeBase64URLSafeString(command);
    }

    /**
     * The text of the bytes held in cmd (the inverse of encodeCmd), as handed to the native MAC calls.
     */
    public String decodeCmd() {
        return new String(Base64.decodeBase64(cmd), Charset.forName("ISO-8859-1"));
    }

    /**
     * Sets the domain, then serialises this request to JSON.
     */
    public String toRequestString(String domain) {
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
