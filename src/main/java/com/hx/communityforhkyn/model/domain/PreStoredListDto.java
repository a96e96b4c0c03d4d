/*
 * Wraps a list of PreStoredDto; the getter returns the stored reference itself, which is null
 * until set.
 */
package com.hx.communityforhkyn.model.domain;

import java.util.List;

public class PreStoredListDto {
    private List<PreStoredDto> activityList;

    public List<PreStoredDto> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<PreStoredDto> activityList) {
        this.activityList = activityList;
    }
}
