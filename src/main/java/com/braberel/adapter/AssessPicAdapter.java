/*
 * Shows the people who praised something as rows of avatar and name. For the owner of an
 * application, a row can also dial that person's mobile number. Dialing is enabled for a row only
 * when the apply flag given to the constructor is "1", the row's user is not the current user, and
 * the role set by setMyRole is non-empty and not "-1". Until setMyRole is called the role is null,
 * and no row dials.
 */
package com.braberel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.PraiseBean;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.Tool;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.PhoneUtils;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

public class AssessPicAdapter extends BaseAdapter {

	LayoutInflater inflater;
	Context context;
	List<PraiseBean> praiseBeans;
	private String apply;//是否申请过
	private String myRole;//我的角色

	public AssessPicAdapter(Context context, List<PraiseBean> praiseBeans,String apply) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.praiseBeans = praiseBeans;
		this.apply=apply;
	}

	public int getCount() {
		return praiseBeans.size();
	}

	public Object getItem(int position) {
		return praiseBeans.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		if (convertView==null) {
			holder=new ViewHolder();
			convertView=inflater.inflate(R.layout.priase_fragment_item, null);
			holder.iv_assess_pic=(UamaImageView) convertView.findViewById(R.id.iv_assess_pic);
			holder.tv_assess_nick=(TextView) convertView.findViewById(R.id.tv_assess_nick);
			holder.phone_num=(ImageView) convertView.findViewById(R.id.phone_num);
			convertView.setTag(holder);
		}else {
			holder=(ViewHolder) convertView.getTag();
		}
		final  PraiseBean bean=(PraiseBean) getItem(position);
		// An empty head picture falls back to the head picture name as the image source.
		if (!TextUtils.isEmpty(bean.getHeadPic())) {
			FrescoUtils.loadUrl(context, holder.iv_assess_pic,bean.getHeadPic());
		}else {
			FrescoUtils.loadUrl(context, holder.iv_assess_pic,bean.getHeadPicName());
		}
		holder.tv_assess_nick.setText(bean.getUserName());
		// A row can enter this branch for one user and be recycled for another. The click listener
		// is cleared here first, so a recycled row never dials the earlier user.
		convertView.setOnClickListener(null);
		convertView.setClickable(false);
		if (apply!=null&&"1".equals(apply)) {
			//申请的所有者
			if (bean.getUserId()!=null && !bean.getUserId().equals(DataConstants.getCurrentUser().getUserId()) && !TextUtils.isEmpty(myRole)&&!"-1".equals(myRole)) {
				holder.phone_num.setVisibility(View.VISIBLE);
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(Tool.isFastDoubleClick()){
							return;
						}
						// The user is checked again at click time, so a row whose user matches the
						// current user does not dial.
						if (bean.getUserId()!=null) {
							if (bean.getUserId().equals(DataConstants.getCurrentUser().getUserId())) {
								return;
							}
							new PhoneUtils(context).makeCall("",bean.getMobileNum());
						}
					}
				});
			}else{
				holder.phone_num.setVisibility(View.GONE);
			}
		}else {
			holder.phone_num.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	class ViewHolder {
		UamaImageView iv_assess_pic;
		TextView tv_assess_nick;
		ImageView phone_num;
	}

	/**
	 * This takes effect on the next bind, so rows already drawn keep their phone icon until the
	 * list is refreshed.
	 */
	public void setMyRole(String myRole) {
		this.myRole = myRole;
	}
}
