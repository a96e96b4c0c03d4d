package com.belvabex.common.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** List helpers: emptiness, key matching, and the option lists kept as JSON in the assets. */
public class ListUtils {

    /** True for a null or empty collection. */
    public static boolean isNull(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /** True for a collection with at least one element. */
    public static boolean isNotEmpty(Collection<?> list) {
        return !isNull(list);
    }

    /** True when every entry of selected is also in all (the selected parts all match). */
    public static boolean getDifferent(List<String> selected, List<String> all) {
        if (selected == null || all == null) {
            return false;
        }
        return all.containsAll(selected);
    }

    /** The JSON array of texts in the asset file fileName; empty when it cannot be read. */
    public static List<String> getListStringFormJson(Context context, String fileName) {
        List<String> list = null;
        Reader reader = null;
        try {
            reader = new InputStreamReader(context.getAssets().open(fileName), "UTF-8");
            list = new Gson().fromJson(reader, new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
        }
        return list != null ? list : new ArrayList<String>();
    }
}
