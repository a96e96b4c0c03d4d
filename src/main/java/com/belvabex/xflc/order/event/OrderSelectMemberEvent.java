/*
 * Event that carries a chosen member and an action code from ActionType: 2 means update and 3
 * means add.
 */
package com.belvabex.xflc.order.event;

import com.braberel.domain.ChooseMember;

public class OrderSelectMemberEvent {
    public int actionType;//2修改 3增加
    public ChooseMember memberBean;

    public interface ActionType{
        int Update=2;
        int Add=3;
    }
}
