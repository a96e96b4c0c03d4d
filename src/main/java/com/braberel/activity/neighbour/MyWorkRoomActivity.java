/*
 * Shows a neighbourhood work room page: a header with the room's cover, owner, labels, fan count
 * and a follow or edit button, above a paged list of the room's posts. On start and on refresh it
 * sends two independent Retrofit requests: requestDataDetail fills the shared entity field and the
 * header, and requestData fills the shared infos list behind the adapter. Follow toggles go out
 * through the base class's post method and come back in requestSuccess. Likes, comments and
 * deletes made here or on other screens update infos through adapter callbacks, activity results
 * and EventBus events. The page registers itself in a static NeighbourUtils slot and, on leaving,
 * finishes the activities held in the sibling slots.
 */
package com.braberel.activity.neighbour;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.loopj.android.http.RequestParams;
import com.braberel.NeighbourUtils;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.neighbour.api.NeighbourApiService;
import com.braberel.adapter.MyWorkRoomAdapter;
import com.braberel.domain.MyWorkRoomBean;
import com.braberel.listen.MyOnClickListener;
import com.braberel.listen.Neibourlisten;
import com.braberel.uamautil.devicetype.DeviceUtils;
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
import com.belvabex.common.utils.MapUtils;
import com.belvabex.common.utils.NoticeCheckUtil;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.SelectImageUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.UMAlertDialog;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.neighbours.main.event.NeighbourListActionEvent;
import com.belvabex.neighbours.main.event.NeighbourPublishEvent;
import com.belvabex.neighbours.main.publish.entity.Label;
import com.belvabex.neighbours.utils.NeighbourDetailUtils;
import com.belvabex.neighbours.utils.NeighboursImageUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;

import uama.hangzhou.image.album.Matisse;

/**
 * @Description 个人邻里工作间主页
 */
public class MyWorkRoomActivity extends BaseActivity implements View.OnClickListener,
        IndividualListView.ListViewListener, Neibourlisten {
    /**
     * Custom list that reports pull-to-refresh and load-more through the ListViewListener
     * callbacks and holds the paging state that requestData adds to each query.
     */
    private IndividualListView list_view;
    private View headview;
    /**
     * When true, the next list response replaces infos; when false, it is appended. Refresh paths
     * set it to true and onLoadMore sets it to false.
     */
    private boolean isClear;
    /**
     * Posts shown by the adapter. The same list instance is given to MyWorkRoomAdapter, so changes
     * made here show up after notifyDataSetChanged.
     */
    private List<NeighbourInfo> infos = new ArrayList<>();
    private UamaImageView bg_img, user_icon;
    private TextView user_name, tag, come_from, edit_btn, fans_num, intro;

    private MyWorkRoomAdapter adapter;
    /**
     * Room detail from the last detail response. It is null until that response arrives, which is
     * why the click handlers check it first.
     */
    private MyWorkRoomBean entity;
    private Context mContext;
    /**
     * Index into infos of the post whose comment screen sendMsg last opened. onActivityResult and
     * requestSuccess read it back.
     */
    int position;
    /**
     * List position passed in by the caller, defaulting to 0. setResult sends it back unchanged.
     */
    int pos;
    private View title_view;
    private TextView cover_bg;
    private ImageView like_anim_view;
    private String title;
    /**
     * Room id from the intent. The detail request always uses it, and the list request uses it as
     * the objId filter only when it is non-empty.
     */
    private String workRoomId;
    /**
     * Set once a visitor presses the follow button, so setResult returns the follow state to the
     * caller.
     */
    private boolean isEditFlag = false;

    @Override
    protected int getLayoutId() {
        // Takes the static slot only if it is empty, so an earlier open instance keeps it;
        // onDestroy clears the slot only when it still points to this instance.
        if (NeighbourUtils.myWorkRoomActivity == null) {
            NeighbourUtils.myWorkRoomActivity = this;
        }
        // mContext is set here because setupViews uses it to inflate the header and to size the
        // cover.
        mContext = this;
        return R.layout.work_room_info_layout;
    }

    @Override
    protected void setupViews() {
        title_view = findViewById(R.id.title_view);
        list_view = (IndividualListView) findViewById(R.id.list_view);
        cover_bg = (TextView) findViewById(R.id.cover_bg);
        like_anim_view = (ImageView) findViewById(R.id.like_anim_view);

        // The header is added as the list's first row, so list positions are one higher than
        // indexes into infos; the item click listener corrects for this.
        headview = LayoutInflater.from(mContext).inflate(
                R.layout.my_work_room_headview, null);
        bg_img = (UamaImageView) headview.findViewById(R.id.bg_img);
        user_icon = (UamaImageView) headview.findViewById(R.id.user_icon);
        user_name = (TextView) headview.findViewById(R.id.user_name);
        tag = (TextView) headview.findViewById(R.id.tag);
        come_from = (TextView) headview.findViewById(R.id.come_from);
        fans_num = (TextView) headview.findViewById(R.id.fans_num);
        intro = (TextView) headview.findViewById(R.id.intro);
        edit_btn = (TextView) headview.findViewById(R.id.edit_btn);

        list_view.addHeaderView(headview);
        list_view.setActivity(this);
        list_view.setmListViewListener(this);
        edit_btn.setOnClickListener(this);

        fans_num.setOnClickListener(this);

        int width = DeviceUtils.getDisplayWidth(mContext);
        // Keeps the cover at a 375:250 ratio of the display width; for example a width of 1080
        // gives 1080*250/375 = 720. Integer division drops any fraction.
        int height = width * 250 / 375;
        RelativeLayout.LayoutParams paramsImg = new RelativeLayout.LayoutParams(width, height);
        bg_img.setLayoutParams(paramsImg);
        GenericDraweeHierarchy hierarchy = bg_img.getHierarchy();
        // Image shown when the cover fails to load, cropped around its focus point.
        hierarchy.setFailureImage(R.drawable.write_room_bg1, ScalingUtils.ScaleType.FOCUS_CROP);
        adapter = new MyWorkRoomAdapter(mContext, infos);
        // The adapter calls back into prised and sendMsg through the Neibourlisten interface.
        adapter.regiestListener(this);
        list_view.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initialized; the subscribers are onDataSynEvent and
        // publishSuccess.
        EventBus.getDefault().unregister(this);
        if (NeighbourUtils.myWorkRoomActivity == this) {
            NeighbourUtils.myWorkRoomActivity = null;
        }
    }

    @Override
    protected void initialized() {
        // Registration lasts until onDestroy, so list and publish events from other screens reach
        // this page while it is alive.
        EventBus.getDefault().register(this);
        pos = getIntent().getIntExtra("position", 0);
        workRoomId = getIntent().getStringExtra("workRoomId");
        // Makes the first list response replace the empty list.
        isClear = true;
        // Title bar with only a back action until the detail arrives; setUI then replaces it with
        // the room name and a right-hand action.
        StyleUtil.customStyleWithLeft1(this, "", new MyOnClickListener() {

            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick())
                    return;
                setResult();
            }
        });
        // The detail and list requests run independently, and either may finish first.
        requestDataDetail(true);
        requestData(true);
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header row. Post rows start at 1, so position 3 maps to infos
                // index 2.
                if (position == 0) {
                    return;
                }
                // entity stays null until the detail response arrives, and the analytics lines
                // read it. The catch keeps such a click from crashing after the detail screen has
                // already been started.
                try {
                    // Positions past the last post, such as a footer row, are ignored.
                    if (position > infos.size()) {
                        return;
                    }
                    String neighboursId = infos.get(position - 1).getId();
                    Bundle bundle = new Bundle();
                    bundle.putString("ID", neighboursId);
                    ArouterUtils.startActivity("/uama_neighbour/NeighbourDetailActivity", bundle);
                    HashMap<String, String> map = MapUtils.getHashMap();
                    map.put("workroomId", StringUtils.newString(entity.getWorkroomId()));
                    map.put("workroomName",StringUtils.newString(entity.getShopName()));
                    map.put("title",StringUtils.newString(  infos.get(position-1).getTopicTitle()));
                    map.put("postId", StringUtils.newString( infos.get(position-1).getId()));
                    map.put("communityId", PreferenceUtils.getCommunityId());
                    LotuseeAndUmengUtils.onV40MapEvent(getContext(), "neighbor_workroom_detail_dynamic_click", map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void requestData(boolean show) {
        Map<String, String> paramMap = new HashMap<>();
        // Same topic type value that onActivityResult puts in the Label for publishing to this
        // room.
        paramMap.put("topicType", "7");
        if (!TextUtils.isEmpty(workRoomId)) {
            paramMap.put("objId", workRoomId);
        }
        paramMap.put("communityId", DataConstants.getCommunityId());
        // The list view adds its current paging parameters. resetPage rewinds them and addPage,
        // called from loadComplete, moves them forward.
        list_view.addPageParams(paramMap);
        AdvancedRetrofitHelper.enqueue(this,
                RetrofitManager.createService(NeighbourApiService.class).queryNeighbourList(paramMap),
                new SimpleRetrofitCallback<SimplePagedListResp<NeighbourInfo>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<NeighbourInfo>> call, SimplePagedListResp<NeighbourInfo> response) {
                        // A response missing any layer returns before loadComplete, so the page
                        // does not advance and onLoadMoreComplete is not called for it.
                        if (response == null || response.getData() == null || response.getData().getPageResult() == null || response.getData().getResultList() == null)
                            return;
                        // hasMore controls whether the list offers load-more; it stays false
                        // unless the page result says otherwise.
                        boolean hashMore = false;
                        if (response.getData().getPageResult() != null) {
                            hashMore = response.getData().getPageResult().isHasMore();
                        }
                        list_view.setCanLoadMore(hashMore);
                        // isClear decides between replace, for a refresh, and append, for
                        // load-more.
                        if (isClear) {
                            infos.clear();
                        }
                        infos.addAll(response.getData().getResultList());
                        loadComplete();
                    }
                });
    }

    private void requestDataDetail(boolean show) {
        AdvancedRetrofitHelper.enqueue(this,
                RetrofitManager.createService(NeighbourApiService.class).queryWorkRoomDetail(workRoomId),
                new SimpleRetrofitCallback<SimpleResp<MyWorkRoomBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<MyWorkRoomBean>> call, SimpleResp<MyWorkRoomBean> response) {
                        // A response without data leaves the page as it is.
                        entity  = response.getData();
                        // entity is assigned before the check, so a response without data also
                        // sets entity to null and later clicks that need it do nothing.
                        if (entity == null) return;
                        HashMap<String, String> map = new HashMap<>();
                        map.put("workRoomId", entity.getWorkroomId());
                        map.put("workRoomName", entity.getShopName());
                        // Analytics event with the room id and name, sent once for each successful
                        // detail load.
                        LotuseeAndUmengUtils.onMapEvent(mContext,
                                "WorkRoom_detail", map);
                        // setUI redraws the title bar and header from the new entity.
                        setUI();
                    }

                    // Errors are silently ignored on this page
                    @Override
                    public void onError(Call<SimpleResp<MyWorkRoomBean>> call, String errorCode, String msg) {
                    }

                    @Override
                    public void onEnd(Call<SimpleResp<MyWorkRoomBean>> call) {
                    }
                });
    }

    @Override
    protected boolean requestSuccess(JSONObject data, String url) {
        // Runs its branches only when the base class reports success. Every path returns false.
        if (super.requestSuccess(data, url)) {
            if (url.equals(UrlConstants.fomatUrl("scNeighborGroupActionV36!focusWorkRoom"))) {
                // Flips the local follow state without reading it again from the server: "0"
                // becomes "1", and any other value, null included, becomes "0".
                if (entity.getIsFocus() != null && ("0").equals(entity.getIsFocus())) {
                    entity.setIsFocus("1");
                    edit_btn.setText(R.string.has_foucs);
                    edit_btn.setBackgroundResource(R.drawable.common_bg_oval_gray);
                    edit_btn.setTextColor(ContextCompat.getColor(this,R.color.common_color_font_gray));
                } else {
                    entity.setIsFocus("0");
                    edit_btn.setText(R.string.neighbour_focus);
                    edit_btn.setBackgroundResource(R.drawable.common_bg_oval_theme);
                    edit_btn.setTextColor(ContextCompat.getColor(this,R.color.common_color_font_black));
                }
            } else if (url.equals(UrlConstants.fomatUrl("scNeighborActionV36!neighborPraise"))) {
                // A praise response marks the post at the stored position as praised and raises
                // its count by one.
                infos.get(position).setIsPraised(1);
                infos.get(position).setTopicPraise(infos.get(position).getTopicPraise() + 1);
                adapter.notifyDataSetChanged();
            }
            return false;
        }
        return false;
    }

    private void loadComplete() {
        // Advances the list view's page after every successful list response, including the first
        // one after a resetPage.
        list_view.addPage();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new MyWorkRoomAdapter(mContext, infos);
            list_view.setAdapter(adapter);
        }
        // Ends the list's loading state so the next load-more can start.
        list_view.onLoadMoreComplete();
    }

    private void setUI() {
        if (entity == null) return;
        title = entity.getShopName();
        // The current user owns the room when ownerId is non-empty and equals the logged-in user's
        // id. The owner gets an add action that picks images, and others get a message action. The
        // same test decides the button at 371 and the click at 415.
        if (!TextUtils.isEmpty(entity.getOwnerId()) && DataConstants.getCurrentUser() != null && entity.getOwnerId().equals(DataConstants.getCurrentUser().getUserId())) {
            StyleUtil.customStyleWithBoth1(MyWorkRoomActivity.this, title,
                    new MyOnClickListener() {
                        @Override
                        public void onClick(View v) {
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
                            // When the address-examine check returns true, the action stops.
                            if (AppUtils.isShowAddressExamineToast(mContext)) {
                                return;
                            }
                            // The picker's result returns to onActivityResult with request code
                            // 1943.
                            goChooseImage();
                            LotuseeAndUmengUtils.onV40Event(mContext,
                                    "neighbor_workroom_detail_add_click");

                        }
                    });
        } else {
            StyleUtil.customStyleWithBoth1(MyWorkRoomActivity.this, title,
                    new MyOnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Tool.isFastDoubleClick()) {
                                return;
                            }
                            setResult();
                        }
                    }, R.drawable.icon_send_message, new MyOnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Tool.isFastDoubleClick()) {
                                return;
                            }
                            if (AppUtils.isShowAddressExamineToast(mContext)) {
                                return;
                            }
                            // Messaging needs a login, an identity and a non-empty owner id before
                            // the chat screen opens with the owner's name and id.
                            if (!RolesUtil.loginInterceptor(mContext)) {
                                return;
                            }
                            if (!RolesUtil.hasIdentity(mContext)) {
                                return;
                            }
                            if (TextUtils.isEmpty(entity.getOwnerId())) {
                                return;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("msgName", entity.getOwnerName());
                            bundle.putSerializable("userId", entity.getOwnerId());
                            ArouterUtils.startActivity("/uama_main/ChatActivity", bundle);
                        }
                    });
        }
        // Empty image URLs are replaced with a fixed non-empty string written back into entity, so
        // the edit screen also receives that string as bgImg.
        if (TextUtils.isEmpty(entity.getWorkroomPic())) {
            entity.setWorkroomPic("www.baidu.com");
        }
        if (TextUtils.isEmpty(entity.getHeadPic())) {
            entity.setHeadPic("www.baidu.com");
        }
        bg_img.setImage(entity.getWorkroomPic());
        // The avatar is loaded in its small image size.
        FrescoUtils.loadUrl(mContext, user_icon, NeighboursImageUtils.getImageSmallUrl(entity.getHeadPic()));
        user_name.setText(entity.getOwnerName());
        if (!TextUtils.isEmpty(entity.getLabel())) {
            // Labels arrive comma-separated. Each comma becomes two spaces and one '#' goes in
            // front, so "a,b" shows as "#a  b". An empty label leaves the tag text unchanged.
            tag.setText("#" + entity.getLabel().replace(",", "  "));
        }
        come_from.setText(entity.getFrom());
        fans_num.setText(entity.getFansCount());
        intro.setText(entity.getIntroduce());
        String state = entity.getIsFocus();
        // Button states: the owner sees edit, a follower ("1") sees a grey followed button, and
        // anyone else sees the themed follow button.
        if (!TextUtils.isEmpty(entity.getOwnerId()) && DataConstants.getCurrentUser() != null && entity.getOwnerId().equals(DataConstants.getCurrentUser().getUserId())) {
            edit_btn.setText(R.string.edit);
            edit_btn.setBackgroundResource(R.drawable.common_bg_oval_theme);
            edit_btn.setTextColor(ContextCompat.getColor(this,R.color.white));
        } else if (state != null && "1".equals(state)) {
            edit_btn.setText(R.string.has_foucs);
            edit_btn.setBackgroundResource(R.drawable.common_bg_oval_gray);
            edit_btn.setTextColor(ContextCompat.getColor(this,R.color.common_color_font_gray));
        } else {
            edit_btn.setText(R.string.neighbour_focus);
            edit_btn.setBackgroundResource(R.drawable.common_bg_oval_theme);
            edit_btn.setTextColor(ContextCompat.getColor(this,R.color.white));
        }
        // When the status is 0, the ler_save view is hidden and cover_bg is shown over the page.
        if (entity.getWorkroomStatus() == 0) {
            findViewById(R.id.ler_save).setVisibility(View.GONE);
            cover_bg.setVisibility(View.VISIBLE);
            // Swallow clicks so the covered content cannot be used
            cover_bg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            });
        } else {
            cover_bg.setVisibility(View.GONE);
        }
    }

    private void goChooseImage() {
        // Passes 9 and a flag to the picker, with request code 1943 that onActivityResult checks.
        SelectImageUtils.goToChooseImageInActivity(this, 9, true, 1943);
    }

    @Override
    public void onClick(View v) {
        // Shared by the edit/follow button and the fan count; the double-click guard applies to
        // both.
        if (Tool.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.edit_btn:
                if (entity == null) return;
                if (AppUtils.isShowAddressExamineToast(mContext)) {
                    return;
                }
                // The owner opens the room editor with the current name, label, cover,
                // introduction and id. Anyone else toggles follow.
                if (!TextUtils.isEmpty(entity.getOwnerId()) && DataConstants.getCurrentUser() != null && entity.getOwnerId().equals(DataConstants.getCurrentUser().getUserId())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", getString(R.string.edit_work_room));
                    bundle.putString("workName", title);
                    bundle.putString("tag", entity.getLabel());
                    bundle.putString("bgImg", entity.getWorkroomPic());
                    bundle.putString("introduce", entity.getIntroduce());
                    bundle.putString("workRoomId", entity.getWorkroomId());
                    qStartActivity(WriteRoomActivity1.class, bundle);
                    LotuseeAndUmengUtils.onV40Event(mContext,
                            "neighbor_workroom_detail_edit_click");
                } else {
                    // The flag is set before the toggle, so setResult still reports isFocus if the
                    // dialog is cancelled or the login check stops the request.
                    isEditFlag = true;
                    setEditClick();
                }
                break;
            case R.id.fans_num:
                if (entity == null) return;
                Bundle bundle = new Bundle();
                // Opens the fan list for this room; newString is applied to the id first.
                bundle.putString("workRoomId", StringUtils.newString(entity.getWorkroomId()));
                qStartActivity(WorkRoomFansActivity.class, bundle);
                LotuseeAndUmengUtils.onV40Event(mContext,
                        "neighbor_workroom_detail_fans_click");
                break;
        }
    }

    public View getHeadview() {
        return headview;
    }

    @Override
    public void onRefresh() {
        // A quick second pull is ignored. Otherwise the page rewinds to the first page and both
        // the header and the list reload.
        if (Tool.isFastDoubleClick()) {
            return;
        }
        isClear = true;
        list_view.resetPage();
        requestDataDetail(false);
        requestData(false);
    }

    @Override
    public void onLoadMore() {
        // Appends the next page; the page is not reset.
        isClear = false;
        requestData(false);
    }

    private void setEditClick() {
        // The analytics calls and entity reads sit inside the try, so an exception is printed
        // instead of ending the click.
        try {
            HashMap<String, String> map = MapUtils.getHashMap();
            map.put("workroomId", StringUtils.newString(entity.getWorkroomId()));
            map.put("workroomName",StringUtils.newString(entity.getShopName()));
            map.put("communityId", StringUtils.newString(PreferenceUtils.getCommunityId()));
            LotuseeAndUmengUtils.onV40MapEvent(getContext(), "neighbor_workroom_detail", map);
            // Unfollowing, when isFocus is "1", asks for confirmation first. Following goes
            // straight to the request.
            if ("1".equals(entity.getIsFocus())) {
                new UMAlertDialog.UMBuilder(MyWorkRoomActivity.this)
                        .setNegativeButtonStr(getString(R.string.neighbour_publish_no_open_cancel))
                        .setPositiveButton(R.string.cancel_focus,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        togggleRelation();
                                    }
                                }).setMessage(R.string.cancel_focus_or_not).show();
            } else {
                togggleRelation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void togggleRelation() {
        // Login and identity checks come before the request; if either fails, nothing is sent.
        if (!RolesUtil.loginInterceptor(mContext)) {
            return;
        }
        if (!RolesUtil.hasIdentity(getContext())) {
            return;
        }
        RequestParams slep = new RequestParams();
        addCommonParams(slep);
        slep.put("workRoomId", entity.getWorkroomId());
        // Sends the follow state from before the toggle as type. requestSuccess flips the local
        // state when the response succeeds.
        slep.put("type", entity.getIsFocus());
        post(UrlConstants.fomatUrl("scNeighborGroupActionV36!focusWorkRoom"),
                slep);
    }

    private void setResult() {
        // isFocus is parsed with Integer.valueOf here, so it must hold a numeric string such as
        // "0" or "1".
        if (isEditFlag) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("position", pos);
            bundle.putInt("isFocus", Integer.valueOf(entity.getIsFocus()));
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
        }
        // Finishes every write-room activity held in a static slot and clears the slot, so leaving
        // this page also closes those screens.
        if (NeighbourUtils.writeRoomActivity1 != null) {
            NeighbourUtils.writeRoomActivity1.finish();
            NeighbourUtils.writeRoomActivity1 = null;
        }
        if (NeighbourUtils.writeRoomActivity2 != null) {
            NeighbourUtils.writeRoomActivity2.finish();
            NeighbourUtils.writeRoomActivity2 = null;
        }
        if (NeighbourUtils.writeRoomActivity3 != null) {
            NeighbourUtils.writeRoomActivity3.finish();
            NeighbourUtils.writeRoomActivity3 = null;
        }
        // The slot may hold this instance or an earlier one; the finish call below runs in either
        // case.
        if (NeighbourUtils.myWorkRoomActivity != null) {
            NeighbourUtils.myWorkRoomActivity.finish();
            NeighbourUtils.myWorkRoomActivity = null;
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with isFresh reloads the list from the first page; the header is not reloaded.
        if (requestCode == 253 && data != null) {
            boolean isFresh = data.getBooleanExtra("isFresh", false);
            if (isFresh) {
                isClear = true;
                list_view.resetPage();
                requestData(false);
            }
        } else if (requestCode == 395 && data != null) {
            boolean isAddCmt = data.getBooleanExtra("addCmt", false);
            if (isAddCmt) {
                NeighbourInfo aInfo = infos.get(position);
                aInfo.setTopicMsgcnt(aInfo.getTopicMsgcnt() + 1);
                infos.set(position, aInfo);
                adapter.notifyDataSetChanged();
            }
        } else if (requestCode == 10) {
            if (resultCode == 1) {
                infos.get(position).setIsPraised(1);
                infos.get(position).setTopicPraise(infos.get(position).getTopicPraise() + 1);
            } else if (resultCode == 2) {
                infos.remove(position);
            }
            adapter.notifyDataSetChanged();
        }
        // Image picker result. A Label carrying the room's id, name and topic type 7 is passed to
        // the publish screen. Result code 1999 opens it without images, and RESULT_OK with data
        // opens it with the chosen image paths.
        if (requestCode == 1943) {
            Label label = new Label();
            label.setTopicId(StringUtils.newString(entity.getWorkroomId()));
            label.setTopicTitle(StringUtils.newString(entity.getShopName()));
            label.setTopicType(String.valueOf(7));
            Bundle bundle = new Bundle();
            bundle.putSerializable("LABEL", label);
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
        // Back goes through setResult, which sets the result and finishes; the key event is then
        // still passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            setResult();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void prised(final int position) {
        // This callback has no double-click guard; the address-examine check is the only early
        // exit.
        if (AppUtils.isShowAddressExamineToast(mContext)) {
            return;
        }
        HashMap<String, String> map = MapUtils.getHashMap();
        String postId = infos.get(position).getId();
        String title = StringUtils.newString(infos.get(position).getTopicTitle());
        int prise = infos.get(position).getIsPraised();
        map.put("postId", postId);
        map.put("title", title);
        map.put("communityId", PreferenceUtils.getCommunityId());
        // isPraised 0 sends a praise; any other value cancels it. The list changes only in the
        // success callbacks, after the server answers.
        if (prise == 0) {
            map.put("status", "1");
            LotuseeAndUmengUtils.onV40MapEvent(this, "neighbor_workroom_detail_praise_click", map);
            NeighbourDetailUtils.praise(getContext(), postId, "0",  new SuccessListener() {
                @Override
                public void success() {
                    if (like_anim_view != null) {
                        // The like animation plays only for a new praise, not for a cancel.
                        LikeAnimationUtils.bindAnimation(like_anim_view);
                    }
                    infos.get(position).setIsPraised(1);
                    infos.get(position).setTopicPraise(infos.get(position).getTopicPraise() + 1);
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            map.put("status", "0");
            LotuseeAndUmengUtils.onV40MapEvent(this, "neighbor_workroom_detail_praise_click", map);
            NeighbourDetailUtils.cancelPraise(getContext(), postId, new SuccessListener() {
                @Override
                public void success() {
                    int count = infos.get(position).getTopicPraise() - 1;
                    // The count is kept at zero or above; cancelling a post with 0 praises gives
                    // -1, which is set back to 0.
                    if (count < 0) count = 0;
                    infos.get(position).setIsPraised(0);
                    infos.get(position).setTopicPraise(count);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(NeighbourListActionEvent event) {
        for (int i = 0; i < infos.size(); i++) {
            // Matches the post by id. A praise event (type 1) breaks at the first match. A delete
            // (type 0) removes the item, steps i back to check the item that shifts into index i,
            // and keeps looping.
            if (infos.get(i).getId().equals(event.detailBean.getNeighborId())) {
                // Only types 0, 1 and 3 change anything. Type 3 copies the new comment count, and
                // the adapter is notified even when no post matched.
                if (event.type == 1) {
                    infos.get(i).setIsPraised(event.detailBean.getPraiseStatus());
                    infos.get(i).setTopicPraise(event.detailBean.getTopicPraiseNumber());
                    break;
                }
                if (event.type == 0) {
                    infos.remove(i);
                    i--;
                } else if (event.type == 3) {
                    infos.get(i).setTopicMsgcnt(event.detailBean.getTopicCommentNumber());
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publishSuccess(NeighbourPublishEvent event) {
        // After a publish, NoticeCheckUtil.check runs with 3, then the header and the first page
        // of the list reload.
        NoticeCheckUtil.check(getContext(), 3);
        isClear = true;
        list_view.resetPage();
        requestDataDetail(true);
        requestData(false);
    }

    @Override
    public void sendMsg(int position) {
        if (AppUtils.isShowAddressExamineToast(mContext)) {
            return;
        }
        // Stores the index so that the result with request code 395 updates the right post.
        this.position = position;
        Bundle bundle = new Bundle();
        bundle.putString("id", infos.get(position).getId());
        qStartActivityForResult(CmtDetailActivity.class, bundle,
                395);
        HashMap<String, String> map = MapUtils.getHashMap();
        map.put("title", StringUtils.newString(infos.get(position).getTopicTitle()));
        map.put("postId", StringUtils.newString(infos.get(position).getId()));
        map.put("communityId", PreferenceUtils.getCommunityId());
        LotuseeAndUmengUtils.onV40MapEvent(this, "neighbor_workroom_detail_comment_click", map);
    }

}
