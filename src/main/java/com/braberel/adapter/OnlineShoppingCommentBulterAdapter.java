/*
 * Fills product comment rows for a recycler list through RecycleCommonAdapter, using the same row
 * layout as OnlineShoppingCommentAdapter. This adapter shows no image grid. The nickname comes
 * from getAppraiseUser and the time from getAppraiseTime. The rules are otherwise the same: empty
 * text gets a placeholder, and the reply block needs isReply "1" and non-empty reply text. Stars
 * are the truncated average of quality and speed, and a null avatar clears the image.
 */
package com.braberel.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.domain.OnlineShoppingCommentBean;
import com.braberel.view.StarsLayout;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

public class OnlineShoppingCommentBulterAdapter extends RecycleCommonAdapter<OnlineShoppingCommentBean> {

	public OnlineShoppingCommentBulterAdapter(Context context, List<OnlineShoppingCommentBean> data) {
		super(context, data, R.layout.activity_ols_about_comment_item);
	}

	@Override
	public void convert(RecycleCommonViewHolder helper, OnlineShoppingCommentBean bean, int position) {
		String nickname = bean.getAppraiseUser();
		if(!TextUtils.isEmpty(nickname)){
			// Strips newlines so the name fits one line. A null name is printed by String.format
			// as null.
			nickname= nickname.replace("\n", "");
		}
		helper.setText(R.id.tv_nickname, String.format("%s：", nickname))
				.setText(R.id.tv_time, bean.getAppraiseTime())
				.setText(R.id.tv_comment, bean.getAppraiseContent());

		TextView commentView = helper.getView(R.id.tv_comment);
		if (TextUtils.isEmpty(bean.getAppraiseContent())) {
			commentView.setText(R.string.product_comment_reply_null);
		}

		ViewGroup replyLayout = helper.getView(R.id.reply_layout);
		// Both isReply and the reply content must be non-null strings, because equals is called on
		// them directly.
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
		// For example, quality 3 and speed 4 give 3.5, which the int cast turns into 3 stars.
		// Non-numeric strings throw NumberFormatException.
		float qualityRating = Float.parseFloat(bean.getAppraiseQuality());
		float speedRatting = Float.parseFloat(bean.getAppraiseSpeed());
		float averageRating = (qualityRating + speedRatting) / 2;
		starsLayout.setBlingStar((int) averageRating);

		UamaImageView head = helper.getView(R.id.head_pic);
		// A null avatar clears the recycled view's previous image.
		if (bean.getHeadPicName() != null) {
			head.setImageURI(Uri.parse(bean.getHeadPicName()));
		} else {
			head.setImageURI((Uri) null);
		}

	}

}
