/*
 * Lets the user pick a region one level at a time from lists fetched from the server, then returns
 * the chosen text and area id. `initialized` either loads the top level or, when an `areaId` is
 * passed in, calls `queryDetailAreas` to rebuild the tabs for that selection. Item clicks either
 * go one level deeper or end the picker. Going deeper fetches the children through `getAreaList`.
 * Ending sets the activity result, posts a `SelectLocationEvent` and finishes. `curTab`,
 * `listTotal`, `mResult` and `ids` are shared across all of these, and `listTotal` is indexed by
 * level.
 */
package com.braberel.activity.location;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.domain.Area;
import com.braberel.domain.AreaList;
import com.braberel.net.service.HouseService;
import com.belvabex.common.event.SelectLocationEvent;
import com.belvabex.common.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class MyAddressSelectWindow extends BaseActivity implements View.OnClickListener {

    /**
     * Tab labels and cursor images, each indexed by level 0 to 3.
     */
    TextView[] tvs;
    ImageView[] ivs;
    /**
     * Fixes the array sizes. Item clicks advance `curTab` only while it is below `maxTabSize - 1`,
     * so with `maxTabSize` at most 4 every index stays inside the arrays.
     */
    private final static int max = 4;
    String[] mResult;//存储选择的地区。
    private int maxTabSize;//最大级数。
    List<List<Area>> listTotal;//存储已获取的所有分级列表数据
    private int curTab = 0;    //当前级别
    /**
     * `ids[k]` is meant to hold the area id used to fetch level k, and `ids[0]` stays empty for
     * the top level.
     */
    String[] ids;//存储所有级别的areaID

    private MineAddressSelectPopAdapter mAdapter;
    private RelativeLayout allLayout; //透明布局
    private RecyclerView recyclerView;

    String areaId = "";

    /**
     * The two names that make up the search city sent with the event.
     */
    private String searchCity = "";
    private String searchArea = "";

    @Override
    protected int getLayoutId() {
        return R.layout.mine_address_select_pop_pop;
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void initialized() {
        // May be null or empty, in which case only the top-level list is fetched.
        areaId = getIntent().getStringExtra("areaId");//欲选中的住所

        maxTabSize = getIntent().getIntExtra("MAX_TAB_SIZE", 3);//获取预期的地区最大级别

        allLayout = (RelativeLayout) findViewById(R.id.all_layout);
        allLayout.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data; the network callbacks fill it.
        mAdapter = new MineAddressSelectPopAdapter(mContext, null);
        recyclerView.setAdapter(mAdapter);

        ids = new String[max];
        listTotal = new ArrayList<List<Area>>();

        //按钮集合
        tvs = new TextView[max];
        ivs = new ImageView[max];

        ivs[0] = (ImageView) findViewById(R.id.cursor1);
        ivs[1] = (ImageView) findViewById(R.id.cursor2);
        ivs[2] = (ImageView) findViewById(R.id.cursor3);
        ivs[3] = (ImageView) findViewById(R.id.cursor4);


        tvs[0] = (TextView) findViewById(R.id.tabs1);
        tvs[0].setOnClickListener(this);

        tvs[1] = (TextView) findViewById(R.id.tabs2);
        tvs[1].setOnClickListener(this);

        tvs[2] = (TextView) findViewById(R.id.tabs3);
        tvs[2].setOnClickListener(this);

        tvs[3] = (TextView) findViewById(R.id.tabs4);
        tvs[3].setOnClickListener(this);
        mResult = new String[max];

        ids[0] = "";

        setTabsLine(0);
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            // 当列表元素被点击的时候，触发此回调函数  view：元素。position 代表当前选中的position。
            @Override
            public void onItemClick(View view, int position) {
                // Ignores clicks while the current level's list is not stored yet, or when the
                // position is stale.
                if (curTab >= listTotal.size()) {
                    return;
                }
                if (position >= listTotal.get(curTab).size()) {
                    return;
                }
                // Goes deeper only below the last allowed level and only when `isLeaf` is "0" (any
                // case); an empty `isLeaf` counts as a leaf. Example: with `maxTabSize` 3 and
                // `curTab` 1, a "0" item opens tab 2, while any click on tab 2 finishes.
                if (curTab < maxTabSize - 1 && !TextUtils.isEmpty(listTotal.get(curTab).get(position).getIsLeaf()) && listTotal.get(curTab).get(position).getIsLeaf().equalsIgnoreCase("0")) {
                    String name = listTotal.get(curTab).get(position).getName();
                    // On the top level `searchCity` is reset and kept only for one of the four
                    // listed city names.
                    if (curTab == 0) {
                        searchCity = "";
                        if (!CommonUtils.isEmpty(name) && ("北京市".equals(name) || "上海市".equals(name) || "天津市".equals(name) || "重庆市".equals(name))) {
                            searchCity = name;
                        }
                    } else if (curTab == 1) {
                        searchArea = name;
                    }
                    mResult[curTab] = name;
                    tvs[curTab].setText(name);

                    String id = listTotal.get(curTab).get(position).getAreaId();
                    // Incremented first, so the tab shown, the id stored and the cursor all refer
                    // to the new level.
                    curTab++;

                    tvs[curTab].setVisibility(View.VISIBLE);
                    ids[curTab] = id;

                    setTabsLine(curTab);
                    getAreaList(id, true);
                } else {
                    // Last choice: non-null names are joined in level order, and cleared entries
                    // are "" so they add nothing. Example: {"A","B","C",null} gives "ABC".
                    mResult[curTab] = listTotal.get(curTab).get(position).getName();
                    StringBuilder sb = new StringBuilder();//存储选择的地区
                    for (String s : mResult) {
                        if (s != null) {
                            sb.append(s);
                        }
                    }
                    Intent i = new Intent();
                    i.putExtra("resultStr", sb.toString());
                    String selectedAreaId = listTotal.get(curTab).get(position).getAreaId();
                    i.putExtra("areaId", selectedAreaId);
                    setResult(RESULT_OK, i);
                    SelectLocationEvent event = new SelectLocationEvent(getResult(), selectedAreaId);
                    event.detail = sb.toString();
                    // If no listed city was picked at the top level, the level-1 name is used
                    // instead.
                    if (!"北京市".equals(searchCity) && !"上海市".equals(searchCity) && !"天津市".equals(searchCity) && !"重庆市".equals(searchCity)) {
                        searchCity = searchArea;
                    }
                    event.setSearchCity(searchCity);
                    EventBus.getDefault().post(event);

                    finish();
                }
            }
        });
        if (TextUtils.isEmpty(areaId)) {
            getAreaList("", true);
        } else {
            queryDetailAreas(areaId,true);
        }
    }

    /**
     * Scans from the deepest level and returns the first non-empty name, or "" if there is none.
     */
    private String getResult() {
        for (int i = (mResult.length - 1); i >= 0; i--) {
            if (mResult[i] != null && !"".equals(mResult[i])) {
                return mResult[i];
            }
        }
        return "";
    }


    /**
     * `activate` only decides whether a progress dialog is shown; both callbacks dismiss it.
     */
    private void getAreaList(String areaId, boolean activate) {

        if (activate) {
            showProgressWin();
        }

        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(HouseService.class).getAreaList(areaId), new SimpleRetrofitCallback<SimpleListResp<Area>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<Area>> call, SimpleListResp<Area> alertResp) {
                super.onSuccess(call, alertResp);
                dismissDig();

                List<Area> list = alertResp.getData();
                // A null or empty reply leaves the adapter and `listTotal` unchanged, even though
                // the tab has already advanced.
                if (list != null && list.size() > 0) {

                    // Appends only when the level is not stored yet, so `listTotal` indexes stay
                    // equal to levels; a repeated fetch just replaces what the adapter shows.
                    if (curTab >= listTotal.size()) {
                        listTotal.add(list);
                    }
                    mAdapter.setNewData(list);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Call<SimpleListResp<Area>> call, BaseResp alertResp) {
                super.onError(call, alertResp);
                dismissDig();
            }
        });
    }

    /**
     * The reply holds one list per level, with the top level last, so the loop below walks it from
     * the end to fill tabs 0, 1, 2 in order.
     */
    private void queryDetailAreas(String areaId, boolean activate) {

        if (activate) {
            showProgressWin();
        }

        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(HouseService.class).queryDetailAreas(areaId), new SimpleRetrofitCallback<SimpleListResp<List<AreaList>>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<List<AreaList>>> call, SimpleListResp<List<AreaList>> areaList) {
                super.onSuccess(call, areaList);
                dismissDig();
                List<List<AreaList>> list = areaList.getData();

                if (list != null) {
                    // Points `curTab` at the deepest level, whose list the adapter ends up
                    // showing.
                    curTab = list.size() - 1;
                    setTabsLine(curTab);

                    // `idIndex` starts at 1 because the top level's selected id is never stored.
                    int idIndex = 1;
                    int tab = 0;
                    for (int i = (list.size() - 1); i >= 0; i--) {
                        List<Area> ls = new ArrayList<Area>();
                        List<AreaList> every = list.get(i);
                        for (AreaList al : every) {
                            // Only the item flagged "1" sets the tab label, the search names and
                            // `mResult`; every item is still converted into the level's list.
                            if (al.getIsSelected().equalsIgnoreCase("1")) {
                                // The deepest level shows the placeholder label, but its name
                                // still goes into `mResult`.
                                if (i == 0) {
                                    tvs[tab].setText(R.string.please_choose);
                                } else {
                                    tvs[tab].setText(al.getName());
                                }

                                if (tab == 0) {
                                    if ("北京市".equals(al.getName()) || "上海市".equals(al.getName()) || "天津市".equals(al.getName()) || "重庆市".equals(al.getName())) {
                                        searchCity = al.getName();
                                    }
                                } else if (tab == 1) {
                                    searchArea = al.getName();
                                }
                                tvs[tab].setVisibility(View.VISIBLE);
                                if (i < (list.size() - 1)) {
                                    ids[idIndex++] = al.getAreaId();
                                }
                                mResult[tab++] = al.getName();
                            }
                            ls.add(Area.parse(al));
                        }
                        // Levels are appended to whatever `listTotal` already holds; this runs
                        // during setup, when it is empty. The adapter is reset on each pass, so
                        // the deepest level is shown last.
                        listTotal.add(ls);
                        mAdapter.setNewData(listTotal.get(listTotal.size() - 1));
                    }
                }
            }

            @Override
            public void onError(Call<SimpleListResp<List<AreaList>>> call, BaseResp alertResp) {
                super.onError(call, alertResp);
                dismissDig();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // No case handles `tabs4`, so tapping the fourth tab does nothing.
        switch (view.getId()) {
            case R.id.tabs1:
                setTabsClick(0);
                setTabsLine(0);
                break;
            case R.id.tabs2:
                setTabsClick(1);
                setTabsLine(1);
                break;
            case R.id.tabs3:
                setTabsClick(2);
                setTabsLine(2);
                break;
            // A tap on the background closes without setting a result.
            case R.id.all_layout:
                finish();
                break;
        }
    }

    /**
     * Jumping back to tab i resets tab i and every deeper tab to the placeholder, hides the deeper
     * ones and clears their names. It then trims `listTotal` to levels 0 to i. Example: i = 1 with
     * three stored levels removes index 2 and shows list 1. `ids` is left alone and is overwritten
     * on the next descent.
     */
    private void setTabsClick(int i) {
        curTab = i;
        for (int m = 3; m >= i; m--) {
            tvs[m].setVisibility(View.INVISIBLE);
            if (m == i) {
                tvs[m].setVisibility(View.VISIBLE);
            }
            tvs[m].setText(R.string.please_choose);
            mResult[m] = "";
        }

        for (int j = listTotal.size() - 1; j > i; j--) {
            listTotal.remove(j);
        }

        // If no level has loaded yet, the adapter keeps its current data.
        if (listTotal.size() > 0) {
            mAdapter.setNewData(listTotal.get(listTotal.size() - 1));
        }
    }

    /**
     * Exactly one cursor is visible; `line` must be 0 to 3.
     */
    private void setTabsLine(int line) {
        for (ImageView i : ivs) {
            i.setVisibility(View.INVISIBLE);
        }

        ivs[line].setVisibility(View.VISIBLE);
    }

}
