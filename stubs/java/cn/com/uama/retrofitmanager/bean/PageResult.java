// Stand-in for the maker's retrofit-manager library (not served by any registry): the paging
// state of a page: {"curPage":1,"total":42,"hasMore":true}.
package cn.com.uama.retrofitmanager.bean;

public class PageResult {

    private int curPage;
    private int total;
    private boolean hasMore;

    public int getCurPage() {
        return curPage;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
