package com.belvabex.xflc.bean;

import com.belvabex.common.entity.IconBean;
import java.io.Serializable;

/**
 * Whether to ask the user to rate the house's butler (alert), with the butler's picture and name, the
 * message, and the service (iconBean) the rating opens.
 */
public class ButlerAppraiseBean implements Serializable {
    private boolean alert;
    private String userPic;
    private String url;
    private String userName;
    private String message;
    private IconBean iconBean;

    public boolean isAlert() {
        return alert;
    }

    public void setAlert(boolean alert) {
        this.alert = alert;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public IconBean getIconBean() {
        return iconBean;
    }

    public void setIconBean(IconBean iconBean) {
        this.iconBean = iconBean;
    }

}
