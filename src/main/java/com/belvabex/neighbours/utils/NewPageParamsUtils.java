/*
 * Tracks the page number for list requests and writes it, with a fixed page size of 20, into a
 * string map as curPage and pageSize; addPage advances after a page loads and resetPage returns to
 * page 1.
 */
package com.belvabex.neighbours.utils;

import java.util.Map;

public class NewPageParamsUtils {

    //当前页,默认第一页
    private int curPage = 1;
    //每页几条数据,默认固定20
    private int pagesize = 20;

    public int getCurPage() {
        return curPage;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public void addPageParams(Map<String, String> params){
        params.put("curPage", String.valueOf(curPage));
        params.put("pageSize", String.valueOf(pagesize));
    }

    public void addPage(){
        curPage +=1;
    }

    public void resetPage(){
        curPage = 1;
    }

    /**
     * Writes first-page values without touching curPage, so the tracked page is left as is.
     */
    public void addDefaultPageParams(Map<String, String> params) {
        params.put("curPage", "1");
        params.put("pageSize", "20");
    }
}
