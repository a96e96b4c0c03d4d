package com.braberel.domain.resp;

import com.braberel.domain.UserNoticeNum;
import java.io.Serializable;

/**
 * Answer of the unread-count request of the older form API; data holds the counts.
 */
public class UserNoticeNumResp extends com.braberel.net.BaseEntity implements Serializable {
    private UserNoticeNum data;

    public UserNoticeNum getData() {
        return data;
    }

    public void setData(UserNoticeNum data) {
        this.data = data;
    }

}
