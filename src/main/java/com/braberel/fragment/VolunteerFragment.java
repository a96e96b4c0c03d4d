/*
 * Shows a paged, pull-to-refresh list of volunteers for one type id, and a full-screen popup with
 * one volunteer's details from which the user can like, unlike or ask for help. onCreateView
 * builds the list and sends the first request, and refresh and load-more both go through
 * requestData. requestSuccess passes the list reply to updateData and loadComplete. Tapping a row
 * opens a popup bound by intOwnerInfo, and the info and clickPosition fields then hold that
 * volunteer for the like callbacks and for onActivityResult.
 */
package com.braberel.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.braberel.MainApp;
import com.braberel.R;
import com.braberel.activity.autonomy.OwenerCommEmailActivity;
import com.braberel.adapter.VolunteerAdapter;
import com.braberel.domain.VolunteerInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.Tool;
import com.braberel.utils.ViewUtils;
import com.braberel.view.LoadMoreListView;
import com.braberel.view.NestedListView;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.BlurUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.MapUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.neighbours.utils.NeighbourDetailUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VolunteerFragment extends BaseFragment implements LoadMoreListView.OnLoadMoreListener {
    private NestedListView listView;
    private VolunteerAdapter adapter;
    /**
     * Set to true before a refresh or reload and to false before a load-more, so the next list
     * reply either replaces the rows or is appended to them.
     */
    private boolean isClear;
    private TextView name;
    private TextView introduce;
    private TextView job;
    private TextView adept;
    private TextView help_count;
    private ImageView closed;
    private TextView like_count;
    private UamaImageView members_pic;
    private LinearLayout menbang;
    /**
     * Empty-state view, inflated once in onCreateView and added to or removed from all_layout by
     * updateData.
     */
    LinearLayout layout;
    /**
     * Backing list shared with the adapter by reference, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    List<VolunteerInfo> infos;
    /**
     * A new window is created on each row tap, and the close button sets it back to null;
     * onKeyDown reads it to decide whether back should close the popup or the activity.
     */
    public PopupWindow popWindow;
    FrameLayout all_layout;
    /**
     * Volunteer currently shown in the popup, reassigned on each row tap; the like callbacks
     * compare the list entry against it by identity before changing anything.
     */
    VolunteerInfo info;
    ImageView blurry;
    private LinearLayout comment_layout;
    private LinearLayout like_layout;
    private ImageView like_icon;
    /**
     * Stays empty when the fragment was created without arguments, and is sent as typeId with
     * every list request.
     */
    String typeId = "";
    UamaRefreshView uamaRefreshView;
    View rootView;
    private View popView;
    /**
     * Row index of the last opened popup, -1 until a row is tapped; read later by refreshHelpCount
     * and by the neighborPraise reply branch.
     */
    int clickPosition = -1;

    /**
     * Stores the type id under the "type" key, which onCreate reads back into typeId.
     */
    public static VolunteerFragment newInstance(String typeId) {
        VolunteerFragment fragment = new VolunteerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            typeId = bundle.getString("type");
        }

    }

    /**
     * Builds the list request from the common parameters, the type id and the list view's current
     * page parameters; the reply is handled in requestSuccess by matching this same URL.
     */
    public void requestData(boolean showDialog) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("typeId", typeId);
        listView.addPageParams(params);
        post(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!queryVolunteerList"), params, showDialog);
    }

    /**
     * Likes the given id with type "1"; the reply is matched by URL in requestSuccess, which marks
     * the row at clickPosition as liked.
     */
    private void praised(String id) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("id", id);
        params.put("type", "1");
        post(UrlConstants.fomatUrl("scNeighborActionV36!neighborPraise"), params);
    }

    /**
     * Must run after popView has been inflated for this tap, because every view is looked up again
     * from that new popup layout and the click listeners are attached to it.
     */
    private void intOwnerInfo(final int position) {
        clickPosition = position;
        info = infos.get(position);
        menbang = (LinearLayout) popView.findViewById(R.id.menbang);
        closed = (ImageView) popView.findViewById(R.id.closed);
        like_icon = (ImageView) popView.findViewById(R.id.like_icon);
        members_pic = (UamaImageView) popView.findViewById(R.id.members_pic);
        introduce = (TextView) popView.findViewById(R.id.introduce);
        adept = (TextView) popView.findViewById(R.id.adept);
        name = (TextView) popView.findViewById(R.id.name);
        job = (TextView) popView.findViewById(R.id.job);
        like_count = (TextView) popView.findViewById(R.id.like_count);
        help_count = (TextView) popView.findViewById(R.id.help_count);
        blurry = (ImageView) popView.findViewById(R.id.blurry);
        like_layout = (LinearLayout) popView.findViewById(R.id.like_layout);
        comment_layout = (LinearLayout) popView.findViewById(R.id.comment_layout);
        // The help button opens the message screen with request code 1008, so a RESULT_OK there
        // reaches onActivityResult and adds one to this volunteer's help count.
        comment_layout.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                if (AppUtils.isShowAddressExamineToast(mActivity)) {
                    return;
                }
                // A volunteer who is the user themself gets a toast instead, and the popup stays
                // open because the method returns before dismiss.
                if (info.isOwn()) {
                    ToastUtil.show(getContext(), R.string.cannot_send_yourself_for_help);
                    return;
                }
                if (RolesUtil.loginInterceptor(mActivity) && RolesUtil.hasIdentity(getContext())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "2");
                    bundle.putString("userId", info.getVolunteerId());
                    qStartActivityForResult(OwenerCommEmailActivity.class, bundle, 1008);
                }
                // Reached after the guards above whether or not the login and identity checks
                // passed, so the popup closes even when no screen is opened.
                popWindow.dismiss();

                //埋点
                if (info != null) {

                    String comuId = PreferenceUtils.getPrefString(MainApp.getInstance(), "defCommunityId", "");
                    String volunteerId = StringUtils.newString(info.getVolunteerId());
                    String volunteerName = StringUtils.newString(info.getVolunteerName());
                    HashMap<String, String> hashMap = MapUtils.getHashMap();
                    hashMap.put("communityId", comuId);
                    hashMap.put("volunteerId", volunteerId);
                    hashMap.put("volunteerName", volunteerName);

                    LotuseeAndUmengUtils.onV40MapEvent(getContext(), "neighbor_voluteer_member_help_click", hashMap);
                }
            }

        });

        // Draws the liked or not-liked state and attaches the like button handler for the same
        // position.
        setPraised(position);

        name.setText(info.getVolunteerName());
        job.setText(String.format(getString(R.string.job_type), StringUtils.newString(info.getBusiness())));
        adept.setText(String.format(getString(R.string.good_at), StringUtils.newString(info.getAdept())));
        introduce.setText(StringUtils.newString(info.getIntroduce()));
        help_count.setText(String.format(getString(R.string.for_help), StringUtils.newString(info.getHelpCount())));

        FrescoUtils.loadUrl(mActivity, members_pic, info.getVolunteerPic());
        blurry.setImageResource(BlurUtils.getRandomBg());

        closed.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                popWindow = null;
            }
        });
    }

    /**
     * The icon, text and colour follow getIsPraise, where 1 means already liked; the click handler
     * toggles that state on the server and updates both the popup and the list row only when the
     * server reports success.
     */
    private void setPraised(final int position) {
        if (info.getIsPraise() == 1) {//点赞过
            like_count.setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_red));
            like_icon.setImageResource(R.mipmap.neighbours_like_icon_red_volunteer);
            like_count.setText(String.format(getString(R.string.have_praised_int), StringUtils.newString(info.getPraiseCount())));
        } else {
            like_count.setText(String.format(getString(R.string.likenum_int), StringUtils.newString(info.getPraiseCount())));
            like_count.setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_font_black));
            like_icon.setImageResource(R.mipmap.neighbours_like_icon_black);
        }
        like_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                if (AppUtils.isShowAddressExamineToast(mActivity)) {
                    return;
                }
                HashMap<String, String> stringStringHashMap = null;
                // The analytics map is only built when the position still lies inside the list;
                // otherwise the like or unlike is still sent but no event is logged.
                if (CollectionUtils.hasData(infos) && position < infos.size()) {

                    //埋点
                    String comuId = PreferenceUtils.getPrefString(MainApp.getInstance(), "defCommunityId", "");
                    String volunteerId = StringUtils.newString(infos.get(position).getVolunteerId());
                    String volunteerName = StringUtils.newString(infos.get(position).getVolunteerName());
                    stringStringHashMap = MapUtils.getHashMap();
                    stringStringHashMap.put("communityId", comuId);
                    stringStringHashMap.put("volunteerId", volunteerId);
                    stringStringHashMap.put("volunteerName", volunteerName);
                }

                if (RolesUtil.loginInterceptor(mActivity) && RolesUtil.hasIdentity(getContext())) {
                    if (info.getIsPraise() == 1) {//点赞过

                        if (stringStringHashMap != null) {
                            stringStringHashMap.put("status", "0");
                            LotuseeAndUmengUtils.onV40MapEvent(getContext(), "neighbor_voluteer_member_praise_click", stringStringHashMap);
                        }

                        NeighbourDetailUtils.cancelPraise(getContext(), info.getVolunteerId(), new SuccessListener() {
                            @Override
                            public void success() {
                                // Drops the reply if the list was emptied or shortened, or if the
                                // entry at this position is no longer the object shown in the
                                // popup, for example because a refresh rebuilt the rows or another
                                // volunteer was opened.
                                if (!ListUtils.isNotEmpty(infos) || position >= infos.size() || infos.get(position) != info) {
                                    return;
                                }
                                int praiseCount = ConvertUtils.getIntByString(infos.get(position).getPraiseCount());
                                // Decrements the stored count and clamps it at zero: "0" becomes
                                // -1 and is then set back to 0, while "5" becomes 4.
                                praiseCount--;
                                if (praiseCount < 0) {
                                    praiseCount = 0;
                                }
                                infos.get(position).setIsPraise(0);
                                infos.get(position).setPraiseCount(String.valueOf(praiseCount));
                                like_count.setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_font_black));
                                like_count.setText(String.format(getString(R.string.likenum_int), praiseCount + ""));
                                like_icon.setImageResource(R.mipmap.neighbours_like_icon_black);
                                adapter.notifyDataSetChanged();
                            }
                        });
                    } else {
                        // The bounds check happens before sending the like, and the success
                        // callback repeats it because a refresh may shrink or rebuild the list
                        // before the reply arrives.
                        if (!ListUtils.isNotEmpty(infos) || position >= infos.size()) return;

                        if (stringStringHashMap != null) {
                            stringStringHashMap.put("status", "1");
                            LotuseeAndUmengUtils.onV40MapEvent(getContext(), "neighbor_voluteer_member_praise_click", stringStringHashMap);
                        }

                        NeighbourDetailUtils.praise(getContext(), info.getVolunteerId(), "1", new SuccessListener() {
                            @Override
                            public void success() {
                                // The same identity check as for unliking, so a late reply cannot
                                // raise the count of a different volunteer at the same index.
                                if (!ListUtils.isNotEmpty(infos) || position >= infos.size() || infos.get(position) != info) {
                                    return;
                                }
                                int praiseCount = ConvertUtils.getIntByString(infos.get(position).getPraiseCount());
                                // For example a stored count of "7" becomes "8", and the row is
                                // marked liked so the adapter redraws it in the liked state.
                                praiseCount++;
                                infos.get(position).setPraiseCount(String.valueOf(praiseCount));
                                infos.get(position).setIsPraise(1);
                                like_count.setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_red));
                                like_count.setText(String.format(getString(R.string.have_praised_int), String.valueOf(praiseCount)));
                                like_icon.setImageResource(R.mipmap.neighbours_like_icon_red_volunteer);
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list, the popup anchor all_layout and the empty-state view must all exist before
        // initRefresh and the first request, since both the refresh listener and the replies use
        // them.
        rootView = inflater.inflate(R.layout.volunteers_other_type_list, container, false);
        all_layout = (FrameLayout) rootView.findViewById(R.id.all_layout);
        layout = (LinearLayout) inflater.inflate(R.layout.no_show, null);
        infos = new ArrayList<>();

        // The adapter gets the application context, while the popup and the empty-state view use
        // the activity.
        adapter = new VolunteerAdapter(mActivity.getApplicationContext(), infos);

        initRefresh();

        listView = (NestedListView) rootView.findViewById(R.id.listview);
        listView.setAdapter(adapter);
        listView.setOnLoadMoreListener(this);
        // Each tap inflates a fresh popup layout and window, shows it full screen at the centre of
        // all_layout, then fills it through intOwnerInfo, which also records the tapped position.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                popView = inflater.inflate(R.layout.neighbours_voluntter_dialog, null);
                popWindow = new PopupWindow(popView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                popWindow.showAtLocation(all_layout, Gravity.CENTER, 0, 0);
                intOwnerInfo(position);

                //埋点
                if (CollectionUtils.hasData(infos) && position < infos.size()) {

                    String comuId = PreferenceUtils.getPrefString(MainApp.getInstance(), "defCommunityId", "");
                    String volunteerId = StringUtils.newString(infos.get(position).getVolunteerId());
                    String volunteerName = StringUtils.newString(infos.get(position).getVolunteerName());

                    HashMap<String, String> hashMap = MapUtils.getHashMap();
                    hashMap.put("communityId", comuId);
                    hashMap.put("volunteerId", volunteerId);
                    hashMap.put("volunteerName", volunteerName);

                    LotuseeAndUmengUtils.onV40MapEvent(getContext(), "neighbor_voluteer_member_click", hashMap);
                }
            }
        });

        // The first page is requested with a progress dialog; later refreshes and load-mores pass
        // false.
        requestData(true);
        return rootView;
    }

    /**
     * Returns true only when the back press closed a showing popup; a held key with a repeat count
     * above zero skips the popup and finishes the activity instead.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (popWindow != null && popWindow.isShowing() && event.getRepeatCount() == 0) {
                popWindow.dismiss();
                return true;
            }
            mActivity.finish();
            return false;
        }
        return false;
    }

    private void initRefresh() {
        uamaRefreshView = (UamaRefreshView) rootView.findViewById(R.id.material_style_ptr_frame);
        // Pull-to-refresh resets paging and marks the next reply to replace the list, without a
        // dialog because the refresh indicator is already shown.
        uamaRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isClear = true;
                listView.resetPage();
                requestData(false);
            }
        });
    }

    /**
     * Always ends the refresh animation and returns false, whether or not the base class accepted
     * the response.
     */
    @Override
    protected boolean requestSuccess(JSONObject response, String url) {
        if (super.requestSuccess(response, url)) {
            // The "data" field is read as a string and parsed again as a JSON object below.
            String code = JSONHelper.getString(response, "data");
            if (url.equals(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!queryVolunteerList"))) {
                try {
                    JSONObject obj = new JSONObject(code);
                    // Rows are only added when isNextPage accepts the reply; otherwise load-more
                    // is switched off and the list is left as it was.
                    if (listView.isNextPage(obj)) {
                        listView.setCanLoadMore(true);
                        updateData(obj);
                    } else {
                        listView.setCanLoadMore(false);
                    }
                    // Runs in both branches above, so the page counter advances even when no rows
                    // were added.
                    loadComplete();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a parse error the list is redrawn and the load-more footer released, but
                    // the page is not advanced.
                    adapter.notifyDataSetChanged();
                    listView.onLoadMoreComplete();
                }
            } else if (url.equals(UrlConstants.fomatUrl("scNeighborActionV36!neighborPraise"))) {

                // Marks the row at clickPosition as liked and adds one to its count, for example
                // "2" becomes "3", then updates the popup's text, colour and icon.
                infos.get(clickPosition).setIsPraise(1);
                infos.get(clickPosition).setPraiseCount(String.valueOf(Integer.valueOf(infos.get(clickPosition).getPraiseCount()) + 1));
                like_count.setText(String.format(getString(R.string.have_praised_int), StringUtils.newString(infos.get(clickPosition).getPraiseCount())));
                like_count.setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_red));
                like_icon.setImageResource(R.mipmap.neighbours_like_icon_red);
                adapter.notifyDataSetChanged();
            }
        }
        uamaRefreshView.refreshComplete();
        return false;
    }

    /**
     * Clears the rows first when isClear is set, then lets the list view read the paging fields,
     * appends one bean per entry of resultList, and finally shows or hides the empty-state view
     * according to the total row count.
     */
    private void updateData(JSONObject jsonObject) throws JSONException {
        // isClear is set by a refresh or load-more of this fragment instance and decides whether
        // its list is cleared on the next response.
        if (isClear) {
            infos.clear();
        }
        listView.changePage(jsonObject);
        JSONArray array = jsonObject.getJSONArray("resultList");
        for (int i = 0; i < array.length(); i++) {
            JSONObject jo = (JSONObject) array.get(i);
            VolunteerInfo info = VolunteerInfo.buildBean(jo);
            infos.add(info);
        }
        // Checked after appending, so a refresh that returns no rows shows the empty view, while
        // an empty extra page keeps the rows already loaded.
        if (infos.size() == 0) {
            ViewUtils.addView(mActivity, all_layout, layout, R.mipmap.no_data_view, R.string.no_volunteer);
        } else {
            ViewUtils.removeView(all_layout, layout);
        }
    }

    /**
     * Moves to the next page, redraws the rows and releases the load-more footer so a further load
     * can start.
     */
    private void loadComplete() {
        listView.addPage();

        adapter.notifyDataSetChanged();
        listView.onLoadMoreComplete();
    }

    @Override
    public void onLoadMore() {
        // Keeps the rows already loaded so the next page's rows are appended to them.
        isClear = false;
        requestData(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 with result 1 triggers a full reload from the first page with a dialog;
        // code 1008 comes from the help screen opened in intOwnerInfo.
        if (requestCode == 10) {
            if (resultCode == 1) {
                isClear = true;
                listView.resetPage();
                requestData(true);
            }
        } else if (requestCode == 1008) {
            if (resultCode == Activity.RESULT_OK) {
                refreshHelpCount();
            }
        }
    }

    /**
     * Adds one to the help count of the last opened row, for example "3" becomes "4", and returns
     * without change when the list is empty or has shrunk below clickPosition.
     */
    private void refreshHelpCount() {
        if ((!ListUtils.isNotEmpty(infos)) || (clickPosition >= infos.size())) {
            return;
        }
        int helpCount = ConvertUtils.getIntByString(infos.get(clickPosition).getHelpCount());
        helpCount++;
        infos.get(clickPosition).setHelpCount(String.valueOf(helpCount));
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void requestFailure(String url) {
        super.requestFailure(url);
        uamaRefreshView.refreshComplete();
    }

}
