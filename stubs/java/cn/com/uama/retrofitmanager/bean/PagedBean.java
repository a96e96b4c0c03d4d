// Stand-in for the maker's retrofit-manager library (not served by any registry): one page of a
// list, the rows in "resultList" and the paging state in "pageResult".
package cn.com.uama.retrofitmanager.bean;

import java.util.List;

public class PagedBean<T> {

    private List<T> resultList;
    private PageResult pageResult;

    public List<T> getResultList() {
        return resultList;
    }

    public void setResultList(List<T> resultList) {
        this.resultList = resultList;
    }

    public PageResult getPageResult() {
        return pageResult;
    }

    public void setPageResult(PageResult pageResult) {
        this.pageResult = pageResult;
    }
}
