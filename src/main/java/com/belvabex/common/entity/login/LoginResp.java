/*
 * Models a login response whose payload is one DataBean kept in data, holding the session token,
 * user identity, default community and room, and the owner and organisation records. The payload
 * exposes most values both as public fields and through getters and setters, so both routes read
 * and write the same value. Only getDefCommunityId and getDefRoomId replace a null with an empty
 * string; every other getter returns the stored value as it is, which may be null.
 */
package com.belvabex.common.entity.login;

import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.belvabex.common.entity.DefOrgInfo;
import com.belvabex.common.entity.ImportedOwnersInfo;

import java.util.List;

@SuppressWarnings("unused")
public class LoginResp extends BaseResp{
    /**
     * Stays null until setData is called or the response body fills it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The two user states are the strings "1" and "0", so compare them with equals rather than ==.
     */
    public static final String UserStateComplete = "1";
    public static final String UserStateUnComplete = "0";

    /**
     * Public fields and their accessors share storage, so writing userId directly and then calling
     * getUserId returns the same value.
     */
    public static class DataBean {
        public String token;
        public String userId;
        public String userName;
        public String alias;
        public String defCommunityId;
        public String defRoomId;
        public String flag;
        public String loginMobile;   //用户登录账号，比如微信登录，是微信登录的手机号
        public String headPicName;//用于查看他人信息，头像链接
        public String mixed;//用于查看他人信息，跳转

        /**
         * As a primitive this is false unless set, so a payload that leaves it out means no red
         * packet is shown.
         */
        private boolean showRegisteredRedPacket;//新用户，是否弹出注册红包

        public String getHeadPicName() {
            return headPicName;
        }

        public boolean isShowRegisteredRedPacket() {
            return showRegisteredRedPacket;
        }

        public void setShowRegisteredRedPacket(boolean showRegisteredRedPacket) {
            this.showRegisteredRedPacket = showRegisteredRedPacket;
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

        /**
         * These are private, unlike the fields above, so other code reaches them only through the
         * accessors declared earlier.
         */
        private DefOrgInfo defOrgInfo;
        private List<ImportedOwnersInfo> importedOwnersInfos;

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
            // Returns "" instead of null, so callers can concatenate or call string methods
            // without a null check; an unset id gives "".
            return defCommunityId == null ? "" : defCommunityId;
        }

        public void setDefCommunityId(String defCommunityId) {
            this.defCommunityId = defCommunityId;
        }

        public String getDefRoomId() {
            return defRoomId == null ? "" : defRoomId;
        }

        public void setDefRoomId(String defRoomId) {
            this.defRoomId = defRoomId;
        }

        /**
         * Held as a string rather than a boolean, so callers compare it against string values.
         */
        private String isRegister;

        public String getIsRegister() {
            return isRegister;
        }

        public void setIsRegister(String isRegister) {
            this.isRegister = isRegister;
        }
    }
}
