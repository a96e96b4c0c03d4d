// Stand-in for the EZVIZ Open SDK (not served by any registry): stream tokens come from the EZVIZ cloud, which
// cannot be reached from this build, so a fetch or refresh ends in a BaseException.
package com.videogo.stream;

import com.videogo.exception.BaseException;

public class StreamTokenManager {
    /** Network error: the EZVIZ cloud is not reachable. */
    private static final int ERROR_NETWORK = 400001;

    private static final StreamTokenManager INSTANCE = new StreamTokenManager();

    private StreamTokenManager() {
    }

    public static StreamTokenManager getInstance() {
        return INSTANCE;
    }

    public String getToken() throws BaseException {
        throw new BaseException("EZVIZ cloud not reachable: cannot fetch stream tokens", ERROR_NETWORK);
    }

    public void refreshTokenInEZStreamClient() throws BaseException {
        throw new BaseException("EZVIZ cloud not reachable: cannot fetch stream tokens", ERROR_NETWORK);
    }
}
