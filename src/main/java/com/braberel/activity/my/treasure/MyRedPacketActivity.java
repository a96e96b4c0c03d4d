/*
 * Lists the user's red packets in three MyRedPacketFragment pages (unused, used and expired)
 * inside a ViewPager with a UMTabLayout. setupViews reads orgId and the starting page from the
 * Intent, builds the pages and logs an analytics event on each page change. initialized sets the
 * title and a right-hand title bar text. Tapping that text opens an introduction web page through
 * an ARouter path, with the title and URL passed in a Bundle.
 */
package com.braberel.activity.my.treasure;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.fragment.MyRedPacketFragment;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.Tool;
import com.belvabex.common.commonAdapter.CommonFragmentAdapter;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.UMTabLayout;

import java.util.ArrayList;

public class MyRedPacketActivity extends BaseActivity {

	private ArrayList<Fragment> fragmentsList = new ArrayList<Fragment>();
	private UMTabLayout umTabLayout;
	private ViewPager viewpager;
	private int pageType;
	private String orgId;
	/**
	 * Set to this activity in getLayoutId, then used by the listeners' analytics calls and by the
	 * URL lookup.
	 */
	private Context mContext;

	@Override
	protected int getLayoutId() {
		mContext = this;
		return R.layout.work_room_layout;
	}

	@Override
	protected void setupViews() {
		orgId = getIntent().getStringExtra("orgId");
		pageType = getIntent().getIntExtra("redPacketListType", 0);
		// A start page out of range falls back to the first tab, so a redPacketListType of 5 or -1
		// opens page 0.
		if (pageType > 2 || pageType < 0) {
			pageType = 0;
		}
		umTabLayout = (UMTabLayout) findViewById(R.id.um_tab);
		umTabLayout.setCustomTabView(R.layout.common_tab_indicators_money,R.id.tv_type, R.id.iv_point);
		umTabLayout.setSelectedIndicatorColors(ContextCompat.getColor(getContext(), R.color.common_color_main));
		umTabLayout.setVisibility(View.VISIBLE);
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		Fragment fragment1 = MyRedPacketFragment.newInstance(0, orgId);
		Fragment fragment2 = MyRedPacketFragment.newInstance(1, orgId);
		Fragment fragment3 = MyRedPacketFragment.newInstance(2, orgId);
		fragmentsList.add(fragment1);
		fragmentsList.add(fragment2);
		fragmentsList.add(fragment3);
		String[] titles = {getString(R.string.unused), getString(R.string.have_been_used), "已失效"};
		viewpager.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), fragmentsList, titles));
		umTabLayout.setViewPage(viewpager);
		// Called after setAdapter, because ViewPager ignores setCurrentItem while it has no
		// adapter.
		viewpager.setCurrentItem(pageType);
		mBigTitleContainer.setTabView(umTabLayout);
		viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Only positions 0 to 2 exist with three pages, and each position logs its own
				// event name.
				if(position == 0){
					LotuseeAndUmengUtils.onV40Event(mContext, "mine_redpackage_useful_click");
				}else if(position == 1){
					LotuseeAndUmengUtils.onV40Event(mContext, "mine_redpackage_has_use_click");
				}else if(position == 2){
					LotuseeAndUmengUtils.onV40Event(mContext, "mine_redpackage_stale_dated_click");
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	@Override
	protected void initialized() {
		setBitTitle(getString(R.string.mine_red_packet));
		mTitleBar.customStyleWithRightText(this,getString(R.string.my_mine_red_packet),
				TextUtils.isEmpty(orgId) ? getString(R.string.my_red_packet_remark) : "",
				new MyOnClickListener() {
					@Override
					public void onClick(View v) {
						// Ignores a tap that Tool.isFastDoubleClick reports as too quick, so one
						// tap opens the web page only once.
						if (Tool.isFastDoubleClick()) return;
						Bundle bundle = new Bundle();
						bundle.putString("title", getString(R.string.my_red_packet_remark));
						bundle.putString("url", StringUtils.getProtocolUrl(mContext, UrlConstants.RED_PACK_INTRODUCE, null));
						ArouterUtils.startActivity("/uama_common/UnifiedWebActivity", bundle);
						LotuseeAndUmengUtils.onV40Event(mContext, "mine_redpackage_introduce_click");
					}
				});
	}

	@Override
	public boolean isBigTitle() {
		return true;
	}
}
