package com.belvabex.life.home.classroom.entity;

import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.entity.IconBean;

import java.util.List;

/**
 * Home data of the classroom page: banner, icon grid and the knowledge (theme) articles.
 */
public class LifeClassroomHomeBean {
    public List<FocusBean> focusList;
    public List<IconBean> iconList;
    public List<LifeKnowledgeInfo> themeActivities;
}
