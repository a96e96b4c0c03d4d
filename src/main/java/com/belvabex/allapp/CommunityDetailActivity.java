/*
 * Shows the current community's details by fetching a CommunityDetailBean for the community id
 * kept in preferences. A successful response fills the name, address and phone views, the HTML
 * content web view, a cover picture and a looping image banner. The web view reports its rendered
 * content height back through this activity, exposed to page script as "App", and resize sets the
 * view's height from that value. Clicks on the call and route buttons use the loaded phone text
 * and coordinates, and banner taps open a preview popup over picUrls. The bean and picUrls fields
 * stay null until a request succeeds, and the handlers that read them return early before then.
 */
package com.belvabex.allapp;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.braberel.R;
import com.braberel.uamautil.unittype.GpsUtils;
import com.braberel.view.MessageDialog;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.belvabex.allapp.bean.CommunityDetailBean;
import com.belvabex.allapp.service.EnterpriseService;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.utils.PhoneUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.common.view.BannerNumberIndicator;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.weight.uama_webview.BridgeWebView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class CommunityDetailActivity extends BaseActivity implements OnItemClickListener {
    /**
     * Created in initialized before getData runs, which depends on it.
     */
    private EnterpriseService apiService;
    /**
     * Carries the content HTML into the web template and is rebuilt on each successful response.
     */
    private CommonWebInfo info;

    @BindView(R.id.community_detail_name)
    TextView communityDetailName;
    @BindView(R.id.community_detail_phone)
    TextView communityDetailPhone;
    @BindView(R.id.community_detail_address)
    TextView communityDetailAddress;
    @BindView(R.id.community_detail_content)
    BridgeWebView communityDetailContent;
    @BindView(R.id.community_detail_pic)
    ImageView communityDetailPic;
    @BindView(com.belvabex.base.R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.banner_number_indicator)
    BannerNumberIndicator bannerNumberIndicator;

    /**
     * Last loaded community detail. It is null until the first successful response, and the route
     * menu checks for that.
     */
    private CommunityDetailBean bean;
    /**
     * Banner image URLs, set only when the annex list is non-empty. The indicator count and the
     * preview popup read it.
     */
    private List<String> picUrls;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_detail_layout;
    }

    @Override
    protected void initialized() {
        // A missing or empty "title" extra falls back to the project introduction string.
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) title = getString(R.string.project_introduce);
        titleBar.setTitle(title);
        apiService = RetrofitManager.createService(EnterpriseService.class);
        getData();
    }

    private void getData(){
        AdvancedRetrofitHelper.enqueue(this, apiService.getCommunityDetail(PreferenceUtils.getCommunityId()), new SimpleRetrofitCallback<SimpleResp<CommunityDetailBean>>() {

            @Override
            public void onSuccess(Call<SimpleResp<CommunityDetailBean>> call, SimpleResp<CommunityDetailBean> response) {
                super.onSuccess(call, response);
                // A response without data leaves every view as it was.
                if (response.getData() != null){
                    bean = response.getData();
                    communityDetailName.setText(bean.getCommunityName());
                    communityDetailAddress.setText(bean.getCommunityAddress());
                    communityDetailPhone.setText(bean.getCommunityPhone());
                    info = new CommonWebInfo();
                    info.setContent(bean.getSellTeamContent());
                    WebViewTemplateUtils.loadTemplate(CommunityDetailActivity.this, communityDetailContent, info);
                    communityDetailContent.setWebViewClient(new WebViewClient(){
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            // Once the page has loaded, script measures the body height in CSS
                            // pixels and passes it to App.resize, which reaches resize below.
                            communityDetailContent.loadUrl("javascript:App.resize(document.body.getBoundingClientRect().height)");
                            super.onPageFinished(view, url);
                        }
                    });
                    // Registers this activity as the page's "App" object. Page script can call
                    // resize on it because that method is marked @JavascriptInterface.
                    communityDetailContent.addJavascriptInterface(CommunityDetailActivity.this, "App");
                    if (!TextUtils.isEmpty(bean.getCommunityPic())){
                        Glide.with((Context) mContext).load(bean.getCommunityPic())
                                .into(communityDetailPic);
                    }
                    // A non-empty annex list fills and shows the banner, and an empty one hides
                    // it.
                    if (bean.getAnnex().size() > 0){
                        picUrls = bean.getAnnex();
                        convenientBanner.setVisibility(View.VISIBLE);
                        showPic(bean.getAnnex());
                    }else {
                        convenientBanner.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Call<SimpleResp<CommunityDetailBean>> call, String errno, String errMsg) {
                super.onError(call, errno, errMsg);

            }

            @Override
            public void onEnd(Call<SimpleResp<CommunityDetailBean>> call) {
                super.onEnd(call);

            }
        });
    }
    @JavascriptInterface
    public void resize(final float height) {
        runOnUiThread(() -> {
            // Density converts the CSS-pixel height to device pixels. For example, 400 at density
            // 3.0 gives 1200 px. The width is always the full screen width.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) (getResources().getDisplayMetrics().density * height));
            communityDetailContent.setLayoutParams(param);
        });
    }

    private void showPic(ArrayList<String> list) {
        convenientBanner.setCanLoop(true);
        // Any running auto-scroll is stopped before the pages are replaced, then restarted below
        // with a 5000 ms interval.
        convenientBanner.stopTurning();
        convenientBanner.setPages(new CBViewHolderCreator<ImageViewHolder>() {
            @Override
            public ImageViewHolder createHolder() {
                return new ImageViewHolder();
            }
        }, list).setOnItemClickListener(this);
        convenientBanner.startTurning(5 * 1000);
        // picUrls is assigned just before showPic is called, so the indicator count matches the
        // list passed in.
        bannerNumberIndicator.setViewPager(convenientBanner.getViewPager(),picUrls.size());
        bannerNumberIndicator.setVisibility(View.VISIBLE);
    }




    @OnClick({R.id.community_detail_makeCall, R.id.community_detail_goWay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.community_detail_makeCall:
                PhoneUtils phoneUtils = new PhoneUtils(mContext);
                // Dials the number as currently shown in the phone TextView, trimmed. Before any
                // data loads, that is whatever the layout shows.
                phoneUtils.makeCall("", communityDetailPhone.getText().toString().trim());
                break;
            case R.id.community_detail_goWay:
                // The menu labels come from a string array. Position 1 opens one map app and
                // position 2 the other, and any other position does nothing.
                String[] mMapOptions = getResources().getStringArray(R.array.community_detail_map_options);
                MessageDialog.showBottomMenu(this, mMapOptions, new MessageDialog.MenuDialogOnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The choice is ignored until the detail has loaded, since the coordinates
                        // come from bean.
                        if (bean == null) return;
                        switch (position) {
                            case 1:
                                // Coordinates are converted with getBDLocation before openBDMap,
                                // while openAMap below takes the raw latitude and longitude.
                                GpsUtils.openBDMap(mContext, GpsUtils.getBDLocation(bean.getLatitude(), bean.getLongitude()), bean.getCommunityName());
                                break;
                            case 2:
                                GpsUtils.openAMap(mContext, bean.getLatitude(), bean.getLongitude(), bean.getCommunityName(), "ExampleApp");
                                break;
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        // The banner page index becomes the popup's starting image.
        startImagePagerActivity(position);
    }


    /**
     * Banner page holder: createView makes one full-stretch image view per page, and UpdateUI
     * loads that page's URL into it.
     */
    class ImageViewHolder implements com.bigkoo.convenientbanner.holder.Holder<String> {
        private UamaImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new UamaImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // An empty URL leaves the image view unchanged.
            if (!TextUtils.isEmpty(data)) {
                imageView.setImageURI(Uri.parse(data));
            }
        }

    }

    private void startImagePagerActivity(int position) {
        // Nothing is previewed before the images load or when there are none.
        if (picUrls == null || picUrls.size() < 1) {
            return;
        }
        ImagePreviewPopup popup = new ImagePreviewPopup(mContext, picUrls, position);
        popup.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the click handler to this activity's views after the
        // base class's onCreate has run.
        ButterKnife.bind(this);
    }
}
