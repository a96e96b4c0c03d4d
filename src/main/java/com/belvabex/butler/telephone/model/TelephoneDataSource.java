/*
 * Callback-based access to the telephone list: callers ask for all entries or for entries matching
 * a key, and receive either the list or a not-available signal.
 */
package com.belvabex.butler.telephone.model;

import android.support.annotation.NonNull;

import java.util.List;

public interface TelephoneDataSource {

    interface LoadTelephoneListCallback {

        void onTelephoneListLoaded(List<Telephone> tasks);

        void onTelephoneListNotAvailable();

    }

    void getTelephoneList(@NonNull LoadTelephoneListCallback callback);

    void getTelephoneListByKey(@NonNull String key,@NonNull LoadTelephoneListCallback callback);
}
