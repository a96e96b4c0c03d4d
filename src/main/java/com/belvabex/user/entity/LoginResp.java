/*
 * Response body that several UserService calls return, including login, register, the QR-code
 * apply call and profile completion. It extends BaseResp with a DataBean payload. Callers read
 * getData() for the token, user id, default community and room, organization info and
 * imported-owner entries. Only the defCommunityId and defRoomId getters turn null into an empty
 * string; every other getter returns the stored value as it is, so callers still need null checks
 * there.
 */
package com.belvabex.user.entity;

import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.belvabex.common.entity.DefOrgInfo;
import com.belvabex.common.entity.ImportedOwnersInfo;

import java.util.List;

public class LoginResp extends BaseResp {
    /**
     * These state values are strings, so compare them with equals rather than ==.
     */
    public static final String UserStateUnComplete = "0";// 用户信息未完善
    public static final String UserStateComplete = "1";// 用户信息已完善。


    /**
     * Stays null until setData or deserialization fills it, so check it before reading.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String isRegister;
        /**
         * Several fields are both public and exposed through accessors. Either route reads and
         * writes the same value.
         */
        public String token;
        public String loginMobile;
        public String userId;
        public String defCommunityId;
        public String defRoomId;
        public String userName;
        public String headPicName;
        public String mixed;
        public String flag;
        public String alias;
        private DefOrgInfo defOrgInfo;
        private List<ImportedOwnersInfo> importedOwnersInfos;

        /**
         * The primitive fields read false and 0 when no value was ever set.
         */
        private boolean showRegisteredRedPacket;
        private int sex;

        public boolean isShowRegisteredRedPacket() {
            return showRegisteredRedPacket;
        }

        public void setShowRegisteredRedPacket(boolean showRegisteredRedPacket) {
            this.showRegisteredRedPacket = showRegisteredRedPacket;
        }

        /**
         * The no-argument constructor lets the object be created empty and then filled through
         * setters or direct field access.
         */
        public DataBean() {
        }

        public String getHeadPicName() {
            return headPicName;
        }

        public void setHeadPicName(String headPicName) {
            this.headPicName = headPicName;
        }

        public String getMixed() {
            return mixed;
        }

        public void setMixed(String mixed) {
            this.mixed = mixed;
        }

        public String getLoginMobile() {
            return loginMobile;
        }

        public void setLoginMobile(String loginMobile) {
            this.loginMobile = loginMobile;
        }

        public DefOrgInfo getDefOrgInfo() {
            return defOrgInfo;
        }

        public void setDefOrgInfo(DefOrgInfo defOrgInfo) {
            this.defOrgInfo = defOrgInfo;
        }

        public List<ImportedOwnersInfo> getImportedOwnersInfos() {
            return importedOwnersInfos;
        }

        public void setImportedOwnersInfos(List<ImportedOwnersInfo> importedOwnersInfos) {
            this.importedOwnersInfos = importedOwnersInfos;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getDefCommunityId() {
            // A missing id reads as "" here, not null; for example, an unset defCommunityId gives
            // an empty string.
            return defCommunityId == null ? "" : defCommunityId;
        }

        public void setDefCommunityId(String defCommunityId) {
            this.defCommunityId = defCommunityId;
        }

        public String getDefRoomId() {
            // Same null-to-empty rule as getDefCommunityId.
            return defRoomId == null ? "" : defRoomId;
        }

        public void setDefRoomId(String defRoomId) {
            this.defRoomId = defRoomId;
        }

        public String getIsRegister() {
            return isRegister;
        }

        public void setIsRegister(String isRegister) {
            this.isRegister = isRegister;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }
    }
}
