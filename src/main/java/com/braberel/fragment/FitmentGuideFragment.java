/*
 * Loads a fitment guide through the Retrofit FitmentService and shows its title and content in a
 * bridge web view. The view is inflated once and kept, but the guide is requested again on each
 * onCreateView. A missing guide or empty content still initialises the web view, with an empty
 * bean, and then switches the load view to its no-data state.
 */
package com.braberel.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.domain.FitmentGuideBean;
import com.braberel.net.service.FitmentService;
import com.braberel.utils.WebviewSettingAttrUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.weight.uama_webview.BridgeWebView;

import retrofit2.Call;

public class FitmentGuideFragment extends BaseFragment {

    BridgeWebView mWebview;

    LoadView mLoadView;
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view and its children are looked up only once; later calls reuse them.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_only_webview, null);
            mWebview = (BridgeWebView) rootView.findViewById(R.id.webview);
            mLoadView = (LoadView) rootView.findViewById(com.belvabex.mine.R.id.load_view);
        }
        getFitmentGuide();
        return rootView;
    }

    private void getFitmentGuide() {

        // Only onSuccess is overridden; error replies use SimpleRetrofitCallback's own handling.
        AdvancedRetrofitHelper.enqueue(this,
            RetrofitManager.createService(FitmentService.class).getFitmentGuide(), new SimpleRetrofitCallback<SimpleResp<FitmentGuideBean>>() {
                @Override
                public void onSuccess(Call<SimpleResp<FitmentGuideBean>> call, SimpleResp<FitmentGuideBean> result) {
                    initUi(mWebview, result.getData());
                    // Checked after initUi, so the web view is set up even when the no-data state
                    // is then shown.
                    if (result.getData() == null || TextUtils.isEmpty(result.getData().getContent())) {
                        mLoadView.loadCompleteNoData(R.mipmap.no_data_view, "暂无内容");
                    }
                }
            });
    }

    private void initUi(BridgeWebView mWebview, FitmentGuideBean info) {
        // A null bean is replaced by an empty one, so the title and content passed on are
        // FitmentGuideBean's defaults instead of the call failing on null.
        if (info == null) {
            info = new FitmentGuideBean();
        }
        WebviewSettingAttrUtils.initwWebViewAttr(mActivity, mWebview, info.getTitle(), info.getContent());
    }
}
