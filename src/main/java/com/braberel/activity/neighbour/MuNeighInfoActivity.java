/*
 * Shows one neighbour club: a header with the club's picture, owner, role, fan count and a join or
 * edit button, above a paged list of the club's posts. requestDataDetail loads the club into
 * entity, and setUI draws the header from it. requestData loads a page of posts into infos,
 * replacing or appending by isClear, and loadComplete refreshes the adapter. Pull-to-refresh, the
 * "action.refreshList" broadcast, EventBus events and activity results all update entity or infos,
 * or rerun the two requests. Praise, comment and publish actions pass the login and identity
 * checks and canDoIt before they act.
 */
package com.braberel.activity.neighbour;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.braberel.NeighbourUtils;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.neighbour.api.NeighbourApiService;
import com.braberel.adapter.MyWorkRoomAdapter;
import com.braberel.domain.MyWorkRoomBean;
import com.braberel.listen.MyOnClickListener;
import com.braberel.listen.Neibourlisten;
import com.braberel.uamautil.devicetype.DeviceUtils;
import com.braberel.utils.AnimUtils;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.entity.NeighbourInfo;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.LikeAnimationUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.NoticeCheckUtil;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.SelectImageUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.UMAlertDialog;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.neighbours.main.event.CommentEvent;
import com.belvabex.neighbours.main.event.NeighbourListActionEvent;
import com.belvabex.neighbours.main.event.NeighbourPublishEvent;
import com.belvabex.neighbours.main.publish.entity.Label;
import com.belvabex.neighbours.utils.NeighbourDetailUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;

import uama.hangzhou.image.album.Matisse;

public class MuNeighInfoActivity extends BaseActivity implements View.OnClickListener, IndividualListView.ListViewListener, Neibourlisten {
    /**
     * Action kinds passed to canDoIt; each one picks the tip text shown when the user has not
     * joined the club.
     */
    public static final int TYPE_PRAISE = 0;
    public static final int TYPE_CMT = 1;
    public static final int TYPE_PUB = 2;
    /**
     * Index into infos of the row last acted on. A list tap sets it to the position minus the
     * header, and sendMsg also sets it; results for that row read it back.
     */
    int clickPosition;
    private TextView edit_btn;
    private UamaImageView bg_img, user_icon;
    private TextView come_from, user_name, fans_num, intro, member_count;
    private IndividualListView list_view;
    /**
     * Posts shown by the list. The adapter is built over this same list, so it is changed in place
     * and each change is followed by notifyDataSetChanged.
     */
    private ArrayList<NeighbourInfo> infos = new ArrayList<>();
    private LoadView loadView;
    private MyWorkRoomAdapter neighboursGroupInfoAdapter;
    /**
     * Club id taken from the launching intent; it keys both the detail request and the list
     * request.
     */
    private String neighborClubId;
    /**
     * Club detail from the last detail response. It is null until that response arrives, which is
     * why several handlers check it first.
     */
    private MyWorkRoomBean entity;

    private Context mContext;
    private boolean onclick = true;
    private View pop_view, headview;
    private PopupWindow popWindow;
    private RelativeLayout label_layout;
    private ImageView img_unread;
    /**
     * When true, setResult hands the row position and join state back to the caller.
     */
    private boolean isEditFlag = false;
    /**
     * True when the next list response should replace infos rather than append to it.
     */
    private boolean isClear;
    private ImageView like_anim_view;

    @Override
    protected int getLayoutId() {
        return R.layout.work_room_info_layout;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the EventBus registration in initialized and the receiver registration in
        // setupViews.
        EventBus.getDefault().unregister(this);
        if (mRefreshBroadcastReceiver != null)
            unregisterReceiver(mRefreshBroadcastReceiver);
        LotuseeAndUmengUtils.onV40Event(this, "neighbor_club_detail_back_click");
    }

    @Override
    protected void setupViews() {
        // Only the first live instance is kept in the static field; setResult finishes that
        // instance and clears the field.
        if (NeighbourUtils.muNeighInfoActivity == null) {
            NeighbourUtils.muNeighInfoActivity = this;
        }
        this.mContext = this;
        neighborClubId = getIntent().getStringExtra("neighborClubId");

        list_view = (IndividualListView) findViewById(R.id.list_view);
        loadView = (LoadView) findViewById(R.id.loadView);
        pop_view = findViewById(R.id.pop_view);
        like_anim_view = (ImageView) findViewById(R.id.like_anim_view);

        // The header is inflated on its own and added as the list's header view, so each list
        // position is one higher than its index in infos.
        headview = LayoutInflater.from(mContext).inflate(R.layout.my_work_room_headview, null);
        bg_img = (UamaImageView) headview.findViewById(R.id.bg_img);
        user_icon = (UamaImageView) headview.findViewById(R.id.user_icon);
        user_name = (TextView) headview.findViewById(R.id.user_name);
        come_from = (TextView) headview.findViewById(R.id.come_from);
        fans_num = (TextView) headview.findViewById(R.id.fans_num);
        intro = (TextView) headview.findViewById(R.id.intro);
        edit_btn = (TextView) headview.findViewById(R.id.edit_btn);
        member_count = (TextView) headview.findViewById(R.id.member_count);
        img_unread = (ImageView) headview.findViewById(R.id.img_unread);
        member_count.setText(R.string.adapter_member);

        label_layout = (RelativeLayout) headview.findViewById(R.id.label_layout);
        label_layout.setVisibility(View.GONE);
        list_view.addHeaderView(headview);
        list_view.setmActivity(this);
        list_view.setmListViewListener(this);

        edit_btn.setOnClickListener(this);
        fans_num.setOnClickListener(this);
        // bg_img的高度为屏幕宽度的250/375
        int scale = 250 * DeviceUtils.getDisplayWidth(mContext) / 375;
        bg_img.setLayoutParams(new RelativeLayout.LayoutParams(DeviceUtils.getDisplayWidth(mContext), scale));
        GenericDraweeHierarchy hierarchy = bg_img.getHierarchy();// Fresco
        // If the background picture fails to load, the club holder image is shown instead, cropped
        // to fill.
        hierarchy.setFailureImage(R.mipmap.neighbours_group_info_holder, ScalingUtils.ScaleType.FOCUS_CROP);
        // The refresh receiver is registered here and unregistered in onDestroy.
        registBroad();
    }

    @Override
    protected void initialized() {
        EventBus.getDefault().register(this);
        // isClear is set before the first requests so the first list page replaces infos; the
        // header and the list are requested at the same time.
        isClear = true;
        requestDataDetail(true);
        requestData(true);
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 is the header view, which has no post behind it.
                if (position == 0) {
                    return;
                }

                try {
                    // Example: tapping the third list item gives position 3, which is index 2 in
                    // infos. Any failure here, such as an index out of range, is printed and the
                    // tap is ignored.
                    clickPosition = position - 1;
                    String neighboursId = infos.get(clickPosition).getId();
                    Bundle bundle = new Bundle();
                    bundle.putString("ID", neighboursId);
                    ArouterUtils.startActivity("/uama_neighbour/NeighbourDetailActivity", bundle);
                    LotuseeAndUmengUtils.onV40Event(mContext, "neighbor_club_detail_dynamic_click");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * Fetches one page of posts for this club. The list view receives the parameter map before the
     * call is built. The response either replaces infos or extends it, depending on isClear.
     */
    private void requestData(boolean toLoading) {
        Map<String, String> params = new HashMap<>();
        // Topic type 8 is the same value this class uses for the publish label and the upload
        // screens.
        params.put("topicType", "8");
        // Without a club id, the list is requested without objId.
        if (!TextUtils.isEmpty(neighborClubId)) {
            params.put("objId", neighborClubId);
        }
        params.put("communityId", DataConstants.getCommunityId());

        list_view.addPageParams(params);
        AdvancedRetrofitHelper.enqueue(this,
                RetrofitManager.createService(NeighbourApiService.class).queryNeighbourList(params),
                new SimpleRetrofitCallback<SimplePagedListResp<NeighbourInfo>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<NeighbourInfo>> call, SimplePagedListResp<NeighbourInfo> result) {
                        // A response with no data, no page result or no result list is ignored.
                        // The list and its paging state stay as they were; only the loading views
                        // are completed.
                        if (result == null || result.getData() == null || result.getData().getPageResult() == null || result.getData().getResultList() == null) {
                            if (!ListUtils.isNotEmpty(infos)) {
                                loadView.loadCompleteNoDataAttr();
                            } else {
                                loadView.loadComplete();
                            }
                            list_view.onLoadMoreComplete();
                            return;
                        }
                        // setCanLoadMore follows the server's hasMore flag, so load-more stops
                        // once the last page has arrived.
                        boolean hasMore = result.getData().getPageResult() != null && result.getData().getPageResult().isHasMore();
                        list_view.setCanLoadMore(hasMore);
                        // isClear is true for the first load, a refresh, a publish event and an
                        // upload result. onLoadMore sets it false, so its page is appended.
                        if (isClear) {
                            infos.clear();
                        }
                        infos.addAll(result.getData().getResultList());
                        loadComplete();
                    }
                });
    }

    /**
     * Loads the club detail and hands it to setUI. The error and end callbacks do nothing, so on
     * failure the header keeps its old content.
     */
    private void requestDataDetail(boolean toLoading) {
        AdvancedRetrofitHelper.enqueue(this,
                RetrofitManager.createService(NeighbourApiService.class).queryWorkRoomDetail(neighborClubId),
                new SimpleRetrofitCallback<SimpleResp<MyWorkRoomBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<MyWorkRoomBean>> call, SimpleResp<MyWorkRoomBean> resp) {
                        // A response without data leaves entity null, and setUI then changes
                        // nothing.
                        entity = resp.getData();
                        setUI();
                    }

                    @Override
                    public void onError(Call<SimpleResp<MyWorkRoomBean>> call, String errorCode, String message) {
                    }

                    @Override
                    public void onEnd(Call<SimpleResp<MyWorkRoomBean>> call) {
                    }
                });
    }

    @Override
    protected boolean requestSuccess(JSONObject json, String suburl) {
        if (super.requestSuccess(json, suburl)) {
            if (suburl.equals(UrlConstants.fomatUrl("scNeighborGroupActionV36!focusWorkRoom"))) {

                // Any isFocus other than "0", null included, takes the else branch and is set back
                // to "0".
                if (entity.getIsFocus() != null && "0".equals(entity.getIsFocus())) {

                    entity.setIsFocus("1");
                    edit_btn.setText(R.string.has_foucs);
                    edit_btn.setBackgroundResource(R.drawable.common_bg_oval_gray);
                    edit_btn.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));

                }
                else {
                    entity.setIsFocus("0");
                    edit_btn.setText(R.string.neighbour_focus);
                    edit_btn.setBackgroundResource(R.drawable.common_bg_oval_theme);
                    edit_btn.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_font_black));

                }

            } else if (suburl.equals(UrlConstants.fomatUrl("scNeighborActionV36!neighborPraise"))) {
                infos.get(clickPosition).setIsPraised(1);
                infos.get(clickPosition).setTopicPraise(infos.get(clickPosition).getTopicPraise() + 1);
                neighboursGroupInfoAdapter.notifyDataSetChanged();
            }
        }

        return false;
    }

    private void loadComplete() {
        // Advances the list's page counter, switches the load view to its empty or loaded state,
        // then refreshes the adapter or creates it. Only the adapter built in setUI has this
        // activity registered as its row listener.
        list_view.addPage();

        if (!ListUtils.isNotEmpty(infos)) {
            loadView.loadCompleteNoDataAttr();
        } else {
            loadView.loadComplete();
        }
        if (null != neighboursGroupInfoAdapter) {
            neighboursGroupInfoAdapter.notifyDataSetChanged();

        } else {
            neighboursGroupInfoAdapter = new MyWorkRoomAdapter(mContext, infos);
            list_view.setAdapter(neighboursGroupInfoAdapter);
        }

        // Ends the load-more round on the list view, on this path and on the empty-response path
        // alike.
        list_view.onLoadMoreComplete();
    }

    private void setUI() {
        // Fills the header from entity and picks the button style from the viewer's role and join
        // state. It then rebuilds the adapter over infos with this activity as its row listener.
        // Nothing happens while entity is null.
        if (entity != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("neighborClubId", entity.getWorkroomId());
            map.put("neighborClubName", entity.getShopName());
            LotuseeAndUmengUtils.onMapEvent(mContext, "Neibour_Mulin_detail", map);
            setTitleBar(entity.getShopName());
            // Empty picture fields are overwritten with a fixed non-empty string before loading.
            // That value stays in entity, so the edit screen later receives it as bgImg.
            if (TextUtils.isEmpty(entity.getWorkroomPic()))
                entity.setWorkroomPic("www.baidu.com");
            if (TextUtils.isEmpty(entity.getHeadPic()))
                entity.setHeadPic("www.baidu.com");
            bg_img.setImage(entity.getWorkroomPic());
            FrescoUtils.loadUrl(mContext, user_icon, entity.getHeadPic());
            user_name.setText(entity.getOwnerName());


            String role = entity.getRole();
            // Drawables are cleared first. Roles other than "0", "1" and "3" leave the previous
            // text in place.
            come_from.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            if ("0".equals(role)) {

                come_from.setText(R.string.adapter_member);
            } else if ("1".equals(role)) {

                come_from.setText(R.string.adapter_admin);
            } else if ("3".equals(role)) {

                come_from.setText(R.string.adapter_president);
            }
            fans_num.setText(entity.getFansCount());
            intro.setText(entity.getIntroduce());

            String isFocus = entity.getIsFocus();
            // myRole "1" or "3" gets the edit button, plus the unread dot when unaudited entries
            // exist. Everyone else sees the join state: "1" joined, "0" can join, and anything
            // else, such as "2" or null, shows the pending text.
            if ("1".equals(entity.getMyRole()) || "3".equals(entity.getMyRole())) {
                if (entity.getUnaudited() > 0) {
                    img_unread.setVisibility(View.VISIBLE);
                } else {
                    img_unread.setVisibility(View.GONE);
                }
                edit_btn.setText(R.string.edit);
                edit_btn.setBackgroundResource(R.drawable.common_bg_oval_theme);
                edit_btn.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_font_black));
            } else {
                if (isFocus != null && "1".equals(isFocus)) {
                    edit_btn.setText(R.string.neighbour_has_added);
                    edit_btn.setBackgroundResource(R.drawable.common_bg_oval_gray);
                    edit_btn.setTextColor(getResources().getColor(R.color.common_color_font_gray));
                } else if (isFocus != null && "0".equals(isFocus)) {
                    edit_btn.setText(R.string.neighbour_add);
                    edit_btn.setBackgroundResource(R.drawable.common_bg_oval_theme);
                    edit_btn.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_font_black));
                } else {
                    edit_btn.setText(R.string.neighbour_make_suring);
                    edit_btn.setBackgroundResource(R.drawable.common_bg_oval_gray);
                    edit_btn.setTextColor(getResources().getColor(R.color.common_color_font_gray));
                }
            }

            // A fresh adapter is made on every detail load, so the row listener is registered even
            // when loadComplete built an adapter first.
            neighboursGroupInfoAdapter = new MyWorkRoomAdapter(mContext, infos);
            neighboursGroupInfoAdapter.regiestListener(this);
            list_view.setAdapter(neighboursGroupInfoAdapter);
        }
    }

    private boolean canDoIt(String isFocus, int type) {
        // Returns true only when the join state allows the action. State "0" shows a dialog with a
        // tip chosen by type, and its confirm button opens the join request with request code 11.
        // State "2" shows a waiting notice. Both of these return false. Any other state, null
        // included, returns true.
        String tips = "";
        if ("0".equals(isFocus)) {
            switch (type) {
                case TYPE_PUB:
                    tips = getString(R.string.neighbours_type_pub, getString(R.string.app_nick_name));
                    break;
                case TYPE_CMT:
                    tips = getString(R.string.neighbours_type_cmt, getString(R.string.app_nick_name));
                    break;
                case TYPE_PRAISE:
                    tips = getString(R.string.neighbours_type_praise, getString(R.string.app_nick_name));
                    break;
            }
            new UMAlertDialog.UMBuilder(this)
                    .setNegativeButtonStr(R.string.no_thanks)
                    .setPositiveButton(R.string.neighbour_publish_no_join_group_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Bundle bundle = new Bundle();
                            // The list position passed in by the launching screen is forwarded
                            // only when present; -1 marks it as absent.
                            int position = getIntent().getIntExtra("position", -1);
                            if (position >= 0)
                                bundle.putInt("position", position);
                            bundle.putString("neighborClubId", entity.getWorkroomId());
                            qStartActivityForResult(ApplyJoinActivity.class, bundle, 11);
                        }
                    })
                    .setMessage(tips)
                    .show();
            return false;
        } else if ("2".equals(isFocus)) {
            tips = getString(R.string.neighbours_type_wait, getString(R.string.app_nick_name));
            new UMAlertDialog.UMBuilder(this)
                    .setPositiveButtonStr(R.string.positive_button_ok)
                    .setMessage(tips)
                    .show();
            return false;
        }
        return true;
    }

    /**
     * 设置title
     */
    private void setTitleBar(String titleName) {
        // The left button leaves through setResult. The right icon starts publishing a post with
        // images, after the login, identity and join checks.
        StyleUtil.customStyleWithBoth1(this, titleName,
                new MyOnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Fast repeated taps are dropped.
                        if (Tool.isFastDoubleClick()) {
                            return;
                        }
                        setResult();
                    }
                }, R.mipmap.dropdown_icon, new MyOnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (Tool.isFastDoubleClick()) {
                            return;
                        }
                        LotuseeAndUmengUtils.onV40Event(mContext, "neighbor_club_detail_add_click");
                        if (RolesUtil.loginInterceptor(mContext)) {
                            // hasIdentity is checked before canDoIt, so the join dialog only
                            // appears for users who have an identity.
                            if (RolesUtil.hasIdentity(mContext) && canDoIt(entity.getIsFocus(), TYPE_PUB)) {
                                goChooseImage();
                            }
                        }
                    }
                });
    }

    private void goChooseImage() {
        // Request code 1943 is the one onActivityResult matches to open the publish screen with
        // the chosen images.
        SelectImageUtils.goToChooseImageInActivity(this, 9, true, 1943);
    }

    // 点击事件
    @Override
    public void onClick(View v) {
        // Fast repeated taps are dropped before any branch runs.
        if (Tool.isFastDoubleClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.edit_btn:
                // Until the detail has loaded, the header buttons do nothing.
                if (entity == null)
                    return;
                if (RolesUtil.loginInterceptor(mContext)) {
                    if (RolesUtil.hasIdentity(mContext)) {
                        // Club admins (myRole "1" or "3") open the edit screen. Other users only
                        // act when isFocus is "0", which opens the join request; joined or pending
                        // users get no action.
                        if ("1".equals(entity.getMyRole()) || "3".equals(entity.getMyRole())) {
                            // 编辑状态；
                            bundle.putString("neighborClubId", entity.getWorkroomId());
                            bundle.putString("bgImg", entity.getWorkroomPic());
                            bundle.putString("introduce", entity.getIntroduce());
                            qStartActivityForResult(EditMuNeighActivity.class, bundle, 399);

                        } else {
                            if (entity.getIsFocus() != null && "0".equals(entity.getIsFocus())) {
                                int position = getIntent().getIntExtra("position", -1);
                                if (position >= 0)
                                    bundle.putInt("position", position);
                                bundle.putString("neighborClubId", entity.getWorkroomId());
                                qStartActivityForResult(ApplyJoinActivity.class, bundle, 11);
                                LotuseeAndUmengUtils.onV40Event(mContext, "neighbor_club_detail_apply_click");
                            }

                        }
                    }
                }
                break;
            case R.id.fans_num:
                if (entity == null)
                    return;
                // The member screen receives the viewer's role, the club id and the join state.
                bundle.putString("myRole", entity.getMyRole());
                bundle.putString("neighborClubId", entity.getWorkroomId());
                bundle.putString("onJoin", entity.getIsFocus());
                qStartActivity(MuNeighMemberActivity.class, bundle);
                LotuseeAndUmengUtils.onV40Event(mContext, "neighbor_club_detail_members_click");
                break;
            // The two popup buttons close the popup and open the upload screen with request 253;
            // they differ only in title and childType (2 or 0). entity must be loaded before they
            // run, because they read it without a check.
            case R.id.plate_text_btn:
                bundle.putString("title", getString(R.string.neighbour_active_call_up));
                bundle.putInt("childType", 2);
                bundle.putString("neighborClubId", entity.getWorkroomId());
                bundle.putInt("topicType", 8);
                disMissPop();
                qStartActivityForResult(NeighbourUploadActivity.class, bundle, 253);

                break;
            case R.id.cart_number_btn:
                bundle.putString("title", getString(R.string.neighbour_active_review));
                bundle.putInt("childType", 0);
                bundle.putString("neighborClubId", entity.getWorkroomId());
                bundle.putInt("topicType", 8);
                disMissPop();
                qStartActivityForResult(NeighbourUploadActivity.class, bundle, 253);

                break;
            default:
                break;
        }
    }

    public View getHeadview() {
        return headview;
    }

    //上拉加载和下拉刷新
    @Override
    public void onRefresh() {
        //加载头部信息
        isClear = true;
        // Pull-to-refresh resets paging and reloads both the header and the first page, which
        // replaces infos.
        list_view.resetPage();
        requestDataDetail(false);
        requestData(true);

    }

    @Override
    public void onLoadMore() {
        // Appends the next page. The paging state held by list_view is not reset here.
        isClear = false;
        requestData(false);
    }

    /**
     * 返回结果
     */
    private void setResult() {
        // Finishes the static instance if one is set and clears the field, then finishes this
        // activity. When isEditFlag is set, the result carries clickPosition and isFocus parsed as
        // an integer, so isFocus must then hold a number such as "1".
        if (NeighbourUtils.muNeighInfoActivity != null) {
            NeighbourUtils.muNeighInfoActivity.finish();
            NeighbourUtils.muNeighInfoActivity = null;
        }
        if (isEditFlag) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("position", clickPosition);
            bundle.putInt("isFocus", Integer.valueOf(entity.getIsFocus()));
            intent.putExtras(bundle);
            this.setResult(RESULT_OK, intent);
        }

        finish();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code updates only what its screen could have changed, so a comment or a
        // praise does not reload the list. Request 1943 is checked in a separate if, not in the
        // else chain.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 253 && data != null) {
            // Only an upload that reports isFresh reloads the first page.
            boolean isFresh = data.getBooleanExtra("isFresh", false);
            if (isFresh) {
                isClear = true;
                list_view.resetPage();
                requestData(false);
            }
        } else if (requestCode == 395 && data != null) {//评论
            boolean addCmt = data.getBooleanExtra("addCmt", false);
            if (addCmt) {
                // sendMsg set clickPosition before opening the comment screen, so this adds one to
                // that row's count, for example 4 becomes 5.
                NeighbourInfo info = infos.get(clickPosition);
                info.setTopicMsgcnt(info.getTopicMsgcnt() + 1);
                infos.set(clickPosition, info);
                neighboursGroupInfoAdapter.notifyDataSetChanged();
            }

        } else if (requestCode == 10) {
            // Result 1 marks the row praised and adds one to its count, 2 removes the row, and
            // RESULT_OK copies both counts from the extras, defaulting to 0. The adapter is
            // notified after any of these.
            if (resultCode == 1) {
                infos.get(clickPosition).setIsPraised(1);
                infos.get(clickPosition).setTopicPraise(infos.get(clickPosition).getTopicPraise() + 1);
            } else if (resultCode == 2) {
                infos.remove(clickPosition);
            } else if (resultCode == RESULT_OK && data != null) {
                infos.get(clickPosition).setTopicMsgcnt(data.getIntExtra("cntCount", 0));
                infos.get(clickPosition).setTopicPraise(data.getIntExtra("priseNum", 0));
            }
            neighboursGroupInfoAdapter.notifyDataSetChanged();
        } else if (requestCode == 11 && data != null) {
            //申请加入
            entity.setIsFocus("2");
            edit_btn.setText(R.string.verifying);
            edit_btn.setBackgroundResource(R.drawable.common_bg_oval_gray);
            edit_btn.setTextColor(getResources().getColor(R.color.common_color_font_gray));
        }

        if (requestCode == 1943) {
            // The label ties the new post to this club, using topic type 8.
            Label label = new Label();
            label.setTopicId(entity.getWorkroomId());
            label.setTopicTitle(entity.getShopName());
            label.setTopicType(String.valueOf(8));

            Bundle bundle = new Bundle();
            bundle.putSerializable("LABEL", label);
            // Result 1999 opens the publish screen with the label only; RESULT_OK with data also
            // passes the chosen image paths.
            if (resultCode == 1999) {
                ArouterUtils.startActivity("/uama_neighbour/NeighboursPublishActivity", bundle);
            }
            if (resultCode == RESULT_OK && data != null) {
                bundle.putSerializable("chooseImages", (Serializable) Matisse.obtainPathResult(data));
                ArouterUtils.startActivity("/uama_neighbour/NeighboursPublishActivity", bundle);
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through setResult, which finishes the activity; the key event still reaches
        // the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void prised(final int position) {
        // Toggles the praise on the post at position, which indexes infos directly without the
        // header offset. Counts change only after the server call succeeds. Any exception is
        // printed and the tap is dropped.
        try {
            if (AppUtils.isShowAddressExamineToast(mContext)) {
                return;
            }
            if (RolesUtil.loginInterceptor(mContext) && RolesUtil.hasIdentity(mContext)) {
                // A user who has not joined, or whose request is pending, gets the dialog from
                // canDoIt and no request is sent.
                if (!canDoIt(entity.getIsFocus(), TYPE_PRAISE)) {
                    return;
                }
                final String neighboursId = infos.get(position).getId();
                if (infos.get(position).getIsPraised() == 0) { //未点赞
                    LotuseeAndUmengUtils.onV40MapEvent(mContext, "neighbor_club_detail_praise_click", "status", "1");
                    NeighbourDetailUtils.praise(getContext(), neighboursId, "0", new SuccessListener() {
                        @Override
                        public void success() {
                            if (like_anim_view != null)
                                LikeAnimationUtils.bindAnimation(like_anim_view);
                            infos.get(position).setIsPraised(1);
                            infos.get(position).setTopicPraise(infos.get(position).getTopicPraise() + 1);
                            neighboursGroupInfoAdapter.notifyDataSetChanged();

                        }
                    });
                } else { //已点赞
                    LotuseeAndUmengUtils.onV40MapEvent(mContext, "neighbor_club_detail_praise_click", "status", "0");
                    NeighbourDetailUtils.cancelPraise(getContext(), neighboursId, new SuccessListener() {

                        @Override
                        public void success() {
                            // The count is clamped: cancelling on a post shown with 0 likes gives
                            // -1, which is stored as 0.
                            int praiseCount = infos.get(position).getTopicPraise() - 1;
                            if (praiseCount < 0) praiseCount = 0;
                            infos.get(position).setIsPraised(0);
                            infos.get(position).setTopicPraise(praiseCount);
                            neighboursGroupInfoAdapter.notifyDataSetChanged();

                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendMsg(int position) {
        // Opens the comment screen for the post at position with request 395, after the login,
        // identity and join checks. clickPosition is set first so that the result updates this
        // row.
        if (entity == null)
            return;
        if (RolesUtil.loginInterceptor(mContext)) {
            if (RolesUtil.hasIdentity(mContext) && canDoIt(entity.getIsFocus(), TYPE_CMT)) {
                clickPosition = position;
                LotuseeAndUmengUtils.onV40Event(this, "neighbor_club_detail_comment_click");
                Bundle bundle = new Bundle();
                bundle.putString("id", infos.get(position).getId());
                qStartActivityForResult(CmtDetailActivity.class, bundle, 395);
            }
        }

    }


    private void showPopWindow() {
        // Shows the publish menu popup below the top of the visible frame. The popup is sized to
        // AppUtils' height minus top and placed at y = top. For example, a height of 1920 with top
        // at 63 gives a popup 1857 tall.
        Rect visibleRect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleRect);
        int top = visibleRect.top;
        View dialog = LayoutInflater.from(this).inflate(R.layout.layout_search_dialog,
                null);
        // 创建PopupWindow实例
        popWindow = new PopupWindow(dialog, AppUtils.getInstance()
                .getWidth(), AppUtils.getInstance().getHeight() - top);
        popWindow.setFocusable(true);//使控件可以寻找焦点。
        // 点击外面的控件也可以使得PopUpWindow dimiss
        popWindow.setOutsideTouchable(true);
        popWindow.setAnimationStyle(R.style.popup_anim_style);
        // pop_view is shown and faded in over 800 ms behind the popup; disMissPop fades it out
        // again.
        pop_view.setVisibility(View.VISIBLE);
        AnimUtils.startAlhpaAnim(pop_view, 800, new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });

        TextView plate_text_btn = (TextView) dialog.findViewById(R.id.plate_text_btn);
        TextView cart_number_btn = (TextView) dialog.findViewById(R.id.cart_number_btn);
        LinearLayout pop_layout = (LinearLayout) dialog.findViewById(R.id.pop_layout);
        plate_text_btn.setOnClickListener(this);
        cart_number_btn.setOnClickListener(this);
        pop_layout.setAlpha(0.65f);
        popWindow.showAtLocation((View) findViewById(R.id.work_layout),
                Gravity.NO_GRAVITY, 0, top);
        // A touch that reaches pop_layout closes the popup. Returning false leaves the event
        // unconsumed.
        pop_layout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                disMissPop();
                return false;
            }
        });
    }

    private void disMissPop() {
        // Acts only while the popup is showing. It fades pop_view out over 300 ms and hides it
        // once the fade ends.
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
            onclick = true;
            AnimUtils.endAlhpaAnim(pop_view, 300, new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    pop_view.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * On the refresh broadcast only the header is reloaded; the post list is left as it is.
     */
    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("action.refreshList")) {
                requestDataDetail(true);
            }
        }

    };

    private void registBroad() {
        // The receiver is registered on the activity's context and listens for the single refresh
        // action.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.refreshList");
        mContext.registerReceiver(mRefreshBroadcastReceiver, intentFilter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(NeighbourListActionEvent actionEvent) {
        try {
            if (ListUtils.isNotEmpty(infos)) {
                for (int i = 0; i < infos.size(); i++) {
                    if (infos.get(i).getId().equals(actionEvent.detailBean.getNeighborId())) {
                        if (actionEvent.type == 1) { //点赞
                            infos.get(i).setIsPraised(actionEvent.detailBean.getPraiseStatus());
                            infos.get(i).setTopicPraise(actionEvent.detailBean.getTopicPraiseNumber());
                            break;
                        } else if (actionEvent.type == 0) {//删除
                            // After a removal the index steps back, so the row that moved into
                            // index i is still checked.
                            infos.remove(i);
                            i--;
                        } else if (actionEvent.type == 3) {//评论
                            infos.get(i).setTopicMsgcnt(actionEvent.detailBean.getTopicCommentNumber());
                        }
                    }
                }
                // The adapter is notified once after the loop, and only when infos was not empty.
                neighboursGroupInfoAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CommentEvent commentEvent) {
        if (!TextUtils.isEmpty(commentEvent.neighboursId) && ListUtils.isNotEmpty(infos)) {
            for (int i = 0; i < infos.size(); i++) {
                String id = infos.get(i).getId();
                if (id.equals(commentEvent.neighboursId)) {
                    int originCommentNum = infos.get(i).getTopicMsgcnt();
                    infos.get(i).setTopicMsgcnt(originCommentNum + 1);
                    neighboursGroupInfoAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publishSuccess(NeighbourPublishEvent publishEvent) {
        // After a post is published, both the header and the first page are reloaded, and the new
        // page replaces infos.
        NoticeCheckUtil.check(getContext(), 3);
        isClear = true;
        list_view.resetPage();
        requestDataDetail(true);
        requestData(false);
    }

}
