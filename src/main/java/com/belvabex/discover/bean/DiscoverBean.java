/*
 * Response holder for the discover page: a show flag kept as a string, one social activity entry
 * and a list of knowledge entries.
 */
package com.belvabex.discover.bean;

import com.belvabex.common.entity.MyActivityInfo;
import com.belvabex.life.home.finance.entity.RuleBean;

import java.util.List;

/**
 * 出参
 */
public class DiscoverBean {

    // 列表中是否展示一个易联活动
    private String show;
    //易联活动
    private MyActivityInfo socialActivityInfo;
    //乐享社区百科
    private List<RuleBean> knowledgeList;

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    /**
     * Boolean.parseBoolean gives true only for "true" in any letter case; null, "1" or "yes" all
     * give false.
     */
    public boolean isShow() {
        boolean result;
        try {
            result = Boolean.parseBoolean(show);
        } catch (Exception e){
            result = false;
        }
        return result;
    }

    public MyActivityInfo getSocialActivityInfo() {
        return socialActivityInfo;
    }

    public void setSocialActivityInfo(MyActivityInfo socialActivityInfo) {
        this.socialActivityInfo = socialActivityInfo;
    }

    public List<RuleBean> getKnowledgeList() {
        return knowledgeList;
    }

    public void setKnowledgeList(List<RuleBean> knowledgeList) {
        this.knowledgeList = knowledgeList;
    }
}
