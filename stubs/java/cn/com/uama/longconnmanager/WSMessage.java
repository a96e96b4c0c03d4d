// Stand-in for the maker's long-connection library (not served by any registry): one pushed
// message, JSON {"code":"1_2_1","status":"100","msg":"...","body":...}.
package cn.com.uama.longconnmanager;

public class WSMessage<T> {

    private String code;
    private String status;
    private String msg;
    private T body;

    public WSMessage(String code, String status, String msg, T body) {
        this.code = code;
        this.status = status;
        this.msg = msg;
        this.body = body;
    }

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getBody() {
        return body;
    }
}
