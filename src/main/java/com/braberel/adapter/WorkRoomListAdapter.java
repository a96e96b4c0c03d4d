/*
 * Renders the same work room row as the ListView adapter, built on BaseQuickAdapter for a
 * RecyclerView; the base class owns the data list and view holders and calls convert for each
 * bound row. convert fills the texts, styles the relation button by isFocus and mode, loads the
 * small icon, and attaches debounced click handlers. These handlers report the adapter position to
 * the Neibourlisten from setDataListener.
 */
package com.braberel.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.R;
import com.braberel.domain.WorkRoomInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.listen.Neibourlisten;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.Tool;
import com.belvabex.common.utils.ImageUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

public class WorkRoomListAdapter extends BaseQuickAdapter<WorkRoomInfo> {
	private int from;
	Neibourlisten dataListener;
	private String type;

	public WorkRoomListAdapter(List<WorkRoomInfo> mDatas,int from) {
		super(R.layout.wrok_room_item,mDatas);
		this.from = from;
	}

	@Override
	protected void convert(BaseViewHolder helper, WorkRoomInfo entity) {
		// The position is read at bind time and captured by both click handlers, so they report
		// the position the row had when it was last bound.
		final int position = helper.getAdapterPosition();
		UamaImageView img_layout = helper.getView(R.id.img_layout);
		TextView user_name = helper.getView(R.id.user_name);
		TextView user_tag = helper.getView(R.id.user_tag);
		TextView user_com = helper.getView(R.id.user_com);
		TextView relation_btn = helper.getView(R.id.relation_btn);

		user_name.setText(StringUtils.newString(entity.getWorkRoomName()));
		user_com.setText(StringUtils.newString(entity.getIntroduce()));
		if (from == 1) {
			user_tag.setVisibility(View.GONE);
		} else {
			user_tag.setVisibility(View.VISIBLE);
			// Tags get a leading # and commas turn into spaces, e.g. "a,b" shows as "#a b".
			user_tag.setText("#" + entity.getWorkRoomTag().replace(",", " "));
		}

		int relation = entity.getIsFocus();
		StringBuilder sb = new StringBuilder();
		String fansCount = StringUtils.newString(entity.getFansCount());
		if (relation == 0) { // 0 未加入 1 已加入 2 审核中
			if (from == 1) {
				relation_btn.setText(R.string.neighbour_jion_in);
			} else {
				// The follow label gets the count in parentheses unless the count text is "0",
				// e.g. 12 fans give 关注(12) and none gives just 关注.
				sb.append("关注");
				if (!"0".equals(fansCount)) {
					sb.append("(");
					sb.append(fansCount);
					sb.append(")");
				}
				relation_btn.setText(sb.toString());
			}
			relation_btn.setBackgroundResource(R.drawable.common_bg_oval_theme);
			relation_btn.setTextColor(ContextCompat.getColor(mContext, R.color.white));
		} else if (relation == 1) {
			if (from == 1) {
				relation_btn.setText(R.string.has_added);
			} else {
				relation_btn.setText(String.format(mContext.getString(R.string.has_focus_count), StringUtils.newString(entity.getFansCount())));
			}
			relation_btn.setBackgroundResource(R.drawable.common_bg_oval_gray);
			relation_btn.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
		} else {
			if (from == 1) {
				relation_btn.setText(R.string.neighbour_check_pending);
				relation_btn.setBackgroundResource(R.drawable.common_bg_oval_gray);
				relation_btn.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
			}

		}
		// The icon is requested through the small-image URL variant.
		FrescoUtils.loadUrl(mContext, img_layout, ImageUtils.getImageSmallUrl(entity.getWorkRoomIcon()));

		relation_btn.setOnClickListener(new MyOnClickListener() {
			@Override
			public void onClick(View v) {
				if (Tool.isFastDoubleClick()) {
					return;
				}
				if (dataListener != null) {
					dataListener.prised(position);
				}
			}
		});

		helper.getView(R.id.layout).setOnClickListener(v -> {
			if (Tool.isFastDoubleClick()) {
				return;
			}
			if (dataListener != null) {
				// With type "1", opening a room with unread messages clears the entity's unread
				// count before sendMsg; the row is not rebound here.
				if(entity.getUnread()>0&&type!=null&&("1".equals(type))){
					entity.setUnread(0);
				}
				dataListener.sendMsg(position);
			}
		});
	}

	public void setDataListener(Neibourlisten dataListener) {
		this.dataListener = dataListener;
	}

	public void setType(String type) {
		this.type = type;
	}
}
