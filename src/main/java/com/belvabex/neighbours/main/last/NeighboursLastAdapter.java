/*
 * Binds each row of the latest neighbour-post list and wires its taps. convert fills in the
 * author, content with the search key highlighted, payment for type 16, vote data for type 4,
 * images and praise state. It then attaches listeners that open the post, topic, group, poll or
 * comment screens through ARouter paths. Praise and comment taps first check login, then identity
 * for organisation posts, then group membership. Members act directly. Non-members go through
 * NeighbourPermissionUtils.canDoIt. The praise request itself is passed to
 * neighboursPraiseInterface with the post id and a row position.
 */
package com.belvabex.neighbours.main.last;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.MapUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.view.HighlightTextView;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.dialog.LastFragmentMessageDialog;
import com.belvabex.neighbours.interfaces.NeighboursPraiseInterface;
import com.belvabex.neighbours.utils.NeighbourDetailUtils;
import com.belvabex.neighbours.utils.NeighbourPermissionUtils;
import com.belvabex.neighbours.utils.NeighboursImageUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 邻里圈：最新
 */

public class NeighboursLastAdapter extends RecycleCommonAdapter<NeighbourDetailBean> {

    private Context context;
    private List<NeighbourDetailBean> mDatas;
    /**
     * Search text highlighted in each row's content; null until UpdateKey is called.
     */
    private String key;

    /**
     * Overwritten by every convert call, so it holds the last bound row rather than any particular
     * clicked row. goCmt looks up the tapped row's index instead.
     */
    private int position;

    /**
     * Receives praise and cancel-praise actions; while it is null, praise taps that pass every
     * check do nothing.
     */
    private NeighboursPraiseInterface neighboursPraiseInterface;


    public NeighboursPraiseInterface getNeighboursPraiseInterface() {
        return neighboursPraiseInterface;
    }

    public void setNeighboursPraiseInterface(NeighboursPraiseInterface neighboursPraiseInterface) {
        this.neighboursPraiseInterface = neighboursPraiseInterface;
    }

    public NeighboursLastAdapter(Context context, List<NeighbourDetailBean> data) {
        super(context, data, R.layout.neighbours_last_item);
        this.context = context;
        // Keeps the same list reference given to the base adapter, so goCmt can find a row's
        // current index in it.
        this.mDatas = data;
    }

    /**
     * Applies only to rows bound after this call; it does not rebind rows already shown.
     */
    public void UpdateKey(String key) {
        this.key = key;
    }

    @Override
    public void convert(final RecycleCommonViewHolder helper, final NeighbourDetailBean bean, int position) {
        this.position = position;
        // Organisation posts show the organisation's name and logo instead of the poster's name
        // and avatar.
        boolean isOrgApp = RolesUtil.isOrgPublish(bean.getSubTopicType());
        final String userName = StringUtils.newString(isOrgApp ? bean.getOrgName() : bean.getUserName());
        final String userImg = StringUtils.newString(isOrgApp ? bean.getOrgLogo() : bean.getHeadPicName());
        // Topic type 16 shows the payment amount; every other type hides the payment layout.
        if (bean.getTopicType() == 16) {
            helper.setText(R.id.vote_pay, String.valueOf(bean.getPayment()))
                    .getView(R.id.payLayout).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.payLayout).setVisibility(View.GONE);
        }
        HighlightTextView tag = (HighlightTextView) helper.getView(R.id.neighbour_content);
        tag.setHighlightText(StringUtils.newString(bean.getTopicContent()), key);
        helper.setText(R.id.user_name, userName)
                .setText(R.id.publish_time, StringUtils.newString(bean.getInTimeTag()))
                .setText(R.id.neighbour_name, StringUtils.newString(bean.getTopicTag()))
                .setText(R.id.like_count, "" + bean.getTopicPraiseNumber())
                .setText(R.id.comment_count, "" + bean.getTopicCommentNumber())
                //进入帖子详情
                .setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // Tapping the row logs an analytics event with post id, title and
                        // community id, then opens the post detail with the post id under "ID".
                        HashMap<String, String> map = MapUtils.getHashMap();
                        map.put("postId", bean.getNeighborId());
                        map.put("title", bean.getTopicTitle());
                        map.put("communityId", PreferenceUtils.getCommunityId());
                        LotuseeAndUmengUtils.onV40MapEvent(context, "neighbor_list_postdetail_enter", map);
                        Bundle bundle = new Bundle();
                        bundle.putString("ID", bean.getNeighborId());
                        ArouterUtils.startActivity("/uama_neighbour/NeighbourDetailActivity", bundle);
                    }
                });
        TextView voteTag = (TextView) helper.getView(R.id.neighbour_vote_tag);
        TextView vote_count = (TextView) helper.getView(R.id.vote_count);
        UamaImageView user_img = (UamaImageView) helper.getView(R.id.user_img);
        user_img.setPlaceHolder(isOrgApp ? R.drawable.defaultavatar_organization_icon : R.mipmap.default_portrait);
        // The vote layout is used only when the type is 4 and a vote id is present; a type-4 post
        // with an empty vote id is shown like any other post.
        if (bean.getTopicType() == 4 && !TextUtils.isEmpty(bean.getVoteId())) {//题目类型=投票
            ((TextView) helper.getView(R.id.neighbour_content)).setText(StringUtils.newString(bean.getTopicTitle()));
            voteTag.setVisibility(View.VISIBLE);
            vote_count.setVisibility(View.VISIBLE);
            vote_count.setText(String.valueOf(bean.getTopicPollNumber()));
            int isPoll = bean.getIsPoll();
            // The listener keeps the poll state and vote id read at bind time.
            goPollActivity(vote_count, isPoll, StringUtils.newString(bean.getVoteId()));
        } else {
            voteTag.setVisibility(View.GONE);
            vote_count.setVisibility(View.GONE);
        }
        user_img.setImage(NeighboursImageUtils.getImageSmallUrl(userImg));
        LinearLayout container = (LinearLayout) helper.getView(R.id.image_container);
        NeighboursImageUtils.setImages(container, bean.getAnnexs(), false, 15);

        TextView tvPriseStatus = (TextView) helper.getView(R.id.like_count);
        // The like icon follows getIsPraised, while onPraise decides between praise and cancel
        // from getPraiseStatus.
        if (bean.getIsPraised()) {
            tvPriseStatus.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.mipmap.neighbours_like_icon_red), null, null, null);
        } else {
            tvPriseStatus.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.mipmap.neighbours_like_icon_gray), null, null, null);
        }
        // Listeners are set again on every bind because recycled views would otherwise keep
        // another post's handlers.
        praise(tvPriseStatus, bean, position);
        helper.getView(R.id.neighbour_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped so the target screen is not opened twice.
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                HashMap<String, String> map = MapUtils.getHashMap();
                map.put("postId", bean.getNeighborId());
                map.put("title", bean.getTopicTitle());
                map.put("communityId", PreferenceUtils.getCommunityId());
                LotuseeAndUmengUtils.onV40MapEvent(context, "neighbor_list_praise", map);
                // Chooses the destination from the topic type; see goGroupInfo.
                goGroupInfo(bean);
            }
        });
        helper.getView(R.id.comment_count).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                HashMap<String, String> map = MapUtils.getHashMap();
                map.put("postId", bean.getNeighborId());
                map.put("title", bean.getTopicTitle());
                map.put("communityId", PreferenceUtils.getCommunityId());
                LotuseeAndUmengUtils.onV40MapEvent(context, "neighbor_list_comment", map);
                // A comment needs login; organisation posts also need an identity, and if either
                // check fails the tap does nothing more.
                if (RolesUtil.loginInterceptor(mContext)) {
                    if (RolesUtil.isOrgPublish(bean.getSubTopicType())) {
                        if (RolesUtil.hasIdentity(context)) {
                            goCmt(bean);
                        }
                    } else {
                        goCmt(bean);
                    }
                }
            }
        });
    }

    private void goCmt(NeighbourDetailBean bean) {
        // Group members go straight to the comment screen. Non-members go through the permission
        // flow, where TYPE_CMT means comment and TYPE_PRAISE means praise, as used in praise.
        if (NeighbourDetailUtils.isGroupMember(bean)) {
            NeighbourDetailUtils.toComment(bean, "", "", bean.getNeighborId());
        } else {

            // indexOf returns the first element equal to bean, or -1 if the bean is no longer in
            // mDatas.
            NeighbourPermissionUtils.canDoIt(((Activity) context), bean.getUserStatus(),
                    NeighbourPermissionUtils.TYPE_CMT, bean.getGroupId(), mDatas.indexOf(bean));
        }
    }

    public void goGroupInfo(NeighbourDetailBean bean) {
        // For example, type 7 opens the work room and type 8 opens the neighbour group, both keyed
        // by groupId; any other type opens the topic list.
        switch (bean.getTopicType()) {
            case 7:
                goWorkRoomActivity(bean);
                break;
            case 8:
                goNeighboursGroup(bean);
                break;
            default:
                goTopicList(bean);
                break;
        }
    }

    private void goTopicList(NeighbourDetailBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("topicType", String.valueOf(bean.getTopicType()));
        bundle.putString("topicName", StringUtils.newString(bean.getTopicTag()));
        // The topic list receives the post's neighborId as its topicId.
        bundle.putString("topicId", String.valueOf(bean.getNeighborId()));
        bundle.putInt("subTopicType", bean.getSubTopicType());
        ArouterUtils.startActivity("/uama_neighbour/TopicListActivity", bundle);
    }

    public void goNeighboursGroup(NeighbourDetailBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("neighborClubId", StringUtils.newString(bean.getGroupId()));
        bundle.putString("neighborClubName", StringUtils.newString(bean.getTopicTag()));
        ArouterUtils.startActivity("/uama_neighbours/MuNeighInfoActivity", bundle);
    }

    public void goWorkRoomActivity(NeighbourDetailBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("workRoomId", bean.getGroupId());
        ArouterUtils.startActivity("/uama_neighbours/MyWorkRoomActivity", bundle);
    }

    //聊天弹窗提示
    public void chooseAlert(NeighbourDetailBean bean) {
        // When the dialog's message action is tapped, a chat opens with the poster's user name and
        // user id, even for organisation posts.
        LastFragmentMessageDialog dialog = new LastFragmentMessageDialog(mContext);
        dialog.setOnMessageClickListener(new LastFragmentMessageDialog.OnMessageClickListener() {
            @Override
            public void onMessageClick() {
                Bundle bundle = new Bundle();
                bundle.putSerializable("msgName", bean.getUserName());
                bundle.putSerializable("userId", bean.getUserId());
                ArouterUtils.startActivity("/uama_main/ChatActivity", bundle);
            }
        });
        dialog.show();
    }


    //跳转到投票详情
    public void goPollActivity(TextView vote, int isPoll, String voteId) {
        // Replaces any earlier listener on this recycled view, so each tap uses the vote of the
        // row bound last.
        vote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("isPoll", isPoll);
                bundle.putString("VoteId", voteId);
                ArouterUtils.startActivity("/uama_neighbour/NeighbourVoteActivity", bundle);
            }
        });
    }

    /**
     * Uses the same gate as comments, and membership is checked for both poster kinds. Members
     * praise directly; non-members go through canDoIt with TYPE_PRAISE and the bind position.
     */
    private void praise(TextView targetView, NeighbourDetailBean bean, int position) {
        targetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                if (RolesUtil.loginInterceptor(mContext)) {
                    if (RolesUtil.isOrgPublish(bean.getSubTopicType())) {
                        if (RolesUtil.hasIdentity(context)) {
                            if (NeighbourDetailUtils.isGroupMember(bean)) {
                                onPraise(bean, position);
                            } else {

                                NeighbourPermissionUtils.canDoIt(((Activity) context), bean.getUserStatus(),
                                        NeighbourPermissionUtils.TYPE_PRAISE, bean.getGroupId(), position);
                            }
                        }
                    } else {
                        if (NeighbourDetailUtils.isGroupMember(bean)) {
                            onPraise(bean, position);
                        } else {
                            NeighbourPermissionUtils.canDoIt(((Activity) context), bean.getUserStatus(),
                                    NeighbourPermissionUtils.TYPE_PRAISE, bean.getGroupId(), position);
                        }
                    }
                }
            }
        });
    }

    /**
     * A praiseStatus of 0 sends a praise; any other value, such as 1, sends a cancel. With no
     * interface set, nothing happens.
     */
    private void onPraise(NeighbourDetailBean bean, final int position) {
        final String neighboursId = bean.getNeighborId();
        final int praiseStatus = bean.getPraiseStatus();
        if (neighboursPraiseInterface != null) {
            if (praiseStatus == 0) {
                neighboursPraiseInterface.neighboursPraise(neighboursId, position);
            } else {
                neighboursPraiseInterface.neighboursCancelPraise(neighboursId, position);
            }
        }
    }
}
