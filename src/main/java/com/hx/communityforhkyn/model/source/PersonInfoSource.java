/*
 * Forwards personal-information requests to the HTTP service from Server.I: listing documents per
 * room, submitting and updating info, reading basic user info, and looking a person up by mobile
 * number. Each method passes its arguments unchanged and returns the service's Observable. Two
 * pairs of overloads let callers choose how to call. For submitting, they pass either a body
 * object or a map of RequestBody parts; for basic info, they call with or without a room id.
 */
package com.hx.communityforhkyn.model.source;

import com.hx.communityforhkyn.model.Server;
import com.hx.communityforhkyn.model.body.SubmitPersonInfoBody;
import com.hx.communityforhkyn.model.domain.CodeWordDto;
import com.hx.communityforhkyn.model.domain.PersonInfoItemDto;
import com.hx.communityforhkyn.model.domain.UserInfoDto;
import com.selsatra.model.base.response.base.ApiDataResult;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class PersonInfoSource {

    /**
     * 查询所有个人证件信息
     *
     * @return
     */
    public Observable<ApiDataResult<List<PersonInfoItemDto>>> getPersonList(String defRoomId) {
        return Server.I.getHttpService().getPersonList(defRoomId);
    }


    /**
     * 提交个人信息
     *
     * @param submitPersonInfoBody 个人信息
     * @return 状态信息
     */
    public Observable<ApiDataResult<Object>> submitPersonInfo(SubmitPersonInfoBody submitPersonInfoBody) {
        return Server.I.getHttpService().submitPersonInfo(submitPersonInfoBody);
    }

    /**
     * 提交个人信息
     *
     * @param submitPersonParams 个人信息
     * @return 状态信息
     */
    public Observable<ApiDataResult<Object>> submitPersonInfo(Map<String, RequestBody> submitPersonParams) {
        // Map overload of submitPersonInfo: each value is a prebuilt RequestBody, while the other
        // overload takes a SubmitPersonInfoBody. The compiler picks between them by argument type.
        return Server.I.getHttpService().submitPersonInfo(submitPersonParams);
    }


    /**
     * 添加更新个人证件信息
     *
     * @param updateDelPersonInfoDetPersonParams 个人证件信息
     * @return 状态信息
     */
    public Observable<ApiDataResult<Object>> updateDelPersonInfo(Map<String, RequestBody> updateDelPersonInfoDetPersonParams) {
        return Server.I.getHttpService().updateDelPersonInfo(updateDelPersonInfoDetPersonParams);
    }

    /**
     * 可更新基本个人信息
     *
     * @param updateBasicUserInfo 个人信息
     * @return 状态信息
     */
    public Observable<ApiDataResult<Object>> updateBasicUserInfo(Map<String, RequestBody> updateBasicUserInfo) {
        return Server.I.getHttpService().updateBasicUserInfo(updateBasicUserInfo);
    }


    public Observable<ApiDataResult<UserInfoDto>> getBasicUserInfo() {
        // The no-argument and room-specific variants both return UserInfoDto. The one taking
        // defRoomId passes it through unchanged.
        return Server.I.getHttpService().getBasicUserInfo();
    }

    public Observable<ApiDataResult<UserInfoDto>> getBasicUserInfo(String defRoomId) {
        return Server.I.getHttpService().getBasicUserInfo(defRoomId);
    }

    /**
     * 根据手机号码查找个人信息
     *
     * @param mobileNum
     * @return
     */
    public Observable<ApiDataResult<UserInfoDto>> getPersonInfoByMobileNum(String mobileNum, String defRoomCode) {
        // defRoomCode is sent as a second String after mobileNum.
        return Server.I.getHttpService().getPersonInfoByMobileNum(mobileNum, defRoomCode);
    }


    public Observable<ApiDataResult<CodeWordDto>> getInitCodeWordList() {
        return Server.I.getHttpService().getInitCodeWordList();
    }
}
