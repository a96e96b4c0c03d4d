/*
 * Exposes property-fee payment requests (payment status, Alipay and WeChat payment, historical and
 * outstanding bills, order submission and the current organization address) as RxJava 1
 * Observables built on PropertyPaymentSource. Each method takes the source's Observable and
 * composes ApiDataErrorTrans, typed to the payload and given the message "网络连接失败". It then
 * composes RxSchedulers.applyObservableAsync last, and some methods reshape the data in between.
 * payStatus subscribes to the source only after 1000 ms and holds each emission a further 500 ms,
 * so a status arrives no sooner than about 1.5 s after subscribing. Methods share only the source
 * field and need no call order.
 */
package com.hx.communityforhkyn.model.manager;

import com.hx.communityforhkyn.model.body.AddOrderBody;
import com.hx.communityforhkyn.model.domain.AddOrderDto;
import com.hx.communityforhkyn.model.domain.ChargeBillDto;
import com.hx.communityforhkyn.model.domain.ChargeBillItemDto;
import com.hx.communityforhkyn.model.domain.HistoricalBillsDto;
import com.hx.communityforhkyn.model.domain.MyOrgAddressDto;
import com.hx.communityforhkyn.model.domain.PayStatusDto;
import com.hx.communityforhkyn.model.source.PropertyPaymentSource;
import com.selsatra.model.base.response.base.trans.ApiDataErrorTrans;
import com.selsatra.model.base.response.base.trans.RxSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

/**
 * Stateless apart from the source, so one instance can serve repeated and concurrent requests
 * without setup calls.
 */
public class PropertyPaymentManager {
    /**
     * Created with the manager and used by every method; each call starts a new request through
     * it.
     */
    private PropertyPaymentSource source = new PropertyPaymentSource();

    /**
     * 获取支付状态
     *
     * @param payBusiness,orderId
     * @return
     */
    public Observable<PayStatusDto> payStatus(String payBusiness, String orderId) {
        //延迟1秒再订阅, 延迟500毫秒再处理
        return source
                .getPayStatus(payBusiness, orderId)
                .delay(500, TimeUnit.MILLISECONDS)//延时
                .delaySubscription(1000, TimeUnit.MILLISECONDS)//延时
                .compose(new ApiDataErrorTrans<PayStatusDto>("网络连接失败"))
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 支付宝支付
     *
     * @param payBusiness,payCategory,orderId
     * @return
     */
    public Observable<String> alipay(String payBusiness, String payCategory, String orderId) {
        // Emits the String returned by source.alipay for the given business, category and order,
        // with no reshaping between the two compose steps.
        return source
                .alipay(payBusiness, payCategory, orderId)
                .compose(new ApiDataErrorTrans<String>("网络连接失败"))
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 微信支付
     *
     * @param payBusiness,payCategory,orderId
     * @return
     */
    public Observable<String> wechatPay(String payBusiness, String payCategory, String orderId) {
        // Same pipeline as alipay; only the source call differs.
        return source
                .wechatPay(payBusiness, payCategory, orderId)
                .compose(new ApiDataErrorTrans<String>("网络连接失败"))
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 历史缴费单
     *
     * @param houseId
     * @return
     */
    public Observable<List<HistoricalBillsDto>> historicalBills(String houseId) {

        // The whole history list arrives as a single emission rather than one item per bill.
        return source
                .historicalBills(houseId)
                .compose(new ApiDataErrorTrans<List<HistoricalBillsDto>>("网络连接失败"))
                .compose(RxSchedulers.applyObservableAsync());
    }


    /**
     * 欠费列表
     *
     * @param houseId
     * @return
     */
    public Observable<ChargeBillDto> bill(String houseId) {
        // Issues the same source.billList request as billList below but hands the full
        // ChargeBillDto to the subscriber.
        return source
                .billList(houseId)
                .compose(new ApiDataErrorTrans<ChargeBillDto>("网络连接失败"))
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 欠费列表
     *
     * @param houseId
     * @return
     */
    public Observable<List<ChargeBillItemDto>> billList(String houseId) {
        // ApiDataErrorTrans is typed to ChargeBillDto here because the flatMap below receives the
        // whole bill and narrows it to its item list.
        return source
                .billList(houseId)
                .compose(new ApiDataErrorTrans<ChargeBillDto>("网络连接失败"))
                .flatMap(new Func1<ChargeBillDto, Observable<? extends List<ChargeBillItemDto>>>() {
                    @Override
                    public Observable<? extends List<ChargeBillItemDto>> call(ChargeBillDto chargeBillDto) {
                        // Wraps the list in a one-item Observable, so subscribers get the list
                        // itself once, not its items one by one.
                        return Observable.just(chargeBillDto.getChargebillItem());
                    }
                })
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 提交订单
     *
     * @param addOrderBody
     * @return
     */
    public Observable<AddOrderDto> addOrder(AddOrderBody addOrderBody) {
        return source
                .addOrder(addOrderBody)
                .compose(new ApiDataErrorTrans<AddOrderDto>("网络连接失败"))
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 获取地址
     *
     * @return
     */
    public Observable<MyOrgAddressDto> address() {
        // Emits each address of the current organization as a separate item, unlike the other
        // methods, which emit one value each.
        return source
                .getMyOrgAddressList()
                .compose(new ApiDataErrorTrans<List<MyOrgAddressDto>>("网络连接失败"))
                .flatMap(new Func1<List<MyOrgAddressDto>, Observable<? extends MyOrgAddressDto>>() {
                    @Override
                    public Observable<? extends MyOrgAddressDto> call(List<MyOrgAddressDto> myOrgAddressDtos) {
                        // Splits the list into single elements so the filter below can test each
                        // one.
                        return Observable.from(myOrgAddressDtos);
                    }
                })
                .filter(new Func1<MyOrgAddressDto, Boolean>() {
                    @Override
                    public Boolean call(MyOrgAddressDto orgAddressDto) {
                        // Only entries flagged current pass; with none flagged the stream
                        // completes without emitting, and with several, each is emitted.
                        return orgAddressDto.isCurrentOrg();
                    }
                })
                .compose(RxSchedulers.applyObservableAsync());
    }
}
