/*
 * Shows a pull-to-refresh list of volunteers for one volunteer type, fetched by a server post, and
 * opens a full-screen popup with details when a row is tapped. onCreate reads the type from the
 * arguments, then onCreateView builds the list and starts the first request. Replies come back
 * through requestSuccess, which tells requests apart by URL. The list `infos` is shared with the
 * adapter and edited in place. The tapped row's index and item (`clickPosition`, `info`) are kept
 * for the like, help and reply handlers that run later. The popup's view fields are rebound on
 * every tap.
 */
package com.braberel.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.braberel.view.NestedListView;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.utils.ImageLoader;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.neighbours.utils.NeighbourDetailUtils;
import com.belvabex.neighbours.utils.NeighboursImageUtils;
import com.belvabex.neighbours.view.RoundCornerImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.blurry.Blurry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VolunteerHotFragment extends BaseFragment {

    View rootView;
    UamaRefreshView uamaRefreshView;
    private VolunteerAdapter adapter;
    private NestedListView listViewVolunteer;
    FrameLayout all_layout;
    LinearLayout layout;
    /**
     * Same list instance given to the adapter; updateData clears and refills it rather than
     * replacing it, so the adapter sees new rows after notifyDataSetChanged.
     */
    List<VolunteerInfo> infos;
    /**
     * Starts empty and is replaced in onCreate by the "type" argument; sent to the server as
     * volunteerTypeId.
     */
    String typeId = "";
    /**
     * Index of the most recently tapped row, -1 until a tap; read by the praise reply branch and
     * by refreshHelpCount.
     */
    int clickPosition = -1;

    /**
     * The type goes into the arguments Bundle under "type", the key onCreate reads back, so it is
     * still there when the system recreates the fragment.
     */
    public static VolunteerHotFragment newInstance(String type) {
        VolunteerHotFragment tabFragment = new VolunteerHotFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes an open popup so it does not stay on screen after the view it was shown over is
        // gone.
        if (popWindow != null) {
            popWindow.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            typeId = arguments.getString("type");
        }
    }

    /**
     * Sends the common parameters plus the type id; the reply is matched in requestSuccess by
     * formatting the same action name. The first load passes true for a progress indicator, and
     * pull-to-refresh passes false.
     */
    public void requestData(boolean useProgress) {
        RequestParams requestParams = new RequestParams();
        addCommonParams(requestParams);
        requestParams.put("volunteerTypeId", typeId);
        post(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!queryVolunteerHotList"), requestParams, useProgress);
    }

    /**
     * Volunteer shown in the popup, set in intOwnerInfo to the same object as
     * infos.get(clickPosition), so changes made through either reference are visible through both.
     */
    VolunteerInfo info;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.volunteer_hot_list, container, false);
        all_layout = (FrameLayout) rootView.findViewById(R.id.all_layout);
        // Empty-state view, inflated without a parent so updateData can add it to or remove it
        // from all_layout.
        layout = (LinearLayout) inflater.inflate(R.layout.no_show, null);
        infos = new ArrayList<>();
        adapter = new VolunteerAdapter(mActivity.getApplicationContext(), infos);
        initRefresh();
        listViewVolunteer = (NestedListView) rootView.findViewById(R.id.volunteers);
        listViewVolunteer.setAdapter(adapter);
        // Each tap inflates a fresh popup view and window and overwrites popView and popWindow, so
        // those fields always refer to the latest popup.
        listViewVolunteer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popView = inflater.inflate(R.layout.neighbours_voluntter_dialog, null);
                popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // The window is shown first and its contents are filled right after by
                // intOwnerInfo, which reads the popView just inflated.
                popWindow.showAtLocation(all_layout, Gravity.CENTER, 0, 0);
                intOwnerInfo(position);
                // Reports an analytics event carrying the tapped volunteer's id and name.
                HashMap<String, String> map = new HashMap<>();
                map.put("volunteerId", infos.get(position).getVolunteerId());
                map.put("volunteerName", infos.get(position).getVolunteerName());
                LotuseeAndUmengUtils.onMapEvent(mActivity, "Server_Code602_introduce", map);
            }
        });
        // Lets the root view keep key focus in touch mode so backlistener receives the back key.
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener(backlistener);
        requestData(true);
        return rootView;
    }

    //    点赞
    private void praised(String volunteerId) {
        RequestParams requestParams = new RequestParams();
        addCommonParams(requestParams);
        requestParams.put("id", volunteerId);
        requestParams.put("type", "1");
        post(UrlConstants.fomatUrl("scNeighborActionV36!neighborPraise"), requestParams);
    }


    private TextView name;
    private TextView job;
    private TextView help_count;
    private TextView adept;
    private ImageView like_icon;
    private TextView introduce;
    private UamaImageView members_pic;
    private RoundCornerImageView blurry;
    private TextView like_count;
    private ImageView closed;
    private LinearLayout menbang;
    private LinearLayout like_layout;
    private LinearLayout comment_layout;
    private View popView;
    private PopupWindow popWindow;

    /**
     * Must run after popView is inflated, because it finds every popup child in that view; it also
     * records position and info for the handlers it installs.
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
        blurry = (RoundCornerImageView) popView.findViewById(R.id.blurry);
        like_count = (TextView) popView.findViewById(R.id.like_count);
        help_count = (TextView) popView.findViewById(R.id.help_count);
        like_layout = (LinearLayout) popView.findViewById(R.id.like_layout);
        comment_layout = (LinearLayout) popView.findViewById(R.id.comment_layout);
        // Checks run in order: fast double tap, address-review toast, then own profile. The popup
        // is dismissed before the login and identity checks, so it closes even when those stop the
        // flow. Request code 1008 is later matched in onActivityResult.
        comment_layout.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                if (AppUtils.isShowAddressExamineToast(mActivity)) {
                    return;
                }
                if (info.isOwn()) {
                    ToastUtil.show(mActivity, R.string.cannot_send_yourself_for_help);
                    return;
                }
                popWindow.dismiss();
                if (!RolesUtil.loginInterceptor(mActivity)) {
                    return;
                }
                if (!RolesUtil.hasIdentity(getContext())) {
                    return;
                }

                Bundle bundle = new Bundle();
                // Type "2" and the volunteer id are passed to the message screen as its extras.
                bundle.putString("type", "2");
                bundle.putString("userId", info.getVolunteerId());
                qStartActivityForResult(OwenerCommEmailActivity.class, bundle, 1008);
            }
        });

        // Relies on like_count, like_icon and like_layout having been found above.
        setPraised(position);

        name.setText(info.getVolunteerName());
        job.setText(String.format(getString(R.string.job_type), StringUtils.newString(info.getBusiness())));
        adept.setText(String.format(getString(R.string.good_at), StringUtils.newString(info.getAdept())));
        introduce.setText(StringUtils.newString(info.getIntroduce()));
        help_count.setText(String.format(getString(R.string.for_help), StringUtils.newString(info.getHelpCount())));

        members_pic.destroyDrawingCache();
        String userImg = StringUtils.newString(NeighboursImageUtils.getImageSmallUrl(info
                .getVolunteerPic()));
        FrescoUtils.loadUrl(mActivity, members_pic, userImg);

        // The same URL is loaded twice: Fresco shows the sharp avatar, and ImageLoader supplies a
        // Bitmap that Blurry blurs into the background view. On failure, the default portrait is
        // blurred instead, so a failed load still gets a background.
        ImageLoader.getInstance().load(userImg, new ImageLoader.LoaderListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                Blurry.with(getContext()).from(bitmap).into(blurry);
            }

            @Override
            public void onFailed(String error) {
                Bitmap bmp = BitmapFactory.decodeResource(getResources(),
                        R.mipmap.default_portrait);
                Blurry.with(getContext()).from(bmp).into(blurry);
            }
        });

        // Both the close icon and the area behind the card only dismiss the popup.
        closed.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        menbang.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
    }

    /**
     * Draws the like count, plus red when getIsPraise() is 1 and black otherwise, then installs a
     * toggle. Both success paths update the list item, the popup text and the adapter together,
     * and check that position is still inside infos because updateData may have refilled the list.
     */
    private void setPraised(final int position) {
        like_count.setText(String.format(getString(R.string.likenum_int),
                StringUtils.newString(info.getPraiseCount())));
        if (info.getIsPraise() == 1) {
            like_count.setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_red));
            like_icon.setImageResource(R.mipmap.neighbours_like_icon_red_volunteer);
        } else {
            like_count.setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_font_black));
            like_icon.setImageResource(R.mipmap.neighbours_like_icon_black);
        }
        like_layout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                if (AppUtils.isShowAddressExamineToast(mActivity)) {
                    return;
                }
                // Already liked: cancel it, and only on success lower the count. For example, "5"
                // becomes 4 and "0" would become -1, which is clamped to 0.
                if (info.getIsPraise() == 1) {
                    NeighbourDetailUtils.cancelPraise(getContext(), info.getVolunteerId(), new SuccessListener() {
                        @Override
                        public void success() {
                            if (ListUtils.isNotEmpty(infos) && position < infos.size()) {
                                int praiseCount = ConvertUtils.getIntByString(infos.get(position)
                                        .getPraiseCount()) - 1;
                                if (praiseCount < 0) {
                                    praiseCount = 0;
                                }
                                infos.get(position).setIsPraise(0);
                                infos.get(position).setPraiseCount(String.valueOf(praiseCount));
                                like_count.setText(String.format(getString(R.string.likenum_int), String.valueOf(praiseCount)));
                                like_count.setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_font_black));
                                like_icon.setImageResource(R.mipmap.neighbours_like_icon_black);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });

                } else if (ListUtils.isNotEmpty(infos) && position < infos.size()) {
                    NeighbourDetailUtils.praise(getContext(), info.getVolunteerId(), "1", new SuccessListener() {
                        @Override
                        public void success() {
                                like_count.setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_red));
                                like_icon.setImageResource(R.mipmap.neighbours_like_icon_red_volunteer);
                                int number = ConvertUtils.getIntByString(infos.get(position)
                                        .getPraiseCount()) + 1;
                                infos.get(position).setIsPraise(1);
                                infos.get(position).setPraiseCount(String.valueOf(number));
                                like_count.setText(String.format(getString(R.string.likenum_int), String.valueOf(number)));
                                adapter.notifyDataSetChanged();
                        }
                    });

                }
            }
        });
    }

    /**
     * Pull-to-refresh reloads without a progress dialog; the spinner is stopped by requestSuccess,
     * updateData or requestFailure.
     */
    private void initRefresh() {
        uamaRefreshView = (UamaRefreshView) rootView.findViewById(R.id.material_style_ptr_frame);
        uamaRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData(false);
            }
        });
    }

    /**
     * Parses "data" only when the base class accepts the reply, then dispatches by URL.
     * refreshComplete runs on both paths, so the spinner stops even for rejected replies. Always
     * returns false.
     */
    @Override
    protected boolean requestSuccess(JSONObject json, String url) {
        if (super.requestSuccess(json, url)) {
            String data = JSONHelper.getString(json, "data");

            if (url.equals(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!queryVolunteerHotList"))) {
                // A JSONException from parsing or from a missing array key is caught here. Because
                // updateData clears the list first, a failure in it can leave the list emptied.
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    updateData(jsonObject);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (url.equals(UrlConstants.fomatUrl("scNeighborActionV36!neighborPraise"))) {
                // Marks the row at clickPosition as liked and raises its count, for example "3" to
                // "4". Since info is that same object, the text set below shows the new count.
                infos.get(clickPosition).setIsPraise(1);
                infos.get(clickPosition).setPraiseCount(String.valueOf(Integer.valueOf(infos.get
                        (clickPosition).getPraiseCount()) + 1));
                like_count.setText(String.format(getString(R.string.likenum_int), StringUtils
                        .newString(info.getPraiseCount())));
                like_count.setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_red));
                like_icon.setImageResource(R.mipmap.neighbours_like_icon_red_volunteer);
                adapter.notifyDataSetChanged();
            }
        }
        uamaRefreshView.refreshComplete();
        return false;
    }

    /**
     * getJSONArray throws when a key is absent, so both "volunteers" and "volunteerActives" must
     * be present for the list to refill.
     */
    private void updateData(JSONObject jsonObject) throws JSONException {

        infos.clear();
        JSONArray volunteers = jsonObject.getJSONArray("volunteers");
        JSONArray nearActs = jsonObject.getJSONArray("volunteerActives");
        // The empty-state view is added only when both arrays are empty; otherwise it is removed.
        if (volunteers.length() == 0 && nearActs.length() == 0) {
            ViewUtils.addView(mActivity, all_layout, layout, R.mipmap.no_data_view,
                    R.string.no_volunteer);
        } else {
            ViewUtils.removeView(all_layout, layout);
        }
        if (volunteers.length() > 0) {
            for (int i = 0; i < volunteers.length(); i++) {
                JSONObject volunteer = (JSONObject) volunteers.get(i);
                VolunteerInfo info = VolunteerInfo.buildBean(volunteer);
                infos.add(info);
            }
            // Scrolls back to the first row after a refill.
            listViewVolunteer.setSelection(0);
        }
        if (nearActs.length() > 0) {
            for (int i = 0; i < nearActs.length(); i++) {
                JSONObject nearAct = (JSONObject) nearActs.get(i);

            }
        }
        adapter.notifyDataSetChanged();

        uamaRefreshView.refreshComplete();
    }

    /**
     * Request code 10 with result 1 reloads the list with a progress indicator. Code 1008, from
     * the message screen, with RESULT_OK adds one to the help count.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10) {
            if (resultCode == 1) {
                requestData(true);
            }
        } else if (requestCode == 1008) {
            if (resultCode == Activity.RESULT_OK) {
                refreshHelpCount();
            }
        }
    }

    /**
     * Stops the pull-to-refresh spinner when a request fails.
     */
    @Override
    protected void requestFailure(String url) {
        super.requestFailure(url);
        uamaRefreshView.refreshComplete();
    }

    /**
     * Adds one to the help count of the row at clickPosition, for example "2" to "3". Only the
     * list row is updated, because the popup was already dismissed before the message screen
     * opened.
     */
    private void refreshHelpCount() {
        if (ListUtils.isNotEmpty(infos) && clickPosition < infos.size()) {
            int helpCount = ConvertUtils.getIntByString(infos.get(clickPosition)
                    .getHelpCount()) + 1;
            infos.get(clickPosition).setHelpCount(String.valueOf(helpCount));
            adapter.notifyDataSetChanged();
        }
    }



    /**
     * Consumes only the first back-key press while a popup is showing, and dismisses it. Repeats,
     * other keys and presses with no popup return false so they pass on.
     */
    private View.OnKeyListener backlistener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                if (popWindow != null && popWindow.isShowing()) {
                    if (event.getRepeatCount() == 0) {
                        popWindow.dismiss();
                        return true;
                    }
                    return false;
                }
                return false;
            } else {
                return false;
            }
        }
    };

    /**
     * The first back press dismisses a showing popup and is consumed. Any other back press
     * finishes the host activity, when there is one, and returns false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (popWindow != null && popWindow.isShowing() && event.getRepeatCount() == 0) {
                popWindow.dismiss();
                return true;
            } else {
                if (null != mActivity) {
                    mActivity.finish();
                }
                return false;
            }
        } else {
            return false;
        }
    }

}
