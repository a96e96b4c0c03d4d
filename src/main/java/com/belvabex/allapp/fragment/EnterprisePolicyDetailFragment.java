/*
 * Renders one string of policy content in a bridge web view. The content arrives only through
 * newInstance, which puts it in the arguments bundle; onCreate copies it into webViewContent, and
 * initialized wraps that in a CommonWebInfo and passes it with the bound view to
 * WebViewTemplateUtils.loadTemplate.
 */
package com.belvabex.allapp.fragment;

import android.os.Bundle;

import butterknife.BindView;

import com.braberel.R;
import com.braberel.utils.StringUtils;
import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.weight.uama_webview.BridgeWebView;

public class EnterprisePolicyDetailFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";

    @BindView(R.id.webView)
    BridgeWebView policyWebView;

    private String webViewContent;

    public EnterprisePolicyDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Arguments, unlike constructor parameters, are restored when the system re-creates the
     * fragment.
     */
    public static EnterprisePolicyDetailFragment newInstance(String content) {
        EnterprisePolicyDetailFragment fragment = new EnterprisePolicyDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, webViewContent stays null and is loaded as is.
        if (getArguments() != null) {
            webViewContent = StringUtils.newString(getArguments().getString(ARG_PARAM1));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.bridge_web_view;
    }

    @Override
    protected void initialized() {
        CommonWebInfo commonWebInfo = new CommonWebInfo();
        commonWebInfo.setContent(webViewContent);
        WebViewTemplateUtils.loadTemplate(mContext, policyWebView, commonWebInfo);
    }

}
