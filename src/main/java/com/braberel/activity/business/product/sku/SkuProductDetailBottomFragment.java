/*
 * Fragment for the second page of the detail slide, which shows the product's HTML content in a
 * vertical web view. newInstance puts the detail into the arguments bundle, initialized reads it
 * back, and refresh can replace it later. Both paths end in initView, which loads the content
 * through the shared web template.
 */
package com.braberel.activity.business.product.sku;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.braberel.R;
import com.braberel.view.VerticalWebView;
import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.WebViewTemplateUtils;

public class SkuProductDetailBottomFragment extends BaseFragment {
    /**
     * Key under which the serializable detail is kept in the arguments.
     */
    private static final String ARG_PRODUCT_INFO = "product_info";
    @BindView(R.id.web_view)
    VerticalWebView webView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private ProductDetailInfo productDetailInfo;

    public SkuProductDetailBottomFragment() {
        // Required empty public constructor
    }

    public static SkuProductDetailBottomFragment newInstance(ProductDetailInfo productDetailInfo) {
        SkuProductDetailBottomFragment fragment = new SkuProductDetailBottomFragment();
        Bundle args = new Bundle();
        // Keeping the detail in the arguments rather than only in a field lets it outlive the
        // system recreating the fragment.
        args.putSerializable(ARG_PRODUCT_INFO, productDetailInfo);
        fragment.setArguments(args);
        return fragment;
    }

    public void refresh(ProductDetailInfo productDetailInfo) {
        this.productDetailInfo = productDetailInfo;
        // Writing the new detail back into the arguments means a recreated fragment shows the
        // latest detail, not the one it was created with.
        if (getArguments() != null) {
            getArguments().putSerializable(ARG_PRODUCT_INFO, productDetailInfo);
        }
        // A null detail leaves the page as it was.
        if (productDetailInfo != null) {
            initView(productDetailInfo);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sku_product_detail_bottom;
    }

    @Override
    protected void initialized() {
        if (getArguments() != null) {
            productDetailInfo = (ProductDetailInfo) getArguments().getSerializable(ARG_PRODUCT_INFO);
        }
        initView(productDetailInfo);
    }

    public void initView(ProductDetailInfo info) {
        // webView is null until views are bound, so a refresh before the view exists only stores
        // the detail, and initialized loads it later from the arguments.
        if (webView != null) {
            progressBar.setVisibility(View.GONE);
            CommonWebInfo commonWebInfo = new CommonWebInfo();
            // Only the product content string is taken from the detail.
            commonWebInfo.setContent(info.getProductContent());
            WebViewTemplateUtils.loadTemplate(getContext(), webView, commonWebInfo);
        }
    }
}
