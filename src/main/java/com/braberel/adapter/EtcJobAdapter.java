/*
 * Lists ETC card types as rows with a name and a selection mark. It keeps the same list,
 * selection, type and listener fields as the card adapter but uses a layout without an info icon.
 * Only the selected position changes what a row draws.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.EtcCardInfo;
import com.braberel.listen.EtcListen;

import java.util.List;

public class EtcJobAdapter extends BaseAdapter {

	List<EtcCardInfo> cardInfos;
	EtcListen dataListener;
	private int type;

	public void setType(int type) {
		this.type = type;
	}


	public EtcJobAdapter(Context context, List<EtcCardInfo> cardInfos) {
		inflater = LayoutInflater.from(context);
		this.cardInfos = cardInfos;
	}

	public void regiestListener(EtcListen dataListener) {
		removeListener();
		this.dataListener = dataListener;
	}

	public void removeListener() {
		if (dataListener != null) {
			this.dataListener = null;
		}
	}

	@Override
	public int getCount() {
		return cardInfos.size();
	}

	@Override
	public EtcCardInfo getItem(int position) {
		return cardInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Position of the marked row; -1 marks none because list positions start at 0. For example,
	 * after setSelect(2) and a redraw, only the third row shows iv_card_select.
	 */
	private int select = -1;

	public void setSelect(int select) {
		this.select = select;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.etc_job_layout, null);
			viewHolder = new ViewHolder();
			viewHolder.iv_card_select = (ImageView) convertView.findViewById(R.id.iv_card_select);
			viewHolder.tv_card_name = (TextView) convertView.findViewById(R.id.tv_card_name);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final EtcCardInfo cardInfo = getItem(position);
		viewHolder.tv_card_name.setText(cardInfo.getTypeName());
		// INVISIBLE rather than GONE keeps the mark's space, so names stay aligned whether or not
		// a row is selected.
		if (select == position)
			viewHolder.iv_card_select.setVisibility(View.VISIBLE);
		else
			viewHolder.iv_card_select.setVisibility(View.INVISIBLE);
		return convertView;
	}

	private LayoutInflater inflater;

	class ViewHolder {
		ImageView iv_card_select;
		TextView tv_card_name;
	}

}
