package com.belvabex.neighbours.main.event;

import com.belvabex.common.entity.ActivityApplyMemberBean;

/**
 * Event about an activity companion changed on the add/edit screen.
 * actionType 1: memberBean was deleted; 2: memberBean was edited; 3: memberBean was added.
 */
public class SelectMemberEvent {

    public int actionType;

    public ActivityApplyMemberBean memberBean;
}
