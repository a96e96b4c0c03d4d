/*
 * Carries the merchant details and token returned by psScanMerInit; the payload has getters only.
 */
package com.selratro.virtualcard.http.response;

import com.selratro.virtualcard.http.BaseResponse;

/**
 * Reply of psScanMerInit: the merchant and the token its payment goes with.
 */
public class ScanMerInitResponse extends BaseResponse<ScanMerInitResponse.ScanMerInit> {

    /**
     * Static, so it can be created with no outer reply instance; with no setters, its fields stay
     * null unless they are set reflectively while the reply is read.
     */
    public static class ScanMerInit {

        private String token;
        private String merName;
        private String merId;
        private String merAddress;

        public String getToken() {
            return token;
        }

        public String getMerName() {
            return merName;
        }

        public String getMerId() {
            return merId;
        }

        public String getMerAddress() {
            return merAddress;
        }
    }
}
