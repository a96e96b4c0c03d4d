/*
 * Declares the bill endpoints as a Retrofit interface: paged bill listing, bill detail and refund
 * QR-code creation. Each posts its request object as the body and returns an RxJava Observable of
 * its typed reply.
 */
package com.selratro.qw.greencitysdk.http.service;

import com.selratro.qw.greencitysdk.http.SEHttpUtil;
import com.selratro.qw.greencitysdk.http.request.bill.BillDetailRequest;
import com.selratro.qw.greencitysdk.http.request.bill.BillListRequest;
import com.selratro.qw.greencitysdk.http.request.bill.RefundCodeCreateRequest;
import com.selratro.qw.greencitysdk.http.response.bill.BillDetailResponse;
import com.selratro.qw.greencitysdk.http.response.bill.BillListResponse;
import com.selratro.qw.greencitysdk.http.response.bill.RefundCodeCreateResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 *@类 名： IBillService
 */

public interface IBillService {
    /**
     * Created once, on first access, by getManageService, the same factory that builds
     * IBankService, so these paths are resolved by that factory's service.
     */
    IBillService INSTANCE = SEHttpUtil.getManageService(IBillService.class);

    /**
     * 账单分页查询
     * @param billListRequest
     * @return
     */
    @POST("personal/bill/list.do")
    Observable<BillListResponse> queryBill(@Body BillListRequest billListRequest);

    /**
     * 账单明细查询
     * @param billDetailRequest
     * @return
     */
    @POST("personal/bill/detail.do")
    Observable<BillDetailResponse> queryBillDetail(@Body BillDetailRequest billDetailRequest);

    /**
     * 生成退款二维码
     * @param refundCodeCreateRequest
     * @return
     */
    @POST("personal/scancode/refundCodeCreate.do")
    Observable<RefundCodeCreateResponse> refundQrCodeCreate(@Body RefundCodeCreateRequest refundCodeCreateRequest);
}
