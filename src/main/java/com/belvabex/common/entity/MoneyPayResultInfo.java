/*
 * Carries the result of a balance payment attempt: a status code, the wrong-password count, a
 * message and the remaining account balance.
 */
package com.belvabex.common.entity;

public class MoneyPayResultInfo {
    private int status;//0成功，1失败，2密码错误
    private int passwordWrongCount;//密码错误次数
    private String message;//密码错误消息提示
    private int userAccountMoney;//用户账户余额

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPasswordWrongCount() {
        return passwordWrongCount;
    }

    public void setPasswordWrongCount(int passwordWrongCount) {
        this.passwordWrongCount = passwordWrongCount;
    }

    /**
     * Returns "" when message is null so the text can be shown without a null check. The accessor
     * names differ from the field, so field-based JSON mapping uses the key message.
     */
    public String getPasswordWrongMsg() {
        return message == null ? "" : message;
    }

    public void setPasswordWrongMsg(String passwordWrongMsg) {
        this.message = passwordWrongMsg;
    }

    public int getUserAccountMoney() {
        return userAccountMoney;
    }

    public void setUserAccountMoney(int userAccountMoney) {
        this.userAccountMoney = userAccountMoney;
    }
}
