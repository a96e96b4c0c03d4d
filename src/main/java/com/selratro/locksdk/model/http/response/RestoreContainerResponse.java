/*
 * Holds a container-restore reply on top of BaseTSMResponse whose payload is a single string,
 * restoreFile, wrapped in the nested RestoreFile type; both the wrapper and the string may be null
 * until set.
 */
package com.selratro.locksdk.model.http.response;

/**
 * 从服务器上获取到的恢复容器的报文
 */
public class RestoreContainerResponse extends BaseTSMResponse {

    private RestoreFile data;

    public RestoreFile getData() {
        return data;
    }

    public void setData(RestoreFile data) {
        this.data = data;
    }

    public static class RestoreFile{
        private String restoreFile;

        public String getRestoreFile() {
            return restoreFile;
        }

        public void setRestoreFile(String restoreFile) {
            this.restoreFile = restoreFile;
        }
    }
}
