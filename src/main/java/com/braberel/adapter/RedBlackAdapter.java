/*
 * Shows neighbourhood topic rows with a tagged title, a text or image preview, praise and comment
 * counts, and a praise control that becomes a step-on control for topic type 10. getView caches
 * the row's view lookups in a ViewHolder stored as the tag, then sets the visibility, colors and
 * icons for the current NeighbourInfo. A tap on the praise area shows a toast if the user has
 * already reacted; otherwise it calls the registered Neibourlisten with the row position.
 */
package com.braberel.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.listen.MyOnClickListener;
import com.braberel.listen.Neibourlisten;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.ImageUtil;
import com.braberel.utils.Tool;
import com.belvabex.common.entity.NeighbourInfo;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

public class RedBlackAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;

	/**
	 * Receives praise requests; regiestListener replaces any earlier listener, and removeListener
	 * clears it.
	 */
	Neibourlisten dataListener;

	List<NeighbourInfo> infos;

	private Context context;

	public RedBlackAdapter(Context context, List<NeighbourInfo> mList) {
		inflater = LayoutInflater.from(context);
		this.infos = mList;
		this.context=context;
	}

	/**
	 * Only swaps the list reference and notifies nothing, so the list view redraws from the new
	 * list only after notifyDataSetChanged is called.
	 */
	public void setList(List<NeighbourInfo> mList){
		this.infos=mList;
	}

	public void regiestListener(Neibourlisten dataListener) {
		removeListener();
		this.dataListener = dataListener;
	}

	public void removeListener() {
		if (dataListener != null) {
			dataListener = null;
		}
	}

	@Override
	public int getCount() {
		return infos.size();
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.red_black_item, null);
			// Only this lookup has an explicit cast; the others rely on findViewById's generic
			// return type, inferred from each field's type.
			holder.neighbour_time = (TextView) convertView.findViewById(R.id.neighbour_time);
			holder.neighbour_title =  convertView.findViewById(R.id.neighbour_title);
			holder.neighbour_content = convertView.findViewById(R.id.neighbour_content);
			holder.neighbour_content1 = convertView.findViewById(R.id.neighbour_content1);
			holder.neighbout_well_tv = convertView.findViewById(R.id.neighbout_well_tv);
			holder.neighbour_mail_tv =  convertView.findViewById(R.id.neighbour_mail_tv);
			holder.neighbout_prised =  convertView.findViewById(R.id.neighbout_prised);
			holder.neighbour_well =  convertView.findViewById(R.id.neighbour_well);
			holder.neighbour_well_ll =  convertView.findViewById(R.id.neighbour_well_ll);
			holder.neighbour_mail =  convertView.findViewById(R.id.neighbour_mail);
			holder.img_layout =  convertView.findViewById(R.id.image_layout);
			holder.ll_content1 = convertView.findViewById(R.id.ll_content1);
			holder.ll_content2 =  convertView.findViewById(R.id.ll_content2);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The item is final because the click listener below captures it.
		final NeighbourInfo info=infos.get(position);
		holder.neighbour_time.setText(info.getIntime());




		// Types 9 and 10 put a label from string resources before the title, built as HTML so that
		// only the label takes the font color; other types show the plain title.
		if (info.getTopicType() == 9) {
			holder.neighbour_title.setText(Html.fromHtml("<font color='#" + "acc43d" + "'>" + context.getString(R.string.adapter_red_list) + "</font>" + info.getTopicTitle()));
		} else if(info.getTopicType() == 10){
			holder.neighbour_title.setText(Html.fromHtml("<font color='#" + "acc43d" + "'>" + context.getString(R.string.adapter_black_list) + "</font>" + info.getTopicTitle()));
		}else {
			holder.neighbour_title.setText(info.getTopicTitle());

		}
		// With no attachments the text-only block ll_content2 is shown. Otherwise ll_content1
		// shows the text with a small-size image of the first attachment only. getAnnexInfos must
		// not return null.
		if (info.getAnnexInfos().size()==0){
			holder.ll_content1.setVisibility(View.GONE);
			holder.ll_content2.setVisibility(View.VISIBLE);
			holder.neighbour_content1.setText(info.getTopicContent());
		}else{
			holder.neighbour_content.setText( info.getTopicContent());
			holder.ll_content1.setVisibility(View.VISIBLE);
			holder.ll_content2.setVisibility(View.GONE);
			FrescoUtils.loadUrl(context, holder.img_layout, ImageUtil.getImageSmallUrl(info.getAnnexInfos().get(0).getName()));

		}


		// The praise count is shown in parentheses; for example 12 gives "(12)".
		holder.neighbout_prised.setText(String.format("(%d)", info.getTopicPraise()));
		holder.neighbour_mail_tv.setText(String.format(context.getString(R.string.adapter_comment), info.getTopicMsgcnt()));
		// Rows the user has already reacted to get the highlighted color and selected icon; type
		// 10 uses its own step-on text, color and icon in both states.
		if (info.getIsPraised() == 1) {

			if (info.getTopicType() == 10) {
				holder.neighbout_prised.setTextColor(context.getResources().getColor(R.color.share_color));
				holder.neighbout_well_tv.setTextColor(context.getResources().getColor(R.color.share_color));
				holder.neighbout_well_tv.setText(R.string.adapter_have_step_on);
				holder.neighbour_well.setBackgroundResource(R.drawable.yicai_icon);
			} else {
				holder.neighbout_prised.setTextColor(context.getResources().getColor(R.color.orange_text_color));
				holder.neighbout_well_tv.setTextColor(context.getResources().getColor(R.color.orange_text_color));
				holder.neighbout_well_tv.setText(R.string.have_praised);
				holder.neighbour_well.setBackgroundResource(R.drawable.icon_well_selected);
			}

		} else {
			holder.neighbout_prised.setTextColor(context.getResources().getColor(R.color.common_font_normal));
			holder.neighbout_well_tv.setTextColor(context.getResources().getColor(R.color.common_font_normal));


			if (info.getTopicType() == 10) {
				holder.neighbout_well_tv.setText(R.string.apater_caid);
				holder.neighbour_well.setBackgroundResource(R.drawable.cai_icon);
			} else {
				holder.neighbout_well_tv.setText(R.string.neigbour_praise);
				holder.neighbour_well.setBackgroundResource(R.drawable.icon_well);
			}


		}




		holder.neighbour_well_ll.setOnClickListener(new MyOnClickListener() {
			@Override
			public void onClick(View v) {

				// Fast repeat taps are dropped, so one tap cannot send two praise requests.
				if (Tool.isFastDoubleClick()) {
					return;
				}


				// An already-praised row only shows a toast. The listener is called only for rows
				// not yet praised, with the position captured at bind time, and the adapter does
				// not change isPraised itself.
				if (info.getIsPraised() == 1) {
					if (info.getTopicType() == 10) {
						ToastUtil.show(context, R.string.you_have_caid);
					} else {
						ToastUtil.show(context, R.string.you_have_praised);
					}


				} else {
					dataListener.prised(position);
				}



			}
		});


		return convertView;
	}


	class ViewHolder {
		TextView neighbour_time, neighbour_title, neighbour_content,neighbour_content1, neighbout_well_tv,
				neighbour_mail_tv, neighbout_prised;
		ImageView neighbour_well;
		LinearLayout neighbour_mail,neighbour_well_ll,ll_content1,ll_content2;
		UamaImageView img_layout;

	}
}
