/*
 * Binds the views of the recommended-product list screen to fields on
 * BusinessRecommendProductListActivity, and detaches them again. Each required view is found by
 * id, cast to its declared type, and the lookup fails with an error naming the field if the view
 * is missing. The shopping-cart view also gets a debounced click listener that calls the
 * activity's onViewClicked. Its View is kept so that unbind can remove that listener, and unbind
 * may run only once per binding.
 */
package com.belvabex.life.home.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.ShopCart;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.life.R;

public class BusinessRecommendProductListActivity_ViewBinding implements Unbinder {

    private BusinessRecommendProductListActivity target;

    /**
     * Kept so unbind can clear the click listener after the activity's own shopCartView field has
     * been nulled.
     */
    private View shopCartViewRef;

    @UiThread
    public BusinessRecommendProductListActivity_ViewBinding (
            BusinessRecommendProductListActivity target) {
        // Uses the window's decor view as the search root, so any id in the activity's layout is
        // found.
        this(target , target.getWindow().getDecorView());
    }

    @UiThread
    public BusinessRecommendProductListActivity_ViewBinding (
            final BusinessRecommendProductListActivity target , View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source , R.id.rcv_urv_life_recommend_good ,
                "field 'recyclerView'" , RefreshRecyclerView.class);
        target.urvLifeRecommendGood = Utils.findRequiredViewAsType(source ,
                R.id.urv_life_recommend_good , "field 'urvLifeRecommendGood'" , UamaRefreshView.class);
        // Looked up as a plain View first, because the same View both fills the field and takes
        // the click listener.
        view = Utils.findRequiredView(source , R.id.shopping_cart_view , "field 'shopCartView' "
                + "and method 'onViewClicked'");
        target.shopCartView = Utils.castView(view , R.id.shopping_cart_view , "field 'shopCartView'" ,
                ShopCart.class);
        shopCartViewRef = view;
        // Butterknife's debouncing listener drops a second tap that arrives before the first one
        // has been handled, so quick double taps do not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View p0) {
                target.onViewClicked();
            }
        });
        target.tvRecommendList = Utils.findRequiredViewAsType(source , R.id.tv_recommend_list , "field"
                + " 'tvRecommendList'" , TitleBar.class);
        target.loadView = Utils
                .findRequiredViewAsType(source , R.id.loadView , "field 'loadView'" , LoadView.class);
    }

    @Override
    @CallSuper
    public void unbind () {
        BusinessRecommendProductListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields are nulled makes a second unbind call hit the
        // exception above instead of touching the activity again.
        this.target = null;

        target.recyclerView = null;
        target.urvLifeRecommendGood = null;
        target.shopCartView = null;
        target.tvRecommendList = null;
        target.loadView = null;

        // Removing the listener drops the anonymous class's reference to the activity, so a cart
        // view that outlives the screen does not keep it in memory.
        shopCartViewRef.setOnClickListener(null);
        shopCartViewRef = null;
    }
}
