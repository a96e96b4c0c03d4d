/*
 * Shows the user's bill as five MyBillFragment pages in a ViewPager under a UMTabLayout. Each page
 * is built with a type code and with the orgId taken from the launching Intent. setupViews splits
 * the current year and month, and showDialog uses them as the picker's start value and upper
 * limit. A picked month is formatted as yyyy-MM into selectMonth and passed to the visible
 * fragment's refresh. Switching tabs refreshes the new page with the same selectMonth and logs an
 * analytics event.
 */
package com.braberel.activity.my.treasure;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.braberel.R;
import com.braberel.fragment.MyBillFragment;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.Tool;
import com.braberel.view.BirthdayDateTimePickerDialog;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.commonAdapter.CommonFragmentAdapter;
import com.belvabex.common.view.UMTabLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyBillActivity extends NormalBigTitleActivity {
	// 选择月份
	private String yearMonth = "";
	/**
	 * Year and month of the current date as two strings, set once in setupViews and never changed
	 * by a pick, so the picker always opens at the current month.
	 */
	private String[] yearMonthParts;

	/**
	 * Stays empty until a month is picked, so tab switches before any pick refresh the page with
	 * an empty string.
	 */
	public String selectMonth = "";
	private String[] tabArray;
	// 页卡内容
	private ViewPager mPager;
	// Tab页面列表
	private ArrayList<Fragment> fragmentsList;

	private UMTabLayout um_tab;
	private OnMainListener mainListener;
	// 当前页卡编号
	private int currIndex = 0;

	@Override
	public int getContentLayoutId() {
		return R.layout.my_bill_layout;
	}

	/**
	 * Assigned only in getBigTitle, where an empty or absent extra chooses the mine_my_bill title;
	 * InitViewPager hands whatever value it holds to every fragment.
	 */
	String orgId;

	@Override
	public String getBigTitle() {
		orgId = getIntent().getStringExtra("orgId");
		return getString(TextUtils.isEmpty(orgId) ? R.string.mine_my_bill : R.string.my_bill);
	}

	public String getCurrentDate() {
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
		return sdf.format(date);
	}

	@Override
	protected void initialized() {
		mTitleBar.customStyleWithRight(this, "", R.mipmap.mine_screen, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialog();
			}
		});
		setupViews();
	}

	protected void setupViews() {

		yearMonth = getCurrentDate();
		if (!TextUtils.isEmpty(yearMonth)) {
			yearMonthParts = yearMonth.split("-");
		}
		InitViewPager();
	}

	/**
	 * 月份时间选择框
	 */
	private void showDialog() {
		BirthdayDateTimePickerDialog dialog = new BirthdayDateTimePickerDialog(MyBillActivity.this,
				Integer.valueOf(yearMonthParts[0]), Integer.valueOf(yearMonthParts[1]));
		dialog.setOnDateTimeSetListener(new BirthdayDateTimePickerDialog.OnBirthDateTimeSetListener() {
			@Override
			public void OnDateTimeSet(AlertDialog dialog, int year, int month, int day) {
				// Rejects only a later month of the current year, showing a toast and leaving
				// selectMonth unchanged.
				if (Integer.valueOf(yearMonthParts[0]) == year && Integer.valueOf(yearMonthParts[1]) < month) {
					ToastUtil.show(mContext, R.string.my_time_dialog);
					return;
				}
				// Zero-pads single-digit months to keep the yyyy-MM form, so month 3 gives year-03
				// and month 11 gives year-11.
				if (month < 10) {
					yearMonth = year + "-" + "0" + month;
				} else {
					yearMonth = year + "-" + month;
				}
				selectMonth = yearMonth;
				((MyBillFragment) fragmentsList.get(currIndex)).refresh(selectMonth);
				LotuseeAndUmengUtils.onV40MapEvent(mContext, "mine_my_bill_filter_click", "filterTime", selectMonth);
			}
		});
		dialog.show();
	}

	public static interface OnMainListener {
		public void onMainAction();
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		try {
			// Each attached fragment is cast. One that does not implement OnMainListener throws
			// ClassCastException, which is caught, so mainListener keeps the last fragment that
			// did.
			mainListener = (OnMainListener) fragment;
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onAttachFragment(fragment);
	}

	/**
	 * 初始化ViewPager
	 */
	private void InitViewPager() {
		mPager = (ViewPager) findViewById(R.id.vPager);

		fragmentsList = new ArrayList<Fragment>();
		// The type codes are 0, 1, 2, 3 and 5. List order, not the code, pairs each page with its
		// title in tabArray by index.
		Fragment fragment1 = MyBillFragment.newInstance(0, orgId);
		Fragment fragment2 = MyBillFragment.newInstance(1, orgId);
		Fragment fragment3 = MyBillFragment.newInstance(2, orgId);
		Fragment fragment4 = MyBillFragment.newInstance(3, orgId);
		Fragment fragment5 = MyBillFragment.newInstance(5, orgId);
		fragmentsList.add(fragment1);
		fragmentsList.add(fragment2);
		fragmentsList.add(fragment3);
		fragmentsList.add(fragment4);
		fragmentsList.add(fragment5);
		tabArray = new String[]{getString(R.string.tab_bill_all),
				getString(R.string.tab_bill_recharge),
				getString(R.string.tab_bill_expense),
				getString(R.string.tab_bill_rebate), "提现"};
		mPager.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), fragmentsList, tabArray));
		// 设置预加载
		mPager.setOffscreenPageLimit(3);
		um_tab = (UMTabLayout) findViewById(R.id.um_tab);
		um_tab.setViewPage(mPager);

		um_tab.setOnPageChangeListener(new MyOnPageChangeListener());
		mBigTitleContainer.setTabView(um_tab);

	}

	/**
	 * 页卡切换监听
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			// currIndex tells showDialog which fragment to refresh.
			currIndex = arg0;
			((MyBillFragment) fragmentsList.get(currIndex)).refresh(selectMonth);
			//顶部tab点击
			LotuseeAndUmengUtils.onV40MapEvent(mContext, "mine_my_bill_tab_click", "tabName", tabArray[arg0]);
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}

	public class MyOnClickListener implements View.OnClickListener {
		private int index = 0;

	 	public MyOnClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			// Drops clicks that Tool.isFastDoubleClick reports as too quick.
			if (Tool.isFastDoubleClick())
				return;
			mPager.setCurrentItem(index);
		}
	}
}
