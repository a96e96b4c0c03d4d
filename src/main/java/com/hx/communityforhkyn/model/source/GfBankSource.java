/*
 * Wraps the bank-account requests: card binding and card info, SMS codes, account opening and
 * cancellation, recharge and withdrawal, automatic deduction signing, payment passwords, balances,
 * trade history, prepaid activities and accounts, QA and operation-position content, region and
 * occupation lists, and image and face uploads. Each method hands its arguments, unchanged and in
 * order, to the same-named method on the HTTP service taken from Server.I on each call. It returns
 * that Observable without adding operators. Inputs come as DTO bodies, maps, single caller-built
 * parameter strings, and maps of OkHttp RequestBody parts; nothing here validates or converts
 * them.
 */
package com.hx.communityforhkyn.model.source;

import com.hx.communityforhkyn.model.Server;
import com.hx.communityforhkyn.model.body.AddAccountBody;
import com.hx.communityforhkyn.model.domain.AccountBalanceDto;
import com.hx.communityforhkyn.model.domain.AccountDetailDto;
import com.hx.communityforhkyn.model.domain.AccountResultDto;
import com.hx.communityforhkyn.model.domain.AccountTradeListDto;
import com.hx.communityforhkyn.model.domain.AddAccountDto;
import com.hx.communityforhkyn.model.domain.AdvanceInfoDto;
import com.hx.communityforhkyn.model.domain.BankCard;
import com.hx.communityforhkyn.model.domain.BankInfoList;
import com.hx.communityforhkyn.model.domain.CheckCommonMsgDto;
import com.hx.communityforhkyn.model.domain.DeducSignDto;
import com.hx.communityforhkyn.model.domain.DrawCash;
import com.hx.communityforhkyn.model.domain.GFFaceResult;
import com.hx.communityforhkyn.model.domain.GfHzfPayInfoDto;
import com.hx.communityforhkyn.model.domain.IdCardImageDto;
import com.hx.communityforhkyn.model.domain.MsgCode;
import com.hx.communityforhkyn.model.domain.OccupationDto;
import com.hx.communityforhkyn.model.domain.OperationPositionDto;
import com.hx.communityforhkyn.model.domain.PayPwdDto;
import com.hx.communityforhkyn.model.domain.PreStoredAccountListDto;
import com.hx.communityforhkyn.model.domain.PreStoredListDto;
import com.hx.communityforhkyn.model.domain.ProvinceCityDto;
import com.hx.communityforhkyn.model.domain.QADto;
import com.hx.communityforhkyn.model.domain.SearchBankInfoListDto;
import com.hx.communityforhkyn.model.domain.SignInfo;
import com.hx.communityforhkyn.model.domain.UpgradeAccountNewDto;
import com.selsatra.model.base.response.base.ApiDataResult;
import com.selsatra.model.base.response.base.ApiPageListResult;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class GfBankSource {
    /**
     * 绑卡提交
     *
     * @param map
     * @return
     */
    public Observable<ApiDataResult<UpgradeAccountNewDto>> upgradeAccountNew(Map<String, Object> map) {
        // This is the only method here taking Map<String, Object>, so its values may be
        // non-String; the other map-based calls use Map<String, String> or Map<String,
        // RequestBody>.
        return Server.I.getHttpService().upgradeAccountNew(map);
    }

    /**
     * 银行卡类型
     *
     * @return
     */
    public Observable<ApiDataResult<BankInfoList>> getSuppCardList(String cardType) {
        return Server.I.getHttpService().getSuppCardList(cardType);
    }

    /**
     * 发送验证码
     *
     * @return
     */
    public Observable<ApiDataResult<MsgCode>> sendMsgCode(String submitSendMsgCodeParams) {
        // The whole SMS request is one String built by the caller, and its format is not checked
        // here.
        return Server.I.getHttpService().sendMsgCode(submitSendMsgCodeParams);
    }

    /**
     * 银行卡信息
     *
     * @return
     */
    public Observable<ApiDataResult<BankCard>> getBankCardInfo(String cardNo) {
        return Server.I.getHttpService().getBankCardInfo(cardNo);
    }

    /**
     * 查询密钥
     *
     * @return
     */
    public Observable<ApiDataResult<String>> querySecretKey() {
        // Takes no arguments; the key arrives as a String inside ApiDataResult.
        return Server.I.getHttpService().querySecretKey();
    }

    /**
     * 充值提交
     *
     * @return
     */
    public Observable<ApiDataResult<DrawCash>> submitRecharge(String submitRechargeParams) {
        // Recharge and withdrawal both yield a DrawCash result, and each takes a single
        // caller-built parameter string passed through as is.
        return Server.I.getHttpService().submitRecharge(submitRechargeParams);
    }

    /**
     * 提现提交
     *
     * @return
     */
    public Observable<ApiDataResult<DrawCash>> submitWithdraw(String submitWithdrawParams) {
        return Server.I.getHttpService().submitWithdraw(submitWithdrawParams);
    }


    /**
     * 自动代扣开通
     *
     * @return
     */
    public Observable<ApiDataResult<DeducSignDto>> deductSign(String houseId, String contents, String url) {
        // deductSign and deductUnSign share the same three String parameters and the DeducSignDto
        // result. Only the service method differs, so calling the wrong one still compiles.
        return Server.I.getHttpService().deductSign(houseId, contents, url);
    }

    /**
     * 自动代扣取消
     *
     * @return
     */
    public Observable<ApiDataResult<DeducSignDto>> deductUnSign(String houseId, String contents, String url) {
        return Server.I.getHttpService().deductUnSign(houseId, contents, url);
    }

    /**
     * 获取QA列表
     *
     * @return
     */
    public Observable<ApiDataResult<List<QADto>>> gfGetQA(String labelName, String property) {
        // Both filters are Strings passed through unchanged; the result is a list of QADto inside
        // ApiDataResult.
        return Server.I.getHttpService().gfGetQA(labelName, property);
    }


    /**
     * Looks up pay info by two ids, the first argument and a charge bill id, passed in that order.
     */
    public Observable<ApiDataResult<GfHzfPayInfoDto>> getGfHzfPayInfo(String id, String chargeBillId) {
        return Server.I.getHttpService().getGfHzfPayInfo(id, chargeBillId);
    }


    /**
     * 设置密码
     *
     * @param names
     * @return
     */
    public Observable<ApiDataResult<PayPwdDto>> setPaymentPwd(Map<String, String> names) {
        // setPaymentPwd and verifyPayPwd take the same Map<String, String> shape and both return
        // PayPwdDto.
        return Server.I.getHttpService().setPaymentPwd(names);
    }

    /**
     * 开户
     *
     * @return
     */
    public Observable<ApiDataResult<AddAccountDto>> gfAddAccount(AddAccountBody accountBodyDto) {
        return Server.I.getHttpService().gfAddAccount(accountBodyDto);
    }

    /**
     * 注销账号校验
     *
     * @return
     */
    public Observable<ApiDataResult<Boolean>> eAccLogoutCheck() {
        // The logout check and the account cancellation below both take no arguments and return a
        // Boolean. This class does not require the check to be called before the cancellation.
        return Server.I.getHttpService().eAccLogoutCheck();
    }

    /**
     * 注销账号提交
     *
     * @return
     */
    public Observable<ApiDataResult<Boolean>> cancerAccount() {
        return Server.I.getHttpService().cancerAccount();
    }


    /**
     * 校验短信码
     *
     * @return
     */
    public Observable<ApiDataResult<CheckCommonMsgDto>> checkCommonMsg(String phone, String messageVerifyCode, String messageId) {
        // phone, messageVerifyCode and messageId go through as Strings in exactly this order.
        return Server.I.getHttpService().checkCommonMsg(phone, messageVerifyCode, messageId);
    }

    /**
     * 验证交易密码
     *
     * @return
     */
    public Observable<ApiDataResult<PayPwdDto>> verifyPayPwd(Map<String, String> names) {
        return Server.I.getHttpService().verifyPayPwd(names);
    }


    /**
     * 获取运营位
     *
     * @return
     */
    public Observable<ApiDataResult<OperationPositionDto>> getOperationPosition(int page) {
        // page is a plain int handed to the service unchanged.
        return Server.I.getHttpService().getOperationPosition(page);
    }

    /**
     * 查看客户是否签约
     *
     * @param certNo
     * @param certType
     * @param queryType
     * @return
     */
    public Observable<ApiDataResult<SignInfo>> queryCustSignInfo(String certNo, String certType, String queryType) {
        return Server.I.getHttpService().queryCustSignInfo(certNo, certType, queryType);
    }

    /**
     * 支付剩余时间
     *
     * @return
     */
    public Observable<ApiDataResult<Integer>> getPayRemainTime(String isChargeOrder, String outTradeNo) {
        // The remaining time comes back as an Integer inside ApiDataResult; this method does not
        // convert it.
        return Server.I.getHttpService().getPayRemainTime(isChargeOrder, outTradeNo);
    }

    /**
     * 预存款List
     *
     * @return
     */
    public Observable<ApiDataResult<PreStoredListDto>> getRechargeActivity(String rechargeType) {
        return Server.I.getHttpService().getRechargeActivity(rechargeType);
    }

    /**
     * 账户列表
     *
     */
    public Observable<ApiPageListResult<PreStoredAccountListDto>> preStoredAccountList(Map<String, String> map) {
        // This is the only method in this class returning ApiPageListResult rather than
        // ApiDataResult.
        return Server.I.getHttpService().preStoredAccountList(map);
    }

    /**
     * 交易历史列表
     *
     * @return
     */
    public Observable<ApiDataResult<AccountTradeListDto>> queryAccountTradeList(Map<String, String> params) {
        return Server.I.getHttpService().queryAccountTradeList(params);
    }

    /**
     * 预存款List
     *
     * @return
     */
    public Observable<ApiDataResult<List<AdvanceInfoDto>>> queryAdvanceInfo() {
        // Shares the prepaid-list label with getRechargeActivity, but takes no arguments and
        // returns a list of AdvanceInfoDto.
        return Server.I.getHttpService().queryAdvanceInfo();
    }


    /**
     * 查询用户信息
     *
     * @return
     */
    public Observable<ApiDataResult<String>> queryUserAccountInfo() {
        // The account info comes back as a raw String rather than a DTO, so callers must parse it
        // themselves.
        return Server.I.getHttpService().queryUserAccountInfo();
    }

    /**
     * 用户信息详细信息
     *
     * @param custId
     * @return
     */
    public Observable<ApiDataResult<List<AccountDetailDto>>> gfAccountDetail(String custId) {
        return Server.I.getHttpService().gfAccountDetail(custId);
    }

    /**
     * 开户提交
     *
     * @param submitCreateAccountParams
     * @return
     */
    public Observable<ApiDataResult<AccountResultDto>> submitCreateAccount(String submitCreateAccountParams) {
        // Like recharge and withdrawal, account opening takes one caller-built parameter String
        // passed through unchanged.
        return Server.I.getHttpService().submitCreateAccount(submitCreateAccountParams);
    }

    /**
     * 行别查询
     *
     * @param channelCode
     * @return
     */
    public Observable<ApiDataResult<SearchBankInfoListDto>> searchBankInfo(String channelCode) {
        return Server.I.getHttpService().searchBankInfo(channelCode);
    }

    /**
     * 余额查询
     *
     * @param accountBalanceParams
     * @return
     */
    public Observable<ApiDataResult<AccountBalanceDto>> queryAccountBalance(String accountBalanceParams) {
        return Server.I.getHttpService().queryAccountBalance(accountBalanceParams);
    }

    /**
     * 获取职业列表
     *
     * @return
     */
    public Observable<ApiDataResult<List<OccupationDto>>> queryOccupation() {
        return Server.I.getHttpService().queryOccupation();
    }

    /**
     * 省市区域列表
     *
     * @param regionLevel
     * @param superiorRegCode
     * @return
     */
    public Observable<ApiDataResult<ProvinceCityDto>> queryProvinceCity(String regionLevel, String superiorRegCode) {
        // regionLevel and superiorRegCode go through as Strings; this class does not check that
        // they match each other.
        return Server.I.getHttpService().queryProvinceCity(regionLevel, superiorRegCode);
    }

    /**
     * 图片上传
     *
     * @param certNo
     * @param certType
     * @param imageType1
     * @param imageType2
     * @param imgList
     * @return
     */
    public Observable<ApiDataResult<IdCardImageDto>> uploadClientImageData(String certNo, String certType, String imageType1, String imageType2, Map<String, RequestBody> imgList) {
        // imgList maps part names to RequestBody values built by the caller. certNo, certType and
        // the two image types are sent alongside it unchanged.
        return Server.I.getHttpService().uploadClientImageData(certNo, certType, imageType1, imageType2, imgList);
    }

    /**
     * 新人脸识别接口
     *
     * @param bussChannel
     * @param fullname
     * @param identifycard
     * @param identifytype
     * @param merchantNum
     * @param operatetype
     * @param token
     * @param isForgetPwd
     * @param file
     * @return
     */
    public Observable<ApiDataResult<GFFaceResult>> submitNewFaceRecognize(String bussChannel, String fullname, String identifycard, String identifytype, String merchantNum, String operatetype, String token, String isForgetPwd, Map<String, RequestBody> file) {
        // Forwards nine arguments in order: eight Strings, then the file map of RequestBody parts.
        // With so many Strings in a row, argument order at call sites must match exactly.
        return Server.I.getHttpService().submitNewFaceRecognize(bussChannel, fullname, identifycard, identifytype, merchantNum, operatetype, token, isForgetPwd, file);
    }
}
