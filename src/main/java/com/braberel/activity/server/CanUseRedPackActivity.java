package com.braberel.activity.server;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.business.redpacket.RedPacketEvent;
import com.braberel.adapter.MyRedPacketAdapter;
import com.braberel.domain.MyRedPacketInfo;
import com.braberel.domain.MyRedPacketInfoResp;
import com.braberel.net.service.ServiceService;
import com.braberel.utils.StyleUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * The red packets an order can use, to pick one or none. The order confirm screens pass a
 * RedPacketEvent and get the choice back through EventBus (HAS_DATA with the packet, NO_USE, or
 * NO_DATA when none applies); the gift confirm screen starts it for a result ("selectPack", and on
 * cancel "redpacket_size"). The packet in use ("currentRedPacketId") shows ticked.
 */
@Route(path = "/uama_lift/CanUseRedPackActivity")
public class CanUseRedPackActivity extends BaseActivity {

    private final ArrayList<MyRedPacketInfo> infos = new ArrayList<>();
    private MyRedPacketAdapter adapter;
    private RedPacketEvent event;
    private boolean loaded;

    @Override
    protected int getLayoutId() {
        return R.layout.can_use_red_pack_activity;
    }

    @Override
    protected void initialized() {
    }

    @Override
    protected void setupViews() {
        StyleUtil.customStyleWithLeft(this, getString(R.string.business_chose_packet));
        event = (RedPacketEvent) getIntent().getSerializableExtra("RedPacketEvent");
        adapter = new MyRedPacketAdapter(this, infos, MyRedPacketInfo.RED_PACKET_CURRENT_USE);
        adapter.setCurrentRedPacketId(getIntent().getStringExtra("currentRedPacketId"));
        ListView listView = findViewById(R.id.lv_red_pack);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choose(infos.get(position));
            }
        });
        findViewById(R.id.tv_not_use_red_pack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(null);
            }
        });
        request();
    }

    private void request() {
        Map<String, String> params = new HashMap<>();
        params.put("curPage", "1");
        params.put("pageSize", "100");
        // only what the caller passed: the order money and store of a store packet, the packets
        // other stores already use, the pay category, the kind (1: the app's own packets)
        String[] keys = {"prices", "shopId", "storeId", "redPacketIds", "payCategory"};
        String[] names = {"orderMoney", "shopId", "storeId", "redPacketIds", "payCategory"};
        for (int i = 0; i < keys.length; i++) {
            String value = getIntent().getStringExtra(keys[i]);
            if (!TextUtils.isEmpty(value)) {
                params.put(names[i], value);
            }
        }
        params.put("redpackageType", String.valueOf(getIntent().getIntExtra("redpackageType", 0)));
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ServiceService.class).getOrderAvailableRedPacketList(params),
                new SimpleRetrofitCallback<MyRedPacketInfoResp>() {
                    @Override
                    public void onSuccess(Call<MyRedPacketInfoResp> call, MyRedPacketInfoResp result) {
                        infos.clear();
                        if (result != null && result.getData() != null && result.getData().getResultList() != null) {
                            infos.addAll(result.getData().getResultList());
                        }
                        loaded = true;
                        adapter.notifyDataSetChanged();
                        findViewById(R.id.tv_red_pack_empty).setVisibility(infos.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    /** Hands the chosen packet (null: use none) back and closes. */
    private void choose(MyRedPacketInfo info) {
        if (event != null) {
            EventBus.getDefault().post(info == null ? event.makeEvent(RedPacketEvent.NO_USE) : event.chooseRedPacketEvent(info));
        } else {
            setResult(RESULT_OK, new Intent().putExtra("selectPack", info == null ? new MyRedPacketInfo() : info));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        if (event != null) {
            if (loaded && infos.isEmpty()) {
                EventBus.getDefault().post(event.makeEvent(RedPacketEvent.NO_DATA));
            }
        } else {
            setResult(RESULT_CANCELED, new Intent().putExtra("redpacket_size", infos.size()));
        }
        super.onBackPressed();
    }
}
