package com.belvabex.common.entity;

/**
 * 社区-企业-企业导师对象
 */
public class EnterpriseMentorList {

    /**
     * connection : true
     * photo : string
     * position : 创业经理人|互联网
     * id : 98466hjij9888hhuhjh
     * introduce : 创业企业,服务用户
     * name : 某某某
     */

    public String company;
    /**
     * connection is a String, so a value such as true arrives as text and has to be compared as a
     * string.
     */
    public String connection;
    public String photo;
    public String position;
    public String id;
    public String introduce;
    public String name;
    public String createTime;
}
