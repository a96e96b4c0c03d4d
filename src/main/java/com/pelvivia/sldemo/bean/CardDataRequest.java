/*
 * Holds the fields of one card command and turns them into a masked byte frame. The constructor
 * fills every field through the setters, and getBytes lays those fields out in order and then XORs
 * the result with a 12-byte repeating key.
 */
package com.pelvivia.sldemo.bean;

/**
 * 卡片数据请求
 */
public class CardDataRequest {
    private byte cid = 0x00;
    private byte cls;
    private byte ins;
    private byte p1;
    private byte p2;
    private byte lc;
    private byte[] data = new byte[0];
    private byte le;

    public CardDataRequest(byte cid, byte cls, byte ins, byte p1, byte p2, byte lc, byte[] data, byte le) {
        setCid(cid);
        setCls(cls);
        setIns(ins);
        setP1(p1);
        setP2(p2);
        setLc(lc);
        setData(data);
        setLe(le);
    }

    /**
     * Builds [cid, cls, ins, p1, p2, lc, data..., le], which is data.length + 7 bytes, and then
     * XORs byte i with authData[i % 12]. The lc byte is sent exactly as it was set and is not
     * checked against data.length.
     */
    public byte[] getBytes(byte[] authData) {
        byte[] bs = new byte[data.length + 7];
        bs[0] = getCid();
        bs[1] = getCls();
        bs[2] = getIns();
        bs[3] = getP1();
        bs[4] = getP2();
        bs[5] = getLc();
        System.arraycopy(data, 0, bs, 6, data.length);
        bs[data.length + 6] = getLe();
        // authData must hold at least 12 bytes, or as many bytes as the frame when the frame is
        // shorter. With 10 data bytes, for example, the frame is 17 bytes long and index 12 reuses
        // authData[0].
        for (int i = 0; i < bs.length; i++) {
            bs[i] = (byte) (bs[i] ^ authData[i % 12]);
        }
        return bs;
    }

    public byte getCid() {
        return cid;
    }

    public void setCid(byte cid) {
        this.cid = cid;
    }

    public byte getCls() {
        return cls;
    }

    public void setCls(byte cls) {
        this.cls = cls;
    }

    public byte getIns() {
        return ins;
    }

    public void setIns(byte ins) {
        this.ins = ins;
    }

    public byte getP1() {
        return p1;
    }

    public void setP1(byte p1) {
        this.p1 = p1;
    }

    public byte getP2() {
        return p2;
    }

    public void setP2(byte p2) {
        this.p2 = p2;
    }

    public byte getLc() {
        return lc;
    }

    public void setLc(byte lc) {
        this.lc = lc;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte getLe() {
        return le;
    }

    public void setLe(byte le) {
        this.le = le;
    }
}
