// Stand-in for the maker's retrofit-manager library (not served by any registry): the response
// envelope with a typed "data" field.
package cn.com.uama.retrofitmanager.bean;

public class SimpleResp<T> extends BaseResp {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
