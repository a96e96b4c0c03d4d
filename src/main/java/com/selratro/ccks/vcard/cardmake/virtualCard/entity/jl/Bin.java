/*
 * Plain holder for one record: a sequence number, two lengths (ldata and lcca), a map of byte
 * arrays keyed by string (dgis) together with a separate count and name list, and a mic string.
 * Nothing here ties dgiNum or dgiNames to the map's contents, so callers must keep them
 * consistent.
 */
package com.selratro.ccks.vcard.cardmake.virtualCard.entity.jl;

import java.util.List;
import java.util.Map;

/**
 * 吉林内部命令实体类
 */
public class Bin {
    private String seqNo;
    private int ldata;
    /**
     * Package-private, unlike the other fields, so classes in this package can read or replace the
     * map directly without going through setDgis.
     */
    Map<String, byte[]> dgis;
    private int dgiNum;
    private List<String> dgiNames;
    private int lcca;
    private String mic;

    public void setDgiNames(List<String> dgiNames) {
        this.dgiNames = dgiNames;
    }

    public void setDgiNum(int dgiNum) {
        this.dgiNum = dgiNum;
    }

    /**
     * The map and the list are stored and returned by reference, so later changes made by the
     * caller show through the getters.
     */
    public void setDgis(Map<String, byte[]> dgis) {
        this.dgis = dgis;
    }

    public void setLcca(int lcca) {
        this.lcca = lcca;
    }

    public void setLdata(int ldata) {
        this.ldata = ldata;
    }

    public void setMic(String mic) {
        this.mic = mic;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public String getMic() {
        return mic;
    }

    public int getLcca() {
        return lcca;
    }

    public int getDgiNum() {
        return dgiNum;
    }

    public List<String> getDgiNames() {
        return dgiNames;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public int getLdata() {
        return ldata;
    }

    public Map<String, byte[]> getDgis() {
        return dgis;
    }
}
