/*
 * Holds one promotion tab's id, start and end time strings, count value, status and the moment the
 * object was built, and turns the start time into display text. Start times arrive as "yyyy-MM-dd
 * HH:mm:ss" text read as UTC+8. getStartDay and getStartClock parse that text, then print a day
 * label or an HH:mm clock in the device's time zone. Instances cross components as a Parcelable,
 * with the six fields written and read in one fixed order.
 */
package com.braberel.domain;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import com.braberel.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class SeckillTabBean implements Parcelable{
	public static final String GRAB_TYPE_WAIT="1";
	public static final String GRAB_TYPE_ING="2";
	private String promotionId;
	private String startTime;
	private String endTime;
	private long countTime;
	private String status;
	/**
	 * Milliseconds since boot, taken when the no-argument constructor runs, so wall-clock changes
	 * do not move it. The parcel carries it, so a restored copy keeps the original capture moment.
	 */
	private long dataGetTime;
	
	public String getId() {
		return promotionId;
	}
	public void setId(String id) {
		this.promotionId = id;
	}
	public String getStartTime() {
		return startTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getStartDay(Context context){
		return getFormattedDay(context,startTime);
	}
	public String getStartClock(){
		return getFormattedTime(startTime);
	}
	/**
	 * Parses the time with +0800 appended, reprints it with the month-day pattern from resources,
	 * and substitutes the today or tomorrow string when it matches now, or now plus 24 hours, in
	 * that pattern. On a parse failure it returns the raw text before the first space.
	 */
	private String getFormattedDay(Context context,String time){
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.CHINA);
		try {
			Date parsedate=df.parse(time+" +0800");// +0800为中国东八区
			df= new SimpleDateFormat(context.getString(R.string.date_format_month_day), Locale.CHINA);
			String givenDate=df.format(parsedate);
			String todayDate=df.format(new Date());
			long nextDate=System.currentTimeMillis()+TimeUnit.HOURS.toMillis(24);
			String tomorrowDate=df.format(new Date(nextDate));
			if(givenDate.equals(todayDate)){
				givenDate=context.getString(R.string.today);
			}else if(givenDate.equals(tomorrowDate)){
				givenDate=context.getString(R.string.tomorrow);
			}
			return givenDate;
		} catch (ParseException e) {
			e.printStackTrace();
			return  time.split(" ")[0];
		}
	}
	/**
	 * On a UTC+0 device, a start ending "10:30:00" parses as 02:30 UTC and prints "02:30", while a
	 * UTC+8 device prints "10:30". On a parse failure it returns the raw text after the first
	 * space, seconds included.
	 */
	private String getFormattedTime(String time){
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.CHINA);
		try {
			Date parsedate=df.parse(time+" +0800");// +0800为中国东八区
			df = new SimpleDateFormat("HH:mm",Locale.CHINA);
			return df.format(parsedate);
		} catch (ParseException e) {
			e.printStackTrace();
			return time.split(" ")[1];
		}
	}
	
	public long getCountTime() {
		return countTime;
	}
	public void setCountTime(long countTime) {
		this.countTime = countTime;
	}
	
	public long getDataGetTime() {
		return dataGetTime;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.promotionId);
		dest.writeString(this.startTime);
		dest.writeString(this.endTime);
		dest.writeLong(this.countTime);
		dest.writeString(this.status);
		dest.writeLong(this.dataGetTime);
	}

	public SeckillTabBean() {
		dataGetTime= SystemClock.elapsedRealtime();
	}

	protected SeckillTabBean(Parcel in) {
		this.promotionId = in.readString();
		this.startTime = in.readString();
		this.endTime = in.readString();
		this.countTime = in.readLong();
		this.status = in.readString();
		this.dataGetTime = in.readLong();
	}

	public static final Parcelable.Creator<SeckillTabBean> CREATOR = new Parcelable.Creator<SeckillTabBean>() {
		@Override
		public SeckillTabBean createFromParcel(Parcel source) {
			return new SeckillTabBean(source);
		}

		@Override
		public SeckillTabBean[] newArray(int size) {
			return new SeckillTabBean[size];
		}
	};
}
