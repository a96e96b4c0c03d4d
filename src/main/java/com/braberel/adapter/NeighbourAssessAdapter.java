/*
 * Binds a list of PrivateMsgInfo messages into rows showing an avatar, a nickname, a time and the
 * message content. If the message names a target user, the content gets a coloured reply prefix.
 * Tapping a row opens a bottom action dialog through setShowDialog. Its first button reads delete
 * for the current user's own message and reply otherwise. Own messages call back the registered
 * Neibourlisten; other messages open CmtDetailActivity. The dialog also offers copy, private chat
 * and cancel. Each dialog opening overwrites the fields all_layout, animIn and animOut, so the two
 * animation helpers always act on the most recently opened dialog.
 */
package com.braberel.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braberel.R;
import com.braberel.activity.message.ChatActivity;
import com.braberel.activity.neighbour.CmtDetailActivity;
import com.braberel.domain.PrivateMsgInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.listen.Neibourlisten;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.ImageUtil;
import com.braberel.utils.Tool;
import com.braberel.utils.Utils;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

/**
 * One row per PrivateMsgInfo. The list is held by reference, so changes to it show after the owner
 * refreshes the adapter.
 */
public class NeighbourAssessAdapter extends BaseAdapter{
	Context context;
	List<PrivateMsgInfo> infos;
	String ownuser;
	int width;
	LayoutInflater inflater;
	private RelativeLayout all_layout;
	private Animation animIn;
	private Animation animOut;
	private String id;
	Neibourlisten dataListener;
	public NeighbourAssessAdapter(Context context,String ownuser,List<PrivateMsgInfo> infos,String id){
		this.context =context;
		this.infos = infos;
		this.ownuser =ownuser;
		this.id=id;
		inflater = LayoutInflater.from(context);
		width = Utils.dpToPx(context, 35);
	}
	@Override
	public int getCount() {
		return infos.size();
	}

	@Override
	public Object getItem(int position) {
		return infos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder =new ViewHolder();
			// Inflating with a null parent means the item root's layout params from the XML are
			// not applied against the list.
			convertView = inflater.inflate(R.layout.neighbour_assess_item, null);
			holder.iv_assess_pic=(UamaImageView) convertView.findViewById(R.id.iv_assess_pic);
			holder.tv_assess_nick=(TextView) convertView.findViewById(R.id.tv_assess_nick);
			holder.tv_assess_content=(TextView) convertView.findViewById(R.id.tv_assess_content);
			holder.tv_assess_time=(TextView) convertView.findViewById(R.id.tv_assess_time);
			holder.parentLayout = (FrameLayout) convertView.findViewById(R.id.parentLayout);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		final PrivateMsgInfo info = (PrivateMsgInfo) getItem(position);
		info.getInuser();
		holder.tv_assess_nick.setText(info.getUserName());
		holder.tv_assess_time.setText(info.getIntime());
		// With no target user (null or empty name), the raw content is shown without the reply
		// prefix.
		if(TextUtils.isEmpty(info.getToUserName())){
			holder.tv_assess_content.setText(info.getMsgContent());
		}else {
			// The target name and the content are HTML-encoded before concatenation, so any markup
			// inside them is shown as text rather than rendered by Html.fromHtml.
			holder.tv_assess_content.setText(Html.fromHtml("<font color=#666666>"+ AppUtils.getAppContext().getString(R.string.adapter_reply)+"</font><font color=#acc43d>"+TextUtils.htmlEncode(info.getToUserName())+"</font></font><font color=#666666>: </font>"+TextUtils.htmlEncode(info.getMsgContent())));
		}

		// The avatar is set on both branches so a recycled row never keeps the previous row's
		// picture.
		if(TextUtils.isEmpty(info.getUserHeadPic())){
			holder.iv_assess_pic.setImageResource(R.drawable.wei_shang_bg);
   		}else {
			// Loads the small-image variant of the avatar URL, sized to 65 by 65.
			FrescoUtils.loadUrl(context,holder.iv_assess_pic,ImageUtil.getImageSmallUrl(info.getUserHeadPic()),
   					65,65);
   		}
		
     	// A new listener is set on every bind, so it always carries the current position. It reads
     	// infos at click time.
     	convertView.setOnClickListener(new MyOnClickListener() {
			@Override
			public void onClick(View v) {
				// Rapid repeat taps are ignored. Then, if the address-examine toast is shown, the
				// tap is dropped.
				if(Tool.isFastDoubleClick())return;
				if (AppUtils.isShowAddressExamineToast(context)) {
                    return;
                }
				// If the current user wrote the message, the first dialog button offers delete;
				// otherwise it offers reply.
				if(DataConstants.getCurrentUser().getUserId().equals(infos.get(position).getInuser())){
					setShowDialog(context.getString(R.string.delete),infos.get(position),position);
				}else{
					setShowDialog(context.getString(R.string.adapter_reply),infos.get(position),position);
				}

			}
      	});
		return convertView;
	}
	class ViewHolder {
		UamaImageView iv_assess_pic;
		TextView tv_assess_nick,tv_assess_content,tv_assess_time;
		FrameLayout parentLayout;
	}
	
	/**
	 * Only one listener is kept at a time; registering replaces any earlier one.
	 */
	public void regiestListener(Neibourlisten dataListener){
		removeListener();
		this.dataListener =dataListener;
	}
	
	public void removeListener() {
		if(dataListener!=null){
			dataListener =null;
		}
	}
	
	/**
	 * Builds and shows the action sheet for one message. It has no title and a transparent
	 * background, and its width comes from AppUtils. Back cancels it, but an outside touch does
	 * not; taps on all_layout close it with the exit animation instead.
	 */
	private void setShowDialog(String text,final PrivateMsgInfo info,final int pos) {
		final Dialog dialog =new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(true);
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.width = AppUtils.getInstance().getWidth();
		dialog.getWindow().setAttributes(lp);
		
		//设置布局动画
		animIn = AnimationUtils.loadAnimation(context, R.anim.pub_roll_up);
		animOut = AnimationUtils.loadAnimation(context, R.anim.pub_roll_down);
		
		dialog.setContentView(R.layout.show_cmt_dialog);
		TextView cmt_text_btn =(TextView) dialog.findViewById(R.id.cmt_text_btn);
		TextView private_text_btn =(TextView) dialog.findViewById(R.id.private_text_btn);
		TextView copy_text_btn =(TextView) dialog.findViewById(R.id.copy_text_btn);
		TextView cancel_text_btn =(TextView) dialog.findViewById(R.id.cancel_text_btn);
		// Stored in a field so showLayoutAmin and hideLayoutAmin can animate this dialog's layout.
		all_layout = (RelativeLayout) dialog.findViewById(R.id.all_layout);
		cmt_text_btn.setText(text);
		// Starts the entry animation before dialog.show() at the end of this method.
		showLayoutAmin(dialog);
		// Private chat is hidden for the user's own messages, matching the delete label on the
		// first button.
		if(DataConstants.getCurrentUser().getUserId().equals(info.getInuser())){
			private_text_btn.setVisibility(View.GONE);
		}

		cmt_text_btn.setOnClickListener(new MyOnClickListener() {
			@Override
			public void onClick(View v) {
				if(Tool.isFastDoubleClick())return;
				// Own message: reports pos to the listener if one is registered. Others: opens the
				// comment detail with this message's id and author plus the adapter's id.
				if(DataConstants.getCurrentUser().getUserId().equals(info.getInuser())){
						if(dataListener !=null){
							dataListener.prised(pos);
						}
				}else {
					Intent intent = new Intent(context, CmtDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("msgId", info.getId());
					bundle.putString("userName", info.getUserName());
					bundle.putString("id", id);
					intent.putExtras(bundle);
					context.startActivity(intent);
				}
				// Closes at once, without the exit animation used by cancel.
				dialog.dismiss();
			}
		});
		
		copy_text_btn.setOnClickListener(new MyOnClickListener() {
			@Override
			public void onClick(View v) {
				if(Tool.isFastDoubleClick())return;
				ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
				// Copies the trimmed content. The dialog stays open after the toast.
				cmb.setText(info.getMsgContent().trim());
				Toast.makeText(context, R.string.adapter_copied2clipboard, Toast.LENGTH_LONG).show();
			}
		});
		
		cancel_text_btn.setOnClickListener(new MyOnClickListener() {
			@Override
			public void onClick(View v) {
				if(Tool.isFastDoubleClick())return;
				hideLayoutAmin(dialog);
			}
		});
		
		private_text_btn.setOnClickListener(new MyOnClickListener() {
			@Override
			public void onClick(View v) {
				if(Tool.isFastDoubleClick())return;
				// The sheet starts hiding before the checks run. The chat opens only if the login
				// check passes; hasIdentity is evaluated only after that.
				hideLayoutAmin(dialog);
				if(RolesUtil.loginInterceptor(context) && RolesUtil.hasIdentity(context)) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("msgId", info.getId());
					bundle.putSerializable("msgName", info.getUserName());
					bundle.putSerializable("userId", info.getInuser());
					Intent intent = new Intent(context, ChatActivity.class);
					intent.putExtras(bundle);
					context.startActivity(intent);
				}
			}
		});
		all_layout.setOnClickListener(new MyOnClickListener() {
			@Override
			public void onClick(View v) {
				if(Tool.isFastDoubleClick())return;
				hideLayoutAmin(dialog);
			}
		});
		dialog.show();
	}
	
	/**
	 * Plays the entry animation and attaches an end listener to animOut. hideLayoutAmin replaces
	 * that listener before playing animOut.
	 */
	private void showLayoutAmin(final Dialog dialog){
		all_layout.startAnimation(animIn);
		animOut.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {}
			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationEnd(Animation animation) {
				all_layout.setVisibility(View.VISIBLE);
				dialog.dismiss();
			}
		});
	}
	/**
	 * Plays the exit animation. When it ends, the layout is hidden and the dialog dismissed, so
	 * the sheet slides away before closing.
	 */
	private void hideLayoutAmin(final Dialog dialog) {
		all_layout.startAnimation(animOut);
		animOut.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {}

			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationEnd(Animation animation) {
				all_layout.setVisibility(View.GONE);
				dialog.dismiss();
			}
		});
	}
}
