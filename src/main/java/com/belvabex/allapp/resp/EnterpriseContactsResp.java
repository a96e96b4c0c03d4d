package com.belvabex.allapp.resp;

/**
 * One external contact of an enterprise in the directory: the person's name, position, phone and
 * head picture.
 */
public class EnterpriseContactsResp {
    public String id;
    public String name; //联系人姓名
    public String position; //职务
    public String phone; //联系电话
    public String headPic; //头像
}
