/*
 * Wires the telephone pages for Dagger. One database DAO feeds both data sources, and they are
 * told apart only by the @Local and @Remote qualifiers. Two presenters of the same class, typed
 * for the list view and for the search view, are built over the repository.
 */
package com.belvabex.butler.telephone;

import android.content.Context;

import com.belvabex.butler.api.ButlerService;
import com.belvabex.butler.telephone.model.TelephoneDao;
import com.belvabex.butler.telephone.model.TelephoneDataSource;
import com.belvabex.butler.telephone.model.TelephoneDatabase;
import com.belvabex.butler.telephone.model.TelephoneLocalDataSource;
import com.belvabex.butler.telephone.model.TelephoneRemoteDataSource;
import com.belvabex.butler.telephone.model.TelephoneRepository;
import com.belvabex.common.di.qualifier.Local;
import com.belvabex.common.di.qualifier.Remote;

import dagger.Module;
import dagger.Provides;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Provides the telephone pages' data sources and presenters. The owning activity hands in its
 * CompositeDisposable (setDisposable) before building the component, so both sources add their
 * subscriptions to it and the activity clears them in onDestroy.
 */
@Module
public class TelephoneModule {
    /**
     * Null until setDisposable runs. The two data-source providers read it at the moment they are
     * called, so a source provided before setDisposable gets null.
     */
    private CompositeDisposable mDisposable;

    public void setDisposable(CompositeDisposable disposable) {
        this.mDisposable = disposable;
    }

    @Provides
    TelephoneDao provideTelephoneDao(Context context) {
        // This provider has no scope annotation, so TelephoneDatabase.getInstance is called again
        // on every provision that needs a DAO.
        return TelephoneDatabase.getInstance(context).telDao();
    }

    @Provides
    @Local
    TelephoneDataSource provideTelephoneLocalDataSource(TelephoneDao telDao) {
        // Both sources receive the same mDisposable, so clearing it once stops the work of both.
        return new TelephoneLocalDataSource(telDao, mDisposable);
    }

    @Provides
    @Remote
    TelephoneDataSource provideTelephoneRemoteDataSource(Context context, ButlerService butlerService, TelephoneDao telDao) {
        return new TelephoneRemoteDataSource(context, butlerService, telDao, mDisposable);
    }

    @Provides
    TelephonePresenter<TelephoneContract.View> provideTelephonePresenter(TelephoneRepository telephoneRepository) {
        return new TelephonePresenter<>(telephoneRepository);
    }

    @Provides
    TelephonePresenter<TelephoneContract.SearchView> provideTelephoneSearchPresenter(TelephoneRepository telephoneRepository) {
        // Each provision builds a new presenter, so the list page and the search page never share
        // an instance or its attached view.
        return new TelephonePresenter<>(telephoneRepository);
    }
}
