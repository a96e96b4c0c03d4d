/*
 * Empty marker event; listeners react to its type alone, since it carries no data.
 */
package com.belvabex.common.event;

/**
 * 忘记缴费密码的事件
 */

public class OrgPayPasswordEvent {

    public OrgPayPasswordEvent() {
    }

}
