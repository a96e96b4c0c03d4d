// Stand-in for the maker's retrofit-manager library (not served by any registry): the common
// response envelope {"status","msg","msgCode"}; status "100" means success.
package cn.com.uama.retrofitmanager.bean;

public class BaseResp {

    private String status;
    private String msg;
    private String msgCode;

    public BaseResp() {
    }

    public BaseResp(String status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }
}
