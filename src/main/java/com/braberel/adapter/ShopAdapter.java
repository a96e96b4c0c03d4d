/*
 * Shows one row per shop with its name, star rating, average price, remark and picture. The
 * constructor takes the list as given and getCount reads it directly, so the list must not be
 * null. Each row's child views are looked up once and cached in a holder stored as the view tag.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.ShopBean;
import com.braberel.uamautil.datatype.StringUtils;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.Utils;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

public class ShopAdapter extends BaseAdapter {

	private List<ShopBean> dataList;

	private LayoutInflater inflater = null;
	Context context;// 上下文环境

	/**
	 * @param context
	 *            上下文
	 */
	public ShopAdapter(Context context, List<ShopBean> dataList) {
		this.dataList = dataList;
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a freshly inflated row runs the findViewById lookups; a recycled row gets its
		// holder back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.shop_item, null);
			holder.shop_title = (TextView) convertView
					.findViewById(R.id.shop_title);
			holder.shop_average = (TextView) convertView
					.findViewById(R.id.shop_average);
			holder.shop_instruction = (TextView) convertView
					.findViewById(R.id.shop_instruction);
			holder.shop_positon = (TextView) convertView
					.findViewById(R.id.shop_positon);
			holder.shop_pic = (UamaImageView) convertView
					.findViewById(R.id.shop_pic);
			holder.shop_bar = (RatingBar) convertView
					.findViewById(R.id.shop_bar);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ShopBean shopBean = dataList.get(position);
		holder.shop_title.setText(shopBean.getShopName());
		// The star level arrives as a string. A null or non-numeric value shows as zero stars.
		holder.shop_bar.setRating((float) StringUtils.stringToDouble(shopBean.getStarLevel()));
		// The average price is passed through parseNullToZero before it is placed into the
		// adapter_ADJ format string.
		holder.shop_average.setText(String.format(
				context.getString(R.string.adapter_ADJ), Utils.parseNullToZero(shopBean.getAvgPrice())));
		holder.shop_instruction.setText(shopBean.getShopRemark());
		// The picture is loaded from the shop's URL into the image view through FrescoUtils on
		// every bind, whether or not the row was recycled.
		FrescoUtils.loadUrl(context, holder.shop_pic, shopBean.getShopPic());
		return convertView;
	}

	/**
	 * Holds the child views of one row so that rebinding skips the id lookups.
	 */
	class ViewHolder {
		TextView shop_title;
		TextView shop_average;
		TextView shop_instruction;
		TextView shop_positon;
		UamaImageView shop_pic;
		RatingBar shop_bar;
	}

}
