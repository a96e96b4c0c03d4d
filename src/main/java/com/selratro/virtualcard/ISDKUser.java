package com.selratro.virtualcard;

import com.selratro.virtualcard.http.request.AuthRequest;

import io.reactivex.Observable;

public interface ISDKUser {

    /**
     * 设备切换 *
     * @param newDeviceId
     */
    Observable<SDKUser> changeDevice(String newDeviceId);

    /**
     * 用户认证*
     * @param authRequest
     */
    Observable<Boolean> auth(AuthRequest authRequest);

    /**
     * 用户注册*
     * @param outUserId
     * @param userInfo
     */
    Observable<SDKUser> userRegister(String outUserId,UserInfo userInfo);

    /**
     * 更新用户信息*
     * @param userInfo
     */
    Observable<SDKUser> updateUserInfo(UserInfo userInfo);


    /**
     * 初始化user ，内部会申请对应的se。免密支付需要使用该方法来初始化user
     */
    Observable<User> userInit(String outUserId);

    /**
     * 释放SE资源 不需要安全操作
     */
    void userClose();

    /**
     * 该方法用于申请一下零钱包se
     * 用户必须先认证，否则将申请不到se资源
     */
    Observable<SDKUser> applyAnySe();

    /**
     * 释放分配的SE资源
     */
    void devClose();

    /**
     * 该方法用于provider初始化时获取用户se信息
     * 必须有零钱包，否则会加载失败
     * @param outUserId
     */
    Observable<User> userInitAnySe(String outUserId);

    /**
     * 已经有user，再申请一个用于tsm升级的se
     * @param anyUserId
     * @param outUserId
     */
    Observable<User> userInit(String anyUserId, String outUserId);

}
