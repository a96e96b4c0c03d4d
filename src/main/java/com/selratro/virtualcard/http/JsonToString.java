package com.selratro.virtualcard.http;

import com.google.gson.Gson;

/**
 * toString() gives the object as JSON; the request headers are sent and signed in this form.
 */
public class JsonToString {

    private static final Gson GSON = new Gson();

    @Override
    public String toString() {
        return GSON.toJson(this);
    }
}
