package com.belvabex.common.event;

/**
 * Carries no data; it is posted only as a signal.
 */
public class WelcomActivityFinishEvent {
    //app第一次开启，不要导航界面直接进入首页,刷新定位，切换房间信息
    //用户自己选择来的是哪个门户，更新当前门户的信息 和 定位分割区域
}
