package com.selratro.virtualcard.utils;

import android.content.Context;

import com.selratro.virtualcard.http.ServerCcks;

import java.util.List;

/**
 * Values shared across the SDK for the running process: the application context, the current
 * external user id and the server list from getServerCcksId.
 */
public class ParamsUtils {

    private static final ParamsUtils instance = new ParamsUtils();

    private Context context;
    private String extUserId;
    private List<ServerCcks> serverList;

    private ParamsUtils() {
    }

    public static ParamsUtils getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public String getExtUserId() {
        return extUserId;
    }

    public void setExtUserId(String extUserId) {
        this.extUserId = extUserId;
    }

    public List<ServerCcks> getServerList() {
        return serverList;
    }

    public void setServerList(List<ServerCcks> serverList) {
        this.serverList = serverList;
    }
}
