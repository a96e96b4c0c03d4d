/*
 * Shows every available service grouped by type, together with the user's own services, which can
 * be edited. The activity is the view half of a presenter pair. initialized binds the views and
 * adapters, then asks AllServerPresenter for data, and the presenter pushes results back through
 * setServerType, setServerList and setMyAppView. Clicks on the type list, the service grid and the
 * my-apps grid go to the presenter by position. The presenter switches edit mode through
 * setViewEditeStatus and setViewNomal. BounceView callbacks collapse and restore the two top
 * layouts and move the presenter's page index.
 */
package com.belvabex.xflc.home.server;

import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.braberel.BounceView;
import com.braberel.R;
import com.braberel.adapter.commonAdapter.ListCommonAdapter;
import com.braberel.adapter.commonAdapter.ListCommonViewHolder;
import com.braberel.adapter.commonAdapter.OnRecycleItemClickListener;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.manager.google.log.Log;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.Utils;
import com.orhanobut.logger.Logger;
import com.belvabex.common.base.MBaseActivity;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.qmui.QMUIStatusBarHelper;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.ScreenUtils;
import com.belvabex.common.utils.ServerJumpUtils;
import com.belvabex.common.view.MyListView;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.xflc.adapter.MyAppAdapter;
import com.belvabex.xflc.widget.DragGridView;

import java.util.ArrayList;
import java.util.List;

public class AllServerActivity extends MBaseActivity<AllServerContract.View, AllServerPresenter>
        implements AllServerContract.View, View.OnClickListener
        , BounceView.OnBounceTopOrBottomListener {

    /**
     * Backs the my-apps grid. changeMyApps points it at the list the adapter returns, so the edit
     * markers compare against that list.
     */
    List<IconBean> myApps = new ArrayList<>();
    /**
     * Holds the services of the selected type shown in the grid, refilled in place by
     * setServerList.
     */
    List<IconBean> classDataList = new ArrayList<>();
    List<String> typeList = new ArrayList<>();
    /**
     * Index of the highlighted type row. The starting -1 matches no position, so no row is
     * highlighted until setServerType sets it.
     */
    int current = -1;
    boolean canChange = false;
    /**
     * hasPop is true while the top layouts are shown. hasFinish, once cleared by hide(), blocks
     * show() until actionUp runs.
     */
    boolean hasPop = true;
    boolean hasFinish = true;
    long time;
    LinearLayout Layout1;
    FrameLayout Layout2;
    @Override
    protected int getLayoutId() {
        return R.layout.layout_all_server;
    }

    @Override
    protected void initialized() {
        // On KitKat and later the window is flagged for a translucent status bar before QMUI
        // applies its own translucency and light status bar mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams windowParams = getWindow().getAttributes();
            windowParams.flags = (windowParams.flags | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        Layout1 = (LinearLayout) findViewById(R.id.top_layout1);
        Layout2 = (FrameLayout) findViewById(R.id.top_layout2);
        myAppGridView = ((DragGridView)findViewById(R.id.userGridView));
        listviewServerType = (MyListView) findViewById(R.id.listview_server_type);
        bounceView = (BounceView) findViewById(R.id.bounceView);
        bounceView.addOnScrollListener(this);
        recycleAllServer = (RecyclerView) findViewById(R.id.recycle_all_server);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recycleAllServer.setLayoutManager(gridLayoutManager);
        //防止嵌套recyleview页面跳动
        recycleAllServer.setNestedScrollingEnabled(false);
        tvSearch = (TextView) findViewById(R.id.tv_search);
        layoutBack = (LinearLayout) findViewById(R.id.layout_back);
        layoutBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        mineAppEmptyView = (LinearLayout) findViewById(R.id.mine_app_empty_view);
        tvEdit = (TextView) findViewById(R.id.tv_edit);
        tvEdit.setOnClickListener(this);
        myAppAdapter = new MyAppAdapter(this, myApps);
        // Binds each service icon. In edit mode the corner button shows the add image, and
        // switches to the added image when the service's subId matches one already in myApps.
        allAdapter = new RecycleCommonAdapter<IconBean>(this, classDataList, R.layout.item_server_icon) {
            @Override
            public void convert(RecycleCommonViewHolder helper, final IconBean item, final int position) {
                Logger.e(new Gson().toJson(item));
                TextView title = (TextView) helper.getView(R.id.tv_server_name);
                ImageView ivAddOrDelete = (ImageView) helper.getView(R.id.iv_add_or_delete);
                UamaImageView image = (UamaImageView) helper.getView(R.id.iv_icon);
                title.setText(item.getCustomName());
                image.setImage(item.getIconUrl());
                if (isEdite) {
                    ivAddOrDelete.setVisibility(View.VISIBLE);
                    ivAddOrDelete.setImageResource(R.mipmap.add_icon_allservice);
                    if (CollectionUtils.hasData(myApps)) {
                        for (IconBean app : myApps) {
                            if (item.getSubId().equals(app.getSubId())) {
                                ivAddOrDelete.setImageResource(R.mipmap.added_icon_allservice);
                                break;
                            }
                        }
                    }
                } else {
                    ivAddOrDelete.setVisibility(View.GONE);
                }
                helper.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // In edit mode a tap is passed to the presenter by position; otherwise the
                        // service opens directly.
                        if (isEdite) {
                            mPresenter.allServerItemClick(position);
                        } else {
                            ServerJumpUtils.qStartActivity(mContext, item);
                        }
                    }
                });
            }
        };
        recycleAllServer.setAdapter(allAdapter);
        myAppGridView.setAdapter(myAppAdapter);
        myAppGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                mPresenter.myAppItemClick(position);
            }
        });
        // Wraps type names by length. Up to 4 characters fit one 15sp line. 5 to 8 characters
        // break after the 4th, so 6 characters become 4 plus 2. Longer names break after the 5th
        // at 12sp and are ellipsized at the end across two lines.
        leftTypeAdapter = new ListCommonAdapter<String>(this, typeList, R.layout.item_server_type) {
            @Override
            public void convert(ListCommonViewHolder helper, String item, int position) {
                Logger.e(item);
                TextView server_type = (TextView) helper.getView(R.id.server_type);
                // A null or empty name is set as it is, without changing the row height, text size
                // or line settings.
                if (TextUtils.isEmpty(item) || item.length() == 0) {
                    server_type.setText((item));
                } else if (item.length() <= 4) {
                    helper.getView(R.id.all_layout).setMinimumHeight(ScreenUtils.dp2px(mContext,44));
                    server_type.setTextSize(15);
                    server_type.setSingleLine(true);
                    server_type.setLines(1);
                    server_type.setText(item);
                } else if (item.length() <= 8) {
                    helper.getView(R.id.all_layout).setMinimumHeight(ScreenUtils.dp2px(mContext,50));
                    server_type.setLines(2);
                    server_type.setTextSize(15);
                    server_type.setSingleLine(false);
                    server_type.setText(item.substring(0, 4) + "\n" + item.substring(4, item.length()));
                } else {
                    helper.getView(R.id.all_layout).setMinimumHeight(ScreenUtils.dp2px(mContext,50));
                    server_type.setLines(2);
                    server_type.setTextSize(12);
                    server_type.setSingleLine(false);
                    server_type.setEllipsize(TextUtils.TruncateAt.END);
                    server_type.setText(item.substring(0, 5) + "\n" + item.substring(5, item.length()));
                }

                LinearLayout allLayout = (LinearLayout) helper.getView(R.id.all_layout);
                View iconSelect = helper.getView(R.id.icon_select);
                // Every bound row is reset, so only the row at current gets the white background
                // and the visible marker.
                if (current == position) {
                    allLayout.setBackgroundResource(R.color.white);
                    iconSelect.setVisibility(View.VISIBLE);
                } else {
                    allLayout.setBackgroundResource(0);
                    iconSelect.setVisibility(View.INVISIBLE);
                }
            }
        };
        listviewServerType.setAdapter(leftTypeAdapter);
        listviewServerType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                mPresenter.serverTypeItemClick(position);
            }
        });
        // Requested only after every adapter and list exists, because the presenter answers
        // through callbacks that notify those adapters.
        mPresenter.getServerList();
        // Guests never see the edit button, and the edit click also goes through the login
        // interceptor.
        if (!RolesUtil.isLogin()){
            tvEdit.setVisibility(View.GONE);
        }


    }

    @Override
    protected void initInject() {
        // Builds the Dagger component and injects this activity, which supplies mPresenter.
        DaggerAllServerComponent.create().inject(this);
    }

    private LinearLayout mineAppEmptyView;
    private DragGridView myAppGridView;
    MyAppAdapter myAppAdapter;
    ListCommonAdapter leftTypeAdapter;
    boolean isEdite;

    MyListView listviewServerType;
    private TextView tvSearch;
    private LinearLayout layoutBack;
    BounceView bounceView;
    private TextView tvEdit;
    RecyclerView recycleAllServer;
    RecycleCommonAdapter allAdapter;


    @Override
    public void setMyAppEmptyView() {
        mineAppEmptyView.setVisibility(View.VISIBLE);
        myAppGridView.setVisibility(View.GONE);
    }

    @Override
    public void setMyAppVisible() {
        mineAppEmptyView.setVisibility(View.GONE);
        myAppGridView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setMyAppView(List<IconBean> mineApps) {
        // Copies into the existing list instead of replacing it, then notifies the grid adapter.
        myApps.clear();
        myApps.addAll(mineApps);
        myAppAdapter.notifyDataSetChanged();
    }

    @Override
    public void setServerType(List<String> types, int selectNo) {
        // Stores selectNo as the highlighted row before the refresh, so the redraw already uses
        // it.
        current = selectNo;
        typeList.clear();
        typeList.addAll(types);
        leftTypeAdapter.notifyDataSetChanged();
        listviewServerType.setVisibility(View.VISIBLE);
    }

    @Override
    public void setServerList(List<IconBean> currentIcons, List<IconBean> myApps) {
        // Null or empty currentIcons leave the grid empty but still visible.
        classDataList.clear();
        if (CollectionUtils.hasData(currentIcons)) {
            classDataList.addAll(currentIcons);
        }
        allAdapter.notifyDataSetChanged();
        recycleAllServer.setVisibility(View.VISIBLE);
    }

    @Override
    public void setViewEditeStatus() {
        myAppGridView.setIsDrag(true);
        isEdite = true;
        allAdapter.notifyDataSetChanged();
        myAppAdapter.setEidtStatus(true);
        tvEdit.setText(getString(R.string.main_mime_app_complete));
        mineAppEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void setViewNomal() {
        isEdite = false;
        allAdapter.notifyDataSetChanged();
        myAppAdapter.setEidtStatus(false);
        myAppGridView.setIsDrag(false);
        tvEdit.setText(getString(R.string.main_mime_app_edite));
    }

    @Override
    public void jumpServer(IconBean info) {
        ServerJumpUtils.qStartActivity(this, info);
    }

    @Override
    public void changeMyApps(List<IconBean> infos) {
        // Pushes the new list into the adapter, then points myApps at the list the adapter
        // returns, so the following refresh of the all-services grid marks added items against it.
        myAppAdapter.setMyApps(infos);
        myApps = myAppAdapter.getMyApps();
        allAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.layout_back) {
            goBack();

        } else if (i == R.id.tv_edit) {
            // loginInterceptor must pass before edit mode is toggled. The presenter receives the
            // apps currently held by the adapter.
            if(RolesUtil.loginInterceptor(mContext)) {
                LotuseeAndUmengUtils.onV40Event(mContext, "main_all_app_edit_click");
                mPresenter.editButtonClick(this, myAppAdapter.getMyApps());
            }

        } else if (i == R.id.tv_search) {
            LotuseeAndUmengUtils.onV40Event(mContext, "main_all_app_search_click");
            ArouterUtils.startActivity("/uama_main/HomeSearchActivity");

        }
    }

    @Override
    public void onPageIndexAdd() {
        // Forwarded straight to the presenter.
        mPresenter.onPageIndexAdd();
    }

    private boolean isFullRecycleView() {
        int height =  bounceView.getMeasuredHeight();
        Log.i("allServe","rams.height:" + height);
        int count = height / Utils.dpToPx(this, 64) - 1;

        return (count * 3) <= classDataList.size();

    }
    @Override
    public void onPageIndexMinus() {
        mPresenter.onPageIndexMinus();
    }

    @Override
    public void actionUp() {
        // Lets show() work again after a hide by clearing the block that hide() set.
        if(!hasFinish) {
            hasFinish = true;
        }
    }

    @Override
    public boolean hide(){
        // Collapses both top layouts only when they are shown and the presenter status is not 1,
        // and returns true only in that case. hasFinish is cleared so show() waits for actionUp.
        if(hasPop && mPresenter.getStatus() != 1) {
            Layout1.setVisibility(View.GONE);
            Layout2.setVisibility(View.GONE);
            hasPop = false;
            hasFinish = false;
            return true;
        }
        return false;
    }

    @Override
    public void show(){
        // Restores the top layouts only when they are hidden and actionUp has run since the last
        // hide.
        if(!hasPop && hasFinish) {
            Layout1.setVisibility(View.VISIBLE);
            Layout2.setVisibility(View.VISIBLE);
            hasPop = true;
        }
    }
    @Override
    public void onBackPressed() {
        // The back press and the back button both just finish the activity.
        goBack();
    }

    private void goBack() {
        finish();
    }

}
