/*
 * Shows the details of one shop or service provider in a fragment. newInstance stores a subject id
 * and a butler flag in the arguments. onCreateView binds the layout and starts a request for the
 * business info, and the success callback stores the result in shopInfo and fills the views. The
 * butler flag picks which name and phone are shown, hides the price block and the address row in
 * the butler case, and decides which number the phone row dials. setupViews also passes the rating
 * to the host activity, which it casts to OnlineShoppingAboutActivity.
 */
package com.braberel.activity.business;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.domain.BusinessBean;
import com.braberel.fragment.BaseFragment;
import com.braberel.net.BusinessCircleService;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StringUtils;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.utils.PhoneUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.lannelor.smartcommunityforlanlv.R;

import java.util.Locale;

import retrofit2.Call;

public class OnlineShoppingAboutShopBulterFragment extends BaseFragment {
    @BindView(com.braberel.R.id.tv_shop_name)
    TextView shopNameView;
    @BindView(com.braberel.R.id.tv_service_time)
    TextView serviceTimeView;
    @BindView(R.id.tv_address)
    TextView addressView;
    @BindView(com.braberel.R.id.tv_phone)
    TextView phoneView;
    @BindView(com.braberel.R.id.tv_start_price)
    TextView startPriceView;
    @BindView(com.braberel.R.id.tv_free_limit)
    TextView freeLimitView;
    @BindView(com.braberel.R.id.tv_service_fee)
    TextView serviceFeeView;
    @BindView(com.braberel.R.id.price_layout)
    LinearLayout priceLayout;
    @BindView(com.braberel.R.id.sub_introduce)
    BridgeWebView serviceIntroView;
    @BindView(com.braberel.R.id.rl_address)
    View rl_address;

    private static final String SUBJECT_ID = "subject_id";
    BusinessCircleService businessCircleService;
    private static final int PERMISSION_REQUEST_CALL_PHONE = 1;
    private boolean isButler;

    /**
     * Only these two arguments are stored and getShopInfo reads them back, so a fragment created
     * without this factory has no arguments and makes no request.
     */
    public static OnlineShoppingAboutShopBulterFragment newInstance(String subjectId, boolean isButler) {
        Bundle bundle = new Bundle();
        bundle.putString(SUBJECT_ID, subjectId);
        bundle.putBoolean("isButler", isButler);
        OnlineShoppingAboutShopBulterFragment fragment = new OnlineShoppingAboutShopBulterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.braberel.R.layout.ols_about_shop, container, false);
        // Binding must come before getShopInfo, which sets priceLayout visibility straight away.
        unbinder = ButterKnife.bind(this, view);
        businessCircleService = RetrofitManager.createService(BusinessCircleService.class);
        getShopInfo();
        return view;
    }

    private BusinessBean shopInfo;

    private void getShopInfo() {
        BusinessCircleService businessCircleService = RetrofitManager.createService(BusinessCircleService.class);
        Bundle arg = getArguments();
        if (arg != null) {
            final String subId = arg.getString(SUBJECT_ID);
            isButler = arg.getBoolean("isButler");
            // Butler mode hides the price block. The visibility is set before the request, so it
            // applies even when the request fails or subId is empty.
            if (isButler) {
                priceLayout.setVisibility(View.GONE);
            } else {
                priceLayout.setVisibility(View.VISIBLE);
            }
            // A missing or empty id skips the request, which leaves shopInfo null and the text
            // views as inflated.
            if (!TextUtils.isEmpty(subId)) {
                // Only onSuccess is overridden, so on failure shopInfo stays null and nothing is
                // filled in.
                AdvancedRetrofitHelper.enqueue(this, businessCircleService.getBusinessInfoOld(subId),
                        new SimpleRetrofitCallback<SimpleResp<BusinessBean>>() {
                            @Override
                            public void onSuccess(Call<SimpleResp<BusinessBean>> call, SimpleResp<BusinessBean> result) {
                                super.onSuccess(call, result);
                                shopInfo = result.getData();
                                setupViews();
                            }
                        });
            }
        }
    }

    private void setupViews() {
        // Guards against a successful response that carries no data.
        if (shopInfo == null) return;
        serviceTimeView.setText(shopInfo.getServiceTime());
        addressView.setText(getString(com.braberel.R.string.business_address) + "：" + shopInfo.getStoreAddress());
        if (isButler) {
            phoneView.setText(shopInfo.getSubPhone());
            shopNameView.setText(getString(com.braberel.R.string.business_server_name) + "：" + shopInfo.getSubName());
            rl_address.setVisibility(View.GONE);
        } else {
            phoneView.setText(shopInfo.getStorePhone());
            shopNameView.setText(getString(com.braberel.R.string.business_shop) + "：" + shopInfo.getStoreName());
            rl_address.setVisibility(View.VISIBLE);
        }
        startPriceView.setText("¥" + StringUtils.doubleToIntegerString(shopInfo.getSubMinprice()));
        // The free-delivery text alone is shown when either the freight or the minimum order
        // amount is zero. Otherwise the template combines that text with the minimum amount
        // formatted by ProductUtils.getFreightMoney.
        if (shopInfo.getFreightMoney() == 0 || shopInfo.getMinMoney() == 0) {
            freeLimitView.setText(com.braberel.R.string.business_freight);
        } else {
            freeLimitView.setText(String.format(Locale.CHINA, getString(com.braberel.R.string.business_freight_activity), getString(com.braberel.R.string.business_freight), ProductUtils.getFreightMoney(shopInfo.getMinMoney())));
        }
        // A zero fee shows the free-delivery string at 15 sp, and a nonzero fee is prefixed with
        // the yuan sign.
        if (shopInfo.getFreightMoney() == 0) {
            serviceFeeView.setText(com.braberel.R.string.product_detail_post_free_all);
            serviceFeeView.setTextSize(15);
        } else {
            serviceFeeView.setText("¥" + ProductUtils.getFreightMoney(shopInfo.getFreightMoney()));
        }
        ((OnlineShoppingAboutActivity) getActivity()).setRating(shopInfo.getSubAverage2());

        // The introduction text is wrapped in CommonWebInfo and rendered through the template
        // helper into the bridge web view.
        CommonWebInfo commonWebInfo = new CommonWebInfo();
        commonWebInfo.setContent(shopInfo.getSubIntroduce());
        WebViewTemplateUtils.loadTemplate(getContext(), serviceIntroView, commonWebInfo);
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    @OnClick(com.braberel.R.id.rl_phone)
    public void onClick(View view) {
        // While shopInfo is still null the number stays empty, makeCall runs with it anyway, and
        // the click event is logged either way.
        if (view.getId() == com.braberel.R.id.rl_phone) {
            String phoneNum = "";
            if (shopInfo != null) {
                // Uses the same butler choice as setupViews, so the dialed number matches the one
                // displayed.
                phoneNum = isButler ? shopInfo.getSubPhone() : shopInfo.getStorePhone();
            }
            new PhoneUtils(getActivity()).makeCall("", phoneNum);
            LotuseeAndUmengUtils.onEvent(getActivity(), "BusinessDetails_About_Phone_Click");
        }
    }
}
