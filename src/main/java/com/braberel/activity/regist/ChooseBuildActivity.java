/*
 * Shows the buildings of one community as an alphabetically indexed sticky-header list and returns
 * the user's building or room choice to the caller. initialized reads the community id, the
 * community name and any earlier UnitRoomInfo from the intent. requestData then fetches the
 * buildings, using the house type that ChooseComActivity stores statically. On success each row
 * gets a display label and an index letter, the side bar is sized to the distinct letters, and a
 * previous selection is highlighted. Tapping a building either finishes at once with a
 * UnitRoomInfo or opens ChooseRoomActivity, and every OK result for request code 100 is passed
 * straight back to the caller.
 */
package com.braberel.activity.regist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.braberel.R;
import com.braberel.adapter.StickyListBuildAdapter;
import com.braberel.domain.GardenBuildInfo;
import com.braberel.domain.UnitRoomInfo;
import com.braberel.domain.resp.QueryGardenBuildingResp;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.HouseService;
import com.braberel.utils.StringUtil;
import com.braberel.utils.Tool;
import com.braberel.utils.ViewUtils;
import com.braberel.utils.pinyin.CharacterParser;
import com.braberel.utils.pinyin.GardenfPinyinComparator;
import com.braberel.view.NestedStickyListHeadersListView;
import com.braberel.view.SideDigitalBar;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.constant.Constants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import retrofit2.Call;

public class ChooseBuildActivity extends NormalBigTitleActivity implements View.OnClickListener {
    private Context context = this;
    /**
     * Holds one index letter per row, filled in querySuccess and filledData in the same order as
     * dataList; it holds "#" for rows whose pinyin is not a single letter. Being public and
     * static, it is shared by every instance.
     */
    public static String[] dataPinYin;
    private TextView dialog;
    private SideDigitalBar sideBar;
    private NestedStickyListHeadersListView listHeadersListView;
    private StickyListBuildAdapter adapter;
    private CharacterParser characterParser;
    private GardenfPinyinComparator pinyinComparator;
    /**
     * The adapter is built on this list in initViews, and filledData appends the fetched rows to
     * this same instance, so adapter.updateListView receives the list it already holds.
     */
    private List<GardenBuildInfo> SourceDateList = new ArrayList<>();
    String[] data;
    String communityId;
    String communityName;
    List<GardenBuildInfo> dataList = new ArrayList<>();
    FrameLayout all_layout, fl_search_top;
    LinearLayout ll_search_btn;
    LinearLayout layout;
    HouseService houseService;
    private UnitRoomInfo roomInfo;
    /**
     * Row index of the building that matches the incoming UnitRoomInfo, or -1 when none matched;
     * the item click handler forwards that UnitRoomInfo only for this row.
     */
    int selectPosition = -1;


    @Override
    public int getContentLayoutId() {
        return R.layout.choose;
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.address);
    }

    /**
     * Must run before requestData: it finds the views the callbacks use, inflates the empty-state
     * layout, and through initViews creates the adapter that querySuccess later updates.
     */
    protected void setupViews() {
        ll_search_btn = (LinearLayout) findViewById(R.id.ll_search_btn);
        fl_search_top = (FrameLayout) findViewById(R.id.fl_search_top);
        all_layout = (FrameLayout) findViewById(R.id.all_layout);
        listHeadersListView = (NestedStickyListHeadersListView) findViewById(R.id.list_choose);
        layout = (LinearLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.no_data_green, null);
        ll_search_btn.setOnClickListener(new MyOnClickListener(this));
        mBigTitleContainer.setBigHeaderBackgroundColor(ContextCompat.getColor(this, R.color.user_green));
        mBigTitleContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.user_green));
        mBigTitleContainer.setBigHeaderTextColor(ContextCompat.getColor(this, R.color.common_color_back_white));
        mTitleBar.setBgColor(R.color.user_green);
        mTitleBar.customStyleWithLeft(this, "", R.mipmap.common_arrow_icon_white_left);
        initViews();
    }

    @Override
    protected void initialized() {
        setupViews();
        communityName = getIntent().getStringExtra("communityName");
        communityId = getIntent().getStringExtra("communityId");
        // May be null when the caller had no earlier selection; setSelect then replaces it with an
        // empty UnitRoomInfo.
        this.roomInfo = (UnitRoomInfo) getIntent().getSerializableExtra("UnitRoomInfo");
        fl_search_top.setVisibility(View.GONE);
        requestData();
    }

    private void requestData() {
        if (houseService == null) {
            houseService = RetrofitManager.createService(HouseService.class);
        }
        // houseType is the static field that ChooseComActivity sets from its own intent, so the
        // query uses whatever that screen last stored.
        AdvancedRetrofitHelper.enqueue(this, houseService.queryGardenBuilding(communityId, ChooseComActivity.houseType),
                new SimpleRetrofitCallback<QueryGardenBuildingResp>() {
                    @Override
                    public void onSuccess(Call<QueryGardenBuildingResp> call, QueryGardenBuildingResp result) {
                        // Clearing first keeps a repeated request from duplicating rows.
                        dataList.clear();
                        List<GardenBuildInfo> tempList = new ArrayList<>();
                        tempList.addAll(result.data);
                        for (GardenBuildInfo info : tempList) {
                            // Builds the label that is shown and passed to filledData: block "A"
                            // with building "3" gives "A-3", while an empty block name gives just
                            // "3".
                            if(TextUtils.isEmpty(info.getBlockName())){
                                info.setGardenDetail(info.getBuildingNumber());
                            } else {
                                info.setGardenDetail(info.getBlockName() + "-" + info.getBuildingNumber());
                            }
                            dataList.add(info);
                        }
                        querySuccess();
                    }

                    @Override
                    public void onError(Call<QueryGardenBuildingResp> call, String errorCode, String errorMessage) {
                        // On failure the empty-state view takes the place of the list, and the
                        // server message is toasted if there is one.
                        ViewUtils.addView(ChooseBuildActivity.this, all_layout, layout, R.mipmap.no_data_view, R.string.no_xianguan_data);
                        if (!TextUtils.isEmpty(errorMessage)) {
                            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onEnd(Call<QueryGardenBuildingResp> call) {

                    }
                });
    }

    private void querySuccess() {
        // An empty result shows the empty-state view instead of the list and the side bar.
        if (dataList.size() == 0) {
            ViewUtils.addView(this, all_layout, layout, R.mipmap.no_data_view, R.string.no_xianguan_data);
        } else {
            ViewUtils.removeView(all_layout, layout);
            int length = dataList.size();
            data = new String[length];
            dataPinYin = new String[length];
            for (int i = 0; i < length; i++) {
                data[i] = dataList.get(i).getGardenDetail();
            }
            // filledData writes into dataPinYin by row index, which is why that array is sized to
            // the row count just above.
            SourceDateList = filledData(data);
            sideBar = (SideDigitalBar) findViewById(R.id.sidrbar);
            dialog = (TextView) findViewById(R.id.dialog);
            sideBar.setTextView(dialog);
            sideBar.setVisibility(View.VISIBLE);
            /*设置右侧触摸监听*/
            sideBar.setOnTouchingDigitalChangedListener(new SideDigitalBar.OnTouchingDigitalChangedListener() {

                @Override
                public void onTouchingDigitalChanged(String s) {
                    locationItem(s);

                }
            });

            // The TreeSet drops repeated letters, so the side bar is one CHAR_HEIGHT tall per
            // distinct letter: rows indexed A, A, B and # give three letters and a height of 3 ×
            // CHAR_HEIGHT.
            Set<String> set = new TreeSet<>();
            for (String i : dataPinYin) {
                set.add(i);
            }
            FrameLayout.LayoutParams frameLayout = (FrameLayout.LayoutParams) sideBar.getLayoutParams();
            frameLayout.height = Constants.CHAR_HEIGHT * set.size();
            sideBar.setLayoutParams(frameLayout);

            adapter.updateListView(SourceDateList);
            // Runs only after the adapter has data, because it searches SourceDateList for the
            // previous selection.
            setSelect();
        }

        fl_search_top.setVisibility(View.GONE);
    }

    /**
     * If there is no previous room, or it has no community name, it stores an empty UnitRoomInfo
     * and selects nothing. Otherwise it marks the first row whose block name and building number
     * both equal the previous ones, records that row in selectPosition, and calls setSelection
     * with i - 1.
     */
    public void setSelect() {
        if (roomInfo == null || StringUtil.isNull(roomInfo.getCommunityName())) {
            this.roomInfo = new UnitRoomInfo();
        } else {
            for (int i = 0; i < SourceDateList.size(); i++) {
                if (SourceDateList.get(i).getBlockName().equals(roomInfo.getBlockName())
                        && SourceDateList.get(i).getBuildingNumber().equals(roomInfo.getBuildingNumber())) {
                    selectPosition = i;
                    adapter.setSelect(i);
                    listHeadersListView.setSelection(i - 1);
                    break;
                }
            }
        }
    }

    /**
     * 为ListView填充数据
     */
    private List<GardenBuildInfo> filledData(String[] date) {
        // Walks the labels and dataList in step, so date must match dataList in length and order.
        // Each row is named with its label and indexed by its uppercased pinyin, which must be
        // exactly one character from A to Z. For example "b" becomes "B", while "ab" or "3" fail
        // the match and the row's pinyin is rewritten to "#".
        for (int i = 0; i < date.length; i++) {
            GardenBuildInfo sortModel = dataList.get(i);
            sortModel.setName(date[i]);
            String sortString = dataList.get(i).getGardenPin().toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                dataPinYin[i] = "" + sortString;
            } else {
                sortModel.setGardenPin("#");
                dataPinYin[i] = "#";
            }

            SourceDateList.add(sortModel);
        }
        return SourceDateList;
    }

    private void initViews() {
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new GardenfPinyinComparator();
        dialog = (TextView) findViewById(R.id.dialog);
        // A row whose getHasHouseInfo is 0 ends the flow here: a UnitRoomInfo built from the row
        // and the community is returned under "roomInfo". Any other row opens ChooseRoomActivity
        // with the community and building, and adds the previous UnitRoomInfo only when the tapped
        // row is the preselected one.
        listHeadersListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                adapter.setSelect(i);
                adapter.notifyDataSetChanged();
                Bundle bundle = new Bundle();
                if (((GardenBuildInfo) adapter.getItem(i)).getHasHouseInfo() == 0) {
                    Intent it = new Intent();
                    it.putExtras(bundle);

                    UnitRoomInfo roomInfo = new UnitRoomInfo();
                    roomInfo.setBlockName(((GardenBuildInfo) adapter.getItem(i)).getBlockName());
                    roomInfo.setCommunityName(communityName);
                    roomInfo.setCommunityId(communityId);
                    roomInfo.setBuildingNumber(((GardenBuildInfo) adapter.getItem(i)).getBuildingNumber());
                    roomInfo.setRoomId(((GardenBuildInfo) adapter.getItem(i)).getRoomId());
                    bundle.putSerializable("roomInfo", roomInfo);
                    it.putExtras(bundle);

                    setResult(RESULT_OK, it);
                    finish();
                } else {
                    bundle.putString("communityId", communityId);
                    bundle.putString("communityName", communityName);
                    bundle.putString("blockName", ((GardenBuildInfo) adapter.getItem(i)).getBlockName());
                    bundle.putString("buildingNumber", ((GardenBuildInfo) adapter.getItem(i)).getBuildingNumber());
                    if (roomInfo != null) {
                        if (selectPosition == i) {
                            bundle.putSerializable("UnitRoomInfo", roomInfo);
                        }
                    }

                    Intent intent = new Intent(ChooseBuildActivity.this, ChooseRoomActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 100);
                }
            }
        });

        // The adapter wraps SourceDateList, which is still empty at this point and is filled after
        // the request succeeds.
        adapter = new StickyListBuildAdapter(context, SourceDateList);
        listHeadersListView.setAdapter(adapter);
        listHeadersListView.setDrawingListUnderStickyHeader(true);
    }

    @Override
    public void onClick(View view) {
        // Ignores rapid repeat taps on the search button.
        if (Tool.isFastDoubleClick()) {return;}
        Bundle bundle = new Bundle();
        // The search screen receives all fetched buildings and is started with request code 100,
        // so its OK result finishes this screen just as a room choice does.
        bundle.putSerializable("infos", (Serializable) dataList);
        Intent it = new Intent(this, CommSearchActivity.class);
        it.putExtras(bundle);
        startActivityForResult(it, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Forwards the chosen room or search result unchanged to the caller and closes, so the
        // selection travels back up the chain of choosers.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * A letter with no matching row is ignored; otherwise the scroll is posted to run 200 ms later
     * on a Handler bound to the calling thread.
     */
    private void locationItem(String ch) {
        int position = getSelectPositionBySidebar(ch);
        if (position == -1) return;

        final int finalPosition = position;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                listHeadersListView.setSelection(finalPosition);
            }
        }, 200);
    }

    /**
     * Returns the first row whose stored pinyin equals the touched letter, or -1 if none does.
     * filledData set non-letter rows to "#", so touching "#" finds them.
     */
    private int getSelectPositionBySidebar(String sidebar) {
        int position = -1;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getGardenPin().equals(sidebar)) {
                position = i;
                break;
            }
        }
        return position;
    }
}
