/*
 * Builds and fills the header of the activity detail list. The constructor inflates the layout
 * without attaching it to the parent, looks up its child views and sets click handlers for the
 * joined-members row and the default comment prompt. The activity calls getView once to add the
 * header to the adapter, then calls setData when content arrives and setCommentGroup whenever the
 * comment count changes. activityId is captured by the click handlers and not stored as a field.
 */
package com.belvabex.neighbours.main.active;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.ActivityBean;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.neighbours.R;
import com.belvabex.weight.uama_webview.BridgeWebView;

import widget.ListPortraitView;

public class ActivityHeaderHolder {

    private View view;
    private Context context;
    private LinearLayout joinGroup;
    private TextView tvJoinNum;
    private ListPortraitView listPortraitView;
    private TextView tvCommentNum;
    private BridgeWebView bridgeWebView;
    private LinearLayout linearLayout;
    private TextView tvTitle;
    private TextView tvTime;
    private LinearLayout recommendGroup;
    private UamaImageView myPortrait;
    private LinearLayout defaultComment;
    private TextView endTime;

    public ActivityHeaderHolder(final Context context, ViewGroup parent, final String activityId) {
        this.context = context;
        // Passing false inflates against the parent's layout params without adding the view, since
        // the adapter places it as a header.
        view = LayoutInflater.from(context).inflate(R.layout.activity_detail_header_layout, parent, false);
        linearLayout = (LinearLayout) view.findViewById(R.id.ll_activity_detail_group);
        tvTitle = (TextView) view.findViewById(R.id.tv_activity_detail_title);
        tvTime = (TextView) view.findViewById(R.id.tv_activity_detail_time);
        endTime = (TextView) view.findViewById(R.id.tv_activity_detail_end_time);
        bridgeWebView = (BridgeWebView) view.findViewById(R.id.bwv_activity_detail);
        joinGroup = (LinearLayout) view.findViewById(R.id.ll_neighbour_detail_prise_group);
        tvJoinNum = (TextView) view.findViewById(R.id.tv_activity_join_number);
        listPortraitView = (ListPortraitView) view.findViewById(R.id.lpv_activity_detail);
        tvCommentNum = (TextView) view.findViewById(R.id.tv_neighbour_detail_comment_num);
        recommendGroup = (LinearLayout) view.findViewById(R.id.ll_activity_activity_recommend_group);
        myPortrait = (UamaImageView) view.findViewById(R.id.uiv_activity_detail_portrait);
        defaultComment = (LinearLayout) view.findViewById(R.id.ll_activity_default_comment);
        joinGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an id the members list could not load, so the tap is ignored.
                if(TextUtils.isEmpty(activityId)){
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString(ActivityDetailActivity.ActivityId, activityId);
                ArouterUtils.startActivity("/uama_neighbour/ActivityJoinedActivity", bundle);
                // Tracks the tap with the title currently shown in the header, which is empty
                // until setData runs.
                LotuseeAndUmengUtils.onV40MapEvent(context, "activity_detail_member_click", "title", tvTitle.getText().toString(), "activityId", activityId);
            }
        });
        defaultComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Opens the comment editor for the activity itself, with no target user or
                // message.
                bundle.putString("NeighbourId", activityId);
                bundle.putInt("CommentType", 2);
                ArouterUtils.startActivity("/uama_neighbour/NeighbourCommentActivity", bundle);
            }
        });
    }

    public View getView() {
        return view;
    }

    public void setData(ActivityBean data) {
        // A null result leaves the header as it was.
        if (data == null) {
            return;
        }
        tvTitle.setText(data.getActivityName());
        tvTime.setText(data.getInTimeTag());
        endTime.setText(data.getEndTimeTag());
        CommonWebInfo webInfo = new CommonWebInfo();
        webInfo.setContent(data.getContent());
        // The activity body is shown as web content loaded from a template into the bridge web
        // view.
        WebViewTemplateUtils.loadTemplate(context, bridgeWebView, webInfo);
        // The joined row is shown only when someone has applied; with 0 applicants it is hidden,
        // so it cannot be tapped.
        if (data.getApplyPersons() > 0) {
            // The applicant count fills the hint text, and the row shows the applicants' head
            // pictures.
            tvJoinNum.setText(String.format(context.getString(R.string.neighbour_detail_join_hint), String.valueOf(data.getApplyPersons())));
            joinGroup.setVisibility(View.VISIBLE);
            listPortraitView.setPortraitStringList(data.getHeadPictures());
        } else {
            joinGroup.setVisibility(View.GONE);
        }
    }

    public void setCommentGroup(int counts) {
        // Skips the update if any of the three views was not found in the layout.
        if (recommendGroup == null || tvCommentNum == null || myPortrait == null) {
            return;
        }
        // With comments, the empty prompt is hidden and the count text is shown; with 0 or fewer,
        // the prompt is shown with the current user's portrait and a no-comments text.
        if (counts > 0) {
            recommendGroup.setVisibility(View.GONE);
            tvCommentNum.setText(String.format(context.getString(R.string.neighbour_detail_comment_hint), String.valueOf(counts)));
        } else {
            recommendGroup.setVisibility(View.VISIBLE);
            myPortrait.setImage(DataConstants.getCurrentUser().getHeadPicName());
            tvCommentNum.setText(context.getString(R.string.neighbour_detail_no_comment));
        }
    }

}
