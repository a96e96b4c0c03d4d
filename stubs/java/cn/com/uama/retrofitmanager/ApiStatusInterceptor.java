// Stand-in for the maker's retrofit-manager library (not served by any registry): sees the
// status of every response envelope (also the "-1" network and "-2" server errors) before the
// callback does.
package cn.com.uama.retrofitmanager;

import cn.com.uama.retrofitmanager.bean.BaseResp;

public interface ApiStatusInterceptor {

    /**
     * Returns true when the response has been fully handled here; the callback then gets neither
     * onSuccess nor onError, only onEnd.
     */
    boolean intercept(BaseResp resp);
}
