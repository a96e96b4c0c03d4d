/*
 * Shows phone numbers grouped under sticky section headers, with a way into the search page.
 * initInject builds the injection graph with a module that holds this screen's
 * CompositeDisposable, so the presenter's subscriptions end in onDestroy. initialized asks the
 * presenter for the list. The presenter answers through showTelephoneList, which sets up the
 * adapter, the header decoration and the load state in one pass. The root view is a big-title
 * container titled from the "title" extra, or from a string resource when the extra is missing.
 */
package com.belvabex.butler.telephone;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.belvabex.butler.R;
import com.belvabex.butler.di.DaggerButlerComponent;
import com.belvabex.butler.telephone.model.Telephone;
import com.belvabex.common.base.MBaseActivity;
import com.belvabex.common.base.SimpleBigTitleHelper;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.view.BigTitleContainer;
import com.belvabex.common.view.LoadView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * Desc : 常用电话列表页
 */
@Route(path = "/uama_module_bulter/TelephoneActivity")
public class TelephoneActivity extends MBaseActivity<TelephoneContract.View, TelephonePresenter<TelephoneContract.View>> implements TelephoneContract.View {

    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.load_view)
    LoadView loadView;
    /**
     * Shared with TelephoneModule before injection, so clearing it in onDestroy disposes whatever
     * the module's objects added to it.
     */
    CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    protected void initInject() {
        TelephoneModule telephoneModule = new TelephoneModule();
        // Must run before build(), so that the objects the module provides receive this
        // disposable.
        telephoneModule.setDisposable(mDisposable);
        DaggerButlerComponent.builder()
                .appComponent(AppUtils.getAppComponent())
                .telephoneModule(telephoneModule)
                .build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected View getRootView() {
        String title = getIntent().getStringExtra("title");
        // A null extra and an empty extra both fall back to the default title.
        title = TextUtils.isEmpty(title) ? getString(R.string.butler_normal_use_phone) : title;
        BigTitleContainer mBigTitleContainer = new BigTitleContainer(this);
        // The helper is not kept; only its constructor is relied on, to place the given layout
        // inside the container.
        new SimpleBigTitleHelper(mBigTitleContainer, title, R.layout.butler_telephone_activity);
        return mBigTitleContainer;
    }

    @Override
    protected void initialized() {
        // Runs after initInject, so mPresenter is already set here.
        mPresenter.getTelephoneList();
    }

    @OnClick(R.id.search_content)
    public void goSearch() {
        ArouterUtils.startActivity("/uama_module_bulter/TelephoneSearchActivity");
    }

    @Override
    public void showTelephoneList(List<Telephone> telephoneList) {
        // A new adapter is built on every call, and the list is added to it in the order received.
        TelephoneListHeaderAdapter adapter = new TelephoneListHeaderAdapter(this);
        adapter.addAll(telephoneList);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration(adapter);
        mRecyclerView.addItemDecoration(headersDecoration);
        // ListUtils decides emptiness: an empty list gets the default no-data state, and any other
        // list simply ends the loading state.
        if (ListUtils.isNotEmpty(telephoneList)) {
            loadView.loadComplete();
        } else {
            loadView.loadCompleteNoDataDef();
        }
    }

    @Override
    public void onDestroy() {
        // Disposes the presenter's pending subscriptions before the base class tears the screen
        // down.
        mDisposable.clear();
        super.onDestroy();
    }
}
