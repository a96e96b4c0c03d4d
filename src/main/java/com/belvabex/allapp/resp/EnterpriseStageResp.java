/*
 * Public id and value string pair, with no logic.
 */
package com.belvabex.allapp.resp;

public class EnterpriseStageResp {
    public String id;
    public String value;
}
