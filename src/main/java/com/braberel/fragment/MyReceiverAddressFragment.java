/*
 * Shows the user's receiver addresses in a list that is filled from the order service each time
 * the view is created. Tapping an entry whose isCommunity flag is non-zero opens the address edit
 * screen with that entry and logs an analytics event.
 */
package com.braberel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.braberel.R;
import com.braberel.adapter.MyReceiverAddressAdapter;
import com.braberel.net.service.OrderService;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.entity.MyReceiverAddress;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MyReceiverAddressFragment extends BaseFragment {

   View rootView;
    MyListView my_location;
    MyReceiverAddressAdapter adapter;
    /**
     * Passed to the adapter at creation and afterwards refilled in place, never reassigned.
     */
    List<MyReceiverAddress> infos = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated afresh on every onCreateView, with no parent view.
        rootView = inflater.inflate(R.layout.my_receiver_address_layout, null);
        my_location = (MyListView) rootView.findViewById(R.id.lv_assess);
        adapter = new MyReceiverAddressAdapter(mActivity, infos);
        my_location.setAdapter(adapter);
        my_location.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Entries with isCommunity equal to 0 ignore taps: no screen opens and no event is
                // logged.
                if (infos.get(position).getIsCommunity() != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("addressInfo", infos.get(position));
                    ArouterUtils.startActivity("/uama_main/MyReceiverAddressAddActivity", bundle);
                    LotuseeAndUmengUtils.onV40Event(mActivity, "mine_receive_address_item_click");
                }
            }
        });
        requestData(false);

        return rootView;
    }

    /**
     * The boolean parameter is not read. The address query is sent with a null argument, and only
     * the success case is handled here, replacing the list contents.
     */
    public void requestData(boolean bool) {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(OrderService.class).queryReceiveAddrList(null), new SimpleRetrofitCallback<SimpleListResp<MyReceiverAddress>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<MyReceiverAddress>> call, SimpleListResp<MyReceiverAddress> resp) {
                super.onSuccess(call, resp);
                updateLocation(resp.getData());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Clears before adding, so repeated loads replace the rows instead of duplicating them.
     */
    private void updateLocation(List<MyReceiverAddress> result) {
        infos.clear();
        infos.addAll(result);
        updateList();
    }

    private void updateList() {
        my_location.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }
}
