/*
 * Binds a list of neighbourhood posts to RecyclerView rows and picks one of two layouts from each
 * bean's isFromActivity flag. getItemViewType chooses the type, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills the views and attaches click listeners. These
 * listeners open detail, vote, topic, club or work-room screens through ArouterUtils and log
 * analytics events. Like taps go to an optional NeighboursPraiseInterface as a post id and
 * position; the adapter never changes bean state itself. The list is the caller's own object, so
 * any change to it must be followed by the usual RecyclerView notify calls.
 */
package com.belvabex.neighbours.main.last;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.constant.H5UrlConstant;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.utils.ImageUtils;
import com.belvabex.common.utils.LayoutUtils;
import com.belvabex.common.utils.MapUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.interfaces.NeighboursPraiseInterface;
import com.belvabex.neighbours.utils.NeighbourDetailUtils;
import com.belvabex.neighbours.utils.NeighboursImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewNeighboursLastAdapter extends RecyclerView.Adapter {
    /**
     * Used for inflating rows, reading format strings and drawables, and as the context for
     * analytics events.
     */
    private Context context;
    /**
     * Kept by reference from the constructor, so getItemCount and every bind read the caller's
     * current list.
     */
    private List<NeighbourDetailBean> mDatas;
    /**
     * View type for beans whose isFromActivity is 1; any other value maps to the neighbour type.
     */
    private static final int ITEM_VIEW_TYPE_ACTIVITY = 0;
    private static final int ITEM_VIEW_TYPE_NEIGHBOUR = 1;
    /**
     * Computed once in the constructor and applied to the cover view on every activity bind.
     */
    private float ivHeight;//活动图片的高度
    /**
     * May stay null; in that case like taps pass the debounce check and then do nothing.
     */
    private NeighboursPraiseInterface neighboursPraiseInterface;

    public NewNeighboursLastAdapter(Context context, List<NeighbourDetailBean> data) {
        this.context = context;
        this.mDatas = data;
        // Passes the 200 and 345 sizes and the screen width less 30dp, converted to pixels, to
        // LayoutUtils.getCompressHeight.
        ivHeight = LayoutUtils.getCompressHeight(200f, 345f, AppUtils.getInstance().getWidth() - ConvertUtils.dip2px(context, 30f));
    }

    /**
     * The like listener reads this field when the tap happens, so setting it after rows are bound
     * still takes effect.
     */
    public void setNeighboursPraiseInterface(NeighboursPraiseInterface neighboursPraiseInterface) {
        this.neighboursPraiseInterface = neighboursPraiseInterface;
    }

    /**
     * Any viewType other than the activity type gets the neighbours_last_item layout, and viewType
     * is also passed to the holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_VIEW_TYPE_ACTIVITY)
            return new RecycleCommonViewHolder(LayoutInflater.from(context).inflate(R.layout.neighbours_activity_item, parent, false), viewType);
        return new RecycleCommonViewHolder(LayoutInflater.from(context).inflate(R.layout.neighbours_last_item, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final NeighbourDetailBean bean = mDatas.get(position);
        RecycleCommonViewHolder helper = (RecycleCommonViewHolder) holder;
        // Recomputed from the bean, so it always agrees with the layout that onCreateViewHolder
        // inflated for this position.
        int itemViewType = getItemViewType(position);

        //绑定对应的view
        if (itemViewType == ITEM_VIEW_TYPE_ACTIVITY) {
            // Resizes the cover view to full width and the precomputed height before its image is
            // set in the chain below.
            LayoutUtils.setLinearLayoutWH(helper.getView(R.id.uiv_activity_item), ViewGroup.LayoutParams.MATCH_PARENT, (int) ivHeight);
            // Each setter returns the helper, so the whole row is filled in one chain; the fee
            // line shows only when joinType is 1, and the cover is hidden when the cover URL is
            // empty.
            helper.setUamaImage(R.id.user_img, bean.getHeadPicName())
                    .setText(R.id.user_name, bean.getUserName())
                    .setText(R.id.neighbour_activity_end_tag, bean.endTimeStr)
                    .setText(R.id.publish_time, bean.getInTimeTag())
                    .setText(R.id.neighbour_activity_content, StringUtils.newString(bean.getActivityName()))
                    .setText(R.id.neighbour_time, String.format(context.getString(R.string.neighbours_activity_start_time), bean.getStartDate()))
                    .setText(R.id.neighbour_address, String.format(context.getString(R.string.neighbours_activity_place), bean.getActivityAddress()))
                    .setText(R.id.neighbour_money, String.format(context.getString(R.string.neighbours_activity_fee), "¥", bean.getJoinMoney()))
                    .setViewVisible(R.id.neighbour_content, false)
                    .setViewVisible(R.id.neighbour_activity_content, true)
                    .setViewVisible(R.id.neighbour_time, true)
                    .setViewVisible(R.id.neighbour_address, true)
                    .setViewVisible(R.id.neighbour_money, bean.getJoinType() == 1)
                    .setUamaImage(R.id.uiv_activity_item, ImageUtils.getImageSmallUrl(bean.getTopicCoverimg(), 690, 400))
                    .setViewVisible(R.id.uiv_activity_item, !TextUtils.isEmpty(bean.getTopicCoverimg()))
                    .setText(R.id.tv_join, bean.getApplyUserCount())
                    .setText(R.id.comment_count, String.valueOf(bean.getTopicCommentNumber()))
                    .setOnItemClickListener(new OnRecycleItemClickListener() {
                        // Tapping an activity row opens the H5 activity page, passing the post id
                        // and the activity detail URL.
                        @Override
                        public void itemClick() {
                            Bundle bundle = new Bundle();
                            bundle.putString("ActivityId", bean.getNeighborId());
                            bundle.putString("URL", H5UrlConstant.ActivityDetail);
                            ArouterUtils.startActivity("/uama_neighbour/H5ActiveListActivity", bundle);
                        }
                    });
        } else {
            // Posts published by an organisation show the organisation's name and logo, not the
            // user's name and head picture.
            boolean isOrgApp = RolesUtil.isOrgPublish(bean.getSubTopicType());
            String userName = StringUtils.newString(isOrgApp ? bean.getOrgName() : bean.getUserName());
            String userImg = StringUtils.newString(isOrgApp ? bean.getOrgLogo() : bean.getHeadPicName());
            // Counts are turned into strings by concatenating with an empty string; missing text
            // fields go through StringUtils.newString first.
            helper.setText(R.id.user_name, userName)
                    .setText(R.id.publish_time, StringUtils.newString(bean.getInTimeTag()))
                    .setText(R.id.neighbour_name, StringUtils.newString(bean.getTopicTag()))
                    .setText(R.id.neighbour_content, StringUtils.newString(bean.getTopicContent()))
                    .setText(R.id.like_count, bean.getTopicPraiseNumber() + "")
                    .setText(R.id.comment_count, bean.getTopicCommentNumber() + "")
                    .setViewVisible(R.id.view_bottom, true)
                    .setOnItemClickListener(new OnRecycleItemClickListener() {
                        // Routes to the H5 activity page or to the native detail page, then logs
                        // the list-to-detail event with post id, title and community id.
                        @Override
                        public void itemClick() {
                            if (bean.getIsFromActivity() == 1) {
                                Bundle bundle = new Bundle();
                                bundle.putString("ActivityId", bean.getNeighborId());
                                bundle.putString("URL", H5UrlConstant.ActivityDetail);
                                ArouterUtils.startActivity("/uama_neighbour/H5ActiveListActivity", bundle);
                            } else {
                                Bundle bundles = new Bundle();
                                bundles.putString("ID", bean.getNeighborId());
                                ArouterUtils.startActivity("/uama_neighbour/NeighbourDetailActivity", bundles);
                            }

                            HashMap<String, String> map = MapUtils.getHashMap();
                            map.put("postId", bean.getNeighborId());
                            map.put("title", bean.getTopicTitle());
                            map.put("communityId", PreferenceUtils.getCommunityId());
                            LotuseeAndUmengUtils.onV40MapEvent(context, "neighbor_list_postdetail_enter", map);
                        }
                    });
            // Vote views are fetched on every bind because recycled holders keep the visibility
            // set by an earlier post.
            TextView voteTag = (TextView) helper.getView(R.id.neighbour_vote_tag);
            TextView vote_count = (TextView) helper.getView(R.id.vote_count);
            UamaImageView user_img = (UamaImageView) helper.getView(R.id.user_img);
            user_img.setImage(NeighboursImageUtils.getImageSmallUrl(userImg));
            // The placeholder follows the same organisation check as the avatar URL.
            user_img.setPlaceHolder(isOrgApp ? R.drawable.defaultavatar_organization_icon : R.mipmap.default_portrait);

            // A post counts as a vote only when topicType is 4 and the vote id is non-empty; its
            // title then overwrites the content text set earlier in the chain.
            if (bean.getTopicType() == 4 && !TextUtils.isEmpty(bean.getVoteId())) {
                TextView tv_content = (TextView) helper.getView(R.id.neighbour_content);
                tv_content.setText(StringUtils.newString(bean.getTopicTitle()));//投票类型topicTitle就是标题

                voteTag.setVisibility(View.VISIBLE);
                vote_count.setVisibility(View.VISIBLE);
                vote_count.setText(String.valueOf(bean.getTopicPollNumber()));
                // Copied into final locals so the click listener keeps this post's poll state and
                // vote id.
                final int isPoll = bean.getIsPoll();
                final String voteId = StringUtils.newString(bean.getVoteId());
                goPollActivity(vote_count, isPoll, voteId);
            } else {
                // Both vote views must be hidden again for non-vote posts, because a recycled
                // holder may still show them.
                voteTag.setVisibility(View.GONE);
                vote_count.setVisibility(View.GONE);
            }

            LinearLayout container = (LinearLayout) helper.getView(R.id.image_container);

            // 活动或投票加载封面图，其他加载附件图片
            if (bean.getIsFromActivity() == 1 || !TextUtils.isEmpty(bean.getVoteId())) {
                List<String> img = new ArrayList<>();
                // With no cover URL the list stays empty, and an empty list is what gets passed to
                // setImages.
                if (!TextUtils.isEmpty(bean.getTopicCoverimg()))
                    img.add(ImageUtils.getImageSmallUrl(bean.getTopicCoverimg(), 690, 400));
                NeighboursImageUtils.setImages(container, img, false, 15);
            } else {
                NeighboursImageUtils.setImages(container, bean.getAnnexs(), false, 15);
            }

            // The red or gray like icon follows isPraised, while the tap action below follows
            // praiseStatus.
            final TextView tvPriseStatus = (TextView) helper.getView(R.id.like_count);
            if (bean.getIsPraised()) {
                tvPriseStatus.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.mipmap.neighbours_like_icon_red), null, null, null);
            } else {
                tvPriseStatus.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.mipmap.neighbours_like_icon_gray), null, null, null);
            }
            // Called on every bind so the listener carries this bean's current status and
            // position.
            praise(tvPriseStatus, bean, position);

            // Tapping the tag is ignored for activity posts and for topicType 8; otherwise it is
            // debounced, logs an event and routes through goGroupInfo.
            helper.getView(R.id.neighbour_name).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getIsFromActivity() == 1 || bean.getTopicType() == 8)
                        return;

                    if (Tool.isFastDoubleClick()) {//防抖
                        return;
                    }
                    HashMap<String, String> map = MapUtils.getHashMap();
                    map.put("postId", bean.getNeighborId());
                    map.put("title", bean.getTopicTitle());
                    map.put("communityId", PreferenceUtils.getCommunityId());
                    LotuseeAndUmengUtils.onV40MapEvent(context, "neighbor_list_praise", map);
                    goGroupInfo(bean);
                }
            });

            // The comment counter is debounced, logs its own event, then hands the bean and its id
            // to NeighbourDetailUtils.toComment with two empty strings.
            helper.getView(R.id.comment_count).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Tool.isFastDoubleClick()) {//防抖
                        return;
                    }
                    HashMap<String, String> map = MapUtils.getHashMap();
                    map.put("postId", bean.getNeighborId());
                    map.put("title", bean.getTopicTitle());
                    map.put("communityId", PreferenceUtils.getCommunityId());
                    LotuseeAndUmengUtils.onV40MapEvent(context, "neighbor_list_comment", map);
                    NeighbourDetailUtils.toComment(bean, "", "", bean.getNeighborId());
                }
            });

            helper.setViewVisible(R.id.lv_prise_group, bean.getIsFromActivity() != 1);
        }
    }

    @Override
    public int getItemCount() {
        // Reads the shared list directly, so its size must match what the RecyclerView was last
        // notified of.
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        //如果是活动实体
        return isActivity(position) ? ITEM_VIEW_TYPE_ACTIVITY : ITEM_VIEW_TYPE_NEIGHBOUR;
    }

    /**
     * Example: a bean with isFromActivity 1 returns true and so maps to view type 0; any other
     * value gives type 1.
     */
    private boolean isActivity(int position) {
        NeighbourDetailBean bean = mDatas.get(position);
        return bean.getIsFromActivity() == 1;
    }

    /**
     * A non-empty vote id takes priority over topic type, so a type 7 post that has a vote id
     * still opens the vote list.
     */
    private void goGroupInfo(NeighbourDetailBean bean) {
        if (!TextUtils.isEmpty(bean.getVoteId())) {
            ArouterUtils.startActivity("/uama_main/VoteListActivity");
            return;
        }

        switch (bean.getTopicType()) {
            case 7: // 找工人
                goWorkRoomActivity(bean);
                break;
            case 8:// 邻优圈
                goNeighboursGroup(bean);
                break;

            default:
                goTopicList(bean);
                break;
        }
    }

    /**
     * 跳转到指定的话题列表
     */
    private void goTopicList(NeighbourDetailBean bean) {
        // The topic type is sent as a string, and a null tag becomes whatever
        // StringUtils.newString returns.
        Bundle bundle = new Bundle();
        bundle.putString("topicType", String.valueOf(bean.getTopicType()));
        bundle.putString("topicName", StringUtils.newString(bean.getTopicTag()));
        ArouterUtils.startActivity("/uama_neighbour/TopicListActivity", bundle);
    }

    /**
     * 跳转到该俱乐部
     */
    private void goNeighboursGroup(NeighbourDetailBean bean) {
        // Both the club id and the club name go through StringUtils.newString before they are put
        // in the bundle.
        Bundle bundle = new Bundle();
        bundle.putString("neighborClubId", StringUtils.newString(bean.getGroupId()));
        bundle.putString("neighborClubName", StringUtils.newString(bean.getTopicTag()));
        ArouterUtils.startActivity("/uama_neighbours/MuNeighInfoActivity", bundle);
    }

    /**
     * 打开工作室
     */
    private void goWorkRoomActivity(NeighbourDetailBean bean) {
        // Unlike the club route, the group id is put in the bundle as is, without going through
        // StringUtils.newString.
        Bundle bundle = new Bundle();
        bundle.putString("workRoomId", bean.getGroupId());
        ArouterUtils.startActivity("/uama_neighbours/MyWorkRoomActivity", bundle);
    }

    /**
     * 帖子是投票，点击跳转到投票页
     */
    private void goPollActivity(TextView vote, final int isPoll, final String voteId) {
        // Replaces any earlier listener on the vote counter, and each tap is debounced before the
        // vote screen opens.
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
     * 点赞
     */
    private void praise(TextView targetView, final NeighbourDetailBean bean, final int position) {
        // The status is read once when the row is bound, so a later change to the bean only
        // affects taps after the next rebind.
        final String neighboursId = bean.getNeighborId();
        final int praiseStatus = bean.getPraiseStatus();
        targetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                if (neighboursPraiseInterface != null) {
                    // A status of 0 asks the callback to like the post; any other value, for
                    // example 1, asks it to cancel the like.
                    if (praiseStatus == 0) {
                        neighboursPraiseInterface.neighboursPraise(neighboursId, position);
                    } else {
                        neighboursPraiseInterface.neighboursCancelPraise(neighboursId, position);
                    }
                }
            }
        });
    }
}
