/*
 * Lets the user pick one room in a building. initialized reads the community, block and building
 * from the launching intent, and requestData fetches that building's rooms. Each room gets a
 * display label from pinjieRoom, and querySuccess hands the list to the sticky-header adapter and
 * highlights any room passed in as the current choice. Tapping a row copies the location fields
 * onto that room and returns it to the caller under "roomInfo" with RESULT_OK. The search button
 * starts another instance for a result and passes any OK result straight back.
 */
package com.braberel.activity.regist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.braberel.R;
import com.braberel.adapter.StickyRoomListAdapter;
import com.braberel.domain.UnitRoomInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.HouseService;
import com.braberel.utils.StringUtil;
import com.braberel.utils.Tool;
import com.braberel.view.NestedStickyListHeadersListView;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.xflc.bean.UnitRoomInfoResp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class ChooseRoomActivity extends NormalBigTitleActivity implements View.OnClickListener {

    private Context context = this;

    private StickyRoomListAdapter adapter;

    private NestedStickyListHeadersListView listHeadersListView;

    private UnitRoomInfo roomInfo;

    /**
     * The adapter is created over this same list in initViews, and the click handler and setSelect
     * also read it. requestData clears and refills it in place, so the adapter keeps seeing the
     * current rooms.
     */
    List<UnitRoomInfo> dataList = new ArrayList<>();

    HouseService houseService;

    public String[] data;

    String buildingNumber;

    String blockName;

    String communityId;

    String communityName;

    LinearLayout ll_search_btn;

    FrameLayout fl_search_top;

    @Override
    public int getContentLayoutId() {
        return R.layout.choose;
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.unit_room);
    }

    /**
     * This must run before any request, because it calls initViews, which creates the adapter and
     * listHeadersListView that querySuccess and setSelect use.
     */
    protected void setupViews() {
        ll_search_btn = (LinearLayout) findViewById(R.id.ll_search_btn);
        fl_search_top = (FrameLayout) findViewById(R.id.fl_search_top);
        ll_search_btn.setOnClickListener(new MyOnClickListener(this));

        mBigTitleContainer.setBigHeaderBackgroundColor(ContextCompat.getColor(ChooseRoomActivity.this, R.color.user_green));
        mBigTitleContainer.setBackgroundColor(ContextCompat.getColor(ChooseRoomActivity.this, R.color.user_green));
        mBigTitleContainer.setBigHeaderTextColor(ContextCompat.getColor(ChooseRoomActivity.this, R.color.common_color_back_white));
        mTitleBar.setBgColor(R.color.user_green);
        mTitleBar.customStyleWithLeft(ChooseRoomActivity.this, "", R.mipmap.common_arrow_icon_white_left);
        initViews();
    }

    @Override
    protected void initialized() {
        // Views come first because requestData's callback uses the adapter. The extras are read
        // next because requestData sends them as query parameters, and getExtras is read without a
        // null check.
        setupViews();
        Bundle bundle = getIntent().getExtras();
        buildingNumber = bundle.getString("buildingNumber");
        blockName = bundle.getString("blockName");
        communityId = bundle.getString("communityId");
        communityName = bundle.getString("communityName");
        // This is the optional current selection. When it is present and its community name is
        // set, setSelect highlights the matching room after loading.
        roomInfo = (UnitRoomInfo) getIntent().getSerializableExtra("UnitRoomInfo");
        fl_search_top.setVisibility(View.GONE);
        requestData();
    }

    private void requestData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("communityId", communityId);
        params.put("blockName", blockName);
        params.put("buildingNumber", buildingNumber);
        // houseType is a static field of ChooseComActivity, so its value at the time of this call
        // is what gets sent.
        params.put("houseType", ChooseComActivity.houseType);
        // The service is created once on first use and reused by later calls.
        if (houseService == null) {
            houseService = RetrofitManager.createService(HouseService.class);
        }
        AdvancedRetrofitHelper.enqueue(this ,
                houseService.queryUnitRoom(params),
                new SimpleRetrofitCallback<UnitRoomInfoResp>() {
                    @Override
                    public void onSuccess(Call<UnitRoomInfoResp> call, UnitRoomInfoResp result) {
                        // A null data list leaves the previous rooms and selection as they were.
                        if (null == result.data) {
                            return;
                        }
                        dataList.clear();
                        List<UnitRoomInfo> tempList = new ArrayList<>();
                        tempList.addAll(result.data);
                        // Each room is labelled before it is stored, because setSelect compares
                        // rooms by getUnitRoomDetail.
                        for (UnitRoomInfo info : tempList) {
                            dataList.add(pinjieRoom(info));
                        }
                        querySuccess();
                    }

                    @Override
                    public void onError(Call<UnitRoomInfoResp> call, String code, String msg) {

                    }

                    @Override
                    public void onEnd(Call<UnitRoomInfoResp> call) {

                    }
                });
    }

    private void querySuccess() {
        adapter.notifyDataSetChanged();
        adapter.updateListView(dataList);
        fl_search_top.setVisibility(View.GONE);
        // The selection is applied only after the adapter has the new list, since the index it
        // finds is a position in dataList.
        setSelect();
    }

    /**
     * Looks for the row whose label equals the label built from roomInfo. For example, a passed
     * room with entrance "2" and room "301" matches the row "2-301". Only the first match is
     * marked, and the list is positioned at the row just above it. Nothing happens if roomInfo is
     * null, has no community name, or has no match.
     */
    public void setSelect() {
        if (roomInfo != null && !StringUtil.isNull(roomInfo.getCommunityName())) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getUnitRoomDetail().equals(pinjieRoom(roomInfo).getUnitRoomDetail())) {
                    adapter.setSelect(i);
                    listHeadersListView.setSelection(i - 1);
                    break;
                }
            }
        }
    }

    /**
     * Writes the label onto the given object and returns that same object. It uses "entrance-room"
     * when an entrance number is present, otherwise "#" plus the room number; an empty entrance
     * with room "101" gives "#101".
     */
    private UnitRoomInfo pinjieRoom(UnitRoomInfo info) {
        if (StringUtil.isNull(info.getEntranceNumber())) {
            info.setUnitRoomDetail("#" + info.getRoomNumber());
        } else {
            info.setUnitRoomDetail(info.getEntranceNumber() + "-" + info.getRoomNumber());
        }
        return info;
    }

    private void initViews() {
        listHeadersListView = (NestedStickyListHeadersListView) findViewById(R.id.list_choose);
        listHeadersListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setSelect(position);
                adapter.notifyDataSetChanged();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The room is taken from dataList by the clicked position. That same object gets
                // the block, community, community id and building set on it before it is returned.
                UnitRoomInfo info = dataList.get(position);
                info.setBlockName(blockName);
                info.setCommunityName(communityName);
                info.setCommunityId(communityId);
                info.setBuildingNumber(buildingNumber);
                bundle.putSerializable("roomInfo", info);
                intent.putExtras(bundle);
                ChooseRoomActivity.this.setResult(RESULT_OK, intent);
                finish();
            }
        });
        adapter = new StickyRoomListAdapter(context, dataList);
        listHeadersListView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Taps that Tool.isFastDoubleClick reports as too quick are ignored, so repeated taps do
        // not start several child screens.
        if (Tool.isFastDoubleClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        // The cast holds because dataList is an ArrayList, which is Serializable.
        bundle.putSerializable("infos", (Serializable) dataList);
        Intent intent = new Intent(ChooseRoomActivity.this, ChooseRoomActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request 100 is forwarded. The child's intent is passed back
        // unchanged and this screen closes, so the caller gets the child's choice directly; any
        // other result leaves this screen open.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

}
