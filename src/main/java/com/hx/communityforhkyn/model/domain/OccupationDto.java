package com.hx.communityforhkyn.model.domain;

import java.util.List;

/**
 * 职业信息（gfBank/queryOccupation）: an occupation group with its occupations.
 */
public class OccupationDto {
    /**
     * 职业代码
     */
    private String code;
    /**
     * 职业名称
     */
    private String occupation;
    /**
     * 下级职业
     */
    private List<OccupationListBean> occupationList;

    public String getCode() {
        return code;
    }

    public String getOccupation() {
        return occupation;
    }

    public List<OccupationListBean> getOccupationList() {
        return occupationList;
    }

    /**
     * 下级职业; select is the local choice mark of the selection screen.
     */
    public static class OccupationListBean {
        private String code;
        private String occupation;
        private boolean select;

        public String getCode() {
            return code;
        }

        public String getOccupation() {
            return occupation;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
