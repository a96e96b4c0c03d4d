/*
 * Wraps PersonInfoSource calls for family-member lists and edits, the user's basic profile and
 * dictionary items, each chained through an error transformer and
 * RxSchedulers.applyObservableAsync. getPersonList also reshapes the list for display by adding a
 * header item. getBasicUserInfo chooses between two private helpers depending on whether a person
 * id was given.
 */
package com.hx.communityforhkyn.model.manager;

import android.text.TextUtils;

import com.hx.communityforhkyn.model.body.SubmitPersonInfoBody;
import com.hx.communityforhkyn.model.domain.CodeWordDto;
import com.hx.communityforhkyn.model.domain.PersonInfoItemDto;
import com.hx.communityforhkyn.model.domain.UserInfoDto;
import com.hx.communityforhkyn.model.source.PersonInfoSource;
import com.selsatra.common.utlis.CollectionVerify;
import com.selsatra.model.base.response.base.trans.ApiDataErrorTrans;
import com.selsatra.model.base.response.base.trans.ApiErrorTrans;
import com.selsatra.model.base.response.base.trans.RxSchedulers;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Func1;

/**
 * 个人中心管理
 */

public class PersonInfoManager {

    private PersonInfoSource source;

    public PersonInfoManager() {
        source = new PersonInfoSource();
    }

    /**
     * 获取业主-家成员信息列表
     *
     * @param defRoomId
     */
    public Observable<List<PersonInfoItemDto>> getPersonList(String defRoomId) {

        // The header is added after scheduling, inside flatMap, so the caller receives the member
        // list with the extra item already in place.
        return source.getPersonList(defRoomId)
                .compose(new ApiDataErrorTrans<List<PersonInfoItemDto>>("网络连接失败"))
                .compose(RxSchedulers.<List<PersonInfoItemDto>>applyObservableAsync())
                .flatMap(new Func1<List<PersonInfoItemDto>, Observable<List<PersonInfoItemDto>>>() {
                    @Override
                    public Observable<List<PersonInfoItemDto>> call(List<PersonInfoItemDto> personInfoItemDtos) {
                        // 列表非空时在首位插入一个头部项
                        if (CollectionVerify.isEffective(personInfoItemDtos)) {
                            // The header item gets itemViewType 0 and no other data. For example,
                            // 3 members become 4 items with the header first, while a list that
                            // CollectionVerify.isEffective rejects is returned unchanged. add(0,
                            // ...) changes the list in place, so the list must be mutable.
                            PersonInfoItemDto personInfoItemDto = new PersonInfoItemDto();
                            personInfoItemDto.setItemViewType(0);
                            personInfoItemDtos.add(0, personInfoItemDto);
                        }
                        return Observable.just(personInfoItemDtos);
                    }
                });
    }

    /**
     * 提交家成员管理信息
     */
    public Observable<Object> submitPersonInfo(SubmitPersonInfoBody body) {
        // This overload sends a typed body, while the Map overload below sends form parts as
        // RequestBody values. Both return the result as Object.
        return source.submitPersonInfo(body)
                .compose(new ApiDataErrorTrans<Object>("网络连接失败"))
                .compose(RxSchedulers.<Object>applyObservableAsync());
    }

    /**
     * 提交家成员管理信息
     *
     * @param map
     */
    public Observable<Object> submitPersonInfo(Map<String, RequestBody> map) {
        return source.submitPersonInfo(map)
                .compose(new ApiDataErrorTrans<Object>("网络连接失败"))
                .compose(RxSchedulers.<Object>applyObservableAsync());
    }

    /**
     * 修改删除人员信息
     *
     * @param map 修改body
     */
    public Observable<Boolean> updateDelPersonInfo(Map<String, RequestBody> map) {
        // Uses ApiErrorTrans rather than ApiDataErrorTrans, and gives it no type argument. The
        // scheduler step then types the stream as Boolean, as in updateBasicUserInfo.
        return source.updateDelPersonInfo(map)
                .compose(new ApiErrorTrans("网络连接失败"))
                .compose(RxSchedulers.<Boolean>applyObservableAsync());
    }


    /**
     * 提交用户基本信息
     */
    public Observable<Boolean> updateBasicUserInfo(Map<String, RequestBody> map) {
        return source.updateBasicUserInfo(map)
                .compose(new ApiErrorTrans("网络连接失败"))
                .compose(RxSchedulers.<Boolean>applyObservableAsync());
    }

    /**
     * 获取用户基本信息
     */
    public Observable<UserInfoDto> getBasicUserInfo(String... personIds) {
        // Only the first vararg is used; extra ids are ignored. A null array, no arguments, or a
        // null or empty first id all leave personId empty and call the no-parameter request, as
        // with getBasicUserInfo() or getBasicUserInfo(""). getBasicUserInfo("p1", "p2") fetches by
        // "p1".
        String personId="";
        if(personIds!=null && personIds.length>=1){
            personId=personIds[0];
        }
        if (TextUtils.isEmpty(personId)){
            return getBasicUserInfoNoParameters();
        }
        return getBasicUserInfoWithParameters(personId);
    }

    /**
     * 获取字典项（户属性/人性别）
     */
    public Observable<CodeWordDto> getInitCodeWordList() {
        return source.getInitCodeWordList()
                .compose(new ApiDataErrorTrans<CodeWordDto>("网络连接失败"))
                .compose(RxSchedulers.<CodeWordDto>applyObservableAsync());
    }



    /**
     * 获取用户基本信息
     */
    private Observable<UserInfoDto> getBasicUserInfoNoParameters() {

        return source.getBasicUserInfo()
                .compose(new ApiDataErrorTrans<UserInfoDto>("网络连接失败"))
                .compose(RxSchedulers.<UserInfoDto>applyObservableAsync());
    }

    /**
     * 通过personId获取基本信息
     * @param personId
     */
    private Observable<UserInfoDto> getBasicUserInfoWithParameters(String personId){
        return source.getBasicUserInfo(personId)
                .compose(new ApiDataErrorTrans<UserInfoDto>("网络连接失败"))
                .compose(RxSchedulers.<UserInfoDto>applyObservableAsync());
    }

    /**
     * 根据手机号码获取人员信息
     */
    public Observable<UserInfoDto> getPersonInfoByMobileNum(String mobileNum, String personId) {
        // Both mobileNum and personId are forwarded unchanged; unlike getBasicUserInfo, no empty
        // check picks a different request.
        return source.getPersonInfoByMobileNum(mobileNum, personId)
                .compose(new ApiDataErrorTrans<UserInfoDto>("网络连接失败"))
                .compose(RxSchedulers.<UserInfoDto>applyObservableAsync());
    }
}
