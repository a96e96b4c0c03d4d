package com.lannelor.information.ui.bean;

/**
 * 敏感词过滤结果: filter is true when the text passed.
 */
public class FilterInfo {

    private boolean filter;

    public boolean isFilter() {
        return filter;
    }
}
