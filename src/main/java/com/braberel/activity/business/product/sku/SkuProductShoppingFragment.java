/*
 * Bottom-sheet dialog where the user picks a product's SKU and quantity, then adds it to the cart,
 * buys it alone or buys it as a group. newInstance puts the arguments in a Bundle, and
 * onCreateDialog reads them back. onCreateDialog then builds the LimitAndStock rules and the
 * DealSkuOrderInfo order helper, binds the views, attaches the presenter and, for SKU products,
 * requests the SKU list. The chosen SkuItem comes from setSkuInfo or from a SkuSelectEvent on
 * EventBus, and each change refreshes price, stock and cover. onViewClicked checks the choice and
 * the limits, then calls the presenter's cart request or hands off to DealSkuOrderInfo.
 */
package com.braberel.activity.business.product.sku;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.braberel.R;
import com.braberel.activity.business.product.sku.bean.SkuInfo;
import com.braberel.activity.business.product.sku.bean.SkuItem;
import com.braberel.activity.business.product.sku.contract.SkuProductShoppingContract;
import com.braberel.activity.business.product.sku.contract.SkuProductShoppingPresenter;
import com.braberel.activity.business.product.sku.event.RefreshDataEvent;
import com.braberel.activity.business.product.sku.event.SkuSelectEvent;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.UamaImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The sheet of the product page where the SKU and the count are chosen; operation type 0 adds to
 * the cart, 1 buys now (alone or, for a group-buy product, as a group).
 */
public class SkuProductShoppingFragment extends DialogFragment implements SkuProductShoppingContract.View {

    /**
     * initView reads these from onCreateDialog onward, so they must be set by the ButterKnife.bind
     * call that runs just before it.
     */
    TextView dialogTitleTv;
    ImageButton dialogCloseBtn;
    UamaImageView coverImg;
    TextView priceTv;
    TextView stockTv;
    TextView propertyTipTv;
    LinearLayout skuInfoLayout;
    Button countDecreaseBtn;
    EditText countEdt;
    Button countPlusBtn;
    TextView confirmTv;
    ImageView activityIcon;
    LinearLayout confirmLayout;
    CartBtn confirmSingle;
    CartBtn confirmGroup;
    LinearLayout groupHeadLayout;
    LinearLayout groupLayout;
    UamaImageView mHead;
    TextView mNum;
    TextView mName;

    /**
     * setBuyCount writes the chosen quantity back into this object on every edit and confirm; the
     * limit checks and buyNow read it from here.
     */
    private ProductDetailInfo productDetailInfo;
    private int operationType;
    private boolean isGiveOthers;
    private String groupBuyingId;
    private boolean isSkuProduct;
    /**
     * Null means no complete SKU is chosen; for SKU products the confirm button refuses until it
     * is set.
     */
    private SkuItem mSkuItem;
    private LimitAndStock mLimitAndStock;
    private DealSkuOrderInfo mDealSkuOrderInfo;
    /**
     * Last sticky value received. onCreateDialog passes it to each new DealSkuOrderInfo, so a
     * rebuilt dialog keeps it.
     */
    private GroupOrderGoodsInfo groupOrderGoodsInfo;
    private SkuProductShoppingPresenter presenter;
    private Unbinder unbinder;

    public interface EditTextCallback {
        void callback();
    }

    public static SkuProductShoppingFragment newInstance(ProductDetailInfo productDetailInfo, int operationType) {
        return newInstance(productDetailInfo, false, null, operationType);
    }

    /**
     * isGiveOthers goes to LimitAndStock and the SKU request, and it hides the group option.
     */
    public static SkuProductShoppingFragment newInstance(ProductDetailInfo productDetailInfo, boolean isGiveOthers, int operationType) {
        return newInstance(productDetailInfo, isGiveOthers, null, operationType);
    }

    /**
     * groupBuyingId goes to the SKU request and to the order helper.
     */
    public static SkuProductShoppingFragment newInstance(ProductDetailInfo productDetailInfo, String groupBuyingId, int operationType) {
        return newInstance(productDetailInfo, false, groupBuyingId, operationType);
    }

    /**
     * All the public factories end here. Storing the values as arguments lets a recreated fragment
     * read them again in onCreateDialog.
     */
    private static SkuProductShoppingFragment newInstance(ProductDetailInfo productDetailInfo, boolean isGiveOthers, String groupBuyingId, int operationType) {
        SkuProductShoppingFragment fragment = new SkuProductShoppingFragment();
        Bundle args = new Bundle();
        args.putSerializable("product_detail", productDetailInfo);
        args.putBoolean("isGiveOthers", isGiveOthers);
        args.putString("groupBuyingId", groupBuyingId);
        args.putInt("operationType", operationType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Precondition: the fragment comes from newInstance, because the arguments and
        // product_detail are read without null checks.
        productDetailInfo = (ProductDetailInfo) args.getSerializable("product_detail");
        operationType = args.getInt("operationType");
        isGiveOthers = args.getBoolean("isGiveOthers");
        groupBuyingId = args.getString("groupBuyingId");
        // A getEnableSku() of 1 means the product has SKU choices; any other value sells the
        // product itself.
        isSkuProduct = productDetailInfo.getEnableSku() == 1;
        // Reset each time the dialog is built; the SKU comes again from setSkuInfo or from the
        // picker.
        mSkuItem = null;
        mLimitAndStock = new LimitAndStock(isSkuProduct, isGiveOthers, operationType);
        // The order helper gets a callback that closes this sheet, whatever type it passes.
        mDealSkuOrderInfo = new DealSkuOrderInfo(getContext(), productDetailInfo, groupBuyingId, type -> dismissDialog(), mLimitAndStock);
        if (groupOrderGoodsInfo != null) {
            mDealSkuOrderInfo.setGroupOrderGoodsInfo(groupOrderGoodsInfo);
        }

        // The dialog is built by hand so the sheet can sit at the bottom and span the full width.
        Dialog dialog = new Dialog(getContext(), R.style.DialogStyle);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_sku_product_shopping, null);
        // Must run before initView, which reads the view fields.
        unbinder = ButterKnife.bind(this, view);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);

        presenter = new SkuProductShoppingPresenter();
        presenter.attachView(getContext(), this);
        initView();
        // Products without SKUs skip the request; price and stock then come from productDetailInfo
        // with a null SKU.
        if (isSkuProduct) {
            presenter.getProductSkuInfo(productDetailInfo.getStoreId(), productDetailInfo.getProductId(), groupBuyingId, isGiveOthers);
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Guarded because onStart runs each time the sheet comes back, and EventBus throws when
        // the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    private void initView() {
        dialogTitleTv.setText(productDetailInfo.getProductName());
        coverImg.setImageURI(productDetailInfo.getProductCoverimg());
        propertyTipTv.setText(TextUtils.isEmpty(productDetailInfo.getSkuProperties()) ? "" : productDetailInfo.getSkuProperties());
        // The quantity starts at the product's last buy count, and never below 1.
        countEdt.setText(String.valueOf(Math.max(productDetailInfo.getBuyCount(), 1)));
        countEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit is checked by LimitAndStock against the current SKU, and the callback
                // stores getCount(), which is at least 1, on the product.
                mLimitAndStock.afterTextChanged(productDetailInfo, s, countEdt, mSkuItem, () -> productDetailInfo.setBuyCount(getCount()));
            }
        });
        showGroup();
        refreshPriceAndStock();
    }

    /** Buying a group-buy product (not as a gift) offers buying alone or as a group. */
    private void showGroup() {
        // All four conditions must hold for the two group buttons; otherwise the single confirm
        // button shows.
        boolean group = operationType == 1 && !isGiveOthers
                && productDetailInfo.getIsJoinActivity() == 3 && productDetailInfo.getActivityStatus() == 2;
        groupLayout.setVisibility(group ? View.VISIBLE : View.GONE);
        confirmLayout.setVisibility(group ? View.GONE : View.VISIBLE);
        activityIcon.setVisibility(group ? View.VISIBLE : View.GONE);
        if (group) {
            // The single button shows the normal price and the group button the group price, so
            // both are visible before the user chooses.
            confirmSingle.setTextView1(getString(R.string.please_choose));
            confirmSingle.setMoney(productDetailInfo.getProductPrice());
            confirmGroup.setTextView1(getString(R.string.group_buy));
            confirmGroup.setMoney(productDetailInfo.getGroupBuyPrice());
        } else {
            confirmTv.setText(R.string.ok);
        }
    }

    private void refreshPriceAndStock() {
        priceTv.setText(mLimitAndStock.getPrice(productDetailInfo, mSkuItem));
        stockTv.setText(mLimitAndStock.getStockStr(productDetailInfo, mSkuItem));
        // The cover changes only when the SKU has its own picture; otherwise the current image
        // stays.
        if (mSkuItem != null && !TextUtils.isEmpty(mSkuItem.getProductImg())) {
            coverImg.setImageURI(mSkuItem.getProductImg());
        }
    }

    private int getCount() {
        int count = StringUtils.String2Int(countEdt.getText().toString());
        // Any value below 1 becomes 1. Example: "0" or "-3" buys one.
        return count < 1 ? 1 : count;
    }

    public void onViewClicked(View view) {
        // Read once, so every branch uses the same value of at least 1.
        int count = getCount();
        switch (view.getId()) {
            case R.id.dialog_close_btn:
                dismissDialog();
                break;
            case R.id.count_decrease_btn:
                // The minus button stops at 1.
                if (count > 1) {
                    countEdt.setText(String.valueOf(count - 1));
                }
                break;
            case R.id.count_plus_btn:
                // The plus button steps up only when LimitAndStock allows one more for this
                // product and SKU.
                if (mLimitAndStock.handleLimitBuy(count, productDetailInfo, mSkuItem)) {
                    countEdt.setText(String.valueOf(count + 1));
                }
                break;
            case R.id.confirm_tv:
            case R.id.confirm_single:
                // Stored before the checks so that they, and buyNow, read this count.
                productDetailInfo.setBuyCount(count);
                // The checks run in order: a SKU is present, then the quantity check (non-SKU
                // products only), then the shared can-buy check. Each failure returns and leaves
                // the sheet open.
                if (isSkuProduct && mSkuItem == null) {
                    ToastUtil.show(getContext(), R.string.please_choose);
                    return;
                }
                if (!isSkuProduct && !mLimitAndStock.verity(productDetailInfo, count)) {
                    return;
                }
                if (!mLimitAndStock.checkCanBuy(productDetailInfo, mSkuItem)) {
                    return;
                }
                if (operationType == 0) {
                    showLoading();
                    // A SKU product goes into the cart under the chosen SKU's own product id; a
                    // plain product goes under its own id.
                    presenter.addShoppingCart(isSkuProduct ? mSkuItem.getProductId() : productDetailInfo.getProductId(), count);
                } else {
                    // Any operationType other than 0 goes to buy-now.
                    mDealSkuOrderInfo.buyNow(productDetailInfo, mSkuItem, isSkuProduct, isGiveOthers);
                }
                break;
            case R.id.confirm_group:
                productDetailInfo.setBuyCount(count);
                // The group path runs one check on SKU and count together, and orders by busId
                // rather than by product id.
                if (mLimitAndStock.verityGroup(productDetailInfo, mSkuItem, count)) {
                    mDealSkuOrderInfo.groupBuy(productDetailInfo.getBusId(), isSkuProduct, mSkuItem);
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSkuSelectEvent(SkuSelectEvent event) {
        // A SKU counts as chosen only when the event has a model and every row has a value.
        // Example: colour picked but size not gives hasAllAttr false, so mSkuItem becomes null and
        // the tip shows the missing row's name.
        mSkuItem = event.getSkuModel() == null || !event.isHasAllAttr() ? null : event.getSkuModel().getSkuItem();
        propertyTipTv.setText(event.isHasAllAttr() ? "" : event.getNullAttrName());
        refreshPriceAndStock();
    }

    /**
     * Sticky, so a value posted before this sheet registers in onStart is delivered when it
     * registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updateGroupOrderGoodsInfo(GroupOrderGoodsInfo info) {
        groupOrderGoodsInfo = info;
        // Null until onCreateDialog has run; the field above covers that case.
        if (mDealSkuOrderInfo != null) {
            mDealSkuOrderInfo.setGroupOrderGoodsInfo(info);
        }
    }

    /** The SKU the product page shows is the one chosen; without it the first SKU on sale. */
    @Override
    public void setSkuInfo(SkuInfo skuInfo) {
        mSkuItem = null;
        if (skuInfo.getProductInfoList() != null) {
            // The loop goes on after a match, so with duplicate ids the last match wins; items
            // with a null id are skipped.
            for (SkuItem item : skuInfo.getProductInfoList()) {
                if (item.getProductId() != null && item.getProductId().equals(productDetailInfo.getProductId())) {
                    mSkuItem = item;
                }
            }
            // The fallback is the list's first entry as it stands. Example: SKU ids A and B for
            // product C gives A.
            if (mSkuItem == null && skuInfo.getProductInfoList().size() > 0) {
                mSkuItem = skuInfo.getProductInfoList().get(0);
            }
        }
        // countEdt is null when the views are not bound, and the refresh would touch them.
        if (countEdt != null) {
            refreshPriceAndStock();
        }
    }

    @Override
    public void addShoppingCartSuccess() {
        ToastUtil.show(getContext(), R.string.ok);
        // Page id 3 asks listeners to reload the cart count.
        EventBus.getDefault().post(new RefreshDataEvent(3));
        dismissDialog();
    }

    @Override
    public void dismissDialog() {
        // getFragmentManager is null once the fragment is detached. The state-loss variant still
        // closes the sheet after onSaveInstanceState.
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.show(getContext(), message);
    }
}
