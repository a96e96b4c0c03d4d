/*
 * Binds neighbour posts into rows of neighbours_last_item, showing author, time, content, images,
 * like, comment and vote counts, and wires each row's taps to the detail, vote, praise and comment
 * actions. convert does all of the binding: it fills the views and then attaches listeners through
 * praise, goPollActivity and an inline comment listener. Praise and comment taps must pass a login
 * check, and for organisation-published posts an identity check as well. After that they act
 * directly when the user is a group member, or otherwise hand off to
 * NeighbourPermissionUtils.canDoIt. The praise request itself goes to a NeighboursPraiseInterface
 * supplied by the owner.
 */
package com.belvabex.neighbours.main.topic.adapter;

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
import com.belvabex.common.view.UamaImageView;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.interfaces.NeighboursPraiseInterface;
import com.belvabex.neighbours.utils.NeighbourDetailUtils;
import com.belvabex.neighbours.utils.NeighbourPermissionUtils;
import com.belvabex.neighbours.utils.NeighboursImageUtils;

import java.util.HashMap;
import java.util.List;

public class NeighboursTopicListAdapter extends RecycleCommonAdapter<NeighbourDetailBean> {
    /**
     * Used for drawables, analytics, the login and identity checks, and, cast to Activity, for the
     * permission hand-off.
     */
    private Context context;
    /**
     * Stays null until setNeighboursPraiseInterface is called; while null, onPraise does nothing.
     */
    private NeighboursPraiseInterface neighboursPraiseInterface;
    /**
     * Overwritten on every convert call, and set to the tapped row's position by the comment
     * button's listener just before goCmt reads this field.
     */
    private int position;
    public NeighboursTopicListAdapter(Context context, List<NeighbourDetailBean> mDatas) {
        super(context, mDatas, R.layout.neighbours_last_item);
        this.context = context;
    }

    @Override
    public void convert(RecycleCommonViewHolder helper, final NeighbourDetailBean bean, final int position) {
        this.position = position;
        // Type 16 shows the payment, so a payment of 5 displays "5". Both branches set visibility,
        // so a reused row view never keeps the pay layout from an earlier bean.
        if (bean.getTopicType() == 16) {
            helper.setText(R.id.vote_pay, String.valueOf(bean.getPayment()));
            helper.getView(R.id.payLayout).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.payLayout).setVisibility(View.GONE);
        }
        // For organisation-published posts the org name and logo replace the user's name and head
        // picture, and the placeholder below switches to match.
        boolean isOrgApp = RolesUtil.isOrgPublish(bean.getSubTopicType());
        String userName = StringUtils.newString(isOrgApp ? bean.getOrgName() : bean.getUserName());
        String userImg = StringUtils.newString(isOrgApp ? bean.getOrgLogo() : bean.getHeadPicName());
        // The row click opens the detail screen and passes the post's neighbor id under the key
        // "ID".
        helper.setText(R.id.user_name, userName)
                .setViewVisible(R.id.neighbour_top, bean.isTop())
                .setText(R.id.publish_time, StringUtils.newString(bean.getInTimeTag()))
                .setText(R.id.neighbour_content, StringUtils.newString(bean.getTopicContent()))
                .setText(R.id.like_count, "" + bean.getTopicPraiseNumber())
                .setText(R.id.comment_count, "" + bean.getTopicCommentNumber())
                .setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        Bundle bundle = new Bundle();
                        bundle.putString("ID", bean.getNeighborId());
                        ArouterUtils.startActivity("/uama_neighbour/NeighbourDetailActivity", bundle);
                    }
                });
        // The name view is always hidden in this list.
        helper.getView(R.id.neighbour_name).setVisibility(View.GONE);
        UamaImageView user_img = helper.getView(R.id.user_img);
        if (isOrgApp) {
            user_img.setPlaceHolder(R.drawable.defaultavatar_organization_icon);
        } else {
            user_img.setPlaceHolder(R.mipmap.default_portrait);
        }
        user_img.setImage(NeighboursImageUtils.getImageSmallUrl(userImg));
        NeighboursImageUtils.setImages((LinearLayout) helper.getView(R.id.image_container),
                bean.getAnnexs(), false, 15);

        TextView tvPriseStatus = helper.getView(R.id.like_count);
        // The icon colour follows getIsPraised, while onPraise chooses between praise and cancel
        // from getPraiseStatus; the two fields are read separately.
        if (bean.getIsPraised()) {
            tvPriseStatus.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.mipmap.neighbours_like_icon_red), null, null, null);
        } else {
            tvPriseStatus.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.mipmap.neighbours_like_icon_gray), null, null, null);
        }
        // The listener captures this call's bean and position parameter, not the position field.
        praise(tvPriseStatus, bean, position);

        TextView voteTag = helper.getView(R.id.neighbour_vote_tag);
        final TextView vote_count = helper.getView(R.id.vote_count);
        // A vote post with a non-empty vote id overwrites the content text set above with the
        // title. For example, a type 4 post shows its title instead of its content, together with
        // topicPollNumber as the vote count.
        if (bean.getTopicType() == 4 && !TextUtils.isEmpty(bean.getVoteId())) {
            ((TextView)helper.getView(R.id.neighbour_content)).setText(StringUtils.newString(bean.getTopicTitle()));
            voteTag.setVisibility(View.VISIBLE);
            vote_count.setVisibility(View.VISIBLE);
            vote_count.setText(String.valueOf(bean.getTopicPollNumber()));
            // Copied into finals so the vote listener keeps this row's values.
            final int isPoll = bean.getIsPoll();
            final String voteId = StringUtils.newString(bean.getVoteId());
            goPollActivity(vote_count, isPoll, voteId);
        } else {
            voteTag.setVisibility(View.GONE);
            vote_count.setVisibility(View.GONE);
        }

        helper.getView(R.id.comment_count).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that Tool.isFastDoubleClick reports as too fast is dropped before any
                // analytics or navigation.
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                HashMap<String, String> map = MapUtils.getHashMap();
                map.put("postId", bean.getNeighborId());
                map.put("title", bean.getTopicTitle());
                map.put("communityId", PreferenceUtils.getCommunityId());
                LotuseeAndUmengUtils.onV40MapEvent(context, "neighbor_list_comment", map);
                NeighboursTopicListAdapter.this.position = position;

                // If the login check fails, nothing more happens. Organisation-published posts
                // also need hasIdentity, and if that fails the tap ends silently.
                if (RolesUtil.loginInterceptor(context)) {
                    boolean isOrgPublish = RolesUtil.isOrgPublish(bean.getSubTopicType());
                    if (isOrgPublish) {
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

    /**
     * Group members go straight to the comment screen with two empty strings and the post id.
     * Other users go through the permission flow, which receives the position field set by the
     * comment listener.
     */
    private void goCmt(NeighbourDetailBean bean) {
        if (NeighbourDetailUtils.isGroupMember(bean)) {
            NeighbourDetailUtils.toComment(bean,"", "", bean.getNeighborId());
        } else {
            // Requires the adapter's context to be an Activity; any other Context makes this cast
            // throw ClassCastException. The type is TYPE_CMT here and TYPE_PRAISE in the praise path.
            NeighbourPermissionUtils.canDoIt((Activity) context, bean.getUserStatus(), NeighbourPermissionUtils.TYPE_CMT, bean.getGroupId(), position);
        }
    }

    /**
     * Replaces any earlier click listener on the given view, so a reused vote count always opens
     * the vote screen with the current row's isPoll and VoteId.
     */
    public void goPollActivity(TextView vote, final int isPoll, final String voteId){
        vote.setOnClickListener(new View.OnClickListener(){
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
     * Uses the same login and identity gate as comments but logs no analytics. Members go to
     * onPraise; non-members go to canDoIt with TYPE_PRAISE and this row's position.
     */
    private void praise(TextView targetView, final NeighbourDetailBean bean, final int position) {
        targetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                if (RolesUtil.loginInterceptor(context)) {
                    boolean isOrgPublish = RolesUtil.isOrgPublish(bean.getSubTopicType());
                    if (isOrgPublish) {
                        if (RolesUtil.hasIdentity(context)) {
                            if (NeighbourDetailUtils.isGroupMember(bean)) {
                                onPraise(bean, position);
                            } else {
                                NeighbourPermissionUtils.canDoIt((Activity) context, bean.getUserStatus(), NeighbourPermissionUtils.TYPE_PRAISE, bean.getGroupId(), position);
                            }
                        }
                    } else {
                        if (NeighbourDetailUtils.isGroupMember(bean)) {
                            onPraise(bean, position);
                        } else {
                            NeighbourPermissionUtils.canDoIt((Activity) context, bean.getUserStatus(), NeighbourPermissionUtils.TYPE_PRAISE, bean.getGroupId(), position);
                        }
                    }

                }
            }
        });
    }

    /**
     * A praiseStatus of 0 sends a praise, and any other value, for example 1, sends a cancel. The
     * position is passed along with the post id to the callback.
     */
    private void onPraise(NeighbourDetailBean bean, int position) {
        String neighboursId = bean.getNeighborId();
        int praiseStatus = bean.getPraiseStatus();
        if (null != neighboursPraiseInterface) {
            if (0 == praiseStatus) {
                neighboursPraiseInterface.neighboursPraise(neighboursId, position);
            } else {
                neighboursPraiseInterface.neighboursCancelPraise(neighboursId, position);
            }
        }
    }

    public NeighboursPraiseInterface getNeighboursPraiseInterface() {
        return neighboursPraiseInterface;
    }

    /**
     * Must be set before the user taps for praise taps to reach a handler.
     */
    public void setNeighboursPraiseInterface(NeighboursPraiseInterface neighboursPraiseInterface) {
        this.neighboursPraiseInterface = neighboursPraiseInterface;
    }
}
