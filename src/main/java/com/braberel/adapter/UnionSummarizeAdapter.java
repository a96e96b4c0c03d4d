/*
 * Lists union activity records grouped under month headings, each row showing when it happened,
 * its title and the points earned. The constructor fixes today's and yesterday's dates as
 * yyyy-MM-dd text and today's date at midnight. setMonthTime compares each row's start time
 * against these and against the previous row. getView wraps all binding in one try block, so a
 * start time that fails to parse is only printed and leaves that row partly bound.
 */
package com.braberel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.UnionSummarizeBean;
import com.belvabex.common.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class UnionSummarizeAdapter extends BaseAdapter{

	Context c;
	List<UnionSummarizeBean> resultList;
	Calendar calToday;
	/**
	 * A shared date format with no time part. It builds today's and yesterday's text and also
	 * parses each row's times.
	 */
	SimpleDateFormat sdf;
	private String today;
	private String yesterday;
	public UnionSummarizeAdapter(Context c,List<UnionSummarizeBean> resultList){
		this.c=c;
		this.resultList=resultList;

		sdf = new SimpleDateFormat("yyyy-MM-dd");
		// Today and yesterday are fixed when the adapter is built, so rows keep those labels
		// however long the adapter lives.
		today = sdf.format(new Date());
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DAY_OF_MONTH, -1);
		yesterday = sdf.format(cal.getTime());
		calToday = Calendar.getInstance();
		try {
			// Round-tripping through the date-only format leaves calToday at midnight of today;
			// only its year and month are read later.
			calToday.setTime(sdf.parse(today));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	@Override
	public int getCount() {
		return resultList.size();
	}

	@Override
	public Object getItem(int position) {
		return resultList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			ViewHolder h;
			if (convertView == null) {
				convertView = LayoutInflater.from(c).inflate(
						R.layout.union_summarize_list_item, null);
				h = new ViewHolder();
				h.union_month=(TextView) convertView.findViewById(R.id.union_month);
				h.union_time = (TextView) convertView
						.findViewById(R.id.union_time);
				h.union_title = (TextView) convertView
						.findViewById(R.id.union_title);
				h.union_score = (TextView) convertView
						.findViewById(R.id.union_score);
				h.union_divider_line = convertView.findViewById(R.id.union_divider_line);
				convertView.setTag(h);
			} else {
				h = (ViewHolder) convertView.getTag();
			}
			UnionSummarizeBean unionSummarizeBean = resultList.get(position);
			// A null entry skips all binding and leaves whatever a recycled row showed before.
			if (unionSummarizeBean != null) {
				setMonthTime(unionSummarizeBean,h.union_month,h.union_time,position,h.union_divider_line);
				h.union_title.setText(StringUtils.newString(unionSummarizeBean
						.getTopicTitle()));
				h.union_score.setText(String.format(c.getString(R.string.adapter_get_scroe),
						StringUtils.newString(unionSummarizeBean.getWorkpoints()),
						StringUtils.newString(unionSummarizeBean.getScore())));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}

	class ViewHolder {
		TextView union_title;
		TextView union_month;
		TextView union_time;
		TextView union_score;
		View union_divider_line;
	}





	void setMonthTime(UnionSummarizeBean bean, TextView tMon, TextView tTim, int position,View line) throws Exception {
		if (TextUtils.isEmpty(bean.getStartTime())){
			return;
		}
		// The format has no time part, so the time shown for today or yesterday is taken from
		// the raw start time.
		String time=sdf.format(sdf.parse(bean.getStartTime()));
		// 结束时间如有，须可解析，否则抛出异常
		if (!TextUtils.isEmpty(bean.getEndTime())) {
			sdf.format(sdf.parse(bean.getEndTime()));
		}
		String[] datetime = time.split(" ");
		// The first seven characters of current, its year and month, are compared with those of
		// the previous row's start date.
		String current = datetime[0];
		Calendar calDatetime = Calendar.getInstance();
		calDatetime.setTime(sdf.parse(datetime[0]));
		// The first row always carries a month heading and hides the divider line.
		if (position == 0) {
			tMon.setVisibility(View.VISIBLE);
			line.setVisibility(View.GONE);
			// The heading shows the this-month text for the current month and just the month for
			// another month of this year. Month index 2 shows as 3月, since Calendar months start
			// at zero. An earlier year shows both year and month.
			if (calDatetime.get(Calendar.YEAR) == calToday.get(Calendar.YEAR)
					&& calDatetime.get(Calendar.MONTH) == calToday
					.get(Calendar.MONTH)) {
				tMon.setText(R.string.adapter_this_month);
			} else if (calDatetime.get(Calendar.YEAR) == calToday
					.get(Calendar.YEAR)) {
				tMon.setText(String.format(
						"%d月",
						calDatetime.get(Calendar.MONTH) + 1));
			} else {
				tMon.setText(String.format(
						"%d年%d月",
						calDatetime.get(Calendar.YEAR),
						calDatetime
								.get(Calendar.MONTH) + 1));
			}
		} else {
			if (position - 1 >= 0) {
				// The previous row's start time must be non-null, with a date part of at least
				// seven characters, or the exception ends binding for this row.
				String date2 = resultList.get(position - 1)
						.getStartTime().split(" ")[0];
				date2 = date2.substring(0,7);
				// When the year and month match the row above, only the divider line shows. A
				// change of month starts a new heading.
				if (date2.equals(current.substring(0,7))) {
					tMon.setVisibility(View.GONE);
					line.setVisibility(View.VISIBLE);
				} else {
					tMon.setVisibility(View.VISIBLE);
					line.setVisibility(View.GONE);
					if (calDatetime.get(Calendar.YEAR) == calToday
							.get(Calendar.YEAR)
							&& calDatetime
							.get(Calendar.MONTH) == calToday
							.get(Calendar.MONTH)) {
						tMon.setText(R.string.adapter_this_month);
					} else if (calDatetime.get(Calendar.YEAR) == calToday
							.get(Calendar.YEAR)) {
						tMon.setText(String.format(
								"%d月",
								calDatetime.get(Calendar.MONTH) + 1));
					} else {
						tMon.setText(String
								.format("%d年%d月",
										calDatetime
												.get(Calendar.YEAR),
										calDatetime
												.get(Calendar.MONTH) + 1));
					}
				}
			} else {
				tMon.setVisibility(View.GONE);
				line.setVisibility(View.VISIBLE);
			}
		}
		if (today.equals(datetime[0])) {
			// The time part is whatever follows the first space of the raw start time, so a date
			// followed by 09:30 shows 09:30. With no space, indexOf gives -1 and the whole string
			// is used.
			String timeStr = bean.getStartTime().substring(bean.getStartTime().indexOf(' ') + 1);
			tTim.setText(String.format(c.getString(R.string.adapter_today), timeStr));
		} else if (yesterday.equals(datetime[0])) {
			String timeStr = bean.getStartTime().substring(bean.getStartTime().indexOf(' ') + 1);
			tTim.setText(String.format(c.getString(R.string.adapter_yesterday), timeStr));
		} else {
			StringBuilder sb = new StringBuilder();
			sb.append(StringUtils.newString(bean.getStartTime()));
			// The end time, if any, is appended after the start time with a separator between
			// them.
			sb.append(TextUtils.isEmpty(bean.getEndTime())?"":" - " + bean.getEndTime());
			tTim.setText(sb.toString());
		}
	}

	/**
	 * Maps yyyy-MM-dd text to a localized weekday name and throws if the text does not parse in
	 * that format.
	 */
	public String getWeekOfDate(String sty) throws Exception {
		String[] weekDays = { c.getString(R.string.adapter_week_sunday), c.getString(R.string.adapter_week_monday), c.getString(R.string.adapter_week_tuesday), c.getString(R.string.adapter_week_wednesday), c.getString(R.string.adapter_week_thursday), c.getString(R.string.adapter_week_friday), c.getString(R.string.adapter_week_saturday) };
		Calendar cal = Calendar.getInstance();
		cal.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(sty));
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one gives indexes 0
		// to 6 into the array that begins with Sunday.
		int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
		if (w < 0) {
			w = 0;
		}
		return weekDays[w];
	}
}
