/*
 * Detail screen for an exchangeable product. It loads the product by the id in the intent, then
 * fills an image banner, the price and score texts, the terms and an HTML description. The
 * exchange button checks the availability window, the stock and the user's score in that order.
 * Only when all pass does it open ExchangeConfirmActivity with the product and score. It
 * subscribes to ModelEventBus from setupViews until onDestroy, so the ExchangeEvent posted after a
 * successful order closes this screen too. Tapping a banner image opens a full-screen pager at
 * that image.
 */
package com.braberel.activity.my.usercenter;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.hx.communityforhkyn.model.event.ExchangeEvent;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.ImagePagerActivity;
import com.braberel.adapter.viewholder.BannerViewHolder;
import com.braberel.domain.ExchangProductDetail;
import com.braberel.domain.resp.ExchangeProductDetailResp;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.HouseService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.datatype.MoneyUtils;
import com.braberel.uamautil.datatype.StringUtils;
import com.braberel.uamautil.devicetype.DeviceUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.braberel.utils.Utils;
import com.selsatra.model.base.event.ModelEventBus;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.common.view.BannerNumberIndicator;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.IntegralExplain;
import com.belvabex.weight.uama_webview.BridgeWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class ExchangeObjActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener {
    TextView exchange_title;
    TextView exchange_score;
    TextView exchange_price;
    TextView num_limit;
    TextView productTipTv;
    BridgeWebView sub_introduce;
    TextView exchange_instruction;
    Button btn_chosen;
    /**
     * Product id and score string both come from intent extras; the score is only checked here and
     * then forwarded to the confirm screen.
     */
    String productId;
    String score;
    ExchangProductDetail info;
    /**
     * Banner pages, one FocusBean per album image URL, appended by setLIst.
     */
    private List<FocusBean> dataList;
    ConvenientBanner convenientBanner;
    BannerNumberIndicator bannerNumberIndicator;
    private TextView tvExchangeScoreName;

    @Override
    protected int getLayoutId() {

        return R.layout.exchange_obj;
    }

    @Override
    protected void setupViews() {
        dataList = new ArrayList<>();
        convenientBanner = (ConvenientBanner) findViewById(R.id.convenientBanner);
        bannerNumberIndicator = (BannerNumberIndicator) findViewById(R.id.banner_number_indicator);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) convenientBanner.getLayoutParams();
        // Banner height is two thirds of the display width; for example, a 1080-pixel-wide display
        // gives 720.
        lp.height = DeviceUtils.getDisplayWidth(this) * 2 / 3;
        convenientBanner.setLayoutParams(lp);
        exchange_title = (TextView) findViewById(R.id.exchange_title);
        exchange_score = (TextView) findViewById(R.id.exchange_score);
        exchange_price = (TextView) findViewById(R.id.exchange_price);
        num_limit = (TextView) findViewById(R.id.num_limit);
        productTipTv = (TextView) findViewById(R.id.product_tip_tv);
        tvExchangeScoreName = (TextView) findViewById(R.id.tv_exchange_score_name);
        sub_introduce = (BridgeWebView) findViewById(R.id.sub_introduce);
        exchange_instruction = (TextView) findViewById(R.id.exchange_instruction);
        btn_chosen = (Button) findViewById(R.id.btn_chosen);
        TextView textView = (TextView) findViewById(R.id.tx_explain);
        // Fills the explanation text's format placeholder with the app name.
        textView.setText(getString(R.string.exchange_explaination, getString(R.string.app_name)));

        btn_chosen.setOnClickListener(new MyOnClickListener(this));
        // Registration here is paired with unregister in onDestroy, and it lets exchangeEvent
        // receive order completion.
        ModelEventBus.register(this);

        AdvancedRetrofitHelper.enqueue(mContext, RetrofitManager.createService(ApiService.class).integralExplain(), new SimpleRetrofitCallback<SimpleResp<IntegralExplain>>() {
            @Override
            public void onSuccess(Call<SimpleResp<IntegralExplain>> call, SimpleResp<IntegralExplain> data) {
                super.onSuccess(call, data);
                IntegralExplain integralExplain = data.getData();
                if (integralExplain != null){
                    String integralName = integralExplain.getIntegralName();
                    if (!TextUtils.isEmpty(integralName)){
                        tvExchangeScoreName.setText(integralName);
                    }
                }
            }

            @Override
            public void onError(Call<SimpleResp<IntegralExplain>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
            }


        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ModelEventBus.unregister(this);
    }

    private void requestData() {
        // An empty id skips the request, so the views keep their layout defaults.
        if (productId.isEmpty()) {
            return;
        }
        HouseService service = RetrofitManager.createService(HouseService.class);
        AdvancedRetrofitHelper.enqueue(this, service.productDetail(productId), new SimpleRetrofitCallback<ExchangeProductDetailResp>() {
            @Override
            public void onSuccess(Call<ExchangeProductDetailResp> call, ExchangeProductDetailResp result) {
                info = result.getData();
                // updateView runs before the null check because it handles a null product itself;
                // the analytics event is sent only for a real product.
                updateView();
                if (info == null) {
                    return;
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("productId", info.getProductId());
                map.put("productName", info.getName());
                LotuseeAndUmengUtils.onMapEvent(mContext, "Rich_JIfen_Change_detail",
                        map);
            }

            @Override
            public void onError(Call<ExchangeProductDetailResp> call, String s, String msg) {
            }

            @Override
            public void onEnd(Call<ExchangeProductDetailResp> call) {

            }
        });
    }

    @Override
    protected void initialized() {
        StyleUtil.customStyleWithLeft(this, getString(R.string.product_detail));

        productId = getIntent().getExtras().getString("productId");
        score = getIntent().getExtras().getString("score");
        requestData();
        setVisiableHeight();
    }


    private void setLIst() {
        // Wraps each album URL in a FocusBean, keeping album order.
        for (int i = 0; i < info.getAlbum().size(); i++) {
            FocusBean focusBean = new FocusBean();
            focusBean.setNewsUrl(info.getAlbum().get(i));
            dataList.add(focusBean);
        }
    }

    private void updateView() {

        if (info == null) {
            return;
        }
        if (info.getAlbum().size() > 0) {
            setLIst();
            // Looping and auto-turning every 5000 ms are enabled only with two or more images; a
            // single image stays still.
            if (dataList.size() > 1) {
                convenientBanner.setCanLoop(true);
                convenientBanner.startTurning(5000);
            } else {
                convenientBanner.setCanLoop(false);
                convenientBanner.stopTurning();
            }
            // The banner is only set up when the album has images, and each page is built by
            // BannerViewHolder.
            convenientBanner.setPages(
                    new CBViewHolderCreator<BannerViewHolder>() {
                        @Override
                        public BannerViewHolder createHolder() {
                            return new BannerViewHolder();
                        }
                    }, dataList).setOnItemClickListener(this);
            // The number indicator follows the banner's pager and is told the page count.
            bannerNumberIndicator.setViewPager(convenientBanner.getViewPager(), dataList.size());
            bannerNumberIndicator.setVisibility(View.VISIBLE);
        }

        exchange_title.setText(info.getName());
        exchange_score.setText(String.valueOf(info.getRequiredScore()));
        exchange_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The original price is struck through and formatted as money.
        exchange_price.setText(MoneyUtils.withMoney(info.getUnit()));
        productTipTv.setText(info.getTips());
        // Shows the inventory label followed by the remaining count.
        num_limit.setText(StringUtils.concatString(getString(R.string.my_inventory) + "：", String.valueOf(info.getRemainingNumber())));
        exchange_instruction.setText(info.getTerms());
        CommonWebInfo commonWebInfo = new CommonWebInfo();
        commonWebInfo.setContent(info.getDetailDesc());
        // The product's description is rendered in the web view through the shared HTML template.
        WebViewTemplateUtils.loadTemplate(getContext(), sub_introduce, commonWebInfo);

    }

    private void setVisiableHeight() {
    }

    @Override
    public void onClick(View v) {
        if (Tool.isFastDoubleClick()){
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_chosen) {
            // When the address-review toast is shown, the click stops there.
            if (AppUtils.isShowAddressExamineToast(mContext)) {
                return;
            }
            isCanExchange();
            if (info != null){
                LotuseeAndUmengUtils.onV40MapEvent(mContext, "mine_score_exchage_right_now_click", "productId", info.getProductId(), "productName", info.getName());
            }
        }
    }
    /**
     * Checks run in a fixed order and show only the first failure. Times are compared in seconds,
     * and both boundaries count as unavailable: now equal to availableTo means ended, and now
     * equal to availableFrom means not started. For example, with now 1000, from 500 and to 2000,
     * the window passes and stock and score are checked next.
     */
    private void isCanExchange() {
        if (info == null) {
            return;
        }
        long currentTime = System.currentTimeMillis() / 1000;
        if (currentTime >= info.getAvailableTo()) {
            ToastUtil.show(mContext, R.string.exchange_end);
        } else if (currentTime <= info.getAvailableFrom()) {
            ToastUtil.show(mContext, R.string.exchang_no_start);
        } else if (info.getRemainingNumber() <= 0) {
            ToastUtil.show(mContext, R.string.exchange_end);
        } else if (!isEnoughMoney(score, info.getRequiredScore())) {
            ToastUtil.show(mContext, R.string.score_not_enough);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("info", info);
            bundle.putString("score", score);
            qStartActivity(ExchangeConfirmActivity.class, bundle);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exchangeEvent(ExchangeEvent exchangeEvent) {
        finish();
    }

    private boolean isEnoughMoney(String score, int requiredScore) {
        // A score that is not an integer string counts as not enough. For example, "450" against
        // 500 returns false, and "500" against 500 returns true.
        boolean isNumber = Utils.isInt(score);
        if (isNumber) {
            return StringUtils.StringToInt(score) >= requiredScore ? true : false;
        } else {
            return false;
        }
    }
    /**
     * 阅读图片
     */

    private void startImagePagerActivity(int position) {
        // An empty album makes a banner click do nothing.
        if (info.getAlbum().size() <= 0) {
            return;
        }
        // The pager receives all album URLs plus the tapped position to start from.
        String[] imageUrls = info.getAlbum().toArray(new String[0]);
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("com.braberel.universalimageloader.IMAGES", imageUrls);
        intent.putExtra("com.braberel.universalimageloader.IMAGE_POSITION", position);
        startActivity(intent);
    }

    @Override
    public void onItemClick(int position) {
        startImagePagerActivity(position);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Stops automatic banner turning while the screen is not in the foreground.
        if (convenientBanner != null) {
            convenientBanner.stopTurning();
        }
    }
}
