/*
 * Shows a post whose body is rendered as web content, with an optional vote banner above it. The
 * constructor finds the title, vote banner and status views and puts a new BridgeWebView into the
 * web container. setData() then shows or hides the vote part depending on the post's voteId and
 * loads the body into that web view through SimpleWebViewTemplateUtils.
 */
package com.belvabex.neighbours.main.detail;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.utils.SimpleWebViewTemplateUtils;
import com.belvabex.common.utils.WebViewJumpHelper;
import com.belvabex.neighbours.R;
import com.belvabex.weight.uama_webview.BridgeWebView;

public class NeighbourContentWeb {
    private TextView title;
    private RelativeLayout rlWebView;
    private RelativeLayout voteGroup;
    private TextView voteStatus;
    private BridgeWebView bridgeWebView;
    private Context context;

    NeighbourContentWeb(Context context, View view) {
        this.context = context;
        title = (TextView) view.findViewById(R.id.tv_neighbour_detail_content_title);
        rlWebView = (RelativeLayout) view.findViewById(R.id.bwv_neighbour_content_web);
        voteGroup = (RelativeLayout) view.findViewById(R.id.rl_neighbour_detail_vote_group);
        voteStatus = (TextView) view.findViewById(R.id.tv_activity_detail_status);
        bridgeWebView = new BridgeWebView(context);
        // Clearing the container first leaves the new BridgeWebView as its only child.
        rlWebView.removeAllViews();
        rlWebView.addView(bridgeWebView);
    }

    public void setData(final NeighbourDetailBean detailBean) {
        // An empty voteId means the post has no vote, so the banner and the title are both hidden.
        // The body is loaded further down in either case.
        if (detailBean.getVoteId().isEmpty()) {
            voteGroup.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
        } else {
            voteGroup.setVisibility(View.VISIBLE);

            String string = context.getString(R.string.neighbours_vote) + detailBean.getTopicTitle();
            SpannableStringBuilder builder = new SpannableStringBuilder(string);
            // Characters 0 to 3 are coloured red. With a four-character neighbours_vote prefix,
            // that is exactly the prefix, and the topic title after it keeps its default colour.
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.common_color_red)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            title.setText(builder);
            // An isEnd of 0 is treated as an open vote, shown with the voting text on red; any
            // other value shows the check-results text on gray.
            if (detailBean.getIsEnd() == 0) {
                voteStatus.setText(context.getString(R.string.neighbour_voting));
                voteGroup.setBackgroundColor(ContextCompat.getColor(context, R.color.common_color_red));
            } else {
                voteStatus.setText(context.getString(R.string.neighbour_check_voting));
                voteGroup.setBackgroundColor(ContextCompat.getColor(context, R.color.common_color_font_gray));
            }
            voteGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewJumpHelper.INSTANCE.jumpToVotePage(detailBean.getVoteId());
                    // The analytics event name comes from the same isEnd check, so it records
                    // whether an open vote or its results was opened, with the title, post id and
                    // community id as parameters.
                    LotuseeAndUmengUtils.onV40MapEvent(context, detailBean.getIsEnd() == 0 ? "neighbor_postdetail_voting_click" : "neighbor_postdetail_voting_results_click",
                            "title", detailBean.getTopicTitle(), "postId", detailBean.getNeighborId(), "communityId", DataConstants.getCommunityId());
                }
            });
        }

        // The body is wrapped in a CommonWebInfo and rendered through the shared template into the
        // BridgeWebView created in the constructor.
        CommonWebInfo webInfo = new CommonWebInfo();
        webInfo.setContent(detailBean.getBody());
        SimpleWebViewTemplateUtils.loadTemplate(context, bridgeWebView, webInfo);
    }
}
