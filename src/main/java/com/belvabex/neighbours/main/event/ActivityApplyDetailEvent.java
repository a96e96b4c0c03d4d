/*
 * Event describing a selection made on an activity application screen. actionType holds one of the
 * ActionType codes, and the other fields carry a list bean or a list of members as payload.
 */
package com.belvabex.neighbours.main.event;

import com.belvabex.common.entity.ActivityApplyMemberBean;
import com.belvabex.neighbours.main.active.entity.SimpleListBean;

import java.util.List;

public class ActivityApplyDetailEvent {

    public int actionType;

    public SimpleListBean simpleListBean;

    public List<ActivityApplyMemberBean> applyMemberBean;

    /**
     * Integer codes 0 to 3 that actionType takes.
     */
    public interface ActionType {
        int ChooseApplyMember = 0;
        int ChooseActivityTime = 1;
        int ChooseProjectName = 2;
        int ChooseConnect = 3;
    }
}
