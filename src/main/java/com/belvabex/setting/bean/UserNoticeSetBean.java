package com.belvabex.setting.bean;

import cn.com.uama.retrofitmanager.bean.BaseResp;

/**
 * Reply of getUserNoticeSet. Extends BaseResp, so data is a public field of a nested type.
 */
public class UserNoticeSetBean extends BaseResp {
    public DataBean data;

    public static class DataBean {
        /** "1": the user receives comment notices; "0": not. */
        public String isAccept;
        /** Number of feedback replies; more than 0 clears the feedback label in the settings. */
        public int adviceReplyNum;
    }
}
