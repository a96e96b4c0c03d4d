/*
 * Shows a shopping cart screen and lets the user select, re-count, delete and check out items.
 * Valid items are grouped by store in a RecyclerView, invalid items sit in a ListView, and store
 * and grand totals are kept in step with every change. getShopList rebuilds cartList and
 * lostCartList, keeping earlier selections through setNewCartList, and setData binds each store
 * row with its own nested product adapter. Selection flags live on the OrderListInfo and
 * ProductDetailInfo objects themselves, while allChoose, isEditStatus and allPrice are shared
 * state kept current by checkIsAllChosen, setEditStatus and setAllMoney. In edit mode submit
 * deletes the chosen items, invalid ones included; otherwise it validates them with the server and
 * opens order confirmation.
 */
package com.braberel.activity.business.product.sku;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.business.OnlineShoppingActivity;
import com.braberel.activity.business.ProductConfirmActivity;
import com.braberel.activity.business.product.sku.api.BusinessApiService;
import com.braberel.adapter.commonAdapter.ListCommonAdapter;
import com.braberel.adapter.commonAdapter.ListCommonViewHolder;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.domain.ProductConfirmBean;
import com.braberel.domain.resp.ShopCartListResp;
import com.braberel.domain.resp.ShopCheckResp;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.BusinessCircleService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.ListUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StringUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.braberel.utils.Utils;
import com.braberel.utils.dlg.DialogBuilder;
import com.braberel.view.MessageDialog;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.event.ShopCartEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.UamaRefreshView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * @Deccription 购物车
 **/

public class ShopCartActivity extends BaseActivity implements UamaRefreshView.OnRefreshListener {
    @BindView(R.id.rl_choose_all_bottom_group)
    RelativeLayout rlChooseAll;
    @BindView(R.id.lv_shop_lose_main)
    ListView lvShopCartLose;
    @BindView(R.id.lv_shop_cart_main)
    RecyclerView lvShopCartMain;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.rl_no_cart_group)
    RelativeLayout rlNoCartGroup;
    @BindView(R.id.cb_choose_all)
    ImageView cbChooseAll;
    @BindView(R.id.rl_all_money_group)
    RelativeLayout rlAllMoneyGroup;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.tv_all_fright_price)
    TextView tvAllFrightPrice;
    @BindView(R.id.head_right_tv)
    TextView headRightTv;
    @BindView(R.id.shop_cart_refresh_view)
    UamaRefreshView shopCartRefreshView;
    @BindView(R.id.tv_cart_go_shopping)
    TextView tvCartGoShopping;
    private Context mContext;
    /**
     * Valid cart entries, one per store, each holding its product list and chosen flags. The main
     * adapter is built over this same instance, so it is cleared and refilled rather than
     * replaced.
     */
    private ArrayList<OrderListInfo> cartList;
    /**
     * Invalid items from the server's invalid list. They become selectable only in edit mode, and
     * are then counted in selection, quantity and deletion.
     */
    private List<ProductDetailInfo> lostCartList;
    private ListCommonAdapter loseAdapter;
    private RecycleCommonAdapter listCommonAdapter;
    /**
     * True when every store is chosen, plus every invalid item in edit mode. It decides whether
     * the bottom select-all click selects or clears. It also decides whether delete sends the
     * delete-all flag instead of an id list.
     */
    private boolean allChoose = false;
    private TextView edit;
    private TextView title;
    /**
     * False means checkout mode and true means edit mode. It changes only in setEditStatus and
     * setNoneData, and is read by the binders, the totals and the id collection.
     */
    private boolean isEditStatus = false;
    private BusinessCircleService service;
    private BusinessApiService skuService;
    /**
     * Set when the last cart load fails and cleared when one succeeds. While it is set, onResume
     * skips its automatic reload, so a pull-to-refresh is what retries.
     */
    boolean isRequestError = false;
    /**
     * Comma-separated ids of the chosen products, rebuilt by getChosenList and passed on to the
     * confirmation screen and the analytics event.
     */
    private String selectedProductIds;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_cart2;
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void initialized() {
        mContext = this;
        cartList = new ArrayList<OrderListInfo>();
        lostCartList = new ArrayList<ProductDetailInfo>();
        title = (TextView) findViewById(com.belvabex.base.R.id.title_text);
        edit = (TextView) findViewById(R.id.head_right_tv);
        service = RetrofitManager.createService(BusinessCircleService.class);
        skuService = RetrofitManager.createService(BusinessApiService.class);
        // The header's right text toggles edit mode. setEditStatus(true) leaves edit mode, so
        // passing the current isEditStatus flips the mode on each click, and the logged event
        // matches the state being left.
        StyleUtil.customStyleWithRightText(this, getString(R.string.shop_cart), getString(R.string.edit),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isEditStatus) {
                            LotuseeAndUmengUtils.onEvent(mContext, "ShoppingCart_Done_Click");
                        } else {
                            LotuseeAndUmengUtils.onEvent(mContext, "ShoppingCart_Edit_Click");
                        }
                        setEditStatus(isEditStatus);
                    }
                });
        shopCartRefreshView.addOnRefreshListener(this);
        lvShopCartMain.setLayoutManager(new LinearLayoutManager(mContext));
        // Store rows are bound by setData, which also builds each row's nested product list.
        lvShopCartMain.setAdapter(listCommonAdapter = new RecycleCommonAdapter<OrderListInfo>(this, cartList, R.layout.cart_item2) {
            @Override
            public void convert(RecycleCommonViewHolder helper, final OrderListInfo item, final int position) {
                setData(helper, item);
            }
        });
        // Invalid rows are bound by setLoseData, which adapts each row to the current mode.
        lvShopCartLose.setAdapter(loseAdapter = new ListCommonAdapter<ProductDetailInfo>(this, lostCartList, R.layout.cart_lose_product_item2) {
            @Override
            public void convert(final ListCommonViewHolder helper, final ProductDetailInfo item, final int position) {
                setLoseData(helper, item);
            }
        });
    }

    @Override
    protected void onResume() {
        // The reload is posted 100 ms later on the refresh view and is skipped after a failed
        // load, so returning to the screen does not repeat a failing request.
        if (!isRequestError) {
            shopCartRefreshView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    shopCartRefreshView.autoRefresh();
                    getShopList();
                }
            }, 100);
        }
        super.onResume();
    }

    /**
     * Loads the cart and rebuilds both lists. Success clears isRequestError and ends the refresh
     * animation. Error sets the flag, which stops onResume from auto-reloading, and then rechecks
     * the empty state.
     */
    private void getShopList() {
        AdvancedRetrofitHelper.enqueue(this, skuService.getProductCartsList(), new SimpleRetrofitCallback<SimpleResp<ShopCartListResp>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ShopCartListResp>> call, SimpleResp<ShopCartListResp> shopCartListResp) {
                super.onSuccess(call, shopCartListResp);
                isRequestError = false;
                shopCartRefreshView.refreshComplete();
                // A null data block empties both lists; a present one is applied piece by piece
                // below.
                if (shopCartListResp.getData() != null) {
                    lostCartList.clear();
                    // Invalid items are always cleared first, so a null invalid list leaves none.
                    if (shopCartListResp.getData().getInvalidList() != null) {
                        lostCartList.addAll(shopCartListResp.getData().getInvalidList());
                        loseAdapter.notifyDataSetChanged();
                    }

                    // When earlier cart entries exist, setNewCartList copies their chosen flags
                    // onto the fresh data so a reload keeps the user's selection. On the first
                    // load the server entries are taken as they come.
                    if (!ListUtils.isNull(shopCartListResp.getData().getOrderList())) {
                        if (!ListUtils.isNull(cartList)) {
                            setNewCartList(shopCartListResp.getData().getOrderList());
                        } else {
                            cartList.clear();
                            cartList.addAll(shopCartListResp.getData().getOrderList());
                        }
                        listCommonAdapter.notifyDataSetChanged();
                    } else {
                        cartList.clear();
                        listCommonAdapter.notifyDataSetChanged();
                    }
                    // Recomputes allChoose and the bottom icon from the store flags just loaded.
                    checkIsAllChosen();
                } else {
                    lostCartList.clear();
                    cartList.clear();
                    loseAdapter.notifyDataSetChanged();
                    listCommonAdapter.notifyDataSetChanged();
                }
                // Shows or hides the empty-cart view and the edit button for the new contents.
                setNoneData();
            }

            @Override
            public void onError(Call<SimpleResp<ShopCartListResp>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
                isRequestError = true;
                shopCartRefreshView.refreshComplete();
                setNoneData();
            }
        });
    }

    /**
     * Binds one store row: recomputes its chosen subtotal and the grand total, draws the store
     * header, then builds a fresh nested adapter over the store's product list. Each click handler
     * changes the shared flag or count objects, then calls changeMoney and updateShopperUI so the
     * store header and bottom totals follow.
     */
    private void setData(RecycleCommonViewHolder helperM, OrderListInfo item) {
        changeMoney(item, true);
        updateShopperUI(helperM, item);
        final RecycleCommonAdapter adapter = new RecycleCommonAdapter<ProductDetailInfo>(mContext, item.getProductList(), R.layout.cart_product_item2) {
            @Override
            public void convert(final RecycleCommonViewHolder helper, final ProductDetailInfo productInfo, final int position) {

                helper.setSimpleDraweeView(R.id.sdv_product_item, productInfo.getProductImg());

                helper.setText(R.id.tv_product_name, productInfo.getProductName());

                helper.setText(R.id.tv_sku_info, productInfo.getSkuProperties());

                // Valid rows format the price with ProductUtils.getPriceString, while invalid rows
                // use StringUtils.stringToDoubleStr.
                helper.setText(R.id.tv_product_price, "¥ " + ProductUtils.getPriceString(productInfo.getProductPrice()));

                helper.setText(R.id.et_cart_product, productInfo.getBuyCount() + "");

                // In the case marked at the end of this line (join type 3 with activity status 2),
                // the stock label shows the group-buy text and the tip appears. Otherwise a stock
                // warning appears at 10 or fewer: stock 7 shows it and stock 11 hides it.
                if (productInfo.getIsJoinActivity() == 3 && productInfo.getActivityStatus() == 2) {//团购活动
                    helper.getView(R.id.tv_product_stock).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_product_stock, getString(R.string.group_buy));
                    helper.setViewVisible(R.id.tv_group_booking_tips, true);
                } else {
                    helper.setViewVisible(R.id.tv_group_booking_tips, false);
                    if (productInfo.getProductStock() <= 10) {
                        helper.getView(R.id.tv_product_stock).setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_product_stock, String.format(getString(R.string.only_leave_counts), productInfo.getProductStock()));
                    } else {
                        helper.getView(R.id.tv_product_stock).setVisibility(View.GONE);
                    }
                }
                if (productInfo.isChosen()) {
                    helper.setImageResource(R.id.cb_choose_all, R.mipmap.checked_icon);
                } else {
                    helper.setImageResource(R.id.cb_choose_all, R.mipmap.unchecked_icon);
                }
                // Toggling one product keeps the store flag consistent. Clearing any product
                // clears the store, and choosing one sets the store only once all of its products
                // are chosen. The bottom select-all is then recomputed.
                helper.getView(R.id.cb_choose_all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (productInfo.isChosen()) {
                            productInfo.setChosen(false);
                            helper.setImageResource(R.id.cb_choose_all, R.mipmap.uimage_un_checked);
                            item.setChosen(false);
                        } else {
                            productInfo.setChosen(true);
                            helper.setImageResource(R.id.cb_choose_all, R.mipmap.checked_icon);
                            if (shopProductIsAllChosen(item.getProductList())) {
                                item.setChosen(true);
                            }
                        }
                        checkIsAllChosen();
                        changeMoney(item, true);
                        updateShopperUI(helperM, item);
                    }
                });

                // Decrease stops at 1 and shows a toast there. Fast double clicks are dropped, and
                // the new count is sent to the server and applied locally in the same step,
                // without waiting for a reply.
                helper.getView(R.id.btn_cart_product_decrease).setOnClickListener(new MyOnClickListener
                        (new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Tool.isFastDoubleClick()) {
                                    return;
                                }
                                int temp = productInfo.getBuyCount();
                                if (temp > 1) {
                                    changeGoodsCounts(temp - 1, productInfo.getProductId());
                                    helper.setText(R.id.et_cart_product, (temp - 1) + "");
                                    productInfo.setBuyCount(temp - 1);
                                    changeMoney(item, true);
                                    updateShopperUI(helperM, item);
                                } else {
                                    ToastUtil.show(mContext, R.string.tip_shop_count_min);
                                }
                            }

                        }));

                helper.getView(R.id.btn_cart_product_plus).setOnClickListener(new MyOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Tool.isFastDoubleClick()) {
                            return;
                        }
                        int temp = productInfo.getBuyCount();
                        // Whether one more can be added is decided by
                        // com.braberel.utils.ProductUtils.isCanBuy. When it refuses, nothing changes.
                        if (!com.braberel.utils.ProductUtils.isCanBuy(productInfo)) {
                            return;
                        }
                        // As with decrease, the count goes to the server and is shown locally at
                        // once; the reply is not awaited.
                        changeGoodsCounts(temp + 1, productInfo.getProductId());
                        productInfo.setBuyCount(temp + 1);
                        helper.setText(R.id.et_cart_product, (temp + 1) + "");
                        changeMoney(item, true);
                        updateShopperUI(helperM, item);
                    }
                }));
                // Tapping the count opens an edit dialog. A limit of -1 shows the cannot-buy toast
                // instead. Otherwise the maximum is the stock, capped by the limit when the limit
                // is nonzero: stock 20 with limit 5 gives 5, and limit 0 gives 20.
                helper.getView(R.id.et_cart_product).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int temp = productInfo.getBuyCount();
                        if (productInfo.getProductLimitopt() == -1) {
                            ToastUtil.show(mContext, getResources().getString(R.string.can_not_buy));
                            return;
                        }
                        int minMax = productInfo.getProductStock();
                        if (productInfo.getProductLimitopt() != 0) {
                            minMax = minMax < productInfo.getProductLimitopt() ? minMax : productInfo.getProductLimitopt();
                        }
                        MessageDialog.showShopEditCount(mContext, temp, minMax, -1, new MessageDialog.ConfirmClickListener() {
                            @Override
                            public void cancel() {

                            }

                            @Override
                            public void confirm(int counts) {
                                ((Activity) mContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        changeGoodsCounts(counts, productInfo.getProductId());
                                        helper.setText(R.id.et_cart_product, counts + "");
                                        productInfo.setBuyCount(counts);
                                        changeMoney(item, true);
                                        updateShopperUI(helperM, item);
                                    }
                                });

                            }
                        });
                    }
                });
                //设置点击商品跳转到商品详情
                helper.getView(R.id.item_click_group).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LotuseeAndUmengUtils.onEvent(mContext, "ShoppingCart_GoodsDetail_Click");
                        Bundle bundle = new Bundle();
                        bundle.putString("productId", productInfo.getProductId());
                        // Opens the product detail page by route, with only the product id in the
                        // bundle.
                        ArouterUtils.startActivity("/uama_main/SkuProductDetailActivity", bundle);
                    }
                });
            }
        };
        // Each bind creates a new layout manager and adapter for the nested list, so nested rows
        // are redrawn from the product objects every time the store row is bound.
        RecyclerView listView = (RecyclerView) helperM.getView(R.id.mlv_cart_item_product);
        listView.setLayoutManager(new LinearLayoutManager(mContext));
        listView.setAdapter(adapter);
        // The store's select-all flips the store flag and copies it to every product. It then
        // redraws the nested list, since several product rows change at once.
        helperM.getView(R.id.tv_product_choose_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isChosen()) {
                    item.setChosen(false);
                    helperM.setImageResource(R.id.tv_product_choose_all, R.mipmap.uimage_un_checked);
                    setProductList(false, item.getProductList());
                } else {
                    item.setChosen(true);
                    helperM.setImageResource(R.id.tv_product_choose_all, R.mipmap.checked_icon);
                    setProductList(true, item.getProductList());
                }
                checkIsAllChosen();
                changeMoney(item, true);
                adapter.notifyDataSetChanged();
                updateShopperUI(helperM, item);
            }
        });

        // Tapping the store name opens that store's shopping page, passing its store id.
        helperM.getView(R.id.tv_shop_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LotuseeAndUmengUtils.onEvent(mContext, "ShoppingCart_ServiceName_Click");
                Intent intent = new Intent(mContext, OnlineShoppingActivity.class);
                intent.putExtra("subCommunityId", item.getStoreId());
                startActivity(intent);
            }
        });

        // The tip row logs one of two events, depending on whether its action label currently
        // reads the buy-again text set by showPriceTip. Both cases open the store page.
        helperM.getView(R.id.rl_tip_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((TextView) helperM.getView(R.id.tv_cart_buy_again)).getText().equals(getString(R.string.buy_again))) {
                    LotuseeAndUmengUtils.onEvent(mContext, "ShoppingCart_FlashSale_Click");
                } else {
                    LotuseeAndUmengUtils.onEvent(mContext, "ShoppingCart_MergeOrder_Click");
                }
                Intent intent = new Intent(mContext, OnlineShoppingActivity.class);
                intent.putExtra("subCommunityId", item.getStoreId());
                startActivity(intent);
            }
        });

    }

    /**
     * Redraws a store header from the object's state. The store total shows only outside edit
     * mode, when some product is chosen and the subtotal is positive. It is subtotal plus real
     * freight, so 30 plus 5 shows 35. Otherwise the view is made invisible, which keeps its layout
     * space.
     */
    private void updateShopperUI(RecycleCommonViewHolder helperM, OrderListInfo item) {
        if (item.isChosen()) {
            helperM.setImageResource(R.id.tv_product_choose_all, R.mipmap.checked_icon);
        } else {
            helperM.setImageResource(R.id.tv_product_choose_all, R.mipmap.uimage_un_checked);
        }

        if (!isEditStatus && hasChosenProduct(item.getProductList()) && item.getOrderPrice() > 0) {
            helperM.getView(R.id.tv_all_product_price).setVisibility(View.VISIBLE);
            double total = StringUtils.add(item.getOrderPrice(), item.getRealFreightMoney());
            ((TextView) helperM.getView(R.id.tv_all_product_price)).setText(ProductUtils.getPriceStyle(ProductUtils.getPriceString(total), ""));
        } else {
            helperM.getView(R.id.tv_all_product_price).setVisibility(View.INVISIBLE);
        }
        helperM.setText(R.id.tv_shop_name, item.getStoreName());
        showPriceTip(helperM, item);
    }

    /**
     * Sets the same chosen flag on every product in the list; the list must not be null.
     */
    private void setProductList(boolean chosen, List<ProductDetailInfo> productInfoList) {
        int length = productInfoList.size();
        for (int i = 0; i < length; i++) {
            productInfoList.get(i).setChosen(chosen);
        }
    }

    /**
     * Applies select-all or clear-all to every store and product, and in edit mode to invalid
     * items too. changeMoney runs per store without refreshing the total, except that stores left
     * with nothing chosen refresh it anyway. setAllMoney then runs once before the main list is
     * redrawn.
     */
    private void setAllChooseStatus(boolean chosen) {
        for (int i = 0; i < cartList.size(); i++) {
            cartList.get(i).setChosen(chosen);
            setProductList(chosen, cartList.get(i).getProductList());
            changeMoney(cartList.get(i), false);
        }
        if (isEditStatus) {
            for (int i = 0; i < lostCartList.size(); i++) {
                lostCartList.get(i).setChosen(chosen);
            }
            loseAdapter.notifyDataSetChanged();
        }
        if (chosen) {
            cbChooseAll.setImageResource(R.mipmap.checked_icon);
        } else {
            cbChooseAll.setImageResource(R.mipmap.uimage_un_checked);
        }
        allChoose = chosen;
        setAllMoney();
        listCommonAdapter.notifyDataSetChanged();
    }

    /**
     * True when at least one product is chosen; a null or empty list gives false.
     */
    private boolean hasChosenProduct(List<ProductDetailInfo> productInfoList) {
        if (ListUtils.isNull(productInfoList)) {
            return false;
        }
        int length = productInfoList.size();
        for (int i = 0; i < length; i++) {
            if (productInfoList.get(i).isChosen()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when every product is chosen. Null gives false, but an empty list gives true because
     * the loop finds nothing unchosen. setNewCartList uses it to set a store's flag.
     */
    private boolean hasAllChosenProduct(List<ProductDetailInfo> productInfoList) {
        if (productInfoList == null) {
            return false;
        }
        int length = productInfoList.size();
        for (int i = 0; i < length; i++) {
            if (!productInfoList.get(i).isChosen()) {
                return false;
            }
        }
        return true;
    }



    /**
     * Derives allChoose and the bottom icon from store flags, plus invalid items in edit mode.
     * Product flags are not read here, so store flags must be brought in step first. With both
     * lists empty nothing is unchosen, so allChoose becomes true.
     */
    private void checkIsAllChosen() {
        boolean hasUnChose = false;
        if (isEditStatus) {
            boolean cartHasUnChose = false;
            boolean lostHasUnChose = false;
            for (int i = 0; i < lostCartList.size(); i++) {
                if (!lostCartList.get(i).isChosen()) {
                    lostHasUnChose = true;
                    break;
                }
            }
            for (int i = 0; i < cartList.size(); i++) {
                if (!cartList.get(i).isChosen()) {
                    cartHasUnChose = true;
                    break;
                }
            }
            hasUnChose = lostHasUnChose || cartHasUnChose;
        } else {
            for (int i = 0; i < cartList.size(); i++) {
                if (!cartList.get(i).isChosen()) {
                    hasUnChose = true;
                    break;
                }
            }
        }
        allChoose = !hasUnChose;
        if (hasUnChose) {
            cbChooseAll.setImageResource(R.mipmap.uimage_un_checked);
        } else {
            cbChooseAll.setImageResource(R.mipmap.checked_icon);
        }
    }

    /**
     * Same test as hasAllChosenProduct without the null guard; an empty list counts as all chosen.
     */
    private boolean shopProductIsAllChosen(List<ProductDetailInfo> productInfoList) {
        int length = productInfoList.size();
        for (int i = 0; i < length; i++) {
            if (!productInfoList.get(i).isChosen()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Binds one invalid item. Edit mode swaps the invalid label for a checkbox. Clicks change the
     * item's flag only in edit mode, and the bottom select-all is then recomputed.
     */
    private void setLoseData(ListCommonViewHolder helper, final ProductDetailInfo item) {
        if (isEditStatus) {
            helper.getView(R.id.tv_lose).setVisibility(View.GONE);
            helper.getView(R.id.cart_lose_choose_all).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_lose).setVisibility(View.VISIBLE);
            helper.getView(R.id.cart_lose_choose_all).setVisibility(View.GONE);
        }
        if (item.isChosen()) {
            helper.setImageResource(R.id.cart_lose_choose_all, R.mipmap.checked_icon);
        } else {
            helper.setImageResource(R.id.cart_lose_choose_all, R.mipmap.uimage_un_checked);
        }
        helper.setSimpleDraweeView(R.id.sdv_lose_product_item, item.getProductImg());

        helper.setText(R.id.tv_lose_product_name, item.getProductName());

        helper.setText(R.id.tv_sku_info, item.getSkuProperties());

        helper.setText(R.id.tv_lose_product_price, "¥ " + StringUtils.stringToDoubleStr(item.getProductPrice()));

        helper.setText(R.id.tv_lose_reason, item.getFstatusStr());

        helper.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (!isEditStatus) {
                    return;
                }
                if (item.isChosen()) {
                    item.setChosen(false);
                    helper.setImageResource(R.id.cart_lose_choose_all, R.mipmap.uimage_un_checked);
                } else {
                    item.setChosen(true);
                    helper.setImageResource(R.id.cart_lose_choose_all, R.mipmap.checked_icon);
                }
                checkIsAllChosen();
            }
        });
    }

    /**
     * Stores one store's chosen subtotal as its order price. When nothing is chosen, the price
     * becomes 0, freight is marked unneeded and the grand total is always refreshed. Otherwise the
     * grand total is refreshed only when needSetMoney is true, so a loop can update many stores
     * and total once.
     */
    private void changeMoney(OrderListInfo item, boolean needSetMoney) {
        double serverAllPrice = 0;
        if (!hasChosenProduct(item.getProductList())) {
            item.setOrderPrice(serverAllPrice);
            item.setNeedFreightMoney(false);
            setAllMoney();
            return;
        }
        serverAllPrice = getChosenProductAllPrice(item);
        Double serverFreightMoney = item.getRealFreightMoney();
        item.setOrderPrice(serverAllPrice);
        if (needSetMoney) {
            setAllMoney();
        }

    }

    /**
     * Grand total from the last setAllMoney run, summing store subtotals plus real freight.
     * checkValid sends it alongside the goods JSON.
     */
    double allPrice = 0.0;

    /**
     * Sums subtotal plus real freight over stores with a chosen product, and sums freight on its
     * own. Stores of 20+5 and 10+0 give 35 with 5 freight, and stores with nothing chosen add
     * nothing. The submit label shows the chosen quantity, with 99+ above 99, or a delete label in
     * edit mode.
     */
    private void setAllMoney() {
        allPrice = 0.0;
        double allFreightMoney = 0.0;
        for (int i = 0; i < cartList.size(); i++) {
            if (hasChosenProduct(cartList.get(i).getProductList())) {
                double tempPrice = StringUtils.add(cartList.get(i).getOrderPrice(), cartList.get(i).getRealFreightMoney());
                allPrice = StringUtils.add(tempPrice, allPrice);
                allFreightMoney = StringUtils.add(cartList.get(i).getRealFreightMoney(), allFreightMoney);
            }
        }
        tvAllPrice.setText(com.belvabex.common.utils.ProductUtils.getShopCartPriceStyle(allPrice, ""));
        tvAllFrightPrice.setText("¥ " + ProductUtils.getPriceString(allFreightMoney));
        if (!isEditStatus) {
            int count = hasChosenCounts();
            if (count > 0) {
                tvSubmit.setText(getString(R.string.settle_accounts) + "(" + (count > 99 ? "99+" : count) + ")");
            } else {
                tvSubmit.setText(R.string.settle_accounts);
            }
        } else {
            tvSubmit.setText(R.string.delete);
        }
    }

    /**
     * 展示提示语 服务费或者配送费
     */
    private void showPriceTip(RecycleCommonViewHolder helperM, OrderListInfo item) {
        // Picks the store's tip row. Delivery setting 1 or type 3 hides it. A type containing 2 is
        // tested before one containing 1, so a type holding both takes the on-site branch, and a
        // type holding neither leaves the row as it is. Each branch first greys the tip when the
        // chosen subtotal is below getOnsiteMinprice.
        TextView cartTips = (TextView) helperM.getView(R.id.tv_cart_tip);
        // The color is reset on every bind, so grey text set during an earlier bind does not carry
        // over.
        cartTips.setTextColor(ContextCompat.getColor(mContext, R.color.common_font_normal));
        String deliverType = StringUtils.newString(item.getSelectDeliveryType());
        if (StringUtils.newString(item.getDeliverySetting()).equals("1") || deliverType.equals("3")) {
            helperM.getView(R.id.rl_tip_group).setVisibility(View.GONE);
        } else if (deliverType.indexOf("2") != -1) {//上门服务收费
            helperM.getView(R.id.rl_tip_group).setVisibility(View.VISIBLE);
            if (getChosenProductAllPrice(item) < item.getOnsiteMinprice()) {
                helperM.setText(R.id.tv_cart_tip, String.format(getString(R.string.unreached_mininum_amount),
                        ProductUtils.getPriceIntegerStr(item.getOnsiteMinprice())))
                        .setText(R.id.tv_cart_buy_again, getString(R.string.goto_add_goods));
                cartTips.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
            } else if (item.getOnsiteServiceExpense() != 0 && item.getOnsiteFreeService() != 0) {
                if (item.getOnsiteFreeService() == -1) {
                    helperM.setText(R.id.tv_cart_tip, String.format(getString(R.string.service_fee_counts),
                            ProductUtils.getPriceIntegerStr(item.getOnsiteServiceExpense())))
                            .setText(R.id.tv_cart_buy_again, getString(R.string.buy_again));
                } else if (item.getOnsiteFreeService() > 0 && getChosenProductAllPrice(item) >= item.getOnsiteFreeService()) {
                    helperM.setText(R.id.tv_cart_tip, String.format(getString(R.string.has_enjoy_money_off),
                            ProductUtils.getPriceIntegerStr(item.getOnsiteFreeService())))
                            .setText(R.id.tv_cart_buy_again, getString(R.string.buy_again));
                } else {
                    helperM.setText(R.id.tv_cart_tip, String.format(getString(R.string.service_fee_counts_and_free_service_condition),
                            ProductUtils.getPriceIntegerStr(item.getOnsiteServiceExpense()), ProductUtils.getPriceIntegerStr(item.getOnsiteFreeService())))
                            .setText(R.id.tv_cart_buy_again, getString(R.string.goto_add_goods));
                }
            } else {
                helperM.setText(R.id.tv_cart_tip, getString(R.string.whole_free_services)).setText(R.id.tv_cart_buy_again, getString(R.string.buy_again));
            }
        } else if (deliverType.indexOf("1") != -1) {// 配送收费
            helperM.getView(R.id.rl_tip_group).setVisibility(View.VISIBLE);
            if (getChosenProductAllPrice(item) < item.getOnsiteMinprice()) {
                helperM.setText(R.id.tv_cart_tip, String.format(getString(R.string.unreached_mininum_amount),
                        ProductUtils.getPriceIntegerStr(item.getOnsiteMinprice())))
                        .setText(R.id.tv_cart_buy_again, getString(R.string.goto_add_goods));
                cartTips.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));

            } else if (item.getFreightMoney() != 0 && item.getMinMoney() != 0) {
                if (item.getMinMoney() == -1) {
                    helperM.setText(R.id.tv_cart_tip, String.format(getString(R.string.delivery_fee_counts),
                            ProductUtils.getPriceIntegerStr(item.getFreightMoney()))).setText(R.id.tv_cart_buy_again, getString(R.string.buy_again));
                } else if (item.getMinMoney() > 0 && getChosenProductAllPrice(item) >= item.getMinMoney()) {
                    helperM.setText(R.id.tv_cart_tip, String.format(getString(R.string.has_enjoy_free_delivery),
                            ProductUtils.getPriceIntegerStr(item.getMinMoney())))
                            .setText(R.id.tv_cart_buy_again, getString(R.string.buy_again));
                } else {
                    helperM.setText(R.id.tv_cart_tip, String.format(
                            getString(R.string.delivery_count_and_free_delivery_condition),
                            ProductUtils.getPriceIntegerStr(item.getFreightMoney()),
                            ProductUtils.getPriceIntegerStr(item.getMinMoney())))
                            .setText(R.id.tv_cart_buy_again, getString(R.string.goto_add_goods));
                }
            } else {
                helperM.setText(R.id.tv_cart_tip, getString(R.string.whole_free_delivery)).setText(R.id.tv_cart_buy_again, getString(R.string.buy_again));
            }
        }
    }

    /**
     * Sums price times buy count over chosen products through StringUtils multiply and add, with
     * the price kept as a string. For example, 12.5 times 2 plus 3 times 1 gives 28. A null or
     * empty list gives 0.
     */
    private double getChosenProductAllPrice(OrderListInfo item) {
        double serverAllPrice = 0;
        if (!ListUtils.isNull(item.getProductList())) {
            for (int i = 0; i < item.getProductList().size(); i++) {
                if (item.getProductList().get(i).isChosen()) {
                    double temp = StringUtils.multiply(item.getProductList().get(i).getProductPrice(),
                            String.valueOf(item.getProductList().get(i).getBuyCount()));
                    serverAllPrice = StringUtils.add(serverAllPrice, temp);
                }
            }
        }
        return serverAllPrice;
    }

    /**
     * The bottom select-all toggles according to allChoose. Submit is ignored while the chosen
     * quantity is 0; otherwise it deletes in edit mode or validates for checkout.
     */
    @OnClick({R.id.rl_choose_all_bottom_group, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_choose_all_bottom_group:
                if (isEditStatus) {
                    LotuseeAndUmengUtils.onEvent(mContext, "ShoppingCart_Edit_CheckAll_Click");
                } else {
                    LotuseeAndUmengUtils.onEvent(mContext, "ShoppingCart_CheckAll_Click");
                }
                if (allChoose) {
                    setAllChooseStatus(false);
                } else {
                    setAllChooseStatus(true);
                }
                break;
            case R.id.tv_submit:
                if (hasChosenCounts() <= 0) {
                    return;
                }
                if (isEditStatus) {
                    LotuseeAndUmengUtils.onEvent(mContext, "ShoppingCart_Delete_Click");
                    delete();
                } else {
                    checkValid();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Collects ids of chosen valid products, plus chosen invalid items in edit mode. Each list is
     * walked from the end, so ids come out in reverse display order.
     */
    private ArrayList<String> getGoodIdList() {
        ArrayList<String> arrayList = new ArrayList<>();
        if (!ListUtils.isNull(cartList)) {
            for (int i = cartList.size() - 1; i >= 0; i--) {
                if (!ListUtils.isNull(cartList.get(i).getProductList())) {
                    for (int j = cartList.get(i).getProductList().size() - 1; j >= 0; j--) {
                        if (cartList.get(i).getProductList().get(j).isChosen()) {
                            arrayList.add(cartList.get(i).getProductList().get(j).getProductId());
                        }
                    }
                }
            }
        }
        if (isEditStatus && !ListUtils.isNull(lostCartList)) {
            for (int i = lostCartList.size() - 1; i >= 0; i--) {
                if (lostCartList.get(i).isChosen()) {
                    arrayList.add(lostCartList.get(i).getProductId());
                }
            }
        }
        return arrayList;
    }

    /**
     * Sends the new count for one product. The reply only reaches the base callback, and no local
     * state depends on it.
     */
    private void changeGoodsCounts(int count, String productId) {
        AdvancedRetrofitHelper.enqueue(this, skuService.updateProductCarts(productId, count), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                super.onSuccess(call, resp);
            }
        });
    }

    /**
     * After the user confirms, sends a delete request. With everything chosen the flag is true and
     * no ids are sent; otherwise the chosen ids go as a JSON array. On success, chosen items are
     * removed locally from the end backwards, so removals do not shift positions still to be
     * visited, and stores left empty are dropped.
     */
    private void delete() {
        DialogBuilder.showDialog(this, R.string.shop_cart_delete_tip, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                AdvancedRetrofitHelper.enqueue(ShopCartActivity.this, skuService.deleteProductCarts(allChoose, allChoose ? null : new Gson().toJson(getGoodIdList())), new SimpleRetrofitCallback<BaseResp>() {
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                        if (!ListUtils.isNull(cartList)) {
                            for (int i = cartList.size() - 1; i >= 0; i--) {
                                if (!ListUtils.isNull(cartList.get(i).getProductList())) {
                                    for (int j = cartList.get(i).getProductList().size() - 1; j >= 0; j--) {
                                        if (cartList.get(i).getProductList().get(j).isChosen()) {
                                            cartList.get(i).getProductList().remove(j);
                                        }
                                    }
                                    if (ListUtils.isNull(cartList.get(i).getProductList())) {
                                        cartList.remove(i);
                                    }
                                }
                            }
                        }
                        if (!ListUtils.isNull(lostCartList)) {
                            for (int i = lostCartList.size() - 1; i >= 0; i--) {
                                if (lostCartList.get(i).isChosen()) {
                                    lostCartList.remove(i);
                                }
                            }
                        }
                        // Leaving edit mode here also redraws both adapters and recomputes totals
                        // for the shortened lists.
                        setEditStatus(true);
                        setNoneData();
                    }
                });
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
    }

    /**
     * Builds the JSON sent for validation from ProductConfirmBean.checkShopCart over the whole
     * cart.
     */
    private String createGoodsJson() {
        ArrayList<ProductConfirmBean> shopCartList = ProductConfirmBean.checkShopCart(cartList);
        Gson gson = new Gson();
        return gson.toJson(shopCartList);
    }

    /**
     * Validates the selection with the server under a progress dialog, sending the goods JSON and
     * allPrice as a string. Status 0 or 5 opens confirmation, with 5 flagged as not mergeable, and
     * status 6 shows a toast. Other statuses only close the progress dialog.
     */
    private void checkValid() {
        ProgressDialogUtils.showProgress(mContext);
        AdvancedRetrofitHelper.enqueue(this, service.checkGoodValid(createGoodsJson(),
                StringUtils.doubleToString(allPrice)), new SimpleRetrofitCallback<SimpleResp<ShopCheckResp>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ShopCheckResp>> call, SimpleResp<ShopCheckResp> shopCheckResp) {
                ProgressDialogUtils.cancelProgress();

                if (shopCheckResp.getData() != null) {
                    int abnormalStauts = shopCheckResp.getData().getAbnormalStauts();
                    switch (abnormalStauts) {
                        case 0:
                        case 5:
                            // A missing pay-type list counts as a failed check even when the
                            // status allows checkout.
                            if (shopCheckResp.getData().getShopPayTypeList() == null) {
                                ToastUtil.show(mContext, R.string.verification_failed);
                                return;
                            }
                            Intent intent = new Intent(mContext, ProductConfirmActivity.class);
                            // getChosenList must run before selectedProductIds is read below,
                            // since it is what rebuilds that field.
                            intent.putExtra("OEDER_LIST_INFO", (Serializable) getChosenList());
                            intent.putExtra("productIds", selectedProductIds);
                            Bundle b = new Bundle();
                            b.putSerializable("payType", (Serializable) shopCheckResp.getData().getShopPayTypeList());
                            b.putBoolean("isCantMergePay", shopCheckResp.getData().getAbnormalStauts() == 5);
                            intent.putExtras(b);
                            startActivity(intent);
                            LotuseeAndUmengUtils.onV40MapEvent(mContext, "ShoppingCart_OrderSettlement_Click", "productIds", selectedProductIds);
                            break;
                        case 6:
                            ToastUtil.show(mContext, R.string.cannot_pay_together_tips);
                            break;
                    }
                } else {
                    ToastUtil.show(mContext, R.string.verification_failed);
                }
            }

            @Override
            public void onError(Call<SimpleResp<ShopCheckResp>> call, String errorCode, String msg) {
                // On error the refresh view reloads the cart data and the progress dialog is
                // closed.
                shopCartRefreshView.autoRefreshData();
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    /**
     * Counts chosen quantity, not lines: the buy counts of chosen valid products, plus one per
     * chosen invalid item in edit mode. Two chosen products with counts 3 and 2 give 5. Every
     * store must have a non-null product list.
     */
    private int hasChosenCounts() {
        int count = 0;
        for (int i = 0; i < cartList.size(); i++) {
            for (int j = 0; j < cartList.get(i).getProductList().size(); j++) {
                if (cartList.get(i).getProductList().get(j).isChosen()) {
                    count += cartList.get(i).getProductList().get(j).getBuyCount();
                }
            }
        }
        if (isEditStatus) {
            for (int i = 0; i < lostCartList.size(); i++) {
                if (lostCartList.get(i).isChosen()) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Returns early if the views are not yet bound. When both lists are empty it hides the edit
     * button, forces normal mode and shows the empty-cart view. Otherwise it shows the button and
     * hides that view.
     */
    private void setNoneData() {
        if (edit == null || rlNoCartGroup == null) {
            return;
        }
        boolean cartEmpty = ListUtils.isNull(lostCartList) && ListUtils.isNull(cartList);
        if (cartEmpty) {
            edit.setVisibility(View.GONE);
            if (isEditStatus) {
                // setEditStatus(true) restores the normal button colors and the totals group along
                // with the flag.
                setEditStatus(true);
            }
            isEditStatus = false;
            rlNoCartGroup.setVisibility(View.VISIBLE);
        } else {
            edit.setVisibility(View.VISIBLE);
            rlNoCartGroup.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_cart_go_shopping)
    public void onClick() {
        LotuseeAndUmengUtils.onEvent(mContext, "ShoppingCart_Browsing_Click");
        Bundle bundle = new Bundle();
        bundle.putInt("TAB_SELECT", 2);
        ArouterUtils.startActivity("/uama_main/MainActivity", bundle);
    }

    /**
     * Builds the list sent to confirmation. For each store with chosen products, it sets the
     * store's product list to only those and sets each pay price to the group-buy or regular
     * price. The invoice flag comes from the last chosen product. Ids are joined with commas and
     * the trailing comma cut, so A1 and B2 give A1,B2.
     */
    private List<OrderListInfo> getChosenList() {
        List<OrderListInfo> listInfos = new ArrayList<>();
        String productIds = "";
        selectedProductIds = "";
        for (int i = 0; i < cartList.size(); i++) {
            ProductDetailInfo info;
            int isInvoice = 0;
            String payPrice;
            List<ProductDetailInfo> productBeanList = new ArrayList<>();
            for (int j = 0; j < cartList.get(i).getProductList().size(); j++) {
                if (cartList.get(i).getProductList().get(j).isChosen()) {
                    info = cartList.get(i).getProductList().get(j);
                    if (info.isGroupBuy()) {
                        payPrice = info.getGroupBuyPrice();
                    } else {
                        payPrice = info.getProductPrice();
                    }
                    isInvoice = info.getIsInvoice() == 1 ? 1 : 0;
                    info.setProductPayPrice(payPrice);
                    productBeanList.add(info);
                    productIds = productIds + info.getProductId() + ",";
                }
            }
            if (productBeanList.size() > 0) {
                OrderListInfo orderListInfo = cartList.get(i);
                orderListInfo.setProductList(productBeanList);
                orderListInfo.setIsInvoice(isInvoice);
                listInfos.add(orderListInfo);
            }
        }
        selectedProductIds = productIds.substring(0, productIds.length() - 1);
        return listInfos;
    }


    /**
     * Carries chosen flags from the current cart onto freshly loaded stores. Stores match by store
     * id and products by product id, and each matched store's flag becomes whether all its
     * products are chosen. Unmatched stores and products keep their server flags, and the new list
     * then replaces the old contents in place.
     */
    private void setNewCartList(List<OrderListInfo> newCartList) {
        for (int i = 0; i < cartList.size(); i++) {
            for (int j = 0; j < newCartList.size(); j++) {
                if (newCartList.get(j).getStoreId().equals(cartList.get(i).getStoreId())) {
                    for (int m = 0; m < cartList.get(i).getProductList().size(); m++) {
                        for (int n = 0; n < newCartList.get(j).getProductList().size(); n++) {
                            if (newCartList.get(j).getProductList().get(n).getProductId().equals(cartList.get(i).getProductList().get(m).getProductId())) {
                                newCartList.get(j).getProductList().get(n).setChosen(cartList.get(i).getProductList().get(m).isChosen());
                            }
                        }
                        newCartList.get(j).setChosen(hasAllChosenProduct(newCartList.get(j).getProductList()));
                    }
                }
            }
        }
        cartList.clear();
        cartList.addAll(newCartList);

    }

    /**
     * True switches to checkout mode with the totals group shown; false switches to edit mode with
     * it hidden. Either way both lists are redrawn, and the totals, submit label and select-all
     * state are recomputed for the new mode.
     */
    private void setEditStatus(boolean setComplete) {
        if (setComplete) {
            isEditStatus = false;
            headRightTv.setText(getString(R.string.edit));
            tvSubmit.setBackgroundColor(Color.parseColor("#FF3939"));
            tvSubmit.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_back_white));
            rlAllMoneyGroup.setVisibility(View.VISIBLE);
        } else {
            isEditStatus = true;
            headRightTv.setText(getString(R.string.complete));
            tvSubmit.setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_color_main));
            tvSubmit.setTextColor(ContextCompat.getColor(mContext, R.color.fusion_color));
            rlAllMoneyGroup.setVisibility(View.GONE);
        }
        listCommonAdapter.notifyDataSetChanged();
        loseAdapter.notifyDataSetChanged();
        setAllMoney();
        checkIsAllChosen();
    }

    @Override
    protected void onPause(){
        super.onPause();
        int allCounts = 0;
        for (int i = 0; i < cartList.size(); i++) {
            for (int j = 0; j < cartList.get(i).getProductList().size(); j++) {
                allCounts += cartList.get(i).getProductList().get(j).getBuyCount();
            }
        }
    }

    @Override
    public void finish() {
        // Every finish posts a ShopCartEvent on the default EventBus before the activity closes.
        EventBus.getDefault().post(new ShopCartEvent());
        super.finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        Utils.setRefresh(mContext, this.getClass());
        getShopList();
    }
}
