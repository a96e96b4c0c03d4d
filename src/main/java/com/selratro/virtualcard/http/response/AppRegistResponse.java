package com.selratro.virtualcard.http.response;

import com.selratro.virtualcard.http.BaseResponse;

/**
 * Reply type for appRegist: the encrypted dev SE pack and its ccks id; serverCcksId sits beside
 * the payload.
 */
public class AppRegistResponse extends BaseResponse<AppRegistResponse.AppRegist> {

    private String serverCcksId;

    public String getServerCcksId() {
        return serverCcksId;
    }

    public void setServerCcksId(String serverCcksId) {
        this.serverCcksId = serverCcksId;
    }

    public static class AppRegist {
        private String se;
        private String ccks_id;

        public String getSe() {
            return se;
        }

        public void setSe(String se) {
            this.se = se;
        }

        public String getCcks_id() {
            return ccks_id;
        }

        public void setCcks_id(String ccks_id) {
            this.ccks_id = ccks_id;
        }
    }
}
