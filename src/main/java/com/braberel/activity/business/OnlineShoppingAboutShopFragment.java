/*
 * Loads one store's details by the subject id in its arguments and fills the about-shop tab once
 * the response arrives. getShopInfo starts the request from onCreateView. Its success handler
 * stores the BusinessBean in shopInfo and calls setupViews, which writes the texts, hides empty
 * rows and rebuilds the environment list. The click handler reads the same shopInfo and
 * environment, so a tap before the response arrives dials an empty number and does nothing on the
 * licence or environment rows.
 */
package com.braberel.activity.business;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.domain.BusinessBean;
import com.braberel.domain.BusinessImage;
import com.braberel.fragment.BaseFragment;
import com.braberel.net.BusinessCircleService;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.utils.PhoneUtils;
import com.belvabex.common.view.ImagePreviewPopup;

import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Call;

/**
 * The "shop" tab of a store's about page (not the butler mode): the store's name, hours, address and
 * phone, its services and introduction, its licence and the way to its environment photos and video.
 */
public class OnlineShoppingAboutShopFragment extends BaseFragment {
    /**
     * These fields are set and cleared by the generated binding; setupViews treats a null
     * shopNameView as the views being gone.
     */
    @BindView(R.id.tv_shop_name)
    TextView shopNameView;
    @BindView(R.id.tv_service_time)
    TextView serviceTimeView;
    @BindView(R.id.tv_address)
    TextView addressView;
    @BindView(R.id.tv_phone)
    TextView phoneView;
    @BindView(R.id.tv_shop_service)
    TextView serviceView;
    @BindView(R.id.tv_shop_remarks)
    TextView remarksView;
    @BindView(R.id.tv_shop_license)
    TextView licenseView;
    @BindView(R.id.tv_shop_environment)
    TextView environmentView;

    /**
     * Argument key shared by newInstance and getShopInfo.
     */
    private static final String SUBJECT_ID = "subject_id";
    /**
     * Null until the request succeeds; each reader here checks for that.
     */
    private BusinessBean shopInfo;
    /** The environment entries: the video first when the store has one, then the photos. */
    private ArrayList<BusinessImage> environment = new ArrayList<>();

    public static OnlineShoppingAboutShopFragment newInstance(String subjectId, boolean isButler) {
        Bundle bundle = new Bundle();
        bundle.putString(SUBJECT_ID, subjectId);
        bundle.putBoolean("isButler", isButler);
        OnlineShoppingAboutShopFragment fragment = new OnlineShoppingAboutShopFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ols_about_shop_store, container, false);
        unbinder = ButterKnife.bind(this, view);
        getShopInfo();
        return view;
    }

    private void getShopInfo() {
        Bundle arg = getArguments();
        String storeId = arg == null ? null : arg.getString(SUBJECT_ID);
        // Without an id no request is sent, and the tab keeps the layout's empty views.
        if (TextUtils.isEmpty(storeId)) {
            return;
        }
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(BusinessCircleService.class).getBusinessInfo(storeId),
                new SimpleRetrofitCallback<SimpleResp<BusinessBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<BusinessBean>> call, SimpleResp<BusinessBean> result) {
                        super.onSuccess(call, result);
                        shopInfo = result.getData();
                        setupViews();
                    }
                });
    }

    private void setupViews() {
        // The response can arrive after the view is destroyed and the bindings cleared, so a null
        // shopNameView stops the update here.
        if (shopInfo == null || shopNameView == null) return;
        shopNameView.setText(getString(R.string.business_shop) + "：" + shopInfo.getStoreName());
        serviceTimeView.setText(shopInfo.getServiceTime());
        addressView.setText(getString(R.string.business_address) + "：" + shopInfo.getStoreAddress());
        phoneView.setText(shopInfo.getStorePhone());
        showLine(serviceView, R.string.shop_about_service, shopInfo.getStoreService());
        showLine(remarksView, R.string.shop_about_remarks, shopInfo.getStoreRemarks());
        // The licence row shows only when a licence value exists, because a tap previews that
        // single value.
        licenseView.setVisibility(TextUtils.isEmpty(shopInfo.getBusinessLicense()) ? View.GONE : View.VISIBLE);
        licenseView.setText(R.string.shop_about_license);

        // the annexes join the photos (change), and the video leads the list as the environment page expects
        environment.clear();
        shopInfo.change();
        // environment was emptied just above, so a repeated setupViews rebuilds the list instead
        // of appending to it. An empty or null video URL adds no video entry.
        if (!TextUtils.isEmpty(shopInfo.getStoreVideoUrl())) {
            BusinessImage video = new BusinessImage();
            video.setUrlVideo(shopInfo.getStoreVideoUrl());
            environment.add(video);
        }
        if (shopInfo.getImageList() != null) {
            environment.addAll(shopInfo.getImageList());
        }
        // With neither a video nor photos the environment row is hidden, matching the isEmpty
        // check in onClick.
        environmentView.setVisibility(environment.isEmpty() ? View.GONE : View.VISIBLE);
        // The rating goes to the host only when it is an OnlineShoppingAboutActivity; any other
        // host skips it.
        if (getActivity() instanceof OnlineShoppingAboutActivity) {
            ((OnlineShoppingAboutActivity) getActivity()).setRating(shopInfo.getSubAverage());
        }
    }

    private void showLine(TextView view, int label, String value) {
        view.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
        // The text is set even when the row is hidden: the label, a full-width colon, then the
        // value.
        view.setText(getString(label) + "：" + value);
    }

    @OnClick({R.id.rl_phone, R.id.tv_shop_license, R.id.tv_shop_environment})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_phone) {
            // Before the response arrives, the number passed is an empty string.
            new PhoneUtils(getActivity()).makeCall("", shopInfo == null ? "" : shopInfo.getStorePhone());
            LotuseeAndUmengUtils.onEvent(getActivity(), "BusinessDetails_About_Phone_Click");
        } else if (id == R.id.tv_shop_license && shopInfo != null) {
            new ImagePreviewPopup(getActivity(), Collections.singletonList(shopInfo.getBusinessLicense()), 0).show();
        } else if (id == R.id.tv_shop_environment && !environment.isEmpty()) {
            Bundle bundle = new Bundle();
            // The ArrayList itself is passed as Serializable under "data", with the video entry
            // first.
            bundle.putSerializable("data", environment);
            qStartActivity(OnlineShoppingAboutShopAreaActivity.class, bundle);
        }
    }
}
