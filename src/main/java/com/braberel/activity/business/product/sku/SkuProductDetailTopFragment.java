/*
 * Renders the top part of a product detail page from one ProductDetailInfo: a pager of video and
 * picture child fragments, the price, delivery, purchase-limit, invoice and gift rows, the
 * promotion and group-buy state, the store card and the latest comment. The info comes in through
 * the fragment arguments, and initialized() hands it to showProductDetail, which calls the
 * picture/video, base-info, store and comment renderers in turn. The fragment is registered with
 * EventBus from onCreate to onDestroy, and in that time it receives toggle-layout events and
 * group-join events. A group-buy request is sent only for a group activity that is in progress.
 * Its result is kept in mGroupOrderGoodsInfo, and that result decides what a later join tap does.
 */
package com.braberel.activity.business.product.sku;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.R;
import com.braberel.activity.business.OnlineShoppingActivity;
import com.braberel.activity.business.product.sku.api.BusinessApiService;
import com.braberel.activity.business.product.sku.event.GroupJoinEvent;
import com.braberel.activity.business.product.sku.event.OpenBucketEvent;
import com.braberel.activity.business.product.sku.event.ProductEvent;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.Utils;
import com.braberel.view.CustomDigitalClock;
import com.braberel.view.MessageDialog;
import com.braberel.view.StarsLayout;
import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.entity.ProductComment;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.PhoneUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.view.UamaImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class SkuProductDetailTopFragment extends BaseFragment {
    /**
     * Argument key for the serialized ProductDetailInfo. newInstance writes it and initialized
     * reads it back.
     */
    private static final String ARG_PRODUCT_INFO = "product_info";
    @BindView(R.id.store_info_layout)
    RelativeLayout storeInfoLayout;
    @BindView(R.id.customer_service_phone_btn)
    TextView customerServicePhoneBtn;
    @BindView(R.id.enter_the_store_btn)
    TextView enterTheStoreBtn;
    @BindView(R.id.promotion_state_tv)
    TextView promotionStateTv;
    @BindView(R.id.promotion_price_tv)
    TextView promotionPriceTv;
    @BindView(R.id.clock_count_down)
    CustomDigitalClock clockCountDown;
    @BindView(R.id.promotion_layout)
    LinearLayout promotionLayout;
    @BindView(R.id.store_tag1_tv)
    TextView storeTag1Tv;
    @BindView(R.id.store_tag2_tv)
    TextView storeTag2Tv;
    @BindView(R.id.store_tag3_tv)
    TextView storeTag3Tv;
    @BindView(R.id.product_name_tv)
    TextView productNameTv;
    @BindView(R.id.sold_number_tv)
    TextView soldNumberTv;
    @BindView(R.id.product_price_tv)
    TextView productPriceTv;
    @BindView(R.id.product_original_price_tv)
    TextView productOriginalPriceTv;
    @BindView(R.id.freight_tv)
    TextView freightTv;
    @BindView(R.id.post_free_key_tv)
    TextView postFreeKeyTv;
    @BindView(R.id.post_free_msg_tv)
    TextView postFreeMsgTv;
    @BindView(R.id.post_free_layout)
    LinearLayout postFreeLayout;
    @BindView(R.id.limit_buy_msg_tv)
    TextView limitBuyMsgTv;
    @BindView(R.id.limit_buy_layout)
    LinearLayout limitBuyLayout;
    @BindView(R.id.support_invoice_key_tv)
    TextView supportInvoiceKeyTv;
    @BindView(R.id.support_invoice_tv)
    TextView supportInvoiceTv;
    @BindView(R.id.support_invoice_layout)
    LinearLayout supportInvoiceLayout;
    @BindView(R.id.enough_gift_key_tv)
    TextView enoughGiftKeyTv;
    @BindView(R.id.enough_gift_msg_tv)
    TextView enoughGiftMsgTv;
    @BindView(R.id.enough_gift_layout)
    LinearLayout enoughGiftLayout;
    @BindView(R.id.store_cover_img)
    UamaImageView storeCoverImg;
    @BindView(R.id.share_btn)
    TextView shareBtn;
    @BindView(R.id.store_name_tv)
    TextView storeNameTv;
    @BindView(R.id.good_comment_rate_tv)
    TextView goodCommentRateTv;
    @BindView(R.id.commentator_head_portrait_img)
    UamaImageView commentatorHeadPortraitImg;
    @BindView(R.id.commentator_name_tv)
    TextView commentatorNameTv;
    @BindView(R.id.stars_layout)
    StarsLayout starsLayout;
    @BindView(R.id.comment_msg_tv)
    TextView commentMsgTv;
    @BindView(R.id.last_comment_num_tv)
    TextView lastCommentNumTv;
    @BindView(R.id.last_comment_layout)
    LinearLayout lastCommentLayout;
    @BindView(R.id.product_parameter_tv)
    TextView productParameterTv;
    @BindView(R.id.label_recycler_view)
    RecyclerView mLabelRecyclerView;
    @BindView(R.id.vPager)
    ViewPager vPager;
    @BindView(R.id.toggle_picture_tv)
    TextView togglePictureTv;
    @BindView(R.id.toggle_video_tv)
    TextView toggleVideoTv;
    @BindView(R.id.toggle_layout)
    LinearLayout toggleLayout;
    @BindView(R.id.video_picture_layout)
    FrameLayout videoPictureLayout;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.group_layout)
    LinearLayout groupLayout;
    @BindView(R.id.group_num)
    TextView groupNum;
    @BindView(R.id.group_recycler_view)
    RecyclerView groupRecyclerView;
    /**
     * Holds the most recent event passed to setToggleLayoutParams.
     */
    private ProductEvent.SetToggleLayoutParamsEvent event;

    /**
     * A new manager is created on each share click and kept in this field, so onActivityResult can
     * forward results to it. The field stays null until the first share.
     */
    private SkuShareManager mSkuShareManager;

    /**
     * Both child fragments are created on the first showPictureAndVideo call that has matching
     * data. Later calls refresh them instead of creating new ones.
     */
    ProductDetailPictureFragment pictureFragment;
    ProductDetailVideoFragment videoFragment;

    /**
     * Null until initialized or refresh sets it. Every renderer and click handler reads the
     * product from this field.
     */
    private ProductDetailInfo productDetailInfo;
    /**
     * Rebuilt on each showPictureAndVideo call as a copy of the cover image list.
     */
    private ArrayList<String> picturesList;
    private String videoUrl;
    /**
     * Puts the product into the fragment arguments, so it can be read again in initialized after
     * the system recreates the fragment.
     */
    public static SkuProductDetailTopFragment newInstance(ProductDetailInfo productDetailInfo) {
        SkuProductDetailTopFragment fragment = new SkuProductDetailTopFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PRODUCT_INFO, productDetailInfo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only replaces the stored info. The views change only when showProductDetail runs again, and
     * in this class that happens from initialized.
     */
    public void refresh(ProductDetailInfo productDetailInfo) {
        this.productDetailInfo = productDetailInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is needed for setToggleLayoutParams and joinGroup to receive events. It is
        // paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);

    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_sku_product_top;
    }

    @Override
    protected void initialized() {
        // If there are no arguments, productDetailInfo keeps any value that refresh set. If it is
        // still null, showProductDetail returns without touching the views.
        if (getArguments() != null) {
            productDetailInfo = (ProductDetailInfo) getArguments().getSerializable(ARG_PRODUCT_INFO);
        }
        showProductDetail();
    }

    /**
     * Order: pager pages, then price and service rows, then the store card, then the newest
     * comment.
     */
    private void showProductDetail() {
        if (productDetailInfo == null) {
            return;
        }
        showPictureAndVideo();
        showProductBaseInfo();
        showStoreInfo();
        showLastComment(productDetailInfo.getLastComment());
    }

    private void showPictureAndVideo() {
        // The picture fragment is appended first, and the video fragment is then inserted at index
        // 0. When both exist, the video is page 0 and the pictures are page 1. onPageSelected and
        // showVideoPage rely on this order.
        ArrayList<Fragment> fragmentsList = new ArrayList<>();
        // Clears the pager's current child views before a new adapter is attached.
        vPager.removeAllViews();

        // The picture page is added only when the cover image list has data.
        boolean hasPictureFragment = CollectionUtils.hasData(productDetailInfo.getProductCoverimgs());
        if (hasPictureFragment) {//商品图片，有数据才添加
            picturesList = new ArrayList<>();
            picturesList.addAll(productDetailInfo.getProductCoverimgs());
            if (pictureFragment == null) {
                pictureFragment = ProductDetailPictureFragment.newInstance(picturesList);
            } else {
                pictureFragment.refresh(picturesList);
            }
            fragmentsList.add(pictureFragment);
        }

        videoUrl = productDetailInfo.getProductVideoUrl();//商品视频
        boolean hasVideoFragment = !TextUtils.isEmpty(videoUrl);
        if (hasVideoFragment) {
            // The cover image is passed only when the video fragment is first created. Later
            // refreshes pass only the new URL.
            if (videoFragment == null) {
                videoFragment = ProductDetailVideoFragment.newInstance(videoUrl, productDetailInfo.getProductCoverimg());
            } else {
                videoFragment.refresh(videoUrl);
            }
            fragmentsList.add(0, videoFragment);//视频放在第一页
        }

        // The titles array has one slot per page, and every slot is left null.
        String[] tabArray = new String[fragmentsList.size()];
        vPager.setAdapter(new CommonFragmentStateAdapter(getChildFragmentManager(), fragmentsList, tabArray));

        // A listener is added on each call, so each showPictureAndVideo run adds one more
        // page-change callback.
        vPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 is treated as the video page, which matches the insertion order above.
                showVideoPage(position == 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The toggle buttons show only when both media kinds exist. With one kind, the pager shows
        // without toggles, and with neither the whole media area is hidden.
        if (hasPictureFragment && hasVideoFragment) {//两种都有展示切换按钮
            videoPictureLayout.setVisibility(View.VISIBLE);
            toggleLayout.setVisibility(View.VISIBLE);
        } else if (hasPictureFragment) {//只有图片，隐藏切换按钮
            videoPictureLayout.setVisibility(View.VISIBLE);
            toggleLayout.setVisibility(View.GONE);
        } else if (hasVideoFragment) {//只有视频，隐藏切换按钮
            videoPictureLayout.setVisibility(View.VISIBLE);
            toggleLayout.setVisibility(View.GONE);
        } else {//视频图片都没有，隐藏整个
            videoPictureLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Delivered on the main thread because it changes view layout. The bottom margin is 15dp, or
     * 45dp when the event reports the controller view as visible, so the toggle moves up by 30dp.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setToggleLayoutParams(ProductEvent.SetToggleLayoutParamsEvent event) {
        this.event = event;
        float dpValue = 15f;
        if (event.isControllerViewVisible()) {
            dpValue += 30f;
        }
        setToggleLayout(dpValue);
    }

    /**
     * Copies the toggle's current layout params into FrameLayout params. It then sets only the
     * bottom margin, converted from dp to pixels through Utils.dpToPx, and pins the toggle to the
     * bottom centre of the media frame.
     */
    private void setToggleLayout(float dpValue) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(toggleLayout.getLayoutParams());
        params.setMargins(0, 0, 0, Utils.dpToPx(mContext, dpValue));
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        toggleLayout.setLayoutParams(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate, so no events reach this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    private void showProductBaseInfo() {
        if (productDetailInfo == null) {
            return;
        }

        productNameTv.setText(productDetailInfo.getProductName());
        // The current price string is parsed to a double before formatting. The original price is
        // passed as it is, and the next line strikes it through.
        productPriceTv.setText(ProductUtils.getPriceStyle(StringUtils.stringToDouble(productDetailInfo.getProductPrice()), productDetailInfo.getProductUnit(), true));
        productOriginalPriceTv.setText(ProductUtils.getPriceStyle(productDetailInfo.getProductOriginalPrice(), productDetailInfo.getProductUnit()));
        productOriginalPriceTv.setPaintFlags(productOriginalPriceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The freight row shows only when the delivery setting is "2". The delivery type is then
        // checked in order: exactly "3" hides the row, containing "1" shows the freight money, and
        // otherwise containing "2" shows the service charge. For example, "12" matches "1" first,
        // so the freight text wins. A type that matches none of these leaves the row's visibility
        // as it was.
        if ("2".equals(productDetailInfo.getDeliverySetting())) {
            if (StringUtils.newString(productDetailInfo.getDeliveryType()).equals("3")) {//无需邮寄
                freightTv.setVisibility(View.GONE);
            } else if (StringUtils.newString(productDetailInfo.getDeliveryType()).indexOf("1") != -1) {//快递运费
                freightTv.setText(getString(R.string.product_detail_freight_str, StringUtils.withSpaceMoney(ProductUtils.getPriceString(productDetailInfo.getFreightMoney()))));
                freightTv.setVisibility(View.VISIBLE);
            } else if (StringUtils.newString(productDetailInfo.getDeliveryType()).indexOf("2") != -1) {//服务费
                freightTv.setText(getString(R.string.product_detail_service_charge_str, StringUtils.withSpaceMoney(ProductUtils.getPriceString(productDetailInfo.getOnsiteServiceExpense()))));
                freightTv.setVisibility(View.VISIBLE);
            }
        } else {
            freightTv.setVisibility(View.GONE);
        }
        // The parameter button shows only when specifications exist. The click handler checks the
        // same condition again.
        if (CollectionUtils.hasData(productDetailInfo.getSpecificationList())) {
            productParameterTv.setVisibility(View.VISIBLE);
        } else {
            productParameterTv.setVisibility(View.GONE);
        }
        soldNumberTv.setText(getString(R.string.product_detail_sold_str, productDetailInfo.getProductSold() + ""));
        boolean hasLabelData = CollectionUtils.hasData(productDetailInfo.getLabelList());
        mLabelRecyclerView.setVisibility(hasLabelData ? View.VISIBLE : View.GONE);
        if (hasLabelData) {
            // The flow layout manager, the spacing decoration and the adapter are set only when
            // labels exist. Without labels the list is hidden.
            mLabelRecyclerView.setLayoutManager(new FlowLayoutManager(mContext, true));
            mLabelRecyclerView.addItemDecoration(new LabelSpaceItemDecoration());
            mLabelRecyclerView.setAdapter(new BaseQuickAdapter<String>(R.layout.fragment_sku_product_label_item, productDetailInfo.getLabelList()) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    helper.setText(R.id.label, item);
                }
            });
        }

        // Turns true when any row below is shown: free shipping, a purchase limit other than -1
        // and 0, invoice support, or a gift title. The divider line at the end is shown only in
        // that case.
        boolean hasNeedLine = false;
        // 包邮
        if ("2".equals(productDetailInfo.getDeliverySetting())) {
            if (StringUtils.newString(productDetailInfo.getDeliveryType()).indexOf("1") != -1) { //配送方式为 1包含快递运费
                // A zero freight or a zero threshold means everything ships free. A positive
                // threshold shows the threshold and the freight, for example 99 and 10. A negative
                // threshold hides the row.
                if (productDetailInfo.getFreightMoney().doubleValue() == 0 || productDetailInfo.getMinMoney().doubleValue() == 0) {
                    hasNeedLine = true;
                    postFreeLayout.setVisibility(View.VISIBLE);
                    postFreeMsgTv.setText(R.string.product_detail_post_free_all);//全部包邮
                } else if (productDetailInfo.getMinMoney() > 0) {
                    hasNeedLine = true;
                    postFreeLayout.setVisibility(View.VISIBLE);//满多少包邮
                    postFreeMsgTv.setText(getString(R.string.product_detail_post_free_str, ProductUtils.getFreightMoney(productDetailInfo.getMinMoney()), ProductUtils.getFreightMoney(productDetailInfo.getFreightMoney())));
                } else {
                    postFreeLayout.setVisibility(View.GONE);
                }
            }

            if (StringUtils.newString(productDetailInfo.getDeliveryType()).indexOf("2") != -1) {//配送方式为 2包含服务费
                // Same three-way choice for the on-site service. The expense string is parsed to a
                // double, and the free-service threshold decides between all free, a threshold
                // message, or a hidden row.
                if (StringUtils.stringToDouble(productDetailInfo.getOnsiteServiceExpense()) == 0 || productDetailInfo.getOnsiteFreeService() == 0) {
                    postFreeMsgTv.setText(R.string.product_detail_service_free_all);//全部包邮
                    hasNeedLine = true;
                    postFreeLayout.setVisibility(View.VISIBLE);
                } else if (productDetailInfo.getOnsiteFreeService() > 0) {
                    hasNeedLine = true;
                    postFreeLayout.setVisibility(View.VISIBLE);
                    postFreeMsgTv.setText(getString(R.string.product_detail_service_free_str, ProductUtils.getFreightMoney(productDetailInfo.getOnsiteFreeService()),
                            ProductUtils.getFreightMoney(productDetailInfo.getOnsiteServiceExpense())));
                } else {
                    postFreeLayout.setVisibility(View.GONE);
                }
            }
        } else {
            postFreeLayout.setVisibility(View.GONE);
        }
        //限购
        if (productDetailInfo.getProductLimitopt() == -1) {
            limitBuyLayout.setVisibility(View.VISIBLE);
            limitBuyMsgTv.setText("商品暂不支持购买");
        } else if (productDetailInfo.getProductLimitopt() == 0) {
            limitBuyLayout.setVisibility(View.GONE);
        } else {
            hasNeedLine = true;
            limitBuyLayout.setVisibility(View.VISIBLE);
            limitBuyMsgTv.setText(getString(R.string.product_detail_limit_buy_str, productDetailInfo.getProductLimitopt() + ""));
        }
        //发票
        if (productDetailInfo.getIsInvoice() == 1) {
            hasNeedLine = true;
            supportInvoiceLayout.setVisibility(View.VISIBLE);
        } else {
            supportInvoiceLayout.setVisibility(View.GONE);
        }
        //满赠
        if (TextUtils.isEmpty(productDetailInfo.getGiveTitle())) {
            enoughGiftLayout.setVisibility(View.GONE);
        } else {
            hasNeedLine = true;
            enoughGiftLayout.setVisibility(View.VISIBLE);
            if (CollectionUtils.hasData(productDetailInfo.getGiveDetail())) {
                String[] giveStrs = new String[productDetailInfo.getGiveDetail().size()];
                for (int i = 0; i < productDetailInfo.getGiveDetail().size(); i++) {
                    giveStrs[i] = productDetailInfo.getGiveDetail().get(i).getGiveContent(mContext);
                }
                enoughGiftMsgTv.setText(TextUtils.join("，", giveStrs)); // 得到给中文逗号隔开的数据
            } else {
                enoughGiftMsgTv.setText(R.string.red_package_brought_out);
            }
        }
        line.setVisibility(hasNeedLine ? View.VISIBLE : View.GONE);
        // Activity types 1, 2 and 3 show the promotion banner. The countdown end time is parsed as
        // a long from the compare-time string, and a non-numeric value makes Long.parseLong throw
        // NumberFormatException.
        if(productDetailInfo.getIsJoinActivity() ==1 ||productDetailInfo.getIsJoinActivity() ==2||productDetailInfo.getIsJoinActivity()==3){
            promotionLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(productDetailInfo.getDiscountCompareTime()))
                clockCountDown.setEndTime(Long.parseLong(productDetailInfo.getDiscountCompareTime()));
            // Status 1 shows the start text and the discount price, keeps the current price and
            // hides the original price. Status 2 shows the end text, hides the current price and
            // shows the original price. Any other status hides the banner and shows both prices.
            if(productDetailInfo.getActivityStatus()==1){
                promotionStateTv.setText(R.string.from_the_start_of_promotion);
                promotionLayout.setBackgroundColor(Color.parseColor("#FF6648"));
                promotionPriceTv.setText(ProductUtils.getPriceStyle(productDetailInfo.getDiscountPrice(), productDetailInfo.getProductUnit()));
                productPriceTv.setVisibility(View.VISIBLE);

                productOriginalPriceTv.setVisibility(View.GONE);
            }else if(productDetailInfo.getActivityStatus()==2){
                promotionStateTv.setText(R.string.from_the_end_of_promotion);
                promotionLayout.setBackgroundColor(Color.parseColor("#FF3939"));
                promotionPriceTv.setText(ProductUtils.getPriceStyle(productDetailInfo.getDiscountPrice(), productDetailInfo.getProductUnit()));
                productPriceTv.setVisibility(View.GONE);
                productOriginalPriceTv.setVisibility(View.VISIBLE);
            }else{
                promotionLayout.setVisibility(View.GONE);
                productPriceTv.setVisibility(View.VISIBLE);
                productOriginalPriceTv.setVisibility(View.VISIBLE);
            }

            // The group section shows, and the request is sent, only for activity type 3 with
            // status 2.
            boolean isGroup = productDetailInfo.getIsJoinActivity()==3 &&  productDetailInfo.getActivityStatus()==2;


            groupLayout.setVisibility( isGroup ? View.VISIBLE : View.GONE);

            if (isGroup) getGroupOrderGoodsInfo(productDetailInfo);

        }else {
            // Outside an activity, the strike-through is removed from the current price and the
            // price is coloured with product_red, so it shows as the main price.
            promotionLayout.setVisibility(View.GONE);
            productPriceTv.setVisibility(View.VISIBLE);
            productPriceTv.setPaintFlags(productPriceTv.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            productPriceTv.setTextColor(ContextCompat.getColor(getContext(),R.color.product_red));
            productOriginalPriceTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set only by a successful response whose data is not null. joinGroup ignores join events
     * while this field is null.
     */
    GroupOrderGoodsInfo mGroupOrderGoodsInfo;


    /**
     * Requests group-buy data for the product's discount product id. The call is enqueued through
     * AdvancedRetrofitHelper with this fragment passed as the first argument.
     */
    private void getGroupOrderGoodsInfo(ProductDetailInfo productInfo) {
        BusinessApiService apiService = RetrofitManager.createService(BusinessApiService.class);
        AdvancedRetrofitHelper.enqueue(this, apiService.getGroupOrderGoodsInfo(productInfo.getDiscountProductId())
                , new SimpleRetrofitCallback<SimpleResp<GroupOrderGoodsInfo>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<GroupOrderGoodsInfo>> call, SimpleResp<GroupOrderGoodsInfo> resp) {
                        final GroupOrderGoodsInfo info = resp.getData();
                        // Null data hides the group section, and mGroupOrderGoodsInfo keeps its
                        // earlier value.
                        if (info==null){
                            groupLayout.setVisibility(View.GONE);
                            return;
                        }
                        mGroupOrderGoodsInfo = info;
                        // Posted as a sticky event, so subscribers that register later still
                        // receive the latest group info.
                        EventBus.getDefault().postSticky(info);
                        // Replaces the promotion price text with the group member-count text
                        // followed by the discount price.
                        promotionPriceTv.setText(new SpannableStringBuilder(String.format(getString(R.string.group_buy_user_counts),info.getMaxMemberCount()))
                                .append(ProductUtils.getPriceStyle(productDetailInfo.getDiscountPrice(), productDetailInfo.getProductUnit())));

                        List<GroupBooking> list = info.getGroupListVList();

                        // An empty group list hides the section. By this point the sticky post and
                        // the price text above have already been applied.
                        if (list==null || list.size()==0) {
                            groupLayout.setVisibility(View.GONE);
                            return;
                        }

                        groupNum.setText(String.format(getString(R.string.user_counts_joining_group_buy),info.getJoinUserCount()));

                        // The tap target is looked up in the host activity, not in this fragment's
                        // view. It opens the group-booking route with the group id and the goods
                        // id.
                        getActivity().findViewById(R.id.group_child_layout).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("groupId",info.getDiscountGroupId());
                                bundle.putString("goodsId",productDetailInfo.getGoodsId());
                                ArouterUtils.startActivity("/uama_main/GroupBookingActivity",bundle);
                            }
                        });

                        // At most the first two groups are listed. Five groups give two rows, and
                        // one group gives one row.
                        List<GroupBooking> listSize = new ArrayList<>();
                        if (list.size()>2){
                            listSize.add(list.get(0));
                            listSize.add(list.get(1));
                        } else {
                            listSize.addAll(list);
                        }
                        groupRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        groupRecyclerView.setAdapter(new RecycleCommonAdapter<GroupBooking>(mContext,listSize,R.layout.sku_waiting_group_item2) {
                            @Override
                            public void convert(RecycleCommonViewHolder helper, final GroupBooking item, int position) {

                                // A row whose group has no head bean is left unbound, showing only
                                // the layout's defaults.
                                if (item.getGroupHeadBean()==null) return;

                                helper.setText(R.id.name,item.getGroupHeadBean().getNickname())
                                        .setText(R.id.num,String.format(getString(R.string.group_buy_short_people),item.getNeedMemberCount()));

                                ((UamaImageView)helper.getView(R.id.head)).setImage(item.getGroupHeadBean().getHeadPicName());

                                helper.setOnItemClickListener(new OnRecycleItemClickListener() {
                                    @Override
                                    public void itemClick() {
                                        // The join request goes through EventBus, and joinGroup in
                                        // this fragment receives it together with any other
                                        // subscriber.
                                        EventBus.getDefault().post(new GroupJoinEvent(item.getGroupBuyingId()));
                                    }
                                });

                            }
                        });

                    }

                    @Override
                    public void onError(Call<SimpleResp<GroupOrderGoodsInfo>> call, BaseResp baseResp) {
                        super.onError(call, baseResp);
                        // Any exception thrown while hiding the section is caught and ignored.
                        try {
                            groupLayout.setVisibility(View.GONE);
                        } catch (Exception e){

                        }
                    }
                });
        }




    /**
     * Handles a join by the stored group status: 0 forwards the group id as an OpenBucketEvent, 1
     * opens the unpaid-order dialog, and 2 or 3 opens the existing-group notice. Any other status
     * does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void joinGroup(GroupJoinEvent event){
        if (mGroupOrderGoodsInfo==null)return;
        if (mGroupOrderGoodsInfo.getStatus()==0){
            EventBus.getDefault().post(new OpenBucketEvent(event.id));
        } else if (mGroupOrderGoodsInfo.getStatus()==1){
            // 有未支付的订单
            hasNotPayOrder();
        } else if (mGroupOrderGoodsInfo.getStatus()==2 || mGroupOrderGoodsInfo.getStatus()==3){
            hasGroupOrder();
        }
    }

    /**
     * Only a confirm type of 1 acts: it opens the order list with NEW_TASK and SINGLE_TOP flags
     * and then finishes the host activity. Other types only close the dialog.
     */
    private void hasNotPayOrder() {
        MessageDialog.showDoubleConfirmDialog(getActivity(), mContext.getString(R.string.you_has_no_pay_order),
                mContext.getString(R.string.quick_pay_order),mContext.getString(R.string.go_to_pay),mContext.getString(R.string.has_know),
                new MessageDialog.DialogDoubleConfirmClickListener() {
            @Override
            public void confirm(int type) {
                if (type == 1) {
                    ArouterUtils.startActivity("/uama_main/MyOrderActivity", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * A notice with an empty title whose confirm callback does nothing more.
     */
    private void hasGroupOrder(){
        MessageDialog.showSingleConfirmDialog(getActivity(), "",
                getString(R.string.tips_has_group_buy_new_line),
                mContext.getString(R.string.has_know), new MessageDialog.DialogConfirmClickListener() {
            @Override
            public void confirm() {
            }
        });
    }

    /**
     * A null comment hides the whole comment block, and the method returns before any view inside
     * it is filled.
     */
    private void showLastComment(ProductComment comment) {
        if (comment == null) {
            lastCommentLayout.setVisibility(View.GONE);
            return;
        }
        lastCommentLayout.setVisibility(View.VISIBLE);
        lastCommentNumTv.setText(getString(R.string.product_detail_comment_str, comment.getAppraiseCount() + ""));
        commentatorHeadPortraitImg.setImage(comment.getHeadPicName());
        commentatorNameTv.setText(comment.getNickName());

        // The score string is parsed to a double and truncated to an int for the stars, so "4.5"
        // lights 4 stars.
        starsLayout.setBlingStar((int) com.belvabex.common.utils.StringUtils.stringToDouble(comment.getProductScore()));
        commentMsgTv.setText(comment.getAppraiseContent());
        // Set after the plain text, so an empty comment body ends up showing the placeholder reply
        // string.
        if (TextUtils.isEmpty(comment.getAppraiseContent())) {
            commentMsgTv.setText(R.string.product_comment_reply_null);
        }
    }

    private void showStoreInfo() {
        if (productDetailInfo == null) {
            return;
        }
        storeCoverImg.setImage(productDetailInfo.getStoreLogo());
        storeNameTv.setText(productDetailInfo.getStoreName());
        StringBuilder label = new StringBuilder();
        // Hidden first, so the tag stays hidden when there are no labels.
        storeTag1Tv.setVisibility(View.GONE);
        // Up to three store labels are joined with " | " into the first tag view, so
        // ["A","B","C","D"] becomes "A | B | C".
        if (CollectionUtils.hasData(productDetailInfo.getStoreLabelList())) {
            label.append(productDetailInfo.getStoreLabelList().get(0));
            storeTag1Tv.setVisibility(View.VISIBLE);
            if (productDetailInfo.getStoreLabelList().size() > 1) {
                label.append(" | " + productDetailInfo.getStoreLabelList().get(1));
            }
            if (productDetailInfo.getStoreLabelList().size() > 2) {
                label.append(" | " + productDetailInfo.getStoreLabelList().get(2));
            }
            storeTag1Tv.setText(label.toString());
        }
        goodCommentRateTv.setText(productDetailInfo.getFavorableRate());
        // 隐藏分享
        shareBtn.setVisibility(View.GONE);

    }

    /**
     * Each toggle button calls showVideoPage, which both restyles the buttons and moves the pager.
     */
    @OnClick({R.id.toggle_picture_tv, R.id.toggle_video_tv})
    public void onViewClickedToggle(View view) {
        switch (view.getId()) {
            case R.id.toggle_picture_tv:
                showVideoPage(false);
                break;
            case R.id.toggle_video_tv:
                showVideoPage(true);
                break;
        }
    }

    /**
     * Margin is 15dp, or 45dp when the video fragment reports its bottom bar as visible. The
     * button backgrounds are swapped, and the video is resumed or paused. After that the pager
     * moves: video goes to page 0, and pictures go to page 1 only from page 0. Because
     * onPageSelected also calls this method, a swipe calls setCurrentItem on the page that is
     * already selected.
     */
    private void showVideoPage(boolean isVideoPage) {
        float dpValue = 15f;
        if (isVideoPage) {
            if (videoFragment.getBottomVisible()) {
                dpValue += 30f;
            }
            toggleVideoTv.setBackgroundResource(R.drawable.product_detail_toggle_on);
            togglePictureTv.setBackgroundResource(R.drawable.product_detail_toggle_off);
            videoFragment.onResumeStatus();
        } else {
            toggleVideoTv.setBackgroundResource(R.drawable.product_detail_toggle_off);
            togglePictureTv.setBackgroundResource(R.drawable.product_detail_toggle_on);
            if (videoFragment != null) {
                videoFragment.pause();
            }
        }
        setToggleLayout(dpValue);

        // Any exception from moving the pager is printed and otherwise ignored.
        try {
            if (isVideoPage) {
                vPager.setCurrentItem(0);
            } else {
                if (vPager.getCurrentItem() == 0) {
                    vPager.setCurrentItem(1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.enter_the_store_btn, R.id.store_info_layout, R.id.share_btn, R.id.customer_service_phone_btn, R.id.product_parameter_tv, R.id.all_comment_btn})
    public void onViewClicked(View view) {
        // Taps that come too quickly after the previous one are dropped before any branch runs.
        if (Tool.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.enter_the_store_btn:
            case R.id.store_info_layout:
                // Both the store button and the store card open the shopping screen, with the
                // store id passed as "subCommunityId".
                Intent intent = new Intent(mContext, OnlineShoppingActivity.class);
                intent.putExtra("subCommunityId", productDetailInfo.getStoreId());
                startActivity(intent);
                break;
            case R.id.customer_service_phone_btn://商家客服
                // Dials the store phone through PhoneUtils, passing an empty first argument.
                new PhoneUtils(mContext).makeCall("", productDetailInfo.getStorePhone());
                break;
            case R.id.share_btn://分享
                // A new share manager is created on each click and stored, so onActivityResult can
                // reach it.
                mSkuShareManager = new SkuShareManager();
                mSkuShareManager.share(getActivity(), productDetailInfo);
                break;
            case R.id.all_comment_btn://更多评论
                ArouterUtils.startActivity("/uama_main/ProductCommentActivity",
                        "product_id", productDetailInfo.getProductId());
                break;
            case R.id.product_parameter_tv://商品规格参数
                // Checks again that specifications exist before it shows the parameter dialog and
                // logs the click event.
                if (productDetailInfo != null && CollectionUtils.hasData(productDetailInfo.getSpecificationList())) {
                    SkuProductParameterDialogFragment parameterDialogFragment = SkuProductParameterDialogFragment.newInstance(productDetailInfo.getSpecificationList());
                    parameterDialogFragment.show(getChildFragmentManager(), "parameterDialogFragment");
                    LotuseeAndUmengUtils.onV40Event(mContext, "GoodsDetail_ProductParameters_Click");
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are forwarded to the share manager only after a share has created it.
        if(mSkuShareManager != null) {
            mSkuShareManager.callback(requestCode, resultCode, data);
        }
    }
}
