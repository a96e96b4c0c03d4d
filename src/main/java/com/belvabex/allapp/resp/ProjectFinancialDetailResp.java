/*
 * Project detail response: an email, a focus picture with its link, and a nested bean with the
 * project's name, type, domain, level and introduction.
 */
package com.belvabex.allapp.resp;

public class ProjectFinancialDetailResp {
    public int emptyIdentifier; //使用假数据，与请求参数中的位置对应

    public String email;
    public String focusPic; //照片
    public String picSuperLink; //链接
    public ProjectDetailBean projectDetail;

    public static class ProjectDetailBean {
        public String companyLevelName;
        public String domainName;
        public String introduce; //介绍
        public String projectName; //项目名称
        public String projectTypeName;
    }
}
