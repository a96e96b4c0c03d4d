/*
 * Serializable group-buy state: the list of member users, the member count and its maximum. The
 * two counts are separate ints, not derived from the list, so memberCount need not equal
 * userInfoList.size(). The nested member type has getters but no setters, so no code shown here
 * fills its fields.
 */
package com.belvabex.common.entity;

import java.io.Serializable;
import java.util.List;

public class ServerOrderGroupBookInfo implements Serializable {

    private List<UserInfoListBean> userInfoList;
    /**
     * Both counts default to 0; for example, a maxMemberCount of 5 with a memberCount of 3 leaves
     * 2 places, a difference that callers compute themselves.
     */
    private int maxMemberCount;
    private int memberCount;

    public List<UserInfoListBean> getUserInfoList() {
        return userInfoList;
    }

    public void setUserInfoList(List<UserInfoListBean> userInfoList) {
        this.userInfoList = userInfoList;
    }

    public int getMaxMemberCount() {
        return maxMemberCount;
    }

    public void setMaxMemberCount(int maxMemberCount) {
        this.maxMemberCount = maxMemberCount;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    /** A member of the group buy; the first is the one who started it. */
    public static class UserInfoListBean implements Serializable {
        /**
         * Three display strings per member, null unless filled from outside this class.
         */
        private String headPicName;
        private String nickname;
        private String communityName;

        public String getHeadPicName() {
            return headPicName;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCommunityName() {
            return communityName;
        }
    }

}
