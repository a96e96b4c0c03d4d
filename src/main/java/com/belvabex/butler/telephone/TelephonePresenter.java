package com.belvabex.butler.telephone;

import com.belvabex.butler.telephone.model.Telephone;
import com.belvabex.butler.telephone.model.TelephoneDataSource;
import com.belvabex.butler.telephone.model.TelephoneRepository;
import com.belvabex.common.base.BasePresenter;

import java.util.List;

/**
 * Presenter of both telephone pages: the list page (TelephoneContract.View) loads the whole list,
 * the search page (TelephoneContract.SearchView) looks numbers up by key. Results that arrive after
 * the view is detached are dropped.
 */
public class TelephonePresenter<V> extends BasePresenter<V> {
    private final TelephoneRepository mTelephoneRepository;

    public TelephonePresenter(TelephoneRepository telephoneRepository) {
        this.mTelephoneRepository = telephoneRepository;
    }

    public void getTelephoneList() {
        mTelephoneRepository.getTelephoneList(new TelephoneDataSource.LoadTelephoneListCallback() {
            @Override
            public void onTelephoneListLoaded(List<Telephone> tasks) {
                if (mView instanceof TelephoneContract.View) {
                    ((TelephoneContract.View) mView).showTelephoneList(tasks);
                }
            }

            @Override
            public void onTelephoneListNotAvailable() {
                // No list from the server nor the cache: the page shows its no-data state.
                if (mView instanceof TelephoneContract.View) {
                    ((TelephoneContract.View) mView).showTelephoneList(null);
                }
            }
        });
    }

    public void getTelephoneListByKey(String key) {
        mTelephoneRepository.getTelephoneListByKey(key, new TelephoneDataSource.LoadTelephoneListCallback() {
            @Override
            public void onTelephoneListLoaded(List<Telephone> tasks) {
                if (mView instanceof TelephoneContract.SearchView) {
                    TelephoneContract.SearchView view = (TelephoneContract.SearchView) mView;
                    if (tasks != null && !tasks.isEmpty()) {
                        view.showDataView(tasks);
                    } else {
                        view.showNoDataView();
                    }
                }
            }

            @Override
            public void onTelephoneListNotAvailable() {
                if (mView instanceof TelephoneContract.SearchView) {
                    ((TelephoneContract.SearchView) mView).showNoDataView();
                }
            }
        });
    }
}
