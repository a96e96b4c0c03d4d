/*
 * Groups the decoration-application calls: staff and owner info, guide text, progress history,
 * applying for, editing and revoking a decoration, staff records, deposit receipts, bank codes and
 * deposit refunds. Every method forwards to this manager's own FurnishSource and chains the result
 * through an error transformer and RxSchedulers.applyObservableAsync, so callers get the unwrapped
 * data type. Paged progress uses ApiPageListErrorTrans; the rest use ApiDataErrorTrans with the
 * same fixed failure message. Nothing is cached or shared between calls beyond the source.
 */
package com.hx.communityforhkyn.model.manager;

import com.google.gson.Gson;
import com.hx.communityforhkyn.model.body.AddAppDecorationBody;
import com.hx.communityforhkyn.model.body.AddStaffBody;
import com.hx.communityforhkyn.model.body.ApplyDepositBody;
import com.hx.communityforhkyn.model.body.ReturnDepositBody;
import com.hx.communityforhkyn.model.domain.AddAppDecorationDto;
import com.hx.communityforhkyn.model.domain.AppDecorationDetailDto;
import com.hx.communityforhkyn.model.domain.DecorationFeeBean;
import com.hx.communityforhkyn.model.domain.DecorationGuideDto;
import com.hx.communityforhkyn.model.domain.DecorationProgressDto;
import com.hx.communityforhkyn.model.domain.DeductionDetailBean;
import com.hx.communityforhkyn.model.domain.EarnestRecordInfoDto;
import com.hx.communityforhkyn.model.domain.FinancialAppOpenBankCodeDto;
import com.hx.communityforhkyn.model.domain.StaffCheckInfoDto;
import com.hx.communityforhkyn.model.domain.StaffOwnerInfoDto;
import com.hx.communityforhkyn.model.source.FurnishSource;
import com.orhanobut.logger.Logger;
import com.selsatra.common.utlis.CollectionVerify;
import com.selsatra.model.base.response.base.trans.ApiDataErrorTrans;
import com.selsatra.model.base.response.base.trans.ApiPageListErrorTrans;
import com.selsatra.model.base.response.base.trans.RxSchedulers;

import java.util.List;

import rx.Observable;

/**
 * 装修管理
 */

public class FurnishManager {

    /**
     * Created once in the constructor and never reassigned, so all calls on one manager go through
     * the same FurnishSource.
     */
    private FurnishSource source;

    public FurnishManager() {
        source = new FurnishSource();
    }

    /**
     * 获取工作人员基本信息
     */
    public Observable<StaffOwnerInfoDto> staffOwnerInfo() {
        return source.staffOwnerInfo()
                .compose(new ApiDataErrorTrans<StaffOwnerInfoDto>("网络连接失败"))
                .compose(RxSchedulers.<StaffOwnerInfoDto>applyObservableAsync());
    }

    /**
     * 装修引导
     */
    public Observable<DecorationGuideDto> guide() {
        return source.guide()
                .compose(new ApiDataErrorTrans<DecorationGuideDto>("网络连接失败"))
                .compose(RxSchedulers.<DecorationGuideDto>applyObservableAsync());
    }

    /**
     * 获取装修进度历史列表
     *
     * @param roomId
     * @param curPage
     * @param pageSize
     */
    public Observable<List<DecorationProgressDto>> decorationProgressList(String roomId, int curPage, int pageSize) {
        // Paging values are passed straight through, with no check that curPage or pageSize are
        // positive. As the next step's type shows, ApiPageListErrorTrans yields a plain List of
        // DecorationProgressDto.
        return source.decorationProgressList(roomId, curPage, pageSize)
                .compose(new ApiPageListErrorTrans<DecorationProgressDto>("网络连接失败"))
                .compose(RxSchedulers.<List<DecorationProgressDto>>applyObservableAsync());
    }

    /**
     * 获取装修说明签名类型
     */
    public Observable<String> decorationService() {
        return source.decorationService()
                .compose(new ApiDataErrorTrans<String>("网络连接失败"))
                .compose(RxSchedulers.<String>applyObservableAsync());
    }

    /**
     * 申请装修
     *
     * @param body
     */
    public Observable<AddAppDecorationDto> addAppDecoration(AddAppDecorationBody body) {
        // body.toString() runs before the request is built, so a null body throws a
        // NullPointerException here instead of reaching the source.
        Logger.e(body.toString());
        return source.addAppDecoration(body)
                .compose(new ApiDataErrorTrans<AddAppDecorationDto>("网络连接失败"))
                .compose(RxSchedulers.<AddAppDecorationDto>applyObservableAsync());
    }

    /**
     * 修改装修申请
     *
     * @param id
     * @param body
     */
    public Observable<Boolean> updateDecorationApp(String id, AddAppDecorationBody body) {
        // Both id and body are logged first. As in addAppDecoration, a null body fails on
        // toString() before any request is made.
        Logger.e(id);
        Logger.e(body.toString());
        return source.updateDecorationApp(id, body)
                .compose(new ApiDataErrorTrans<Boolean>("网络连接失败"))
                .compose(RxSchedulers.<Boolean>applyObservableAsync());
    }

    /**
     * 保证金收据
     *
     * @param decorationId 装修ID
     */
    public Observable<EarnestRecordInfoDto> earnestRecordInfo(String decorationId) {
        return source.earnestRecordInfo(decorationId)
                .compose(new ApiDataErrorTrans<EarnestRecordInfoDto>("网络连接失败"))
                .compose(RxSchedulers.<EarnestRecordInfoDto>applyObservableAsync());
    }

    /**
     * 点击保存工作人员
     */
    public Observable<AddAppDecorationDto> staff(String id) {
        // This overload takes only an id and returns AddAppDecorationDto. staff(AddStaffBody)
        // below saves a full staff record and returns Boolean. The argument type decides which one
        // runs.
        return source.staff(id)
                .compose(new ApiDataErrorTrans<AddAppDecorationDto>("网络连接失败"))
                .compose(RxSchedulers.<AddAppDecorationDto>applyObservableAsync());
    }

    /**
     * 获取装修详情
     *
     * @param id
     */
    public Observable<AppDecorationDetailDto> getAppDecorationDetail(String id) {
        return source.getAppDecorationDetail(id)
                .compose(new ApiDataErrorTrans<AppDecorationDetailDto>("网络连接失败"))
                .compose(RxSchedulers.<AppDecorationDetailDto>applyObservableAsync());
    }

    /**
     * 撤销装修申请
     *
     * @param decorationId 装修ID
     */
    public Observable<Boolean> revokeDecoration(String decorationId) {
        return source.revokeDecoration(decorationId)
                .compose(new ApiDataErrorTrans<Boolean>("网络连接失败"))
                .compose(RxSchedulers.<Boolean>applyObservableAsync());
    }

    /**
     * 获取保证金缴纳凭条
     */
    public Observable<List<StaffCheckInfoDto>> staffCheckInfo() {
        // The list comes through ApiDataErrorTrans typed as a whole List rather than through the
        // page transformer, so no paging parameters are sent.
        return source.staffCheckInfo()
                .compose(new ApiDataErrorTrans<List<StaffCheckInfoDto>>("网络连接失败"))
                .compose(RxSchedulers.<List<StaffCheckInfoDto>>applyObservableAsync());
    }

    /**
     * 获取金账本专分公司银行 code
     */
    public Observable<FinancialAppOpenBankCodeDto> getFinancialAppOpenBankCode() {
        // This method and getMealTicketAppOpenBankCode return the same FinancialAppOpenBankCodeDto
        // type and differ only in the source call.
        return source.getFinancialAppOpenBankCode()
                .compose(new ApiDataErrorTrans<FinancialAppOpenBankCodeDto>("网络连接失败"))
                .compose(RxSchedulers.<FinancialAppOpenBankCodeDto>applyObservableAsync());
    }

    /**
     * 获取饭票开户银行 code
     */
    public Observable<FinancialAppOpenBankCodeDto> getMealTicketAppOpenBankCode() {
        return source.getMealTicketAppOpenBankCode()
                .compose(new ApiDataErrorTrans<FinancialAppOpenBankCodeDto>("网络连接失败"))
                .compose(RxSchedulers.<FinancialAppOpenBankCodeDto>applyObservableAsync());
    }

    /**
     * 保存工作人员
     *
     * @param body {@link AddStaffBody}
     */
    public Observable<Boolean> staff(AddStaffBody body) {
        // Eight body fields are passed by position, so their order must match the parameters of
        // FurnishSource.staff. Swapping two arguments of the same type would still compile but
        // would send wrong values. New records are keyed by decorationId, while update below uses
        // the body's id.
        return source.staff(body.getDecorationId(), body.getHeaderImg(), body.getIdentityCard(),
                body.getIdentityCardBackImg(), body.getIdentityCardFrontImg(), body.getMobile(),
                body.getName(), body.getType())
                .compose(new ApiDataErrorTrans<Boolean>("网络连接失败"))
                .compose(RxSchedulers.<Boolean>applyObservableAsync());
    }

    /**
     * 修改工作人员
     *
     * @param body {@link AddStaffBody}
     */
    public Observable<Boolean> update(AddStaffBody body) {
        Logger.e(body.toString());
        // Deleted images are sent as one JSON array string when CollectionVerify.isEffective
        // accepts the list, and as an empty string otherwise. For example, a list of "a.jpg" and
        // "b.jpg" becomes ["a.jpg","b.jpg"], while a list it rejects leaves imgLis empty.
        List<String> deleteImgs = body.getDeleteImgs();
        String imgLis = "";
        if (CollectionVerify.isEffective(deleteImgs)) {
            Gson gson = new Gson();
            imgLis = gson.toJson(deleteImgs);
        }
        Logger.e(imgLis);

        // The ninth positional argument is the JSON string built above. The other eight follow the
        // same order as in staff, except that the body's id replaces decorationId.
        return source.update(body.getId(), body.getHeaderImg(), body.getIdentityCard(),
                body.getIdentityCardBackImg(), body.getIdentityCardFrontImg(), body.getMobile(),
                body.getName(), body.getType(), imgLis)
                .compose(new ApiDataErrorTrans<Boolean>("网络连接失败"))
                .compose(RxSchedulers.<Boolean>applyObservableAsync());
    }

    /**
     * 获取装修保证金明细
     *
     * @param decorationId 装修ID
     */
    public Observable<DecorationFeeBean> getDepositDetail(String decorationId) {
        // Deposit detail and the damage deduction detail below are separate requests keyed by the
        // same decorationId; neither is combined with the other here.
        return source.getDepositDetail(decorationId)
                .compose(new ApiDataErrorTrans<DecorationFeeBean>("网络连接失败"))
                .compose(RxSchedulers.<DecorationFeeBean>applyObservableAsync());
    }

    /**
     * 获取毁损扣款明细
     *
     * @param decorationId 装修ID
     */
    public Observable<DeductionDetailBean> getBrokenDetail(String decorationId) {
        return source.getBrokenDetail(decorationId)
                .compose(new ApiDataErrorTrans<DeductionDetailBean>("网络连接失败"))
                .compose(RxSchedulers.<DeductionDetailBean>applyObservableAsync());
    }

    /**
     * 申请保证金退还
     */
    public Observable<String> applyDeposit(ApplyDepositBody applyDepositBody) {
        // applyDeposit and returnDeposit both pass their body unchanged and yield a String from
        // the source.
        return source.applyDeposit(applyDepositBody)
                .compose(new ApiDataErrorTrans<String>("网络连接失败"))
                .compose(RxSchedulers.<String>applyObservableAsync());
    }

    /**
     * 退还保证金
     */
    public Observable<String> returnDeposit(ReturnDepositBody returnDepositBody) {
        return source.returnDeposit(returnDepositBody)
                .compose(new ApiDataErrorTrans<String>("网络连接失败"))
                .compose(RxSchedulers.<String>applyObservableAsync());
    }

}
