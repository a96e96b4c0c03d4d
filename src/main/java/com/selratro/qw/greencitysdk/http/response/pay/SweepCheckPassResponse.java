/*
 * Wraps the result of a scan-code password check. BaseResponse carries one SweepCheckPass, which
 * holds a pass-check token and a flag, both stored and returned unchanged as strings through void
 * setters.
 */
package com.selratro.qw.greencitysdk.http.response.pay;

import com.selratro.qw.greencitysdk.http.BaseResponse;

/**
 * 扫码验密响应对象
 */
public class SweepCheckPassResponse extends BaseResponse<SweepCheckPassResponse.SweepCheckPass> {

    /**
     * Non-static and not Serializable, so each instance depends on an enclosing response and
     * cannot go through Java serialization.
     */
    public class SweepCheckPass  {

        /**
         * 验密通过token
         */
        private String passCheckToken;

        /**
         * 是否设置密码标识
         */
        private String flag;

        /**
         * 获取验密通过token
         *
         * @return 验密通过token
         */
        public String getPassCheckToken() {
            return passCheckToken;
        }

        /**
         * 设置验密通过token
         *
         * @param passCheckToken 验密通过token
         */
        public void setPassCheckToken(String passCheckToken) {
            this.passCheckToken = passCheckToken;
        }

        /**
         * 获取是否设置密码标识
         *
         * @return 是否设置密码标识
         */
        public String getFlag() {
            return flag;
        }

        /**
         * 设置是否设置密码标识
         *
         * @param flag 是否设置密码标识
         */
        public void setFlag(String flag) {
            this.flag = flag;
        }
    }
}
