package com.belvabex.butler.bean;

/**
 * One courier of the express list: its name, its icon resource and whether it is the chosen one.
 */
public class ExpressBean {
    private String expressName;
    private int icon;
    private boolean choose;

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    @Override
    public String toString() {
        return "ExpressBean{expressName='" + expressName + "', icon=" + icon + ", choose=" + choose + "}";
    }
}
