/*
 * Shows five NumberPicker wheels for year, month, day, hour and minute, filled from the
 * common_date_dialog layout. The constructor sets each wheel's range and its starting value, taken
 * from chooseCalendar or, when that is null, from the DayUtils fields. All five wheels share one
 * change listener. On every change, setRange first narrows the lower wheels so the selection stays
 * between minCalendar and maxCalendar. The five wheel values are then passed to the
 * OnMonthChangedListener. Narrowing happens only when both bounds are non-null.
 */
package com.braberel.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.braberel.R;
import com.braberel.utils.DayUtils;

import java.util.Calendar;

public class CommonDateTimePicker extends FrameLayout {

    private final NumberPicker mYearSpinner;
    private final NumberPicker mDaySpinner;
    private final NumberPicker mMonthSpinner;
    private final NumberPicker mHourSpinner;
    private final NumberPicker mMinuteSpinner;
    private OnMonthChangedListener mOnMonthChangedListener;

    /**
     * Lower and upper bounds. The constructor uses only their years; setRange uses every field
     * down to the minute. If either bound is null, setRange does nothing.
     */
    private Calendar minCalendar;
    private Calendar maxCalendar;
    /**
     * Initial selection, read only in the constructor. Its values are placed on the wheels without
     * being checked against the bounds.
     */
    private Calendar chooseCalendar;

    public CommonDateTimePicker(Context context, Calendar minCalendar, Calendar maxCalendar,
                                Calendar chooseCalendar) {
        super(context);
        this.minCalendar = minCalendar;
        this.maxCalendar = maxCalendar;
        this.chooseCalendar = chooseCalendar;
        inflate(context, R.layout.common_date_dialog, this);

        mYearSpinner = (NumberPicker) findViewById(R.id.np_year);
        mYearSpinner.setFocusable(true);
        mYearSpinner.setFocusableInTouchMode(true);

        // A null bound falls back to a fixed year, so the year wheel always has a finite range of
        // 1900 to 2100 at most.
        if (minCalendar == null) {
            mYearSpinner.setMinValue(1900);
        } else {
            mYearSpinner.setMinValue(minCalendar.get(Calendar.YEAR));
        }
        if (maxCalendar == null) {
            mYearSpinner.setMaxValue(2100);
        } else {
            mYearSpinner.setMaxValue(maxCalendar.get(Calendar.YEAR));
        }
        if (chooseCalendar != null) {
            mYearSpinner.setValue(chooseCalendar.get(Calendar.YEAR));
        } else {
            mYearSpinner.setValue(DayUtils.year);
        }
        mYearSpinner.setOnValueChangedListener(mOnTimeChangedListener);
        // Making the picker's inner text field unfocusable means the value changes by scrolling
        // the wheel rather than by typing. The same step is repeated for each wheel below.
        EditText dataInput = findInput(mYearSpinner);

        dataInput.setFocusable(false);


        mMonthSpinner = (NumberPicker) findViewById(R.id.np_month);
        mMonthSpinner.setFocusable(true);
        mMonthSpinner.setFocusableInTouchMode(true);
        // Until a wheel first changes, the month, hour and minute wheels keep these full ranges,
        // because setRange is not called during construction.
        mMonthSpinner.setMinValue(1);
        mMonthSpinner.setMaxValue(12);

        if (chooseCalendar != null) {
            // Calendar.MONTH counts from 0 while the wheel shows 1 to 12, so March (2) becomes 3.
            // Every month comparison in setRange uses the same +1 offset.
            mMonthSpinner.setValue(chooseCalendar.get(Calendar.MONTH) + 1);
        } else {
            mMonthSpinner.setValue(DayUtils.month);
        }

        mMonthSpinner.setOnValueChangedListener(mOnTimeChangedListener);
        dataInput = findInput(mMonthSpinner);
        dataInput.setFocusable(false);


        mDaySpinner = (NumberPicker) findViewById(R.id.np_day);
        mDaySpinner.setFocusable(true);
        mDaySpinner.setFocusableInTouchMode(true);
        // The first day range comes from the year and month already set on the wheels.
        // setRange recomputes it from the selected year and month after the first change.
        mDaySpinner.setMaxValue(DayUtils.getTheMonthDay(mYearSpinner.getValue(), mMonthSpinner.getValue() + ""));
        mDaySpinner.setMinValue(1);

        if (chooseCalendar != null) {
            mDaySpinner.setValue(chooseCalendar.get(Calendar.DAY_OF_MONTH));
        } else {
            mDaySpinner.setValue(DayUtils.day);
        }
        mDaySpinner.setOnValueChangedListener(mOnTimeChangedListener);
        dataInput = findInput(mDaySpinner);
        dataInput.setFocusable(false);


        mHourSpinner = (NumberPicker) findViewById(R.id.np_hour);
        mHourSpinner.setFocusable(true);
        mHourSpinner.setFocusableInTouchMode(true);
        // 0 to 23 matches Calendar.HOUR_OF_DAY, so chooseCalendar's hour can be placed on the
        // wheel without conversion.
        mHourSpinner.setMaxValue(23);
        mHourSpinner.setMinValue(0);

        if (chooseCalendar != null) {
            mHourSpinner.setValue(chooseCalendar.get(Calendar.HOUR_OF_DAY));
        } else {
            mHourSpinner.setValue(DayUtils.hour);
        }
        mHourSpinner.setOnValueChangedListener(mOnTimeChangedListener);
        dataInput = findInput(mHourSpinner);
        dataInput.setFocusable(false);


        mMinuteSpinner = (NumberPicker) findViewById(R.id.np_minute);
        mMinuteSpinner.setFocusable(true);
        mMinuteSpinner.setFocusableInTouchMode(true);
        mMinuteSpinner.setMaxValue(59);
        mMinuteSpinner.setMinValue(0);

        if (chooseCalendar != null) {
            mMinuteSpinner.setValue(chooseCalendar.get(Calendar.MINUTE));
        } else {
            mMinuteSpinner.setValue(DayUtils.minute);
        }
        mMinuteSpinner.setOnValueChangedListener(mOnTimeChangedListener);
        dataInput = findInput(mMinuteSpinner);
        dataInput.setFocusable(false);
    }

    /**
     * One listener instance is used for all five wheels. It ignores which wheel moved and the old
     * and new values, and always re-runs the full range check and callback.
     */
    private NumberPicker.OnValueChangeListener mOnTimeChangedListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            onDateTimeChanged();
        }
    };


    /**
     * Walks np's direct children in order and returns the first one that is an EditText, or null
     * when the loop finds none.
     */
    private EditText findInput(ViewGroup np) {
        int count = np.getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = np.getChildAt(i);
            if (child instanceof ViewGroup) {
                findInput((ViewGroup) child);
            } else if (child instanceof EditText) {
                return (EditText) child;
            }
        }
        return null;
    }

    /**
     * Replaces any earlier callback; passing null stops the reports.
     */
    public void setOnMonthChangedListener(OnMonthChangedListener callback) {
        mOnMonthChangedListener = callback;
    }

    /**
     * setRange runs before the callback. NumberPicker pulls its value into a newly set range, so
     * the reported values already respect the bounds.
     */
    private void onDateTimeChanged() {

        setRange();

        if (mOnMonthChangedListener != null) {
            mOnMonthChangedListener.onDateTimeChanged(this, mYearSpinner.getValue(),
                    mMonthSpinner.getValue(), mDaySpinner.getValue(),
                    mHourSpinner.getValue(), mMinuteSpinner.getValue());
        }
    }

    /**
     * Resets the ranges from the year wheel downward, one unit at a time. A lower wheel is tied to
     * a bound only while every higher wheel sits exactly on that bound; otherwise it gets its full
     * range. Example: with min 2020-03-15 10:30 and max 2022-06-20 18:45, choosing year 2022
     * limits months to 1..6. Month 6 then limits days to 1..20, day 20 limits hours to 0..18, and
     * hour 18 limits minutes to 0..45.
     */
    private void setRange() {
        // Without both maxCalendar and minCalendar, no clamping is done at all.
        if (maxCalendar == null || minCalendar == null) {
            return;
        }

        // The case where the bounds span several years and the max year is selected. Each getValue
        // check below reads the value after NumberPicker has pulled it into the range just set, so
        // the order of these steps matters.
        if (maxCalendar.get(Calendar.YEAR) != minCalendar.get(Calendar.YEAR) && mYearSpinner.getValue() == maxCalendar.get(Calendar.YEAR)) {
            mMonthSpinner.setMinValue(1);
            mMonthSpinner.setMaxValue(maxCalendar.get(Calendar.MONTH) + 1);
            // Only the last allowed month is cut at the max day. An earlier month in the max year
            // gets its full length from DayUtils.
            if (mMonthSpinner.getValue() == maxCalendar.get(Calendar.MONTH) + 1) {
                mDaySpinner.setMinValue(1);
                mDaySpinner.setMaxValue(maxCalendar.get(Calendar.DAY_OF_MONTH));
                if (mDaySpinner.getValue() == maxCalendar.get(Calendar.DAY_OF_MONTH)) {
                    mHourSpinner.setMinValue(0);
                    mHourSpinner.setMaxValue(maxCalendar.get(Calendar.HOUR_OF_DAY));
                    if (mHourSpinner.getValue() == maxCalendar.get(Calendar.HOUR_OF_DAY)) {
                        mMinuteSpinner.setMinValue(0);
                        mMinuteSpinner.setMaxValue(maxCalendar.get(Calendar.MINUTE));
                    } else {
                        mMinuteSpinner.setMinValue(0);
                        mMinuteSpinner.setMaxValue(59);
                    }

                } else {
                    mMinuteSpinner.setMinValue(0);
                    mMinuteSpinner.setMaxValue(59);
                    mHourSpinner.setMinValue(0);
                    mHourSpinner.setMaxValue(23);

                }


            } else {
                // This branch is for a month before the max month in the max year. Days follow
                // DayUtils.getTheMonthDay for the selected year and month, and hour and minute are
                // reopened fully.
                mDaySpinner.setMinValue(1);
                mDaySpinner.setMaxValue(DayUtils.getTheMonthDay(mYearSpinner.getValue(), mMonthSpinner.getValue() + ""));

                mMinuteSpinner.setMinValue(0);
                mMinuteSpinner.setMaxValue(59);
                mHourSpinner.setMinValue(0);
                mHourSpinner.setMaxValue(23);

            }

        } else if (maxCalendar.get(Calendar.YEAR) != minCalendar.get(Calendar.YEAR) && mYearSpinner.getValue() == minCalendar.get(Calendar.YEAR)) {
            mMonthSpinner.setMinValue(minCalendar.get(Calendar.MONTH) + 1);
            mMonthSpinner.setMaxValue(12);

            if (mMonthSpinner.getValue() == minCalendar.get(Calendar.MONTH) + 1) {
                // The lower day bound comes from minCalendar, while the upper one still comes from
                // the month length, since the max year is a different year.
                mDaySpinner.setMinValue(minCalendar.get(Calendar.DAY_OF_MONTH));
                mDaySpinner.setMaxValue(DayUtils.getTheMonthDay(mYearSpinner.getValue(), mMonthSpinner.getValue() + ""));
                if (mDaySpinner.getValue() == minCalendar.get(Calendar.DAY_OF_MONTH)) {
                    mHourSpinner.setMinValue(minCalendar.get(Calendar.HOUR_OF_DAY));
                    mHourSpinner.setMaxValue(23);
                    if (mHourSpinner.getValue() == minCalendar.get(Calendar.HOUR_OF_DAY)) {
                        mMinuteSpinner.setMinValue(minCalendar.get(Calendar.MINUTE));
                        mMinuteSpinner.setMaxValue(59);
                    } else {
                        mMinuteSpinner.setMinValue(0);
                        mMinuteSpinner.setMaxValue(59);

                    }

                } else {
                    mMinuteSpinner.setMinValue(0);
                    mMinuteSpinner.setMaxValue(59);
                    mHourSpinner.setMinValue(0);
                    mHourSpinner.setMaxValue(23);

                }
            } else {
                mDaySpinner.setMinValue(1);
                mDaySpinner.setMaxValue(DayUtils.getTheMonthDay(mYearSpinner.getValue(), mMonthSpinner.getValue() + ""));

                mMinuteSpinner.setMinValue(0);
                mMinuteSpinner.setMaxValue(59);
                mHourSpinner.setMinValue(0);
                mHourSpinner.setMaxValue(23);
            }

        } else if (maxCalendar.get(Calendar.YEAR) == minCalendar.get(Calendar.YEAR)) {
            mMonthSpinner.setMinValue(minCalendar.get(Calendar.MONTH) + 1);
            mMonthSpinner.setMaxValue(maxCalendar.get(Calendar.MONTH) + 1);
            // The month-difference test sends a single-month range to the branch at 291, which
            // clamps days at both ends instead of only one.
            if (minCalendar.get(Calendar.MONTH) != maxCalendar.get(Calendar.MONTH) && mMonthSpinner.getValue() == maxCalendar.get(Calendar.MONTH) + 1) {
                mDaySpinner.setMinValue(1);
                mDaySpinner.setMaxValue(maxCalendar.get(Calendar.DAY_OF_MONTH));

                if (mDaySpinner.getValue() == maxCalendar.get(Calendar.DAY_OF_MONTH)) {
                    mHourSpinner.setMinValue(0);
                    mHourSpinner.setMaxValue(maxCalendar.get(Calendar.HOUR_OF_DAY));
                    if (mHourSpinner.getValue() == maxCalendar.get(Calendar.HOUR_OF_DAY)) {
                        mMinuteSpinner.setMinValue(0);
                        mMinuteSpinner.setMaxValue(maxCalendar.get(Calendar.MINUTE));
                    } else {
                        mMinuteSpinner.setMinValue(0);
                        mMinuteSpinner.setMaxValue(59);

                    }

                } else {
                    mMinuteSpinner.setMinValue(0);
                    mMinuteSpinner.setMaxValue(59);
                    mHourSpinner.setMinValue(0);
                    mHourSpinner.setMaxValue(23);
                }
            } else if (minCalendar.get(Calendar.MONTH) != maxCalendar.get(Calendar.MONTH) && mMonthSpinner.getValue() == minCalendar.get(Calendar.MONTH) + 1) {
                mDaySpinner.setMinValue(minCalendar.get(Calendar.DAY_OF_MONTH));
                mDaySpinner.setMaxValue(DayUtils.getTheMonthDay(mYearSpinner.getValue(), mMonthSpinner.getValue() + ""));

                if (mDaySpinner.getValue() == minCalendar.get(Calendar.DAY_OF_MONTH)) {
                    mHourSpinner.setMinValue(minCalendar.get(Calendar.HOUR_OF_DAY));
                    mHourSpinner.setMaxValue(23);
                    if (mHourSpinner.getValue() == minCalendar.get(Calendar.HOUR_OF_DAY)) {
                        mMinuteSpinner.setMinValue(minCalendar.get(Calendar.MINUTE));
                        mMinuteSpinner.setMaxValue(59);
                    } else {
                        mMinuteSpinner.setMinValue(0);
                        mMinuteSpinner.setMaxValue(59);

                    }

                } else {
                    mMinuteSpinner.setMinValue(0);
                    mMinuteSpinner.setMaxValue(59);
                    mHourSpinner.setMinValue(0);
                    mHourSpinner.setMaxValue(23);
                }
            } else if (minCalendar.get(Calendar.MONTH) == maxCalendar.get(Calendar.MONTH)) {
                mDaySpinner.setMinValue(minCalendar.get(Calendar.DAY_OF_MONTH));
                mDaySpinner.setMaxValue(maxCalendar.get(Calendar.DAY_OF_MONTH));
                if (minCalendar.get(Calendar.DAY_OF_MONTH) != maxCalendar.get(Calendar.DAY_OF_MONTH) && mDaySpinner.getValue() == maxCalendar.get(Calendar.DAY_OF_MONTH)) {
                    mHourSpinner.setMinValue(0);
                    mHourSpinner.setMaxValue(maxCalendar.get(Calendar.HOUR_OF_DAY));
                    if (mHourSpinner.getValue() == maxCalendar.get(Calendar.HOUR_OF_DAY)) {
                        mMinuteSpinner.setMinValue(0);
                        mMinuteSpinner.setMaxValue(maxCalendar.get(Calendar.MINUTE));
                    } else {
                        mMinuteSpinner.setMinValue(0);
                        mMinuteSpinner.setMaxValue(59);

                    }

                } else if (minCalendar.get(Calendar.DAY_OF_MONTH) != maxCalendar.get(Calendar.DAY_OF_MONTH) && mDaySpinner.getValue() == minCalendar.get(Calendar.DAY_OF_MONTH)) {
                    mHourSpinner.setMinValue(minCalendar.get(Calendar.HOUR_OF_DAY));
                    mHourSpinner.setMaxValue(23);
                    if (mHourSpinner.getValue() == minCalendar.get(Calendar.HOUR_OF_DAY)) {
                        mMinuteSpinner.setMinValue(minCalendar.get(Calendar.MINUTE));
                        mMinuteSpinner.setMaxValue(59);
                    } else {
                        mMinuteSpinner.setMinValue(0);
                        mMinuteSpinner.setMaxValue(59);

                    }
                } else if (minCalendar.get(Calendar.DAY_OF_MONTH) == maxCalendar.get(Calendar.DAY_OF_MONTH)) {
                    mHourSpinner.setMinValue(minCalendar.get(Calendar.HOUR_OF_DAY));
                    mHourSpinner.setMaxValue(maxCalendar.get(Calendar.HOUR_OF_DAY));
                    if (minCalendar.get(Calendar.HOUR_OF_DAY) != maxCalendar.get(Calendar.HOUR_OF_DAY) && mHourSpinner.getValue() == maxCalendar.get(Calendar.HOUR_OF_DAY)) {
                        mMinuteSpinner.setMinValue(0);
                        mMinuteSpinner.setMaxValue(maxCalendar.get(Calendar.MINUTE));
                    } else if (minCalendar.get(Calendar.HOUR_OF_DAY) != maxCalendar.get(Calendar.HOUR_OF_DAY) && mHourSpinner.getValue() == minCalendar.get(Calendar.HOUR_OF_DAY)) {
                        mMinuteSpinner.setMinValue(minCalendar.get(Calendar.MINUTE));
                        mMinuteSpinner.setMaxValue(59);

                    } else if (minCalendar.get(Calendar.HOUR_OF_DAY) == maxCalendar.get(Calendar.HOUR_OF_DAY)) {
                        mMinuteSpinner.setMinValue(minCalendar.get(Calendar.MINUTE));
                        mMinuteSpinner.setMaxValue(maxCalendar.get(Calendar.MINUTE));
                    } else if (mHourSpinner.getValue() != minCalendar.get(Calendar.HOUR_OF_DAY) && mHourSpinner.getValue() != maxCalendar.get(Calendar.HOUR_OF_DAY)) {
                        mMinuteSpinner.setMinValue(0);
                        mMinuteSpinner.setMaxValue(59);

                    }

                } else if (mDaySpinner.getValue() != minCalendar.get(Calendar.DAY_OF_MONTH) && mDaySpinner.getValue() != maxCalendar.get(Calendar.DAY_OF_MONTH)) {
                    mMinuteSpinner.setMinValue(0);
                    mMinuteSpinner.setMaxValue(59);
                    mHourSpinner.setMinValue(0);
                    mHourSpinner.setMaxValue(23);

                }


            } else if (mMonthSpinner.getValue() != minCalendar.get(Calendar.MONTH) + 1 && mMonthSpinner.getValue() != maxCalendar.get(Calendar.MONTH) + 1) {
                mDaySpinner.setMinValue(1);
                mDaySpinner.setMaxValue(DayUtils.getTheMonthDay(mYearSpinner.getValue(), mMonthSpinner.getValue() + ""));

                mMinuteSpinner.setMinValue(0);
                mMinuteSpinner.setMaxValue(59);
                mHourSpinner.setMinValue(0);
                mHourSpinner.setMaxValue(23);

            }
        } else if (mYearSpinner.getValue() != minCalendar.get(Calendar.YEAR) && mYearSpinner.getValue() != maxCalendar.get(Calendar.YEAR)) {
            mMonthSpinner.setMinValue(1);
            mMonthSpinner.setMaxValue(12);
            mDaySpinner.setMinValue(1);
            mDaySpinner.setMaxValue(DayUtils.getTheMonthDay(mYearSpinner.getValue(), mMonthSpinner.getValue() + ""));

            mMinuteSpinner.setMinValue(0);
            mMinuteSpinner.setMaxValue(59);
            mHourSpinner.setMinValue(0);
            mHourSpinner.setMaxValue(23);

        }

    }

    //设置日期改变的接口
    public interface OnMonthChangedListener {
        /**
         * Called after every wheel change, with the raw wheel values: month is 1 to 12, hour is 0
         * to 23, and day is the day of the month.
         */
        void onDateTimeChanged(CommonDateTimePicker view, int year, int month, int day, int hour, int minute);
    }

}
