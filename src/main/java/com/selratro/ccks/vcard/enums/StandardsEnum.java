/*
 * Pairs each operating standard with a byte code and a display name, which Value() and Name()
 * return.
 */
package com.selratro.ccks.vcard.enums;

/**
 * 操作规范
 **/
public enum  StandardsEnum {
    DOH((byte)1,"住建部"),
    JTB((byte)2,"交通部"),
    CCKS((byte)3,"CCKS");

    private String name;
    private byte value;

    StandardsEnum(byte value,String name){
        this.name=name;
        this.value=value;
    }


    public byte Value(){
        return value;
    }
    public String Name() {
        return name;
    }
}
