/*
 * Lets the user pick people for an order, students when the user type is 1 and travellers when it
 * is 2, up to the product count taken from the intent. Members passed in by the caller are marked
 * select and stay locked. Tapping the other rows toggles choose, within the limit checked by
 * isNotEnough. On submit, the chosen ids plus the passed-in ids are sent, a completion event is
 * posted and the screen closes. Add and edit results come back as OrderSelectMemberEvent on the
 * EventBus. The activity registers at the end of initialized and unregisters in onDestroy.
 */
package com.belvabex.xflc.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.braberel.R;
import com.braberel.domain.ChooseMember;
import com.braberel.net.service.OrderService;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ImageUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.TipAlertDialog;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.xflc.order.event.OrderSelectMemberEvent;
import com.belvabex.xflc.order.event.OrderSelectedMemberEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class ChooseStudentActivity extends BaseActivity {

    /**
     * Intent extra keys. The title bar's add action writes the literal "UserType", which matches
     * UserType.
     */
    public static final String UserType         = "UserType";
    public static final String OrderID          = "OrderID";
    public static final String IsHaveInsurance  = "IsHaveInsurance";
    public static final String ProductSize      = "ProductSize";
    public static final String SelectUser       = "SelectUser";


    @BindView(R.id.rcv_activity_submit_one)
    RecyclerView             recyclerView;
    @BindView(R.id.loadView)
    LoadView                 loadView;
    @BindView(R.id.tv_bottom_button_layout)
    TextView                 tvSubmit;
    @BindView(R.id.tb_activity_select_member_detail)
    TitleBar                 titleBar;

    private OrderService            orderServices;

    private String                  orderId;
    /**
     * 1 selects student titles and messages, and any other value gets the traveller messages. It
     * defaults to -1 when the extra is absent, which also leaves the title empty.
     */
    private int                     userType;
    /**
     * Number of members the order needs. When IsHaveInsurance is 1 it is halved by integer
     * division.
     */
    private int                     productSize;
    private int                     isHaveInsurance;//是否有保险单 0否 1是
    private List<ChooseMember>      userInfos;      //从接口返回的List
    private List<ChooseMember>      selectUserList; //外边传过来的List
    private boolean                 hasData = false;//外边传过来的List中是否有数据
    private RecycleCommonAdapter<ChooseMember> adapter;
    /**
     * Row last opened for editing. An edit event (actionType 2) replaces this row.
     */
    private int                     mPosition;
    /**
     * True when the passed-in list already holds exactly productSize members. It decides which
     * list is loaded and whether setLoadView shows submit.
     */
    private boolean                 isEnough;


    @Override
    protected int getLayoutId() {
        return R.layout.choose_student_activity;
    }

    @Override
    protected void initialized() {
        userType = getIntent().getIntExtra(UserType, -1);
        orderId = getIntent().getStringExtra(OrderID);
        productSize = getIntent().getIntExtra(ProductSize, 0);
        isHaveInsurance = getIntent().getIntExtra(IsHaveInsurance, 0);//是否有保险单 0否 1是

        // Example: productSize 4 with insurance becomes 2, and 5 becomes 2.
        if(1 == isHaveInsurance) {
            productSize = productSize / 2;
        }
        // Without an order id the screen closes before any view setup, loading or EventBus
        // registration.
        if (TextUtils.isEmpty(orderId)) {
            finish();
            return;
        }

        String title = "";
        if (userType == 1) {
            title = getString(R.string.order_detail_choose_student);
        } else if (userType == 2) {
            title = getString(R.string.order_detail_choose_travel);
        }
        titleBar.customStyleWithRightText(this, title, getString(R.string.activity_add), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("UserType", userType);
                ArouterUtils.startActivity("/uama_main/OrderAddStudentActivity", bundle);
            }
        });

        // The adapter holds this same list object, so the loaders clear and refill it rather than
        // replacing it.
        userInfos = new ArrayList<>();
        // Falls back to an empty list when no extra was passed, since setSelectUser and
        // getChooseMemberId call size() on it without a check.
        selectUserList = (List<ChooseMember>) getIntent().getSerializableExtra(SelectUser);
        if (selectUserList == null) selectUserList = new ArrayList<>();
        // Taken once here from the passed-in list. submit uses it to pick the wording of its
        // empty-choice message.
        hasData = CollectionUtils.hasData(selectUserList);

        orderServices = RetrofitManager.createService(OrderService.class);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecycleCommonAdapter<ChooseMember>(this, userInfos, R.layout.order_prople_select_item) {
            @Override
            public void convert(final RecycleCommonViewHolder helper, final ChooseMember item, final int position) {
                // A row shows checked when it is locked (select) or chosen. The join icon is
                // hidden only for locked rows.
                helper.getView(R.id.iv_neighbour_select_item).setBackgroundResource(item.isSelect() || item.isChoose() ? R.mipmap.checked_icon : R.mipmap.unchecked_icon);
                helper.setText(R.id.tv_activity_select_user_item, item.getUserName())
                        .setUamaImage(R.id.uiv_portrait_item, ImageUtils.getImageSmallUrl(item.getHeadPicName()))
                        .setViewVisible(R.id.iv_join_select_item, !item.isSelect())
                        .setOnItemClickListener(new OnRecycleItemClickListener() {
                            @Override
                            public void itemClick() {
                                // Locked rows ignore taps. Unchoosing is always allowed, but
                                // choosing needs isNotEnough to return true. Example: productSize
                                // 3 with 1 passed-in member: choosing a first row gives count 2
                                // and is allowed, and choosing a third person is refused with a
                                // toast because the count is 3.
                                if (item.isSelect()) return;
                                if (!item.isChoose() && !isNotEnough()) return;
                                item.setChoose(!item.isChoose());
                                helper.getView(R.id.iv_neighbour_select_item).setBackgroundResource(item.isChoose() ? R.mipmap.checked_icon :R.mipmap.unchecked_icon);
                            }
                        });

                // Opens the add/edit screen for an unlocked member, recording its position so the
                // edit event knows which row to replace.
                helper.getView(R.id.rl_choose_group).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.isSelect()) return;
                        Bundle bundle = new Bundle();
                        mPosition = position;
                        bundle.putSerializable("MemberUser", item);
                        bundle.putInt("UserType", userType);
                        ArouterUtils.startActivity("/uama_main/OrderAddStudentActivity", bundle);
                    }
                });
            }
        };

        recyclerView.setAdapter(adapter);


        // Example: 2 passed-in members and productSize 2 load only the already-chosen list and
        // hide submit. 1 of 2 loads all members.
        isEnough = ListUtils.isNotEmpty(selectUserList) && selectUserList.size() == productSize;

        // This visibility is only the initial state. setSelectUser and setLoadView set it again
        // when a response arrives.
        if ( isEnough ) {
            getChoosedList();
            tvSubmit.setVisibility(View.GONE);
        } else {
            getAllMemberList();
            tvSubmit.setVisibility(View.VISIBLE);
        }


        EventBus.getDefault().register(this);
    }

    @OnClick(R.id.tv_bottom_button_layout)
    public void onViewClicked() {
        submit();
    }

    /**
     * Replaces the list with every candidate member, then marks passed-in ones as locked before
     * the load view and adapter refresh. On error only the load view is updated.
     */
    private void getAllMemberList() {

        AdvancedRetrofitHelper.enqueue(this, orderServices.getStudentList(userType, orderId), new SimpleRetrofitCallback<SimpleListResp<ChooseMember>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<ChooseMember>> call, SimpleListResp<ChooseMember> response) {
                super.onSuccess(call, response);
                userInfos.clear();
                userInfos.addAll(response.getData());
                setSelectUser();
                setLoadView();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call<SimpleListResp<ChooseMember>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
                setLoadView();
            }
        });
    }

    /**
     * Same handling as getAllMemberList, but the source is the members already chosen for this
     * order.
     */
    private void getChoosedList() {
        AdvancedRetrofitHelper.enqueue(this, orderServices.getChosedStudentList(orderId), new SimpleRetrofitCallback<SimpleListResp<ChooseMember>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<ChooseMember>> call, SimpleListResp<ChooseMember> response) {
                super.onSuccess(call, response);
                userInfos.clear();
                userInfos.addAll(response.getData());
                setSelectUser();
                setLoadView();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call<SimpleListResp<ChooseMember>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
                setLoadView();
            }
        });
    }

    /**
     * Matches by joinUserId and stops at the first match for each passed-in member. Submit is
     * shown while fewer members were passed in than productSize. In both loaders setLoadView runs
     * right after and sets submit visibility again, as long as loadView is bound.
     */
    private void setSelectUser() {
        if (CollectionUtils.hasData(selectUserList) && CollectionUtils.hasData(userInfos)) {
            for (int i = 0; i < selectUserList.size(); i++) {
                for (int j = 0; j < userInfos.size(); j++) {
                    if (selectUserList.get(i).getJoinUserId().equals(userInfos.get(j).getJoinUserId())) {
                        userInfos.get(j).setSelect(true);
                        break;
                    }
                }
            }
        }

        //当选中人数大于等于产品数量时,隐藏按钮
        tvSubmit.setVisibility(selectUserList.size() < productSize ? View.VISIBLE : View.GONE);
    }

    /**
     * Only rows chosen on this screen. Passed-in members are not included.
     */
    private List<ChooseMember> getChooseMember() {
        List<ChooseMember> chooseMembersList = new ArrayList<>();
        for (int i = 0; i < userInfos.size(); i++) {
            if (userInfos.get(i).isChoose()) {
                chooseMembersList.add(userInfos.get(i));
            }
        }

        return chooseMembersList;
    }

    /**
     * Ids of chosen rows followed by every passed-in id. This list is both counted against the
     * limit and sent on submit.
     */
    private ArrayList<String> getChooseMemberId() {
        ArrayList<String> chooseMembersList = new ArrayList<>();
        for (int i = 0; i < userInfos.size(); i++) {
            if (userInfos.get(i).isChoose()) {
                chooseMembersList.add(userInfos.get(i).getJoinUserId());
            }
        }
        for (int i = 0; i < selectUserList.size(); i++) {
            chooseMembersList.add(selectUserList.get(i).getJoinUserId());
        }
        return chooseMembersList;
    }

    /**
     * Returns true while the combined count is below productSize. At or above it, it shows the
     * limit message for the user type and returns false.
     */
    private boolean isNotEnough() {
        if (getChooseMemberId().size() >= productSize) {
            ToastUtil.show(mContext, userType == 1 ? String.format(getString(R.string.order_detail_choose_student_size_tip), String.valueOf(productSize)) : String.format(getString(R.string.order_detail_choose_travel_size_tip), String.valueOf(productSize)));
            return false;
        }
        return true;
    }


    /**
     * At least one member must be newly chosen here. The message differs when the caller had
     * already passed members in. After the confirmation dialog, the ids are submitted. Only a
     * successful response posts OrderSelectedMemberEvent and closes the screen.
     */
    private void submit() {
        if (!CollectionUtils.hasData(getChooseMember())) {
            if (hasData) {
                ToastUtil.show(mContext, getString(userType == 1 ? R.string.please_choose_new_student : R.string.please_choose_new_outer));
                return;
            }
            ToastUtil.show(mContext, getString(userType == 1 ? R.string.please_choose_student : R.string.please_choose_outer));
            return;
        }

        TipAlertDialog.showTip(this, null, null, getString(R.string.order_detail_choose_member_tip), new SuccessListener() {
            @Override
            public void success() {
                AdvancedRetrofitHelper.enqueue(this, orderServices.submitMemberList(getChooseMemberId(), orderId, userType), new SimpleRetrofitCallback<BaseResp>() {
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp response) {
                        super.onSuccess(call, response);
                        EventBus.getDefault().post(new OrderSelectedMemberEvent());
                        finish();
                    }
                });
            }
        });

    }

    /**
     * actionType 3 adds a member: it goes to index 1 when the list has more than one entry, so the
     * first row stays on top, and is appended otherwise. Example: sizes 0 and 1 append, and size 5
     * inserts at 1. setLoadView then clears any empty state. actionType 2 swaps the row at
     * mPosition for the edited member. Other types are ignored.
     */
    @Subscribe
    public void onDataSynEvent(OrderSelectMemberEvent actionEvent) {
        if (actionEvent.actionType == 3) {
            //添加
            recyclerView.scrollTo(0, 0);
            if (userInfos.size() > 1) {
                userInfos.add(1, actionEvent.memberBean);
            } else {
                userInfos.add(actionEvent.memberBean);
            }
            adapter.notifyDataSetChanged();
            setLoadView();
        } else if (actionEvent.actionType == 2) {
            //修改
            userInfos.remove(mPosition);
            userInfos.add(mPosition, actionEvent.memberBean);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Returns early when loadView is null, leaving submit as it was. Otherwise submit shows only
     * when the list has entries and isEnough is false. An empty list shows the no-data state.
     */
    private void setLoadView() {
        if(loadView == null) return;
        if (CollectionUtils.hasData(userInfos)) {
            loadView.loadComplete();
            tvSubmit.setVisibility(!isEnough ? View.VISIBLE : View.GONE);
        } else {
            loadView.loadCompleteNoDataDef();
            tvSubmit.setVisibility(View.GONE);
        }
    }
}
