/*
 * Draws a place at once from the bean given in the Intent, then asks the server for its detail by
 * id and redraws with the answer. mMeetRoomIntroduceBean holds whichever copy was drawn last. The
 * book button forwards that copy, plus the caller's type, ids and date, to
 * MeetChooseSessionActivity.
 */
package com.belvabex.meet;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braberel.R;
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.meet.base.TownActivity;
import com.belvabex.meet.bean.MeetRoomIntroduceBean;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import uama.eagle.eye.util.StyleUtil;

/**
 * 场地详情: the place chosen in the list, with its equipment and services; booking goes on to the
 * sessions of the chosen date.
 */
public class MeetDetailActivity extends TownActivity {

    private MeetRoomIntroduceBean mMeetRoomIntroduceBean;

    @Override
    protected int getLayoutId() {
        return R.layout.meet_detail_activity;
    }

    @Override
    protected void init() {
        // The extra is required: a missing bean fails at getName on the next line.
        mMeetRoomIntroduceBean = (MeetRoomIntroduceBean) getIntent().getSerializableExtra("meetRoomIntroduceBean");
        StyleUtil.titleBackKey(this, mMeetRoomIntroduceBean.getName());
        // Showing the passed copy first fills the screen while the detail request is pending.
        setData(mMeetRoomIntroduceBean);
        findViewById(R.id.meet_detail_book).setOnClickListener(v -> toChooseSession());
        getDetail();
    }

    private void getDetail() {
        showLoading();
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ServiceService.class)
                .getCPlaceDetailById(mMeetRoomIntroduceBean.getId()), new SimpleRetrofitCallback<SimpleResp<MeetRoomIntroduceBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<MeetRoomIntroduceBean>> call, SimpleResp<MeetRoomIntroduceBean> result) {
                super.onSuccess(call, result);
                // misLoading runs on both the success and the error path, matching the showLoading
                // call made before the request.
                misLoading();
                // When there is no data, the passed copy stays on screen and is still used for
                // booking.
                if (result.getData() == null) {
                    return;
                }
                mMeetRoomIntroduceBean = result.getData();
                setData(mMeetRoomIntroduceBean);
            }

            @Override
            public void onError(Call<SimpleResp<MeetRoomIntroduceBean>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
                misLoading();
                // On error the server message is shown, and the passed copy stays.
                ToastUtil.show(mContext, msg);
            }
        });
    }

    private void setData(MeetRoomIntroduceBean item) {
        ((TextView) findViewById(R.id.tx_room_name)).setText(item.getName());
        ((TextView) findViewById(R.id.address)).setText(item.getAddress());
        ((TextView) findViewById(R.id.tx_in_people)).setText(item.getCount() + "人");
        ((TextView) findViewById(R.id.cost_type)).setText(item.getPayTypeString());
        ((TextView) findViewById(R.id.meet_detail_equip)).setText(join(item.getEquipList()));
        ((TextView) findViewById(R.id.meet_detail_service)).setText(join(item.getMeetServiceList()));
        // The first gallery picture is used; an absent or empty picList falls back to picUrl.
        String pic = item.getPicList() != null && item.getPicList().size() > 0 ? item.getPicList().get(0) : item.getPicUrl();
        FrescoUtil.loadNetUrl((SimpleDraweeView) findViewById(R.id.img_icon), pic);
    }

    private static String join(List<String> items) {
        // For example, 投影仪 and 话筒 give 投影仪、话筒, and a null list gives an empty label.
        return items == null ? "" : TextUtils.join("、", items);
    }

    private void toChooseSession() {
        Intent in = new Intent(this, MeetChooseSessionActivity.class);
        in.putExtra("item", mMeetRoomIntroduceBean);
        // The other-service selection starts empty for the next screen.
        in.putExtra("otherServiceCheckedList", new ArrayList<MeetRoomIntroduceBean.OtherServiceListBean>());
        // These four extras are copied from this screen's own Intent, so each is null there when
        // the caller did not set it.
        in.putExtra("chooseMeetType", getIntent().getSerializableExtra("chooseMeetType"));
        in.putExtra("subId", getIntent().getStringExtra("subId"));
        in.putExtra("busId", getIntent().getStringExtra("busId"));
        in.putExtra(MeetChooseSessionActivity.CHOOSE_DATE, getIntent().getStringExtra("chooseDate"));
        qStartActivity(in);
    }
}
