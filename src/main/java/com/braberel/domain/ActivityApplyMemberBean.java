package com.braberel.domain;

/**
 * A member a user can sign up for an activity, as the older activity screens list him: the
 * common member bean (name, state, selection, ...) plus the head picture URL under headPic.
 */
public class ActivityApplyMemberBean extends com.belvabex.common.entity.ActivityApplyMemberBean {
    private String headPic;

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }
}
