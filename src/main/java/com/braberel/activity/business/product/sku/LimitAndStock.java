/*
 * Checks a wanted quantity against the purchase limit and stock of a product or one of its SKUs,
 * showing a toast and returning false when a check fails. The constructor flags fix the data
 * source: a SKU product with a non-null SkuItem reads the SKU, and anything else reads
 * ProductDetailInfo. isGroup switches limit, stock and price to their group-buy fields. A limit of
 * -1 blocks buying, a limit of 0 leaves stock as the only cap, and a positive limit caps at the
 * smaller of limit and stock.
 */
package com.braberel.activity.business.product.sku;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.EditText;

import com.braberel.R;
import com.braberel.activity.business.product.sku.bean.SkuItem;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.StringUtils;

public class LimitAndStock {


    private boolean isSkuProduct;
    /**
     * When true, isGroup is always false, so the group-buy fields are never used.
     */
    private boolean isGiveOthers;
    /**
     * Zero turns off group-buy handling in isGroup and, in verity, allows the activity-specific
     * under-stock message.
     */
    private int operationType;

    public LimitAndStock(boolean isSkuProduct, boolean isGiveOthers, int operationType) {
        this.isSkuProduct = isSkuProduct;
        this.isGiveOthers = isGiveOthers;
        this.operationType = operationType;
    }

    /**
     * Checks only the product's regular fields, in a fixed order: status 1 gives the off-shelf
     * toast, limit -1 the can't-buy toast, then stock below 1 and stock below count give
     * under-stock toasts; stock 3 with count 5 fails at the last step. The SkuItem is not
     * consulted.
     */
    boolean verity(ProductDetailInfo itemInfo, int count) {
        if (itemInfo.getProductStatus() == 1) {
            ToastUtil.show(AppUtils.context, R.string.product_buy_tip_this_product_has_remove_off_shelves);
            return false;
        } else if (itemInfo.getProductLimitopt() == -1) {
            ToastUtil.show(AppUtils.context, R.string.product_buy_tip_can_not_buy);
            return false;
        } else if (itemInfo.getProductStock() < 1) {
            // Both stock failures pick their message by the same test: operationType 0 with
            // IsJoinActivity 1 and ActivityStatus 1.
            if (operationType == 0 && itemInfo.getIsJoinActivity() == 1 && itemInfo.getActivityStatus() == 1) {
                ToastUtil.show(AppUtils.context, R.string.product_buy_tip_under_stock_s);
                return false;
            } else {
                ToastUtil.show(AppUtils.context, R.string.product_buy_tip_under_stock);
                return false;
            }
        }else if (itemInfo.getProductStock() < count) {
            if (operationType == 0 && itemInfo.getIsJoinActivity() == 1 && itemInfo.getActivityStatus() == 1) {
                ToastUtil.show(AppUtils.context, R.string.product_buy_tip_under_stock_s);
                return false;
            } else {
                ToastUtil.show(AppUtils.context, R.string.product_buy_tip_under_stock);
                return false;
            }
        }
        return true;
    }

    /**
     * 验证错误类型
     */
    boolean verityGroup(ProductDetailInfo productDetailInfo, SkuItem mSkuItem, int count) {
        if (isSkuProduct && mSkuItem != null) {
            if (mSkuItem.getProductStatus() == 1) {
                ToastUtil.show(AppUtils.context, R.string.product_buy_tip_this_product_has_remove_off_shelves);
                return false;
            } else if (parse(mSkuItem.getGroupBuyLimitBuy()) == -1) {
                ToastUtil.show(AppUtils.context, R.string.product_buy_tip_can_not_buy);
                return false;
            } else if (parse(mSkuItem.getGroupBuyStock()) < 1) {
                ToastUtil.show(AppUtils.context, R.string.product_buy_tip_under_stock);
                return false;
            }else if (parse(mSkuItem.getGroupBuyStock()) < count) {
                ToastUtil.show(AppUtils.context, R.string.product_buy_tip_under_stock);
                return false;
            }
        } else if (productDetailInfo != null) {
            if (productDetailInfo.getProductStatus() == 1) {
                ToastUtil.show(AppUtils.context, R.string.product_buy_tip_this_product_has_remove_off_shelves);
                return false;
            } else if (productDetailInfo.getGroupBuyLimitBuy() == -1) {
                ToastUtil.show(AppUtils.context, R.string.product_buy_tip_can_not_buy);
                return false;
            } else if (productDetailInfo.getGroupBuyStock() < 1) {
                ToastUtil.show(AppUtils.context, R.string.product_buy_tip_under_stock);
                return false;
            }else if (productDetailInfo.getGroupBuyStock() < count) {
                ToastUtil.show(AppUtils.context, R.string.product_buy_tip_under_stock);
                return false;
            }
        }
        return true;
    }

    /**
     * The quantity checked is productDetailInfo.getBuyCount(). With limit 5, stock 10 and buy
     * count 6 it fails because 6 exceeds the limit; with limit 0, stock 10 and buy count 6 it
     * passes because only stock caps it.
     */
    boolean checkCanBuy(ProductDetailInfo productDetailInfo, SkuItem mSkuItem) {
        int limit = getLimit(productDetailInfo, mSkuItem);
        int stock = getStock(productDetailInfo, mSkuItem);
        if (limit == -1) {
            ToastUtil.show(AppUtils.context, AppUtils.getAppContext().getString(R.string.can_not_buy));
            return false;
        }
        int buyCount = productDetailInfo.getBuyCount();
        if (limit == 0 || stock <= limit) {
            if (buyCount > stock) { //库存不足
                ToastUtil.show(AppUtils.context, R.string.can_stock_top);
                return false;
            }
        } else {
            if (buyCount > limit) {
                ToastUtil.show(AppUtils.context, R.string.can_stock_top);
                return false;
            }
        }
        return true;
    }

    /**
     * Keeps the quantity field within the cap and calls mEditTextCallback once the value is
     * accepted; group purchases skip the clamping but still get the callback.
     */
    void afterTextChanged(ProductDetailInfo productDetailInfo, Editable s, EditText countEdt, SkuItem mSkuItem, SkuProductShoppingFragment.EditTextCallback mEditTextCallback) {
        boolean isGroup = isGroup(productDetailInfo, mSkuItem);
        int limit = getLimit(productDetailInfo, mSkuItem);
        int stock = getStock(productDetailInfo, mSkuItem);
        if (!isGroup && limit == -1) {
            ToastUtil.show(AppUtils.context, R.string.product_buy_tip_can_not_buy);
            // Writing "1" only when the text differs means a repeated call with "1" leaves the
            // field alone.
            if (!"1".equals(s.toString())) {
                countEdt.setText("1");
            }
            return;
        }
        try {
            // Empty text does nothing: no clamp and no callback.
            if (!TextUtils.isEmpty(s.toString())) {
                int count = StringUtils.String2Int(s.toString());
                countEdt.setSelection(countEdt.getText().length());
                if (!isGroup) {
                    if (limit == 0 || stock <= limit) {
                        // Stock 0 is never clamped here. With limit 0, stock 4 and a typed 9, the
                        // toast shows, the field becomes "4" and the method returns without the
                        // callback.
                        if (stock > 0 && count > stock) { //库存不足
                            ToastUtil.show(AppUtils.context, R.string.can_stock_top);
                            countEdt.setText(String.valueOf(stock));
                            return;
                        }
                    } else {
                        if (count > limit) {
                            ToastUtil.show(AppUtils.context, R.string.can_stock_top);
                            countEdt.setText(String.valueOf(limit));
                            return;
                        }
                    }
                }
                mEditTextCallback.callback();
            }
        } catch (Exception e) {
            // Any exception from the steps above still ends in the callback.
            mEditTextCallback.callback();
        }
    }

    /**
     * Returns false once count has already reached the cap, since the test is >=; with limit 0 and
     * stock 5, count 4 passes and count 5 fails. Group purchases always pass, and a stock of 0 or
     * less always fails.
     */
    boolean handleLimitBuy(int count, ProductDetailInfo productDetailInfo, SkuItem mSkuItem){

        if (isGroup(productDetailInfo, mSkuItem)) {
            return true;
        }
        int limit = getLimit(productDetailInfo, mSkuItem);
        int stock = getStock(productDetailInfo, mSkuItem);

        if (limit == -1) {
            ToastUtil.show(AppUtils.context, R.string.product_buy_tip_can_not_buy);
            return false;
        }
        if (stock <= 0) {
            ToastUtil.show(AppUtils.context, R.string.can_stock_top);
            return false;
        }
        if (limit == 0 || stock <= limit) {
            if (count >= stock) { //购买的库存数量扩大后不能大于允许购买数量
                ToastUtil.show(AppUtils.context, R.string.can_stock_top);
                return false;
            }
        } else {
            if (count >= limit) {
                ToastUtil.show(AppUtils.context, R.string.can_stock_top);
                return false;
            }
        }
        return true;
    }

    /**
     * Null or non-numeric text gives -1, the same value a limit uses to mean not purchasable.
     */
    private int parse(String number){
            int num = -1;
            try {
                num =  Integer.parseInt(number);
            } catch (NumberFormatException e) {
            }
            return num;
    }
    /**
     * 判断是否为拼团
     */
    boolean isGroup(ProductDetailInfo productDetailInfo, SkuItem mSkuItem) {
        boolean isSkuGroup = isSkuGroup(mSkuItem);
        boolean isNormalGroup = isNormalGroup(productDetailInfo);
        return (isSkuGroup || isNormalGroup) && !isGiveOthers && operationType != 0;
    }

    private boolean isSkuGroup(SkuItem mSkuItem) {
        return isSkuProduct && mSkuItem != null && mSkuItem.getIsJoinActivity() == 3 && mSkuItem.getActivityStatus() == 2;
    }

    private boolean isNormalGroup(ProductDetailInfo productDetailInfo) {
        return !isSkuProduct && productDetailInfo.getIsJoinActivity() == 3 && productDetailInfo.getActivityStatus() == 2;
    }

    int getLimit(ProductDetailInfo productDetailInfo, SkuItem mSkuItem) {
        if (isGroup(productDetailInfo, mSkuItem)) {
            // The group-buy limit is parsed from the SKU's string or read from the product, while
            // the regular limit below is taken from either one without parse.
            return isSkuProduct && mSkuItem != null ? parse(mSkuItem.getGroupBuyLimitBuy()) : productDetailInfo.getGroupBuyLimitBuy();
        }
        return isSkuProduct && mSkuItem != null ? mSkuItem.getProductLimitopt() : productDetailInfo.getProductLimitopt();
    }

    /**
     * 获取库存
     */
    int getStock(ProductDetailInfo productDetailInfo, SkuItem mSkuItem) {
        if (isGroup(productDetailInfo, mSkuItem)) {
            return isSkuProduct && mSkuItem != null ? parse(mSkuItem.getGroupBuyStock()) : productDetailInfo.getGroupBuyStock();
        }
        // Regular stock is parsed from the SKU's string but read directly from the product.
        return isSkuProduct && mSkuItem != null ? parse(mSkuItem.getProductStock()) : productDetailInfo.getProductStock();
    }

    String getStockStr(ProductDetailInfo productDetailInfo, SkuItem mSkuItem) {
        return String.valueOf(getStock(productDetailInfo, mSkuItem));
    }

    SpannableStringBuilder getPrice(ProductDetailInfo productDetailInfo, SkuItem mSkuItem) {
        // Turns the chosen price string into a double and styles it with the product's unit, so
        // productDetailInfo must be non-null here even for SKU products.
        return ProductUtils.getPriceStyle(StringUtils.stringToDouble(getPriceStr(productDetailInfo, mSkuItem)), productDetailInfo.getProductUnit(), true);
    }

    /**
     * Returns the group-buy price when isGroup holds and the regular price otherwise, choosing the
     * SKU or the product by the same rule as getLimit.
     */
    String getPriceStr(ProductDetailInfo productDetailInfo, SkuItem mSkuItem) {
        if (isGroup(productDetailInfo, mSkuItem)) {
            return isSkuProduct && mSkuItem != null ? mSkuItem.getGroupBuyPrice() : productDetailInfo.getGroupBuyPrice();
        }
        return isSkuProduct && mSkuItem != null ? mSkuItem.getProductPrice() : productDetailInfo.getProductPrice();
    }
}
