/*
 * Shows a service menu screen whose layout and checks depend on the integer "code" in the
 * launching intent. On a tap it forwards the chosen service, the receiver address and the subject
 * details to the presenter in a Bundle. initialized reads the intent, loads the default address,
 * switches between the main panel and the repair panel, and asks the presenter for the title, the
 * intro and, for some codes, the option list. initData then builds either the house-change form,
 * the express company list or a three-column option grid, which the presenter fills through
 * updateRecycleView and updateRepairList. Every selection path ends in clickNext, which checks the
 * address and the code-specific choice before calling goNextStep, while the EventBus registration
 * kept from initialized to onDestroy lets address picks made elsewhere update the address block.
 */
package com.belvabex.butler.form.view;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.unittype.PixelUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.butler.R;
import com.belvabex.butler.bean.ExpressBean;
import com.belvabex.butler.express.ExpressUtils;
import com.belvabex.butler.form.bean.BaseServeEntity;
import com.belvabex.butler.form.bean.RepairBean;
import com.belvabex.butler.form.bean.RepairResp;
import com.belvabex.butler.form.contract.BaseServeContract;
import com.belvabex.butler.form.presenter.BaseServePresenter;
import com.belvabex.butler.form.widget.RepairView;
import com.belvabex.common.base.SimpleBigTitleActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.event.SelectReceiverAddressEvent;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.utils.EditTextLimitedUtils;
import com.belvabex.common.view.AddressView;
import com.belvabex.common.view.ProductConfirmAddressManager;
import com.belvabex.common.view.UMAlertDialog;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.happinesscommunity.processor.ActivityInject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类名称：服务菜单页
 */
@Route(path = "/uama_module_bulter/MenuServeActivity")
@ActivityInject
public class MenuServeActivity extends SimpleBigTitleActivity<BaseServeContract.View, BaseServePresenter> implements BaseServeContract.View, View.OnClickListener {

    @BindView(R.id.tx_intro)
    TextView txIntro;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.mainView)
    LinearLayout mainView;
    @BindView(R.id.repairView)
    RepairView repairView;
    @BindView(R.id.address_view)
    AddressView mAddressView;
    ProductConfirmAddressManager mProductConfirmAddressManager;
    /**
     * Screen type read from the intent extra "code", or 0 if it is absent; it picks the layout
     * branch in initialized and initData, the fields clickNext checks, and the tracking call that
     * runs.
     */
    private int code;
    /**
     * Backing list for the option grid, created empty in initData and refilled in place by
     * updateRecycleView so the adapter keeps the same list object; items whose isChoose is true
     * mark the current selection.
     */
    private List<BaseServeEntity> baseServeEntityList;
    /**
     * subjectId comes from the intent, is sent to the presenter and is forwarded as
     * subCommunityId; subjectName is stored only by getBigTitle.
     */
    private String subjectId, subjectName;
    private RecycleCommonAdapter recycleCommonAdapter;
    private int chooseLogistic = -1;    //当前选择的是第几个物流
    private List<ExpressBean> expressBeanList;
    private int chooseHouseType = -1; //家庭成员变更选择类型位置
    /**
     * Choices for the house-change type dialog, loaded only in the code 216 branch of initData;
     * onClick returns early while this is null.
     */
    String[] houseChangeArrays;
    /**
     * These two views come from the inflated stub and stay null unless code is 216, the only case
     * in which clickNext reads them.
     */
    EditText edit_area_hint;
    TextView edit_type_hint;
    /**
     * Parent names that addRepairItemClick passes to clickNext; updateRepairList turns a missing
     * name into an empty string.
     */
    String commonServiceName, houseServiceName;

    /**
     * Clears and refills the shared list instead of replacing it, because the grid adapter was
     * built around that same list object.
     */
    @Override
    public void updateRecycleView(List<BaseServeEntity> baseServeEntityList) {
        this.baseServeEntityList.clear();
        this.baseServeEntityList.addAll(baseServeEntityList);
        recycleCommonAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateRepairList(RepairResp repairResp) {
        // The names are stored before the view refreshes, so a repair item tapped afterwards sends
        // its matching parent name.
        commonServiceName = repairResp.getCommonServiceName() != null ? repairResp.getCommonServiceName() : "";
        houseServiceName = repairResp.getHouseServiceName() != null ? repairResp.getHouseServiceName() : "";
        if (repairView != null)
            repairView.notifyData(repairResp);
    }

    @Override
    protected void initInject() {
        DaggerMenuServeActivity$$Component.create().inject(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.butler_serve_base_activity;
    }

    /**
     * The address manager is created here before any tap can reach clickNext, which reads the
     * receiver address from it.
     */
    @Override
    protected void initialized() {
        EventBus.getDefault().register(this);
        // A missing extra gives 0, which matches none of the special codes, so the generic grid
        // path in initData is taken.
        code = getIntent().getIntExtra("code", 0);
        subjectId = getIntent().getStringExtra("subjectId");
        mProductConfirmAddressManager = new ProductConfirmAddressManager(this, mAddressView);
        mProductConfirmAddressManager.getOrderDefaultAddress();
        mAddressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAddressView.click(true);
            }
        });
        mAddressView.setLine(true);
        floatingActionButton();
        // Code 131 shows the repair panel instead of the main panel, hides the floating button and
        // fetches the repair list; every other code shows the main panel and the button.
        if (code == 131) {
            mainView.setVisibility(View.GONE);
            repairView.setVisibility(View.VISIBLE);
            floatingActionButton.setVisibility(View.GONE);
            mPresenter.getRepairList(subjectId);
            addRepairItemClick();
        } else {
            mainView.setVisibility(View.VISIBLE);
            floatingActionButton.setVisibility(View.VISIBLE);
            repairView.setVisibility(View.GONE);
        }
        mPresenter.doSetTitle(this, code, mTitleBar, subjectId);
        txIntro.setText(mPresenter.getIntro(code));
        if (isNeedGetSettingData())//需要配置单数据时，请求列表数据
            mPresenter.getData(code, subjectId);
        // Builds the code-specific content inside the main panel; for code 131 this still runs,
        // but that panel is hidden.
        initData();
        recycleView.setFocusable(false);
    }

    /**
     * 设置浮动小按钮，添加点击事件
     */
    private void floatingActionButton() {
        ImageButton floatingActionButton = mBigTitleContainer.getPublishBtn();
        mBigTitleContainer.getFloatingBottomRightView().setVisibility(View.GONE);//隐藏
        floatingActionButton.setVisibility(View.GONE);//隐藏
        floatingActionButton.setImageResource(R.mipmap.arrow_icon_white);
        mBigTitleContainer.setFloatingViewStick(true);//设置置顶
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap proceeds with no repair item and isFree true; the grid or express
                // selection is read inside clickNext.
                clickNext(null, true, "");
            }
        });
    }

    /**
     * Runs on the main thread when a chosen receiver address is posted, so the address block and
     * the address used by clickNext both follow that choice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSelectAddress(SelectReceiverAddressEvent event) {
        mProductConfirmAddressManager.updateData(event.getInfo());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initialized, so the bus stops delivering address events
        // to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    private void addRepairItemClick() {
        repairView.setOnRepairViewItemClickListener(new RepairView.OnRepairViewItemClick() {
            @Override
            public void onItemClick(RepairBean bean, boolean isCommon) {
                // isCommon picks which stored parent name goes along, and it is also passed on as
                // isFree.
                clickNext(bean, isCommon, isCommon ? commonServiceName : houseServiceName);
            }
        });
    }

    /**
     * 初始化界面类型相关选项
     */
    private void initData() {
        // The list is created for every code, so clickNext and getChoosePosition can use it even
        // when no grid is built.
        baseServeEntityList = new ArrayList<>();
        if (code == 216) {//家庭成员变更
            ViewStub viewStub = (ViewStub) findViewById(R.id.view_stub);
            // The stub is inflated only for code 216, and the hint views looked up next exist only
            // after this call.
            viewStub.inflate();
            edit_type_hint = (TextView) findViewById(R.id.text_type_hint);
            edit_area_hint = (EditText) findViewById(R.id.edit_area_hint);
            txIntro.setVisibility(View.GONE);
            recycleView.setVisibility(View.GONE);
            // Caps the location input at 50 characters through the shared helper.
            EditTextLimitedUtils.lengthFilter(this, edit_area_hint, 50, getString(R.string.butler_max_input_500));
            edit_type_hint.setOnClickListener(this);
            houseChangeArrays = getResources().getStringArray(R.array.butler_house_change_type);
        } else if (code == 107) {//物流配送
            initLogisticAdapter();
        } else {
            initCommonAdapter();
        }
    }

    /**
     * 初始化适配器(通用的)
     */
    private void initCommonAdapter() {
        // Cell side in pixels is the screen width minus 60dp, split over three columns; for a
        // 1080px width where 60dp converts to 180px, each cell is (1080 - 180) / 3 = 300px square.
        int resident = (AppUtils.getInstance().getWidth() - ConvertUtils.dip2px(this, 60)) / 3;
        recycleCommonAdapter = new RecycleCommonAdapter<BaseServeEntity>(this, baseServeEntityList, R.layout.butler_serve_mudle_item) {
            @Override
            public void convert(RecycleCommonViewHolder helper, BaseServeEntity item, final int position) {
                FrameLayout frame_layout = (FrameLayout) helper.getView(R.id.frame_layout);
                ViewGroup.LayoutParams layoutParams = frame_layout.getLayoutParams();
                layoutParams.width = layoutParams.height = resident;
                frame_layout.setLayoutParams(layoutParams);
                UamaImageView uamaImageView = (UamaImageView) helper.getView(R.id.umam_image);
                // The image reflects the selection state, so notifyDataSetChanged after a tap
                // redraws both the old and the new choice.
                uamaImageView.setImage(item.isChoose() ? item.getChooseImageUrl() : item.getUnChooseImageUrl());
                helper.setText(R.id.tx_title, item.getServeName());
                helper.setText(R.id.tx_intro, item.getServeIntro());
                uamaImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears the previous selection first so at most one item carries the
                        // chosen flag; the bounds check guards against an index outside the
                        // current list.
                        if (getChoosePosition() >= 0 && baseServeEntityList.size() > getChoosePosition())
                            baseServeEntityList.get(getChoosePosition()).setChoose(false);
                        item.setChoose(true);
                        recycleCommonAdapter.notifyDataSetChanged();
                        //埋点统计服务类型
                        ButlerBuyPonitUtils.baseServePoint(code, 17, item.getValue(), item.getServeName());
                        Log.e("点击事件：：：：：", "onClick: " + item.toString());
                        // Choosing a cell moves on at once, and clickNext reads this flag back
                        // through getChoosePosition.
                        clickNext(null, true, "");
                    }
                });
            }
        };
        recycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 15dp top gap to every row except the first: positions 0 to 2 give 0 after
                // division by 3, while position 3 gives 1.
                if (parent.getChildAdapterPosition(view) / 3 > 0) {
                    outRect.top = PixelUtils.dp2px(MenuServeActivity.this, 15f);
                }
            }
        });
        recycleView.setLayoutManager(new GridLayoutManager(this, 3));
        recycleView.hasFixedSize();
        recycleView.setAdapter(recycleCommonAdapter);
    }

    /**
     * 获取选中的位置
     */
    private int getChoosePosition() {
        // Returns the index of the first item flagged as chosen, or -1 for a null, empty or
        // unselected list; clickNext treats -1 as nothing chosen.
        if (baseServeEntityList != null && baseServeEntityList.size() > 0) {
            for (BaseServeEntity baseServeEntity : baseServeEntityList) {
                if (baseServeEntity.isChoose()) return baseServeEntityList.indexOf(baseServeEntity);
            }
        }
        return -1;
    }

    /**
     * 是否需要去获取配置单中的数据
     */
    private boolean isNeedGetSettingData() {
        // Codes that need option data from the presenter; the same set makes clickNext require a
        // grid selection and send it as JSON.
        return code == 106 || code == 100 || code == 101 || code == 829 || code == 9300;
    }

    /**
     * 初始化物流适配器
     */
    private void initLogisticAdapter() {
        // Builds one express entry per name in the string array, with its icon looked up by name,
        // before the list adapter binds them.
        expressBeanList = new ArrayList<>();
        String[] names = getResources().getStringArray(R.array.butler_express_delivery);
        int len = names.length;
        for (int i = 0; i < len; i++) {
            ExpressBean expressBean = new ExpressBean();
            expressBean.setExpressName(names[i]);
            expressBean.setIcon(ExpressUtils.getMipmap(names[i]));
            expressBeanList.add(expressBean);
        }
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(new RecycleCommonAdapter<ExpressBean>(this, expressBeanList, R.layout.butler_express_list_item) {
            @Override
            public void convert(RecycleCommonViewHolder helper, final ExpressBean item, final int position) {
                helper.setImageResource(R.id.img_choose, item.isChoose() ? R.mipmap.checked_icon : R.mipmap.unchecked_icon);
                helper.setText(R.id.tx_name, item.getExpressName());
                helper.setImageResource(R.id.img_icon, item.getIcon());
                helper.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // Tapping the current choice does nothing; otherwise the old entry is
                        // unchecked, the tapped one is checked, its position is stored and
                        // clickNext is called. The position is captured when the row is bound.
                        if (chooseLogistic != position) {
                            if (chooseLogistic != -1 && expressBeanList.size() > chooseLogistic)
                                expressBeanList.get(chooseLogistic).setChoose(false);
                            item.setChoose(true);
                            chooseLogistic = position;
                            clickNext(null, true, "");
                            notifyDataSetChanged();
                            //统计埋点
                            LotuseeAndUmengUtils.onV40Event(MenuServeActivity.this, "express_delivery_company_click");
                        }
                    }
                });
            }
        });
        // The cast expects the recycler's parent to be a LinearLayout; the margins are reset for
        // the list layout, leaving 60dp at the bottom.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recycleView.getLayoutParams();
        layoutParams.topMargin = 0;
        layoutParams.rightMargin = ConvertUtils.dip2px(this, 15f);
        layoutParams.bottomMargin = ConvertUtils.dip2px(this, 60f);
        recycleView.setLayoutParams(layoutParams);
    }

    @Override
    public String getBigTitle() {
        // subjectName is set only here, so clickNext forwards whatever this call last read from
        // the intent.
        subjectName = getIntent().getStringExtra("subjectName");
        return subjectName;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.text_type_hint) {
            // The array exists only for code 216, so other codes return without opening the
            // dialog.
            if (houseChangeArrays == null) return;
            // chooseHouseType preselects the last pick, with -1 meaning none; the chosen text goes
            // into the hint view, which clickNext later checks.
            new UMAlertDialog.UMBuilder(this).setSingleChoiceItems(houseChangeArrays, chooseHouseType, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                    chooseHouseType = i;
                    edit_type_hint.setText(houseChangeArrays[i]);
                    //统计埋点
                    LotuseeAndUmengUtils.onV40MapEvent(MenuServeActivity.this, "housereplace_type_click", "type", houseChangeArrays[i]);
                }
            }).show();
        }
    }

    /**
     * Collects the data for the next step into a Bundle and stops at the first failed check. bean
     * is the tapped repair item or null, isFree is stored only when bean is present, and parentStr
     * is used only for code 131.
     */
    private void clickNext(RepairBean bean, boolean isFree, String parentStr) {
        // Every code needs a receiver address; without one the user sees a message and nothing is
        // sent.
        if (mProductConfirmAddressManager.getMyReceiverAddress() == null) {
            ToastUtil.show(mContext, R.string.butler_no_address);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("address", mProductConfirmAddressManager.getMyReceiverAddress());
        if (bean != null) {
            bundle.putString("categoryMappingId", bean.getId());
            bundle.putBoolean("isFree", isFree);
        }
        bundle.putString("subjectName", subjectName);
        bundle.putString("subCommunityId", subjectId);
        bundle.putInt("subjectCode", code);
        if (isNeedGetSettingData()) {
            // If there is no usable grid selection, the call ends silently with no message;
            // otherwise the chosen entity is sent as JSON.
            if (baseServeEntityList.size() == 0 || getChoosePosition() >= baseServeEntityList.size() || getChoosePosition() < 0) {
                return;
            }
            bundle.putSerializable("servertypeStr", new Gson().toJson(baseServeEntityList.get(getChoosePosition())));
        }
        // For code 131, a new entity that carries only the tapped item's service name becomes the
        // payload, sent together with the parent name.
        if (code == 131) {
            BaseServeEntity baseServeEntity = new BaseServeEntity();
            baseServeEntity.setServeName(bean.getServiceName());
            bundle.putSerializable("servertypeStr", new Gson().toJson(baseServeEntity));
            bundle.putSerializable("servertypeParentStr", parentStr);
        }
        if (code == 107) {//物流配送
            if (expressBeanList == null) {
                ToastUtil.show(mContext, R.string.butler_please_choose_company);
                return;
            }
            // chooseLogistic stays -1 until a company is tapped, so this shows the same prompt as
            // when the list was never built.
            if (chooseLogistic < 0 || chooseLogistic >= expressBeanList.size()) {
                ToastUtil.show(mContext, R.string.butler_please_choose_company);
                return;
            }
            bundle.putString("expressName", expressBeanList.get(chooseLogistic).getExpressName());
        }

        // Both the type chosen in the dialog and the trimmed location text must be non-empty.
        if (code == 216) {//家庭成员变更
            String houseTypeStr = edit_type_hint.getText().toString().trim();
            if (TextUtils.isEmpty(houseTypeStr)) {
                ToastUtil.show(mContext, R.string.butler_exchange_type);
                return;
            }
            String houseAreaStr = edit_area_hint.getText().toString().trim();
            if (TextUtils.isEmpty(houseAreaStr)) {
                ToastUtil.show(mContext, R.string.butler_please_input_location);
                return;
            }
            String[] stringLeft = getResources().getStringArray(R.array.butler_house_change_area_type);
            String[] stringRight = {houseTypeStr, houseAreaStr};
            // Builds "label:value;" pairs from the first two labels in the resource array; for
            // example, labels L0 and L1 with type T and area A give "L0:T;L1:A;". The labels and
            // the values also go separately as two arrays.
            bundle.putString("house", stringLeft[0] + ":" + houseTypeStr + ";" + stringLeft[1] + ":" + houseAreaStr + ";");
            bundle.putStringArray("houseLeft", stringLeft);
            bundle.putStringArray("houseRight", stringRight);
        }
        // Only a fully checked bundle reaches the presenter, and the tracking call after it runs
        // only on that path.
        mPresenter.goNextStep(bundle);
        //统计埋点
        if (code == 216)
            LotuseeAndUmengUtils.onV40Event(this, "housereplace_next_click");
        else
            ButlerBuyPonitUtils.baseServePoint(code, 22);
    }
}
