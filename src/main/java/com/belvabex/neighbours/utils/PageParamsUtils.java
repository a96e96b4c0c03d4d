/*
 * Holds paging state for requests sent as RequestParams: the page to ask for, rows per page, and
 * the server's total rows and pages. addPageParams copies the state into a request; after the
 * reply, changePage takes curPage and maxRow from the response and isNextPage decides whether more
 * can be loaded. addPage moves on and sets executeSearch to "2", while resetPage restores every
 * field for a fresh search.
 */
package com.belvabex.neighbours.utils;

import com.loopj.android.http.RequestParams;
import com.belvabex.common.utils.JSONHelper;

import org.json.JSONObject;

/**
 * 分页参数类
 */

public class PageParamsUtils {

    //当前页
    private int curPage = 1;
    //每页几条数据
    private int row = 20;
    //总的数据条数
    private int maxRow = 0;
    //总页数
    private int maxPage = 0;
    private String executeSearch = "1";

    public int getCurPage() {
        return curPage;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getMaxRow() {
        return maxRow;
    }

    public void setMaxRow(int maxRow) {
        this.maxRow = maxRow;
    }

    public int getMaxPage() {
        return maxPage;
    }

    public void setMaxPage(int maxPage) {
        this.maxPage = maxPage;
    }

    public String getExecuteSearch() {
        return executeSearch;
    }

    public void setExecuteSearch(String executeSearch) {
        this.executeSearch = executeSearch;
    }

    public void resetPage(){
        this.curPage = 1;
        this.row = 20;
        this.maxRow = 0;
        this.maxPage = 0;
        this.executeSearch = "1";
    }

    //把分页参数组装成PostMap
    public void addPageParams(RequestParams params){
        params.put("curPage",curPage+"");
        params.put("executeSearch",executeSearch);
        params.put("maxRow",maxRow+"");
        params.put("row",row+"");
    }

    public void addDefaultPageParams(RequestParams params) {
        params.put("curPage", "1");
        params.put("executeSearch", "1");
        params.put("maxRow", "0");
        params.put("row", "20");
    }

    public boolean isNextPage(JSONObject data){
        // While executeSearch is "1", as after construction or resetPage, this is always true;
        // afterwards curPage 3 with nextPage 3 gives true and with nextPage 2 false.
        if(curPage <= JSONHelper.getInt(data,"nextPage") || executeSearch.equals("1")){
            return true;
        }
        return false;
    }

    public void changePage(JSONObject data){
        curPage = JSONHelper.getInt(data,"curPage");
        maxRow = JSONHelper.getInt(data,"maxRow");
    }

    public void addPage(){
        executeSearch = "2";
        curPage+=1;
    }

    public void update(int targetMaxrow, int targetMaxPage) {
        maxRow = targetMaxrow;
        maxPage = targetMaxPage;
    }
}
