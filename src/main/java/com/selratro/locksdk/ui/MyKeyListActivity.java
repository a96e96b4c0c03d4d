package com.selratro.locksdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selratro.locksdk.model.adapter.MyKeyListAdapter;
import com.selratro.locksdk.model.bean.dbbean.LockKeyBean;
import com.selratro.recycleradapter.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * "My keys": the keys stored on this device for the pass card, newest data from the last key list
 * refresh; a tap on a key opens its details.
 */
public class MyKeyListActivity extends FragmentActivity {

    private static final String KEY_CARD_ID = "cardId";

    public static void setup(Context context, String cardId) {
        Intent intent = new Intent(context, MyKeyListActivity.class);
        intent.putExtra(KEY_CARD_ID, cardId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的钥匙");
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setContentView(recyclerView);

        String cardId = getIntent().getStringExtra(KEY_CARD_ID);
        final List<LockKeyBean> keys = new ArrayList<>();
        if (cardId != null) {
            keys.addAll(LockKeyBean.Companion.queryByCardId(this, cardId));
        }
        MyKeyListAdapter adapter = new MyKeyListAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MyKeyListActivity.this, LockDetailActivity.class);
                intent.putExtra(LockDetailActivity.Companion.getKEY_KEY_ID(), keys.get(position).getKeyId());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setNewData(keys);
    }
}
