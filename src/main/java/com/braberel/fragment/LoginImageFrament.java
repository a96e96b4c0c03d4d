/*
 * One page of a four-page image intro. The type argument picks the background image, and only page
 * 4 shows and wires the next-step button. That button records that the intro was seen and routes
 * by login and community state: to the main screen, to the project chooser with NOT_ORG set, or to
 * the login page.
 */
package com.braberel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braberel.R;
import com.orhanobut.logger.Logger;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.LoginHelper;
import com.belvabex.common.utils.PreferenceUtils;

public class LoginImageFrament extends BaseFragment {
	/**
	 * Stays -1 when no arguments were given. Then no case in setImg matches and no listener is
	 * set.
	 */
	private int type = -1;

	private View view;
	private ImageView image_bg;
	private TextView next_step;
	RelativeLayout myLayout;



	/**
	 * 初始化Fragment 并传递参数
	 * 
	 * @param type
	 *            1.第一页 2.第二页 3.第三页 4.第四页
	 */
	public static LoginImageFrament newInstance(int type) {
		LoginImageFrament newFragment = new LoginImageFrament();
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		newFragment.setArguments(bundle);
		return newFragment;
	}

	/**
	 * Clears the image and detaches the inflated view from its parent after the base teardown.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		image_bg.setImageResource(0);
		((ViewGroup) view.getParent()).removeView(view);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null)
			type = bundle.getInt("type");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.layout_image, container, false);
		image_bg = (ImageView) view.findViewById(R.id.image_bg);
		next_step = (TextView) view.findViewById(R.id.next_step);
		myLayout = (RelativeLayout) view.findViewById(R.id.rootview);
		setImg();

		// Only page 4 gets a click listener; setImg hides the button on pages 1 to 3.
		if (type == 4) {
			next_step.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The first-enter flag is set before any routing, on every branch.
					PreferenceUtils.setFirstEnter();
					if (PreferenceUtils.hasToken()) {//已登录
						// When logged in, a community id leads to the main screen, otherwise to
						// the project chooser with NOT_ORG true. The activity finishes in both
						// cases.
						if (PreferenceUtils.hasCommunityId()) {  //项目ID
							Logger.e("##########");
							ArouterUtils.startActivity("/uama_main/MainActivity", Intent.FLAG_ACTIVITY_NEW_TASK);
						} else {
							Logger.e("##### NOT_ORG #####");
							Bundle bundle = new Bundle();
							bundle.putBoolean("NOT_ORG", true);
							ArouterUtils.startActivity("/uama_organization/OrgChooseProjectActivity", bundle);
						}
						getActivity().finish();
					} else {
						// When not logged in, a community id still leads to the main screen.
						// Without one, the login page opens and this activity is not finished.
						if (PreferenceUtils.hasCommunityId()) {
							Logger.e("##########");
							ArouterUtils.startActivity("/uama_main/MainActivity", Intent.FLAG_ACTIVITY_NEW_TASK);
							getActivity().finish();
						} else {
							Logger.e("##### enterLoginPage #####");
							LoginHelper.enterLoginPage(mActivity, true);
						}
					}
				}
			});
		}
		return view;
	}

	/**
	 * Maps type 1 to 4 to its image. Only type 4 makes the next-step button visible.
	 */
	private void setImg() {
		switch (type) {
		case 1:
			image_bg.setImageResource(R.mipmap.login_img1);
			next_step.setVisibility(View.GONE);
			break;
		case 2:
			image_bg.setImageResource(R.mipmap.login_img2);
			next_step.setVisibility(View.GONE);
			break;
		case 3:
			image_bg.setImageResource(R.mipmap.login_img3);
			next_step.setVisibility(View.GONE);
			break;
		case 4:
			image_bg.setImageResource(R.mipmap.login_img4);
			next_step.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}

}
