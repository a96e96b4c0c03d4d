package com.hx.communityforhkyn.model.domain;

/**
 * A charge subject of a house in the pre-deposit info (AdvanceInfoDto.subjectList).
 */
public class LifeChargeSubjectDto {
    /**
     * 收费科目id
     */
    private String id;
    /**
     * 收费模型id
     */
    private String modelId;
    /**
     * 收费科目名称
     */
    private String name;
    /**
     * 1 不可关闭或开通
     */
    private int isLocked;
    /**
     * 签约状态 0 未签约
     */
    private int signStatus;

    public String getId() {
        return id;
    }

    public String getModelId() {
        return modelId;
    }

    public String getName() {
        return name;
    }

    public int getIsLocked() {
        return isLocked;
    }

    public int getSignStatus() {
        return signStatus;
    }
}
