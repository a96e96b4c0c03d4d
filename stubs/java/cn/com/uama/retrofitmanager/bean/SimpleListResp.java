// Stand-in for the maker's retrofit-manager library (not served by any registry): a response
// whose "data" is a JSON array.
package cn.com.uama.retrofitmanager.bean;

import java.util.List;

public class SimpleListResp<T> extends SimpleResp<List<T>> {
}
