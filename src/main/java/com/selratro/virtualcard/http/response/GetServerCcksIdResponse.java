package com.selratro.virtualcard.http.response;

import com.selratro.virtualcard.http.BaseResponse;
import com.selratro.virtualcard.http.ServerCcks;

import java.util.List;

/**
 * Reply type for getServerCcksId: the servers of the chain with their ccks ids.
 */
public class GetServerCcksIdResponse extends BaseResponse<GetServerCcksIdResponse.ServerCcksList> {

    public static class ServerCcksList {
        private List<ServerCcks> serverList;

        public List<ServerCcks> getServerList() {
            return serverList;
        }

        public void setServerList(List<ServerCcks> serverList) {
            this.serverList = serverList;
        }
    }
}
