// Stand-in for the maker's retrofit-manager library (not served by any registry): the error an
// Rx chain raises for an envelope whose status is not "100"; ErrorConsumer hands its envelope on.
package cn.com.uama.retrofitmanager.rx;

import cn.com.uama.retrofitmanager.bean.BaseResp;

public class ApiStatusException extends RuntimeException {

    private final BaseResp resp;

    public ApiStatusException(BaseResp resp) {
        super(resp == null ? null : resp.getMsg());
        this.resp = resp;
    }

    public BaseResp getResp() {
        return resp;
    }
}
