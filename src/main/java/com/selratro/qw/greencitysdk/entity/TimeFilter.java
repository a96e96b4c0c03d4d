package com.selratro.qw.greencitysdk.entity;

/**
 * A time-of-day range offered by the bill filter, e.g. "06:00 -- 12:00" from 06:00 to 12:00.
 */
public class TimeFilter {
    private String time;// 显示文字
    private boolean check;// 是否选中
    private String start;// 开始时间 HH:mm
    private String end;// 结束时间 HH:mm

    public TimeFilter(String time, boolean check, String start, String end) {
        this.time = time;
        this.check = check;
        this.start = start;
        this.end = end;
    }

    public String getTime() {
        return time;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }
}
