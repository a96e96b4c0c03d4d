/*
 * Two-level grouping: a parent label with a list of child entries, each holding its own label and
 * a selected flag. Both levels implement Serializable, so a parent can be serialized together with
 * its children, provided the list it holds is itself serializable.
 */
package com.wi.share.guangfa.purse.entity;

import java.io.Serializable;
import java.util.List;

public class DemoWorkTypeEntity implements Serializable {

    private String workTypeParent;

    private List<DemoWorkChildEntity> list;

    public String getWorkTypeParent() {
        return workTypeParent;
    }

    public void setWorkTypeParent(String workTypeParent) {
        this.workTypeParent = workTypeParent;
    }

    public List<DemoWorkChildEntity> getList() {
        return list;
    }

    public void setList(List<DemoWorkChildEntity> list) {
        this.list = list;
    }

    public static class DemoWorkChildEntity implements Serializable{
        public String getWorkTypeChild() {
            return workTypeChild;
        }

        public void setWorkTypeChild(String workTypeChild) {
            this.workTypeChild = workTypeChild;
        }

        private String workTypeChild;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        /**
         * Defaults to false, so a child starts unselected until setSelect is called.
         */
        private boolean isSelect;

    }

}
