/*
 * Forwards property-fee payment requests to the HTTP service from Server.I: the related room list,
 * current and historical bills, order creation, WeChat and Alipay payment calls, and payment
 * status checks. Each method passes its arguments unchanged and returns the service's Observable.
 * The class keeps no state, so the order of calls is left to callers.
 */
package com.hx.communityforhkyn.model.source;

import com.hx.communityforhkyn.model.Server;
import com.hx.communityforhkyn.model.body.AddOrderBody;
import com.hx.communityforhkyn.model.domain.AddOrderDto;
import com.hx.communityforhkyn.model.domain.ChargeBillDto;
import com.hx.communityforhkyn.model.domain.HistoricalBillsDto;
import com.hx.communityforhkyn.model.domain.MyOrgAddressDto;
import com.hx.communityforhkyn.model.domain.PayStatusDto;
import com.selsatra.model.base.response.base.ApiDataResult;

import java.util.List;

import rx.Observable;

public class PropertyPaymentSource {
    /**
     * 查询支付状态
     *
     * @param payBusiness
     * @param outTradeNo
     * @return
     */
    public Observable<ApiDataResult<PayStatusDto>> getPayStatus(String payBusiness, String outTradeNo) {
        // Takes payBusiness and outTradeNo, the same two values that the payment calls below also
        // receive.
        return Server.I.getHttpService().getPayStatus(payBusiness, outTradeNo);
    }

    /**
     * 微信支付
     *
     * @param payCategory
     * @param outTradeNo
     * @return
     */
    public Observable<ApiDataResult<String>> wechatPay(String payBusiness, String payCategory, String outTradeNo) {
        // payBusiness comes first, ahead of payCategory and outTradeNo. wechatPay and alipay share
        // this exact parameter list, and both return a String result inside ApiDataResult.
        return Server.I.getHttpService().wechatPay(payBusiness, payCategory, outTradeNo);
    }

    /**
     * 支付宝支付
     *
     * @param payCategory
     * @param outTradeNo
     * @return
     */

    public Observable<ApiDataResult<String>> alipay(String payBusiness, String payCategory, String outTradeNo) {
        return Server.I.getHttpService().alipay(payBusiness, payCategory, outTradeNo);
    }

    /**
     * 查询我关联的房间列表
     *
     * @return
     */

    public Observable<ApiDataResult<List<MyOrgAddressDto>>> getMyOrgAddressList() {
        return Server.I.getHttpService().getMyOrgAddressList();
    }

    /**
     * 费用清单
     *
     * @param houseId
     * @return
     */
    public Observable<ApiDataResult<ChargeBillDto>> billList(String houseId) {
        return Server.I.getHttpService().billList(houseId);
    }

    /**
     * 历史欠费
     *
     * @param houseId
     * @return
     */
    public Observable<ApiDataResult<List<HistoricalBillsDto>>> historicalBills(String houseId) {
        return Server.I.getHttpService().historicalBills(houseId);
    }

    /**
     * 提交支付入口
     *
     * @param addOrderBodyDto
     * @return
     */
    public Observable<ApiDataResult<AddOrderDto>> addOrder(AddOrderBody addOrderBodyDto) {
        // The order body is handed over as is; the returned AddOrderDto is not inspected here.
        return Server.I.getHttpService().addOrder(addOrderBodyDto);
    }
}
