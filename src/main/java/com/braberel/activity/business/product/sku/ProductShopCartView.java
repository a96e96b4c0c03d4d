/*
 * Bottom bar of a product page with add-to-cart, buy-now and cart buttons, plus a badge for the
 * cart count. setProductDetail must run before any click, because it stores the product and grays
 * out the buttons disabled for it, and the click handler reads both. Add and buy open one
 * SkuProductShoppingFragment that the view creates once and then reuses, giving it fresh arguments
 * each time. openBucket does the same with a group-buying id. Clicks pass a double-click filter
 * and a login check before they act.
 */
package com.braberel.activity.business.product.sku;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braberel.R;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.view.ItemNumTextView;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.Tool;

public class ProductShopCartView extends LinearLayout{

    @BindView(R.id.add_cart_tv)
    TextView addCartTv;
    @BindView(R.id.buy_now_tv)
    TextView buyNowTv;
    @BindView(R.id.product_num_tv)
    ItemNumTextView productNumTv;
    @BindView(R.id.shop_cart_layout)
    RelativeLayout shopCartLayout;
    @BindView(R.id.shop_cart_iv)
    ImageView shopCartIv;

    private ProductDetailInfo productDetailInfo;
    SkuProductShoppingFragment shoppingFragment;

    Context context;
    /**
     * These flags are set by setProductDetail and never cleared here, so once a flag is true its
     * button stays inert for the life of this view.
     */
    boolean cantBuy = false;
    boolean cantAdd = false;

    /**
     * The chained constructors all reach the three-argument one, which inflates the layout.
     */
    public ProductShopCartView(Context context){
        this(context,null);
        this.context = context;
    }

    public ProductShopCartView(Context context,AttributeSet attrs){
        this(context,attrs,0);
        this.context = context;
    }

    public ProductShopCartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // With this view as the root, inflate returns the bar itself, so binding it fills this
        // view's own fields from the inflated children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_product_buy_view, this);
        ButterKnife.bind(view);
    }

    public void setProductDetail(ProductDetailInfo info){
        this.productDetailInfo = info;
        // Add is disabled whenever getProductLimitopt() is -1. Buy is disabled under the same
        // condition unless getIsJoinActivity() is 3 and getActivityStatus() is 2. For example, -1,
        // 3, 2 grays only the add button, while -1, 3, 1 grays both.
        if (productDetailInfo.getProductLimitopt() == -1){
            cantAdd = true;
            addCartTv.setBackgroundColor(ContextCompat.getColor(context,R.color.common_color_font_gray));
        }
        if (!(productDetailInfo.getIsJoinActivity() == 3 && productDetailInfo.getActivityStatus() == 2)
                && productDetailInfo.getProductLimitopt() == -1){
            cantBuy = true;
            buyNowTv.setBackgroundColor(ContextCompat.getColor(context,R.color.common_color_font_gray));
        }
    }

    @OnClick({R.id.add_cart_tv, R.id.buy_now_tv, R.id.shop_cart_layout})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped before the login check, and the actions run only when
        // loginInterceptor returns true.
        if (Tool.isFastDoubleClick()) return;
        if (RolesUtil.loginInterceptor(context)){  // 如果没有登录 根据每个角色跳转
            switch (view.getId()){
                case R.id.add_cart_tv:
                    // A disabled button still takes the click, but it neither opens the sheet nor
                    // logs the event.
                    if(!cantAdd) {
                        addShopCard();
                        LotuseeAndUmengUtils.onV40MapEvent(context,"GoodsDetail_ShoppingCart_AddClick","productIds",productDetailInfo.getProductId());
                    }
                    break;
                case R.id.buy_now_tv:
                    if(!cantBuy) {
                        buyNow(false);
                        LotuseeAndUmengUtils.onV40MapEvent(context,"GoodsDetail_ShopImmediately_Click","productIds",productDetailInfo.getProductId());
                    }
                    break;
                case R.id.shop_cart_layout:
                    ArouterUtils.startActivity("/uama_lift/ShopCartActivity");
                    break;
                default:
                    break;
            }
        }
    }

    public void setProductCartNum(int num){
        // 0 hides the badge, 1 to 99 show the number, and anything above 99 shows an ellipsis. A
        // negative count falls to the last branch and is shown as it is.
        if(num == 0){
            productNumTv.setVisibility(GONE);
        }else if(num > 99){
            productNumTv.setText("...");
            productNumTv.setVisibility(VISIBLE);
        }else{
            productNumTv.setText(String.valueOf(num));
            productNumTv.setVisibility(VISIBLE);
        }
    }

    private void addShopCard(){
        FragmentManager childFragmentManager;
        try {
            // The cast needs the view's context to be a FragmentActivity. If the cast or any later
            // step throws, the catch ends the call with no sheet shown.
            childFragmentManager = ((FragmentActivity)getContext()).getSupportFragmentManager();
            if(shoppingFragment == null){
                shoppingFragment = SkuProductShoppingFragment.newInstance(productDetailInfo,0);
            }else{
                // Reusing the fragment replaces its whole argument bundle, so keys from an earlier
                // call, such as isGiveOthers or groupBuyingId, do not carry over. operationType 0
                // marks this path.
                Bundle args = new Bundle();
                args.putSerializable("product_detail",productDetailInfo);
                args.putInt("operationType",0);
                shoppingFragment.setArguments(args);
            }
            shoppingFragment.show(childFragmentManager.beginTransaction(),"SkuProductShoppingFragment");

        }catch (Exception e){
        }
    }

    public void buyNow(boolean giveOthers){
        FragmentManager childFragmentManager;
        try {
            childFragmentManager = ((FragmentActivity)getContext()).getSupportFragmentManager();
            if(shoppingFragment == null){
                // Same reuse scheme as above, with operationType 1 and the give-others flag.
                shoppingFragment = SkuProductShoppingFragment.newInstance(productDetailInfo,giveOthers,1);
            }else{
                Bundle args = new Bundle();
                args.putSerializable("product_detail",productDetailInfo);
                //赠送参数
                args.putBoolean("isGiveOthers",giveOthers);
                args.putInt("operationType",1);
                shoppingFragment.setArguments(args);
            }
            shoppingFragment.show(childFragmentManager.beginTransaction(),"SkuProductShoppingFragment");
        }catch (Exception e){
        }
    }

    public void openBucket(String groupBuyingId){
        try {
            FragmentManager childFragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
            if (shoppingFragment == null) {
                shoppingFragment = SkuProductShoppingFragment.newInstance(productDetailInfo, groupBuyingId,
                        1);
            } else {
                Bundle args = new Bundle();
                args.putSerializable("product_detail", productDetailInfo);
                args.putString("groupBuyingId", groupBuyingId);
                args.putInt("operationType", 1);
                shoppingFragment.setArguments(args);
            }
            // Unlike the other two paths, this one adds the fragment with commitAllowingStateLoss,
            // so the commit goes through even after the activity has saved its state.
            childFragmentManager.beginTransaction().add(shoppingFragment,"SkuProductShoppingFragment").commitAllowingStateLoss();
        }catch (Exception e){
        }
    }
}
