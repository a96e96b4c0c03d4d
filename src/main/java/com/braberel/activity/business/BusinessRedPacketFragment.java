/*
 * Shows a store's red packets in a full-width dialog at the bottom and lets the user draw each one
 * not yet marked drawn. The packet list and store name travel through the arguments set by
 * newInstance, and onCreateDialog reads them back, so the fragment must be created through
 * newInstance. A successful draw posts an UpdateRedPacketEvent with the packet's list position,
 * marks the packet drawn locally and redraws the list. A failed draw only shows the server's
 * message.
 */
package com.braberel.activity.business;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.domain.StoreRedPacketPool;
import com.braberel.net.BusinessCircleService;
import com.braberel.uamautil.common.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.List;

import retrofit2.Call;

/**
 * The store's red packets; a packet not yet drawn (status other than "1") can be drawn here, and
 * the store page is told which one was drawn.
 */
public class BusinessRedPacketFragment extends DialogFragment {

    /**
     * Read from the arguments in onCreateDialog. The adapter and the click positions both index
     * into this same list.
     */
    private List<StoreRedPacketPool> list;
    private BaseQuickAdapter<StoreRedPacketPool> adapter;

    public static BusinessRedPacketFragment newInstance(String storeName, List<StoreRedPacketPool> list) {
        BusinessRedPacketFragment fragment = new BusinessRedPacketFragment();
        Bundle bundle = new Bundle();
        // The cast throws ClassCastException when the caller's List implementation is not
        // Serializable.
        bundle.putSerializable("data", (Serializable) list);
        bundle.putString("storeName", storeName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Relies on the arguments from newInstance; without them getArguments() returns null and
        // this line throws.
        list = (List<StoreRedPacketPool>) getArguments().getSerializable("data");
        Dialog dialog = new Dialog(getContext(), R.style.DialogStyle);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.business_red_packet_fragment, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);

        ((TextView) view.findViewById(R.id.red_packet_store_name)).setText(getArguments().getString("storeName"));
        view.findViewById(R.id.red_packet_close).setOnClickListener(v -> dismissAllowingStateLoss());
        RecyclerView recyclerView = view.findViewById(R.id.red_packet_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<StoreRedPacketPool>(R.layout.business_red_packet_item, list) {
            @Override
            protected void convert(BaseViewHolder helper, StoreRedPacketPool item) {
                // The position handed to draw is the item's index in list, found at bind time, and
                // it is what the event reports.
                int position = list.indexOf(item);
                // Only status "1" counts as drawn. Any other value, including null, leaves the
                // button enabled with the draw text.
                boolean drawn = "1".equals(item.getStatus());
                helper.setText(R.id.red_packet_money, "¥" + item.getRedPacketMoney())
                        .setText(R.id.red_packet_condition, item.getMinMoneyStr())
                        .setText(R.id.red_packet_draw, getString(drawn ? R.string.received : R.string.mine_red_packet));
                helper.getView(R.id.red_packet_draw).setEnabled(!drawn);
                helper.getView(R.id.red_packet_draw).setOnClickListener(v -> draw(item, position));
            }
        };
        recyclerView.setAdapter(adapter);
        return dialog;
    }

    private void draw(StoreRedPacketPool item, int position) {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(BusinessCircleService.class).drawStoreRedPacketByRedPacketPool(item.getRedPacketId()),
                new SimpleRetrofitCallback<SimpleResp<String>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> resp) {
                        // After a successful draw the event is posted first. Then status is set to
                        // "1" and the list is redrawn, which switches the row to the received text
                        // and disables its button, so the packet cannot be drawn again from this
                        // dialog.
                        super.onSuccess(call, resp);
                        UpdateRedPacketEvent event = new UpdateRedPacketEvent();
                        event.position = position;
                        EventBus.getDefault().post(event);
                        item.setStatus("1");
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call<SimpleResp<String>> call, String errorCode, String msg) {
                        super.onError(call, errorCode, msg);
                        // The row's status is left unchanged on error, so the button stays enabled
                        // for another try.
                        ToastUtil.show(getContext(), msg);
                    }
                });
    }
}
