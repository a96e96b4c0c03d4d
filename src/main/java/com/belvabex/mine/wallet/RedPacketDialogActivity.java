/*
 * Shows the red packets passed in its launch intent as a list under a success message. It closes
 * itself on the close button, or at once when there is nothing to show. The intent carries the
 * list under "redPacketList" as a Serializable and a "type" int that chooses the message.
 * initialized reads the intent and fills the bound views, so it relies on views being bound before
 * it runs.
 */
package com.belvabex.mine.wallet;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.log.LMLog;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.bean.RedPacket;

import java.util.List;

@Route(path = "/uama_mine/RedPacketDialogActivity")
public class RedPacketDialogActivity extends BaseActivity {

    List<RedPacket> list;
    int type;

    @BindView(R2.id.success_tip_tv)
    TextView successTipTv;
    @BindView(R2.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R2.id.close_btn)
    ImageView closeBtn;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_activity_dialog_red_packet;
    }

    @Override
    protected void initialized() {
        list = (List<RedPacket>) getIntent().getSerializableExtra("redPacketList");
        type = getIntent().getIntExtra("type", 0);
        LMLog.d("initialized---type:" + type);
        // A missing or empty list finishes the activity before any view is touched.
        if (list == null || list.size() < 1) {
            finish();
            return;
        }
        // type defaults to 0 when the extra is missing, and any type other than 0 or 1 leaves the
        // tip empty. For example, type 0 with three packets formats the recharge message with 3.
        String tip = "";
        if (type == 0)
            tip = getString(R.string.mine_charge_red_packet_success, list.size());
        else if (type == 1)
            tip = String.format(getString(R.string.mine_register_red_packet_success), list.size());
        successTipTv.setText(tip);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(new RecycleCommonAdapter<RedPacket>(this, list, R.layout.mine_item_red_packet_dialog) {
            @Override
            public void convert(RecycleCommonViewHolder helper, RedPacket item, int position) {
                // Appending "" turns money into text whatever its type. typeName passes through
                // StringUtils.newString before display.
                helper.setText(R.id.money_tv, item.getMoney() + "");
                helper.setText(R.id.type_tv, StringUtils.newString(item.getTypeName()));
            }
        });
    }

    @OnClick(R2.id.close_btn)
    public void onViewClicked() {
        finish();
    }
}
