/*
 * Holds the all-apps response that Gson fills from the server JSON: a list of categories, each
 * with a name and its IconBean items, plus the user's own apps as a flat IconBean list.
 * AllServerPresenter reads allApps to build the category tabs and item grids, and reads mineApps
 * to fill the user's app grid.
 */
package com.belvabex.xflc.home.server;

import com.google.gson.annotations.SerializedName;
import com.belvabex.common.entity.IconBean;

import java.util.List;

public class AllServerResp {
    @SerializedName("allApps")
    private List<AllAppsBean> allApps;
    @SerializedName("mineApps")
    private List<IconBean> mineApps;

    public List<AllAppsBean> getAllApps() {
        return allApps;
    }

    public void setAllApps(List<AllAppsBean> allApps) {
        this.allApps = allApps;
    }

    public List<IconBean> getMineApps() {
        return mineApps;
    }

    public void setMineApps(List<IconBean> mineApps) {
        this.mineApps = mineApps;
    }

    public static class AllAppsBean {

        @SerializedName("name")
        private String name;
        @SerializedName("list")
        private List<IconBean> list;
        /**
         * Carries no SerializedName and defaults to false; the shown presenter tracks the selected
         * category by index instead of through this flag.
         */
        private boolean isCurrent = false;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<IconBean> getList() {
            return list;
        }

        public void setList(List<IconBean> list) {
            this.list = list;
        }

        public boolean isCurrent() {
            return isCurrent;
        }

        public void setCurrent(boolean current) {
            isCurrent = current;
        }
    }
}
