/*
 * Hosts the receiver address list fragment in fl_address and adds a right-hand title action that
 * opens the add-address route. It also listens on EventBus for address edits. It registers with
 * the bus in initialized and unregisters in onDestroy. When an EditMyReceiverAddressEvent arrives,
 * the fragment requests its data again, but only if the fragment has a view.
 */
package com.braberel.activity.location;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.fragment.MyReceiverAddressFragment;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.event.EventUtils;
import com.belvabex.common.utils.ArouterUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * My addresses (the mine tab's "my address", the address manager of MineOrderAddressActivity, OR
 * 30015): the user's receiver addresses in MyReceiverAddressFragment, a tap edits one, the title's
 * right text adds one; an edit posted on the bus reloads the list.
 */
@Route(path = "/uama_mine_app/MineAddressActivity")
public class MineAddressActivity extends NormalBigTitleActivity {

    private MyReceiverAddressFragment addressFragment;

    @Override
    public int getContentLayoutId() {
        return R.layout.mine_address_activity;
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.location_mine_location_address);
    }

    @Override
    protected void initialized() {
        EventBus.getDefault().register(this);
        mTitleBar.customStyleWithRightText(this, getBigTitle(), getString(R.string.location_add_location_address),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArouterUtils.startActivity("/uama_main/MyReceiverAddressAddActivity");
                    }
                });
        addressFragment = new MyReceiverAddressFragment();
        // commitAllowingStateLoss lets the commit run even after the state has been saved. The
        // cost is that the commit is lost if the activity is later restored from that state.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_address, addressFragment).commitAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventUtils.EditMyReceiverAddressEvent event) {
        // The event can arrive before the fragment has built its view or after the view is torn
        // down. In either case the reload is skipped.
        if (addressFragment.getView() != null) {
            addressFragment.requestData(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops the bus from holding this destroyed activity and calling into it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
