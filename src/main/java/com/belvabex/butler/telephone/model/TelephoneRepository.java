/*
 * Sits in front of a remote and a local telephone source and keeps the first successful remote
 * list in memory. Later list requests are answered from that copy without a network call. A failed
 * load stores nothing, so the next request tries the remote source again. Key lookups skip the
 * cache and go straight to the local source.
 */
package com.belvabex.butler.telephone.model;

import android.support.annotation.NonNull;

import com.belvabex.common.di.qualifier.Local;
import com.belvabex.common.di.qualifier.Remote;

import dagger.internal.Preconditions;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class TelephoneRepository implements TelephoneDataSource {
    /**
     * Null until the first successful remote load; after that it holds one entry under the mCache
     * key.
     */
    Map<String, List<Telephone>> mCachedData;
    final String mCache = "cache";
    private final TelephoneDataSource mTelephoneRemoteDataSource;
    private final TelephoneDataSource mTelephoneLocalDataSource;

    @Inject
    public TelephoneRepository(@Remote TelephoneDataSource tasksRemoteDataSource, @Local TelephoneDataSource tasksLocalDataSource) {
        mTelephoneRemoteDataSource = Preconditions.checkNotNull(tasksRemoteDataSource);
        mTelephoneLocalDataSource = Preconditions.checkNotNull(tasksLocalDataSource);
    }

    @Override
    public void getTelephoneList(@NonNull final LoadTelephoneListCallback callback) {
        Preconditions.checkNotNull(callback);

        // A cache hit answers synchronously on the caller's thread, while a miss answers later on
        // whatever thread the remote source uses.
        if (mCachedData != null) {
            callback.onTelephoneListLoaded(mCachedData.get(mCache));
            return;
        }

        mTelephoneRemoteDataSource.getTelephoneList(new LoadTelephoneListCallback() {
            @Override
            public void onTelephoneListLoaded(List<Telephone> telephoneList) {
                callback.onTelephoneListLoaded(telephoneList);

                // The caller is told before the cache is stored, so a new list request made from
                // inside that callback still misses the cache and goes to the remote source again.
                refreshCacheData(telephoneList);
            }

            @Override
            public void onTelephoneListNotAvailable() {
                callback.onTelephoneListNotAvailable();
            }
        });
    }

    @Override
    public void getTelephoneListByKey(@NonNull String key, @NonNull final LoadTelephoneListCallback callback) {
        // Only the callback is checked here; the key is passed on as given.
        Preconditions.checkNotNull(callback);

        mTelephoneLocalDataSource.getTelephoneListByKey(key, new LoadTelephoneListCallback() {
            @Override
            public void onTelephoneListLoaded(List<Telephone> telephoneList) {
                callback.onTelephoneListLoaded(telephoneList);
            }

            @Override
            public void onTelephoneListNotAvailable() {
                callback.onTelephoneListNotAvailable();
            }
        });
    }

    /**
     * Creates the map lazily and replaces any earlier list under the single key.
     */
    private void refreshCacheData(List<Telephone> sampleList) {
        if (mCachedData == null) {
            mCachedData = new LinkedHashMap<>();
        }
        mCachedData.put(mCache, sampleList);
    }
}
