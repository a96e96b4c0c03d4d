/*
 * Lists union members for one type name, loads them from the server, and opens a full-screen popup
 * with a member's details when a row is tapped. onCreateView builds the list over neibourInfos,
 * which the adapter shares, and requests the first page. requestSuccess routes each response by
 * its URL, parses it with Gson into MemberEntity, and fills or replaces neibourInfos while
 * updating paging and the empty view. A row tap inflates popView and shows the popup before
 * intOwnerInfo binds it, and intOwnerInfo must finish before setPraised runs because setPraised
 * uses the views it looks up. isClear decides whether the next list response replaces the rows or
 * appends to them.
 */
package com.braberel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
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

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.message.ChatActivity;
import com.braberel.adapter.HostUnionAdapter;
import com.braberel.adapter.MemberEntity;
import com.braberel.domain.UnionMemberInfo;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.Tool;
import com.braberel.utils.ViewUtils;
import com.braberel.view.LoadMoreListView;
import com.braberel.view.NestedListView;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.BlurUtils;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.neighbours.utils.NeighbourDetailUtils;
import com.belvabex.neighbours.view.RoundCornerImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class HostUnionFragment extends BaseFragment implements LoadMoreListView.OnLoadMoreListener {
    public static final int DETAIL = 10;
    HostUnionAdapter adapter;
    View rootView;
    UamaRefreshView uamaRefreshView;
    FrameLayout all_layout;
    LinearLayout layout;
    PopupWindow popWindow;
    View popView;
    private ImageView closed;
    private ImageView like_icon, help_icon;
    private TextView name, job, like_count, adept, introduce, help_count;
    private LinearLayout menbang, like_layout, comment_layout;
    private RoundCornerImageView blurry;
    private UamaImageView members_pic;
    /**
     * The same list instance is handed to the adapter, so the response handlers change it in place
     * and then notify the adapter; it is never reassigned after onCreateView.
     */
    List<UnionMemberInfo> neibourInfos;
    /**
     * The member now shown in the popup, set by intOwnerInfo; the chat and praise click handlers
     * read it when they fire.
     */
    private UnionMemberInfo info;
    int item, position;
    /**
     * Index of the popup member in neibourInfos, used by the neighborPraise response branch to
     * update that row.
     */
    private int clickPosition;
    private String typeName;
    /**
     * onLoadMore sets this to false so the next list response appends to the rows already shown.
     */
    private boolean isClear;
    NestedListView listView;
    private View footerView;

    /**
     * Binds the popup views to the member at position and installs the chat, praise and close
     * handlers. popView must already be inflated. Any exception is caught and printed, so a
     * failure midway leaves the popup partly filled.
     */
    private void intOwnerInfo(int position) {
        try {
            clickPosition = position;
            // With an empty list or an out-of-range position it returns before info is set, and
            // the popup stays shown but unbound.
            if (neibourInfos == null || neibourInfos.size() == 0 || position >= neibourInfos.size()) {
                return;
            }
            info = neibourInfos.get(position);

            menbang = (LinearLayout) popView.findViewById(R.id.menbang);
            blurry = (RoundCornerImageView) popView.findViewById(R.id.blurry);
            closed = (ImageView) popView.findViewById(R.id.closed);
            like_icon = (ImageView) popView.findViewById(R.id.like_icon);
            help_icon = (ImageView) popView.findViewById(R.id.help_icon);

            members_pic = (UamaImageView) popView.findViewById(R.id.members_pic);
            introduce = (TextView) popView.findViewById(R.id.introduce);
            adept = (TextView) popView.findViewById(R.id.adept);

            name = (TextView) popView.findViewById(R.id.name);
            job = (TextView) popView.findViewById(R.id.job);
            like_count = (TextView) popView.findViewById(R.id.like_count);
            help_count = (TextView) popView.findViewById(R.id.help_count);

            TextView work_point = (TextView) popView.findViewById(R.id.work_point);

            like_layout = (LinearLayout) popView.findViewById(R.id.like_layout);
            comment_layout = (LinearLayout) popView.findViewById(R.id.comment_layout);
            popView.findViewById(R.id.work_point_layout).setVisibility(View.VISIBLE);

            help_icon.setImageResource(R.mipmap.neighbours_comment_icon_black);
            help_count.setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_font_black));
            like_count.setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_font_black));
            // The chat action checks four things in order: a double-click guard, the
            // address-examine toast, a refusal to message oneself, and login plus identity. Only
            // then does it open ChatActivity with the member's name and user id.
            comment_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Tool.isFastDoubleClick()) {
                        return;
                    }
                    if (AppUtils.isShowAddressExamineToast(mActivity)) {
                        return;
                    }
                    LotuseeAndUmengUtils.onV40Event(getContext(), "tradeunion_detail_conversation_click");
                    if (info.getUserId().equals(DataConstants.getCurrentUser().getUserId())) {
                        ToastUtil.show(getContext(), R.string.cannot_send_yourself_tips);
                        return;
                    }
                    // Because of short-circuit &&, hasIdentity is only consulted when
                    // loginInterceptor returns true.
                    if (RolesUtil.loginInterceptor(mActivity) && RolesUtil.hasIdentity(getActivity())) {
                        {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("msgName", info.getMemberName());
                            bundle.putSerializable("userId", info.getUserId());
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), ChatActivity.class);
                            intent.putExtras(bundle);
                            getActivity().startActivity(intent);
                        }
                    }
                }
            });

            // Must come after info and the like views are set, since setPraised reads info,
            // like_count and like_icon.
            setPraised(position);
            name.setText(info.getMemberName());
            job.setText(info.getPosition());

            work_point.setVisibility(View.VISIBLE);
            // A null or empty work-point value is shown as "0".
            String strworkPoint = info.getWorkpoints();
            if (TextUtils.isEmpty(strworkPoint))
                strworkPoint = "0";
            work_point.setText(strworkPoint);

            introduce.setText(StringUtils.newString(info.getIntroduce()));
            adept.setText(String.format(getString(R.string.good_at), info.getAdept()));

            // help_count is reused as the label of the private-message action rather than as a
            // number.
            help_count.setText(R.string.private_message);

            members_pic.setImage(info.getMemberPic());
            blurry.setImageResource(BlurUtils.getRandomBg());
            // Both the close icon and the menbang area only dismiss the popup.
            closed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popWindow.dismiss();
                }
            });
            menbang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popWindow.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores typeName in the arguments; onCreate reads it back, so the fragment depends on being
     * built through this method.
     */
    public static HostUnionFragment newInstance(String typeName) {
        HostUnionFragment newFragment = new HostUnionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("typeName", typeName);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void onDestroyView() {
        // The popup is anchored to all_layout, so it is dismissed before the fragment's views are
        // torn down.
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        typeName = bundle.getString("typeName");
    }

    /**
     * Chooses the endpoint by type name. When it equals the active string resource, the hot list
     * is requested with no type or page parameters. Otherwise the member list is requested with
     * typeName and listView's page parameters. requestSuccess tells the two apart by URL.
     */
    public void requestData(boolean showLoadDialog) {
        RequestParams rp = new RequestParams();
        addCommonParams(rp);

        if (!getString(R.string.active).equals(typeName)) {
            rp.put("typeName", typeName);
            listView.addPageParams(rp);
            post(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!queryTradeUnionMemberList"), rp, showLoadDialog);
        } else {
            post(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!queryTradeUnionMemberHotList"), rp, showLoadDialog);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.neighbours_host_union_list_item, container, false);
        all_layout = (FrameLayout) rootView.findViewById(R.id.all_layout);
        // The empty-state view, added to or removed from all_layout by requestSuccess depending on
        // whether there are rows.
        layout = (LinearLayout) inflater.inflate(R.layout.no_show, null);
        neibourInfos = new ArrayList<UnionMemberInfo>();

        initRefresh();
        listView = (NestedListView) rootView.findViewById(R.id.listview);

        adapter = new HostUnionAdapter(getActivity(), neibourInfos);
        listView.setAdapter(adapter);
        listView.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view, int position, long id) {
                // popView is inflated on every tap, before the double-click guard, so a rejected
                // fast tap replaces popView without showing a popup.
                popView = inflater.inflate(R.layout.neighbours_voluntter_dialog, null);
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                // The popup is shown first and filled afterwards by intOwnerInfo, which reads the
                // popView just inflated.
                popWindow.showAtLocation(all_layout, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0); // 设置layout在PopupWindow中显示的位置
                intOwnerInfo(position);

                HashMap<String, String> hashMap = new HashMap<>();
                // Logs an analytics event with the tapped member's id and name.
                hashMap.put("memberId", neibourInfos.get(position).getMemberId());
                hashMap.put("memberName", neibourInfos.get(position).getMemberName());
                LotuseeAndUmengUtils.onMapEvent(mActivity, "Server_OwnerUnionMember_introduce", hashMap);
            }
        });
        // isClear belongs to this fragment instance. The first page replaces
        // the list instead of appending to it.
        isClear = true;
        requestData(true);
        return rootView;
    }

    /**
     * This is not a framework override. It acts only when key events are forwarded to it. A first
     * Back press with the popup showing closes the popup and consumes the key. Otherwise Back
     * finishes the activity and returns false. Other keys return false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (popWindow != null && popWindow.isShowing() && event.getRepeatCount() == 0) {
                popWindow.dismiss();
                return true;
            } else {
                mActivity.finish();
                return false;
            }
        }
        return false;

    }

    /**
     * Pull-to-refresh sets isClear, resets the page counter and reloads without a dialog, so the
     * response replaces the rows.
     */
    private void initRefresh() {
        uamaRefreshView = (UamaRefreshView) rootView.findViewById(R.id.material_style_ptr_frame);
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
     * Body runs only when the base class accepts the response. Each branch is picked by URL. An
     * exception still ends the load-more state through loadComplete. The refresh spinner is always
     * stopped, and the method always returns false.
     */
    @Override
    protected boolean requestSuccess(JSONObject json, String url) {
        if (super.requestSuccess(json, url)) {
            try {
                if (url.equals(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!queryTradeUnionMemberList"))) {
                    Gson gson = new Gson();
                    final MemberEntity memberEntity = gson.fromJson(json.toString(), MemberEntity.class);
                    // The paged list reads getResultList, while the hot list below reads
                    // getMembers.
                    final List<UnionMemberInfo> temp = memberEntity.getData().getResultList();

                    if (isClear) {
                        neibourInfos.clear();
                    }

                    if (temp != null && temp.size() > 0) {
                        // The page counter moves on only when rows came back. The empty view shows
                        // only when nothing has been loaded at all.
                        listView.addPage();
                        neibourInfos.addAll(temp);
                        adapter.notifyDataSetChanged();
                        ViewUtils.removeView(all_layout, layout);
                    } else if (neibourInfos.size() == 0) {
                        ViewUtils.addView(mActivity, all_layout,
                                layout, R.mipmap.no_data_view, R.string.no_union_list);
                    }
                    // Compared against the total rows held after this page was added.
                    int maxRow = memberEntity.getData().getMaxRow();

                    // Load more stops when a page comes back empty or the row count reaches
                    // maxRow. For example, with maxRow 25 and pages of 10, it stops after the
                    // third page brings the count to 25.
                    if (temp == null || temp.isEmpty() || neibourInfos.size() >= maxRow) {
                        listView.setCanLoadMore(false);
                    } else {
                        listView.setCanLoadMore(true);
                    }
                } else if (url.equals(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!queryTradeUnionMemberHotList"))) {
                    try {
                        Gson gson = new Gson();
                        final MemberEntity memberEntity = gson.fromJson(json.toString(), MemberEntity.class);
                        final List<UnionMemberInfo> temp = memberEntity.getData().getMembers();
                        // The hot list is a single response, so it always replaces the rows and
                        // turns load-more off.
                        neibourInfos.clear();
                        listView.setCanLoadMore(false);
                        if (temp != null && temp.size() > 0) {
                            neibourInfos.addAll(temp);
                            adapter.notifyDataSetChanged();
                            ViewUtils.removeView(all_layout, layout);
                        } else if (neibourInfos == null || neibourInfos.size() == 0) {
                            ViewUtils.addView(mActivity, all_layout,
                                    layout, R.mipmap.no_data_view, R.string.no_union_list);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (url.equals(UrlConstants.fomatUrl("scNeighborActionV36!neighborPraise"))) {
                    // Marks the member at clickPosition and info as praised and adds one to the
                    // row's count, so "4" becomes "5".
                    neibourInfos.get(clickPosition).setIsPraise("1");
                    info.setIsPraise("1");
                    neibourInfos.get(clickPosition).setPraiseCount(String.valueOf(Integer.valueOf(neibourInfos.get(clickPosition).getPraiseCount()) + 1));
                    like_count.setText(String.format(getString(R.string.likenum_int), StringUtils.newString(info.getPraiseCount())));
                    like_icon.setImageResource(R.mipmap.neighbours_like_icon_red);
                    adapter.notifyDataSetChanged();
                }
                loadComplete();
            } catch (Exception e) {
                e.printStackTrace();
                loadComplete();
            }
        }
        uamaRefreshView.refreshComplete();
        return false;
    }


    /**
     * Refreshes the list and ends the load-more footer state.
     */
    private void loadComplete() {
        adapter.notifyDataSetChanged();
        listView.onLoadMoreComplete();
    }

    /**
     * Clears isClear so the page appends. No request is made when the type name equals this
     * literal, which matches the hot-list case that has no paging.
     */
    @Override
    public void onLoadMore() {
        isClear = false;
        if (!"活跃".equals(typeName)) {
            requestData(false);
        }
    }

    /**
     * Stops both the load-more footer and the refresh spinner so neither stays active after a
     * failed request.
     */
    @Override
    protected void requestFailure(String url) {
        super.requestFailure(url);
        listView.onLoadMoreComplete();
        uamaRefreshView.refreshComplete();
    }

    //处理点赞的逻辑
    private void setPraised(final int position) {
        like_count.setText(String.format(getString(R.string.likenum_int), StringUtils.newString(info.getPraiseCount())));
        if ("1".equals(StringUtils.newString(info.getIsPraise()))) {
            like_count.setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_red));
            like_icon.setImageResource(R.mipmap.neighbours_like_icon_red_volunteer);
        } else {
            like_count.setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_font_black));
            like_icon.setImageResource(R.mipmap.neighbours_like_icon_black);
        }

        like_layout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                if (AppUtils.isShowAddressExamineToast(mActivity)) {
                    return;
                }
                LotuseeAndUmengUtils.onV40Event(getContext(), "tradeunion_detail_praise_click");
                // The choice between praise and cancel is read from info at click time, and both
                // success callbacks update info, the member whose id is sent, even if the list
                // reloads meanwhile.
                if ("1".equals(info.getIsPraise())) {
                    final UnionMemberInfo member = info;
                    NeighbourDetailUtils.cancelPraise(getContext(), info.getMemberId(), new SuccessListener() {
                        @Override
                        public void success() {
                            // The count never goes below zero: "0" minus one becomes 0.
                            int praiseCount = ConvertUtils.getIntByString(member.getPraiseCount()) - 1;
                            if (praiseCount < 0) {
                                praiseCount = 0;
                            }
                            member.setIsPraise("0");
                            member.setPraiseCount(String.valueOf(praiseCount));
                            like_count.setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_font_black));
                            like_count.setText(String.format(getString(R.string.likenum_int), String.valueOf(praiseCount)));
                            like_icon.setImageResource(R.mipmap.neighbours_like_icon_black);
                            adapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    // A new praise is sent only while the list is non-empty and position is still
                    // in range.
                    if (!ListUtils.isNotEmpty(neibourInfos) || position >= neibourInfos.size()) {
                        return;
                    }
                    final UnionMemberInfo member = info;
                    NeighbourDetailUtils.praise(getContext(), info.getMemberId(), "3", new SuccessListener() {
                        @Override
                        public void success() {
                            like_count.setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_red));
                            like_icon.setImageResource(R.mipmap.neighbours_like_icon_red_volunteer);
                            // The count is read from the member at callback time, so "7" becomes
                            // 8, and that value is both shown and stored.
                            int number = ConvertUtils.getIntByString(member.getPraiseCount()) + 1;
                            like_count.setText(String.format(getString(R.string.likenum_int), String.valueOf(number)));
                            member.setIsPraise("1");
                            member.setPraiseCount(String.valueOf(number));
                            adapter.notifyDataSetChanged();
                        }
                    });
                }

            }
        });
    }

    /**
     * Posts a neighborPraise request with the member id and type "3". The response is handled in
     * the neighborPraise branch of requestSuccess.
     */
    private void praised(String id) {
        RequestParams rp = new RequestParams();
        addCommonParams(rp);
        rp.put("id", id);
        rp.put("type", "3");
        post(UrlConstants.fomatUrl("scNeighborActionV36!neighborPraise"), rp);

    }
}
