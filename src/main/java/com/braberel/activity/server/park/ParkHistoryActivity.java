/*
 * Shows parking application records on two tabs. Each tab is a ParkHistoryFragment built for the
 * same sub-community id, one with true and one with false. The selected page index is tracked, so
 * a pay result coming back to this activity can be handed to the fragment on that page.
 */
package com.braberel.activity.server.park;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.braberel.R;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UMTabLayout;
import com.belvabex.life.home.CustomFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ParkHistoryActivity extends BaseActivity {

	@BindView(R.id.tab_layout)
	UMTabLayout tabLayout;
	@BindView(R.id.viewPager)
	ViewPager viewPager;
	@BindView(com.belvabex.base.R.id.title_bar)
	TitleBar titleBar;

	private List<Fragment> fragmentList;
	String subCommunityId;

	private ParkHistoryFragment meetHistoryFragment1;
	private ParkHistoryFragment meetHistoryFragment2;

	/**
	 * Index of the page last selected. It stays 0, the first tab, until the user switches pages.
	 */
	int selectPosition;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_parking_history;
	}

	@Override
	protected void initialized() {
		titleBar.setTitle(R.string.apply_record);
		subCommunityId = getIntent().getStringExtra("subCommunityId");
		meetHistoryFragment1 = ParkHistoryFragment.getInstance(true, subCommunityId);
		meetHistoryFragment2 = ParkHistoryFragment.getInstance(false, subCommunityId);
		fragmentList = new ArrayList<>();
		List<String> tabsTitle = new ArrayList<>();
		fragmentList.add(meetHistoryFragment1);
		tabsTitle.add(getString(R.string.period_order));
		fragmentList.add(meetHistoryFragment2);
		tabsTitle.add(getString(R.string.have_expired));

		// The order of fragmentList matches tabsTitle, and selectPosition indexes into
		// fragmentList.
		viewPager.setAdapter(new CustomFragmentPagerAdapter(getSupportFragmentManager(), tabsTitle, fragmentList));
		tabLayout.setViewPage(viewPager);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				selectPosition = position;
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result carrying the fragment's pay request code is passed on, through
		// paySuccess, to the fragment now shown.
		if (requestCode == ParkHistoryFragment.request_code_pay && resultCode == RESULT_OK) {
			((ParkHistoryFragment) fragmentList.get(selectPosition)).paySuccess();
		}
	}
}
