/*
 * Fills each product comment row for a recycler list through RecycleCommonAdapter's convert
 * callback. A row holds the nickname, time and text, an optional merchant reply block, a star
 * count and an image grid. It also shows an avatar. The star count averages the quality and speed
 * ratings, and the reply block shows only for replied comments with non-empty reply text.
 */
package com.braberel.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.business.product.comment.FourImgRecyclerView;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.domain.OnlineShoppingCommentBean;
import com.braberel.view.StarsLayout;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

public class OnlineShoppingCommentAdapter extends RecycleCommonAdapter<OnlineShoppingCommentBean> {

	public OnlineShoppingCommentAdapter(Context context, List<OnlineShoppingCommentBean> data) {
		super(context, data, R.layout.activity_ols_about_comment_item);
	}

	@Override
	public void convert(RecycleCommonViewHolder helper, OnlineShoppingCommentBean bean, int position) {
		String nickname = bean.getNickName();
		if(!TextUtils.isEmpty(nickname)){
			// Newlines are stripped so the nickname stays on one line. A null nickname is
			// formatted by String.format as the text null.
			nickname= nickname.replace("\n", "");
		}
		helper.setText(R.id.tv_nickname, String.format("%s：", nickname))
				.setText(R.id.tv_time, bean.getAppraiseTimeStr())
				.setText(R.id.tv_comment, bean.getAppraiseContent());

		TextView commentView = helper.getView(R.id.tv_comment);
		// Replaces the text set just above with a placeholder when the comment is null or empty.
		if (TextUtils.isEmpty(bean.getAppraiseContent())) {
			commentView.setText(R.string.product_comment_reply_null);
		}

		ViewGroup replyLayout = helper.getView(R.id.reply_layout);
		// The block is visible only when isReply is "1" and the reply is non-empty. Both getters
		// must be non-null, since equals is called on them.
		if (bean.getIsReply().equals("1")) {
			if (bean.getReplyContent().equals("")) {
				replyLayout.setVisibility(View.GONE);
			} else {
				replyLayout.setVisibility(View.VISIBLE);
				helper.setText(R.id.tv_reply, String.format(mContext.getString(R.string.reply_content_title), bean.getReplyContent()));
			}
		} else {
			replyLayout.setVisibility(View.GONE);
		}

		StarsLayout starsLayout = helper.getView(R.id.stars_layout);
		// Both ratings are parsed from strings, so non-numeric text throws NumberFormatException.
		// For example, quality 5 and speed 4 average to 4.5, and the int cast truncates this to 4
		// stars.
		float qualityRating = Float.parseFloat(bean.getAppraiseQuality());
		float speedRatting = Float.parseFloat(bean.getAppraiseSpeed());
		float averageRating = (qualityRating + speedRatting) / 2;
		starsLayout.setBlingStar((int) averageRating);

		FourImgRecyclerView mRecyclerView = helper.getView(R.id.four_img_recycler_view);
		// Hands the comment's image list to the grid view on every bind, replacing the recycled
		// row's images.
		mRecyclerView.setDatas(bean.getAppraiseImgs());

		UamaImageView head = helper.getView(R.id.head_pic);
		// A null avatar clears the recycled view's previous image.
		if (bean.getHeadPicName() != null) {
			head.setImageURI(Uri.parse(bean.getHeadPicName()));
		} else {
			head.setImageURI((Uri) null);
		}
	}

}
