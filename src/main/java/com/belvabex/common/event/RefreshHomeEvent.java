/*
 * Empty marker class; posting an instance is the whole signal.
 */
package com.belvabex.common.event;

public class RefreshHomeEvent {
    //没有登录前，点击首页右上角可以切换项目/房间，登录后再切换，留在首页，刷新数据
}
