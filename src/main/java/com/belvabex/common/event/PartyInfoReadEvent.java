/*
 * The outer class has no members; only the nested refresh class acts as a marker event.
 */
package com.belvabex.common.event;

/**
 * 党建信息的已读情况
 */

public class PartyInfoReadEvent {

    //页面刷新事件的事件
    public static class PartyInfoRefreshEvent {
        public PartyInfoRefreshEvent() {
        }

    }

}
