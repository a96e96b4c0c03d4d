// Stand-in for the maker's retrofit-manager library (not served by any registry): a response
// whose "data" is one page: {"resultList":[...],"pageResult":{...}}.
package cn.com.uama.retrofitmanager.bean;

public class SimplePagedListResp<T> extends SimpleResp<PagedBean<T>> {
}
