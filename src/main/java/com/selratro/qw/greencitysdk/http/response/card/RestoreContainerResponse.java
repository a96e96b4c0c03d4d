/*
 * Typed response whose payload holds one restoreFile string. Its setter returns the same object
 * for chaining, and the inner class needs an enclosing response instance to construct.
 */
package com.selratro.qw.greencitysdk.http.response.card;

import com.selratro.qw.greencitysdk.http.BaseResponse;

public class RestoreContainerResponse extends BaseResponse<RestoreContainerResponse.RestoreContainer> {
    public class RestoreContainer {
        private String restoreFile;

        public String getRestoreFile() {
            return restoreFile;
        }

        public RestoreContainer setRestoreFile(String restoreFile) {
            this.restoreFile = restoreFile;
            return this;
        }
    }
}
