/*
 * Fills one grid cell per camera with its name and a rounded snapshot sized from the screen width.
 * Online cameras (status "1") load their picture URL through Fresco, with a failure image picked
 * at random from five loading drawables. Offline cameras (status "0") show a fixed local drawable
 * instead. Cells are reused through a holder kept as the view tag.
 */
package com.braberel.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.braberel.R;
import com.braberel.uamautil.devicetype.DeviceUtils;
import com.braberel.utils.FrescoUtils;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

import uama.eagle.eye.activity.EZCameraInfo;

public class EagleEyeCheckeditemAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<EZCameraInfo> iconBeans;
	private Context context;
	/**
	 * Has five entries, so indexes 0 to 4 match the range that getView draws from.
	 */
	private int[]  failPic = new int[]{
			R.mipmap.eagle_camera_loading1,
			R.drawable.eagle_camera_loading2,
			R.drawable.eagle_camera_loading3,
			R.drawable.eagle_camera_loading4,
			R.drawable.eagle_camera_loading5
	};
	
	public EagleEyeCheckeditemAdapter(List<EZCameraInfo> iconBeans, Context context) {
		inflater = LayoutInflater.from(context);
		this.iconBeans = iconBeans;
		this.context = context;
	}

	public int getCount() {
		return iconBeans.size();
	}

	public Object getItem(int position) {
		return iconBeans.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		EagleEyeHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.eagle_eye_checked_item, null);
			viewHolder = new EagleEyeHolder();

            viewHolder.eagleName = (TextView) convertView.findViewById(R.id.eagle_name);
			viewHolder.imgPic = (UamaImageView) convertView.findViewById(R.id.eagle_image);
			// The size is computed once per inflated cell. For example, a 1080 px display with a
			// 30 px margin gives a picWidth of 990, so the image box is 495 by 330 px, a 3:2
			// ratio.
			int picWidth = DeviceUtils.getDisplayWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.common_second_margin)*3;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(picWidth/2, picWidth/3);
			viewHolder.imgPic.setLayoutParams(params);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (EagleEyeHolder) convertView.getTag();
		}
        viewHolder.eagleName.setText(iconBeans.get(position).getCameraName());
		if ("1".equals(iconBeans.get(position).getStatus())) {
			// Math.random() returns a value in [0, 1). Multiplying by five and truncating gives 0
			// to 4, a valid failPic index.
			int current = (int) (Math.random() * 5);

			// A fresh hierarchy is built on each bind, so the randomly chosen failure image and
			// the 10-pixel corner rounding are in place before the URL loads.
			GenericDraweeHierarchy gdh = new GenericDraweeHierarchyBuilder(context.getResources())
				.setFailureImage(context.getResources().getDrawable(failPic[current]) , ScalingUtils.ScaleType.FIT_XY)
				.setRoundingParams(RoundingParams.fromCornersRadius(10))
				.build();
			viewHolder.imgPic.setHierarchy(gdh);
			FrescoUtils.loadUrl(context, viewHolder.imgPic, iconBeans.get(position).getPicUrl());
		} else if ("0".equals(iconBeans.get(position).getStatus())) {
			Uri uri = Uri.parse("res:///" + R.drawable.eagle_camera_offline);
			DraweeController controller= Fresco.newDraweeControllerBuilder()
					.setUri(uri)
					.build();
			viewHolder.imgPic.setController(controller);
		}

		return convertView;
	}
	class EagleEyeHolder {
		public TextView eagleName;
		public UamaImageView imgPic;
	}
}
