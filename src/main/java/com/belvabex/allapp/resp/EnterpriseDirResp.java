/*
 * Public-field holder for one entry: an id, logo and name.
 */
package com.belvabex.allapp.resp;

public class EnterpriseDirResp {
    public String id; //财源会的id
    public String orgLogo;
    public String orgName; //财源会的名称
}
