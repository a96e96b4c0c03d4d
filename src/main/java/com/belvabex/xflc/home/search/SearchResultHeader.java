/*
 * Builds the header shown above search results, with separate sections for matching services,
 * information articles, goods and topics. Every constructor inflates the same layout and binds the
 * section views through initView, so the setters can be called right after construction. Each
 * setter takes one result list. It hides its section when the list has nothing to show, and
 * otherwise installs a new adapter whose rows highlight the search key in item names. Rows open
 * their target screen through ServerJumpUtils or an ArouterUtils route, passing the item, its id
 * or the key.
 */
package com.belvabex.xflc.home.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braberel.R;
import com.braberel.adapter.commonAdapter.OnRecycleItemClickListener;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.ProductUtils;
import com.braberel.utils.StringUtils;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ServerJumpUtils;
import com.belvabex.common.view.HighlightTextView;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.life.home.finance.entity.RuleBean;

import java.util.List;

public class SearchResultHeader extends RelativeLayout{

    private LinearLayout layoutServerResult;
    private LinearLayout layoutGoodsResult;
    private LinearLayout layoutTopicResult;
    private RecyclerView recyclerViewServer;
    private RecyclerView recyclerViewGoods;

    LinearLayout mInfoLayout;
    RelativeLayout mInfoMoreLayout;
    ImageView mInfoMoreIcon;
    RecyclerView mInfoRecyclerView;

    public SearchResultHeader(Context context) {
        super(context);
        initView(context);
    }

    public SearchResultHeader(Context context, AttributeSet attrs){
        super(context, attrs);
        initView(context);
    }

    public SearchResultHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates the layout into this view itself, then caches the section views. Services are laid
     * out in 5 columns and goods in 2, while the info list gets its layout manager later in
     * setInfomationList.
     */
    private void initView(Context context){
        inflate(context, R.layout.main_search_result_header, this);
        layoutServerResult = (LinearLayout) findViewById(R.id.layout_server_result);
        layoutGoodsResult = (LinearLayout) findViewById(R.id.layout_goods_result);
        layoutTopicResult = (LinearLayout) findViewById(R.id.layout_topic_result);
        recyclerViewServer = (RecyclerView) findViewById(R.id.recyclerView_server);
        recyclerViewGoods = (RecyclerView) findViewById(R.id.recyclerView_goods);
        mInfoLayout = (LinearLayout) findViewById(R.id.info_layout);
        mInfoMoreLayout = (RelativeLayout) findViewById(R.id.info_more_layout);
        mInfoMoreIcon = (ImageView) findViewById(R.id.info_more_icon);
        mInfoRecyclerView = (RecyclerView) findViewById(R.id.info_recycler_view);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(context,5);
        GridLayoutManager productLayoutManager = new GridLayoutManager(context,2);
        recyclerViewServer.setLayoutManager(linearLayoutManager);
        recyclerViewGoods.setLayoutManager(productLayoutManager);
    }


    /**
     * Shows the matched services as a 5-column icon grid, or hides the whole section when
     * CollectionUtils.hasData rejects the list. Each call replaces any previous adapter with a new
     * one.
     */
    public void setServerResult(final Context context, List<IconBean> infos, final String key){
        if(CollectionUtils.hasData(infos)){
            layoutServerResult.setVisibility(View.VISIBLE);
            recyclerViewServer.setAdapter(
                    new RecycleCommonAdapter<IconBean>(context, infos,R.layout.main_server_item) {
                        @Override
                        public void convert(RecycleCommonViewHolder helper, final IconBean item, final int position) {
                            HighlightTextView title = (HighlightTextView) helper.getView(R.id.item_title);
                            title.setHighlightText(item.getCustomName(), key);
                            // The red dot appears only for a positive info count, so a count of 0
                            // hides it and 3 shows it.
                            helper.setViewVisible(R.id.iv_red_point,item.getInfoNum()>0);
                            UamaImageView img = (UamaImageView) helper.getView(R.id.item_iv);
                            FrescoUtils.loadUrl(context, img, item.getIconUrl());

                            helper.setOnItemClickListener(new OnRecycleItemClickListener() {
                                @Override
                                public void itemClick() {
                                    // The whole IconBean goes to ServerJumpUtils, which chooses
                                    // the destination from it.
                                    ServerJumpUtils.qStartActivity(context, item);
                                }
                            });
                        }
                    }
            );
        }else{
            layoutServerResult.setVisibility(View.GONE);
        }
    }

    /**
     * A null list hides the section. An empty list also hides it, since size 0 gives GONE, but
     * still installs an empty adapter. The more icon and the more action both depend on
     * knowledgeInfoHasMore, and every call sets a new layout manager and adapter.
     */
    public void setInfomationList(final Context context, List<RuleBean> infoList, final boolean knowledgeInfoHasMore, final String key){
        if (infoList!=null){
            mInfoLayout.setVisibility(infoList.size() == 0 ? GONE : VISIBLE);
            mInfoMoreIcon.setVisibility(knowledgeInfoHasMore ? VISIBLE : GONE);
            // The listener is attached even when there is no more data; the flag check inside
            // makes the tap do nothing in that case.
            mInfoMoreLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (knowledgeInfoHasMore){
                        Bundle b = new Bundle();
                        // The search key is passed to the more-information screen under "key".
                        b.putString("key", key);
                        ArouterUtils.startActivity("/uama_main/MoreInfomationActivity", b);
                    }
                }
            });
            mInfoRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            BaseQuickAdapter<RuleBean> infoAdapter = new InfoDataAdapter(infoList, key);
            mInfoRecyclerView.setAdapter(infoAdapter);
        } else {
            mInfoLayout.setVisibility(GONE);
        }
    }

    /**
     * Fills the 2-column goods grid. The section is made visible only after the adapter is in
     * place, and it is hidden when the list has no data.
     */
    public void setGoodsResult(final Context context, List<ProductDetailInfo> infos, final String key){
        if(CollectionUtils.hasData(infos)){
            recyclerViewGoods.setAdapter(
                    new RecycleCommonAdapter<ProductDetailInfo>(context, infos,R.layout.item_product_business_circle) {
                        @Override
                        public void convert(RecycleCommonViewHolder helper, final ProductDetailInfo item, int position) {
                            TextView tvPrice = (TextView) helper.getView(R.id.tv_price);
                            ImageView ivTuanOrKill = (ImageView) helper.getView(R.id.iv_tuan_or_kill);
                            ImageView iv_hot = (ImageView) helper.getView(R.id.iv_hot);
                            UamaImageView uamaImageView = (UamaImageView) helper.getView(R.id.product_img);
                            // The price arrives as a string and is converted to a double before
                            // ProductUtils formats it with an empty second argument.
                            tvPrice.setText(ProductUtils.getPriceStyle(StringUtils.stringToDouble(item.getProductPrice()),""));
                            helper.setText(R.id.tv_product_name, item.getProductName());
                            HighlightTextView name = (HighlightTextView) helper.getView(R.id.tv_product_name);
                            name.setHighlightText(item.getProductName(),key);
                            // The sold count is turned into a string and formatted into the
                            // business_product_sold_hint resource.
                            helper.setText(R.id.tv_sold_count, context.getString(R.string.business_product_sold_hint, String.valueOf(item.getProductSold())));
                            helper.setViewVisible(R.id.icon_add_cart, false);
                            uamaImageView.setImage(item.getProductCoverimg());
                            // activityType picks the corner tag: 1 gives seckill, 2 gives
                            // promotion and 3 gives group buying. Any other value, such as 0,
                            // hides the tag, which also clears a tag left on a recycled row.
                            if(item.getActivityType()==1){
                                ivTuanOrKill.setVisibility(View.VISIBLE);
                                ivTuanOrKill.setBackgroundResource(R.mipmap.seckill_tag);
                            }else if(item.getActivityType()==2){
                                ivTuanOrKill.setVisibility(View.VISIBLE);
                                ivTuanOrKill.setBackgroundResource(R.mipmap.promotion_tag);
                            }else if(item.getActivityType()==3){
                                ivTuanOrKill.setVisibility(View.VISIBLE);
                                ivTuanOrKill.setBackgroundResource(R.mipmap.groupbuying_tag);
                            }else{
                                ivTuanOrKill.setVisibility(View.GONE);
                            }
                            // Only isHot equal to 1 shows the hot badge. Every other value hides
                            // it, so a recycled row never keeps a badge it no longer needs.
                            if(item.getIsHot()==1){
                                iv_hot.setVisibility(View.VISIBLE);
                            }else {
                                iv_hot.setVisibility(View.GONE);
                            }
                            helper.setOnItemClickListener(new OnRecycleItemClickListener() {
                                @Override
                                public void itemClick() {
                                    Bundle bundle = new Bundle();
                                    // The product id is the only argument passed to the SKU detail
                                    // route.
                                    bundle.putString("productId", item.getProductId());
                                    ArouterUtils.startActivity("/uama_main/SkuProductDetailActivity", bundle);
                                }
                            });
                            // The activity group row stays hidden for every search item, like the
                            // add-to-cart icon above.
                            helper.setViewVisible(R.id.ll_categroy_product_activity_group,false);
                        }
                    }
            );
            layoutGoodsResult.setVisibility(View.VISIBLE);
        }else{
            layoutGoodsResult.setVisibility(View.GONE);
        }
    };

    /**
     * Only toggles the topic section's visibility; the topic items themselves are not bound here.
     */
    public void setTopicTitle(Context context, List<NeighbourDetailBean> infos){
        if(CollectionUtils.hasData(infos)) {
            layoutTopicResult.setVisibility(View.VISIBLE);
        }else{
            layoutTopicResult.setVisibility(View.GONE);
        }
    }




}
