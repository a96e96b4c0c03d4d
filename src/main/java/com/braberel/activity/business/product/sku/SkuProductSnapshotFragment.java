/*
 * Shows a read-only product snapshot: name, price, cover pictures and rich-text content.
 * newInstance puts the ProductDetailInfo in the arguments, and onCreate reads it back. initialized
 * then fills the bound views. It loads the content into the web view through a template, and it
 * places a child picture fragment in the picture container only when there are cover images.
 */
package com.braberel.activity.business.product.sku;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braberel.R;
import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.weight.uama_webview.BridgeWebView;

import java.util.ArrayList;

public class SkuProductSnapshotFragment extends BaseFragment {
    /**
     * Bundle key that newInstance and onCreate share; both must use the same string, or onCreate
     * gets null back.
     */
    private static final String ARG_PRODUCT_INFO = "product_info";

    private ProductDetailInfo productDetailInfo;
    private ArrayList<String> picList;

    @BindView(R.id.picture_container)
    FrameLayout pictureContainer;
    @BindView(R.id.product_name_tv)
    TextView productNameTv;
    @BindView(R.id.product_price_tv)
    TextView productPriceTv;
    @BindView(R.id.webview)
    BridgeWebView webView;
    @BindView(R.id.has_remove_off_shelves_tv)
    TextView hasRemoveOffShelvesTv;

    /**
     * Passes the product through the arguments Bundle as a Serializable. The object then reaches
     * onCreate even if the system recreates the fragment.
     */
    public static SkuProductSnapshotFragment newInstance(ProductDetailInfo productDetailInfo) {
        SkuProductSnapshotFragment fragment = new SkuProductSnapshotFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PRODUCT_INFO, productDetailInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If there are no arguments (the fragment was built without newInstance),
        // productDetailInfo stays null and initialized exits early.
        if (getArguments() != null) {
            productDetailInfo = (ProductDetailInfo) getArguments().getSerializable(ARG_PRODUCT_INFO);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sku_product_snapshot;
    }

    @Override
    protected void initialized() {
        // With no product, every view keeps whatever the layout gives it and no web content is
        // loaded.
        if (productDetailInfo == null) {
            return;
        }
        // Only the content field is set on CommonWebInfo. WebViewTemplateUtils wraps it in its
        // template and loads the result into the bound BridgeWebView.
        CommonWebInfo commonWebInfo = new CommonWebInfo();
        commonWebInfo.setContent(productDetailInfo.getProductContent());
        WebViewTemplateUtils.loadTemplate(getContext(), webView, commonWebInfo);

        picList = new ArrayList<>();
        // The price text is the yen sign, then the price, then the unit, with no separator; for
        // example price 12.5 and unit "/kg" show as "¥12.5/kg".
        productPriceTv.setText("¥" + productDetailInfo.getProductPrice() + productDetailInfo.getProductUnit());
        productNameTv.setText(productDetailInfo.getProductName());
        // Cover pictures are copied into a new list handed to ProductDetailPictureFragment. With
        // an empty or missing list the container is hidden and no child fragment is added.
        if (CollectionUtils.hasData(productDetailInfo.getProductCoverimgs())) {
            picList.addAll(productDetailInfo.getProductCoverimgs());
            pictureContainer.setVisibility(View.VISIBLE);
            ProductDetailPictureFragment pictureFragment = ProductDetailPictureFragment.newInstance(picList);
            // replace rather than add, so a second pass through initialized swaps the picture
            // fragment instead of stacking another one in the container.
            getChildFragmentManager().beginTransaction().replace(R.id.picture_container, pictureFragment).commit();
        } else {
            pictureContainer.setVisibility(View.GONE);
        }
    }
}
