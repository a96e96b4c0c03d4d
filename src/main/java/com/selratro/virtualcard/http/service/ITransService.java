/*
 * Retrofit service for QR code payment flows: creating a transfer code, looking up payment details
 * after a merchant scan, confirming the payment and creating a refund code. Each method POSTs its
 * request as the body and returns an RxJava Observable of the matching response. scanMerPayment
 * posts to payment/list and refundInit posts to refund/qrCode.
 */
package com.selratro.virtualcard.http.service;

import com.selratro.virtualcard.http.HttpUtil;
import com.selratro.virtualcard.http.request.PayQrCreateRequest;
import com.selratro.virtualcard.http.request.RefundQrCodeRequest;
import com.selratro.virtualcard.http.request.ScanMerInitRequest;
import com.selratro.virtualcard.http.request.ScanMerPaymentRequest;
import com.selratro.virtualcard.http.response.PayQrCreateResponse;
import com.selratro.virtualcard.http.response.RefundQrCodeResponse;
import com.selratro.virtualcard.http.response.ScanMerInitResponse;
import com.selratro.virtualcard.http.response.ScanMerPaymentResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ITransService {

  /**
   * A single proxy built through HttpUtil.HeadService when the interface is first initialised and
   * shared by all callers.
   */
  ITransService INSTANCE = HttpUtil.HeadService(ITransService.class);

  /**
   * 创建转账二维码
   *
   * @param request
   * @return
   */
  @POST("tsm/sdk/trans/personal/qrcode")
  Observable<PayQrCreateResponse> payQrCreate(@Body PayQrCreateRequest request);

  /**
   * 查询付款信息
   *
   * @param request
   * @return
   */
  @POST("tsm/sdk/qrcode/psScanMerInit")
  Observable<ScanMerInitResponse> scanMerInit(@Body ScanMerInitRequest request);

  /**
   * 扫码付款确认
   *
   * @param request
   * @return
   */
  @POST("tsm/sdk/payment/list")
  Observable<ScanMerPaymentResponse> scanMerPayment(@Body ScanMerPaymentRequest request);

  /**
   * 退款二维码生成请求
   *
   * @param request
   * @return
   */
  @POST("tsm/sdk/refund/qrCode")
  Observable<RefundQrCodeResponse> refundInit(@Body RefundQrCodeRequest request);
}
