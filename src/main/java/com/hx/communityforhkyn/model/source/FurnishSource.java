/*
 * Groups the decoration requests: the guide and service phone lookups, adding, editing, showing
 * and revoking decoration filings, filing and checking construction staff, bank code lookups, and
 * deposit detail, apply and return calls. Every method is a one-line pass-through to the
 * same-named method on the HTTP service, which it takes from Server.I at call time. The class
 * therefore holds no fields and imposes no call order of its own. Results come back as Observables
 * of ApiDataResult, except the progress list, which uses ApiPageListResult.
 */
package com.hx.communityforhkyn.model.source;

import com.hx.communityforhkyn.model.Server;
import com.hx.communityforhkyn.model.body.AddAppDecorationBody;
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
import com.selsatra.model.base.response.base.ApiDataResult;
import com.selsatra.model.base.response.base.ApiPageListResult;

import java.util.List;

import rx.Observable;

public class FurnishSource {

    /**
     * 装修指南
     *
     * @return
     */
    public Observable<ApiDataResult<DecorationGuideDto>> guide() {
        return Server.I.getHttpService().guide();
    }


    /**
     * 获取员工所属小区的单位信息
     *
     */
    public Observable<ApiDataResult<StaffOwnerInfoDto>> staffOwnerInfo() {
        return Server.I.getHttpService().staffOwnerInfo();
    }

    /**
     * 进度列表
     *
     * @param houseId
     * @param curPage
     * @param pageSize
     * @return
     */
    public Observable<ApiPageListResult<DecorationProgressDto>> decorationProgressList(String houseId, int curPage, int pageSize) {
        // curPage and pageSize reach the service untouched. Neither their bounds nor whether
        // paging starts at 0 or 1 is checked here, so callers must pass what the backend expects.
        return Server.I.getHttpService().decorationProgressList(houseId, curPage, pageSize);
    }

    /**
     * 申请装修服务电话
     *
     * @return
     */
    public Observable<ApiDataResult<String>> decorationService() {
        return Server.I.getHttpService().decorationService();
    }

    /**
     * 新增一条装修备案记录
     *
     * @param body
     * @return
     */
    public Observable<ApiDataResult<AddAppDecorationDto>> addAppDecoration(AddAppDecorationBody body) {
        // The same AddAppDecorationBody type is reused by updateDecorationApp, which also takes
        // the appId of the record being edited.
        return Server.I.getHttpService().addAppDecoration(body);
    }

    /**
     * 申请装修 --人员备案 --编辑
     *
     * @param appId
     * @param body
     * @return
     */
    public Observable<ApiDataResult<Boolean>> updateDecorationApp(String appId, AddAppDecorationBody body) {
        return Server.I.getHttpService().updateDecorationApp(appId, body);
    }

    /**
     * 获取保证金显示
     *
     * @param houseId
     * @return
     */
    public Observable<ApiDataResult<EarnestRecordInfoDto>> earnestRecordInfo(String houseId) {
        return Server.I.getHttpService().earnestRecordInfo(houseId);
    }

    /**
     * 查询当前用户的人员备案的施工人员。
     *
     * @param id
     * @return
     */
    public Observable<ApiDataResult<AddAppDecorationDto>> staff(String id) {
        // This is the one-argument overload of staff, which queries filed workers by id; the
        // eight-argument staff further down adds a worker. Java chooses between them by argument
        // count alone.
        return Server.I.getHttpService().staff(id);
    }

    /**
     * 根据装修备案编号查询备案详情
     *
     */
    public Observable<ApiDataResult<AppDecorationDetailDto>> getAppDecorationDetail(String id) {
        return Server.I.getHttpService().getAppDecorationDetail(id);
    }


    /**
     * 装修备案撤销接口
     *
     * @param id
     * @return
     */
    public Observable<ApiDataResult<Boolean>> revokeDecoration(String id) {
        // The revocation outcome arrives as a Boolean inside ApiDataResult. This method neither
        // checks nor transforms it.
        return Server.I.getHttpService().revokeDecoration(id);
    }


    /**
     * 查询当前用户的人员备案的生效中的所有施工人员详细信息。
     *
     */
    public Observable<ApiDataResult<List<StaffCheckInfoDto>>> staffCheckInfo() {
        return Server.I.getHttpService().staffCheckInfo();
    }

    /**
     * 获取金融平台开户行代码
     *
     * @return
     */
    public Observable<ApiDataResult<FinancialAppOpenBankCodeDto>> getFinancialAppOpenBankCode() {
        // Both bank-code lookups return FinancialAppOpenBankCodeDto and take no arguments; they
        // differ only in which service method is called.
        return Server.I.getHttpService().getFinancialAppOpenBankCode();
    }

    /**
     * 获取饭卡平台开户行代码
     *
     * @return
     */
    public Observable<ApiDataResult<FinancialAppOpenBankCodeDto>> getMealTicketAppOpenBankCode() {
        return Server.I.getHttpService().getMealTicketAppOpenBankCode();
    }


    /**
     * 添加人员备案
     *
     * @param applyId          装修备案申请ID
     * @param headImgUrl       头像
     * @param idCard           证件号码
     * @param identityCardBack 身份证反面
     * @param identityCardFont 身份证正面
     * @param phone            手机号码
     * @param name             姓名
     * @param staffType        员工工种
     * @return
     */
    public Observable<ApiDataResult<Boolean>> staff(
            String applyId,
            String headImgUrl,
            String idCard,
            String identityCardBack,
            String identityCardFont,
            String phone,
            String name,
            String staffType
    ) {
        // All eight arguments are Strings forwarded in their declared order. Swapping two at a
        // call site, for example phone and name, still compiles, so keep call sites aligned with
        // this order.
        return Server.I.getHttpService().staff(applyId, headImgUrl, idCard, identityCardBack, identityCardFont, phone, name, staffType);
    }

    /**
     * 编辑人员备案
     *
     * @param id               装修备案申请主键（人员备案）
     * @param headImgUrl       头像
     * @param idCard           证件号码
     * @param identityCardBack 身份证反面
     * @param identityCardFont 身份证正面
     * @param phone            手机号码
     * @param name             姓名
     * @param staffType        员工工种
     * @return
     */
    public Observable<ApiDataResult<Boolean>> update(
            String id,
            String headImgUrl,
            String idCard,
            String identityCardBack,
            String identityCardFont,
            String phone,
            String name,
            String staffType,
            String deleteImgs
    ) {

        // deleteImgs is a ninth String, passed last after the same eight fields the add overload
        // takes; like the others it goes through unchanged.
        return Server.I.getHttpService().update(
                id,
                headImgUrl,
                idCard,
                identityCardBack,
                identityCardFont,
                phone,
                name,
                staffType,
                deleteImgs);
    }


    /**
     * Returns the deposit detail for an id as a DecorationFeeBean. Its companion getBrokenDetail
     * returns a DeductionDetailBean for an id in the same way.
     */
    public Observable<ApiDataResult<DecorationFeeBean>> getDepositDetail(String id) {
        return Server.I.getHttpService().getDepositDetail(id);
    }

    public Observable<ApiDataResult<DeductionDetailBean>> getBrokenDetail(String id) {
        return Server.I.getHttpService().getBrokenDetail(id);
    }


    /**
     * 申请保证金
     *
     * @return
     */
    public Observable<ApiDataResult<String>> applyDeposit(ApplyDepositBody body) {
        // applyDeposit and returnDeposit each take their own body type. Both return a String
        // payload inside ApiDataResult, passed through without parsing.
        return Server.I.getHttpService().applyDeposit(body);
    }


    /**
     * 返回保证金
     *
     * @return
     */
    public Observable<ApiDataResult<String>> returnDeposit(ReturnDepositBody body) {
        return Server.I.getHttpService().returnDeposit(body);
    }
}
