// Stand-in for Android-PickerView 3.x (not served by any registry): a bottom dialog with a wheel
// for each chosen field (year, month, day, hour, minute, second) inside a date range; submit hands
// the chosen time to the listener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Adds one platform NumberPicker for each field that setType turns on, where Android-PickerView
 * uses its own wheel views.
 */
public class TimePickerView extends BasePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

    private final OnTimeSelectListener listener;
    private final Calendar start;
    private final Calendar end;
    private final Calendar current;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];

    private TimePickerView(Builder builder) {
        super(builder.context, builder.params);
        this.listener = builder.listener;
        Calendar now = Calendar.getInstance();
        // With no range set, this stub spans 100 years on each side of now, while
        // Android-PickerView defaults to the years 1900 to 2100.
        start = copy(builder.startDate != null ? builder.startDate : yearsFrom(now, -100));
        end = copy(builder.endDate != null ? builder.endDate : yearsFrom(now, 100));
        current = copy(builder.date != null ? builder.date : now);
        clamp(current);
        for (int i = 0; i < FIELDS.length; i++) {
            if (builder.type[i]) {
                final int index = i;
                wheels[i] = addWheel();
                wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        setField(index, newVal);
                    }
                });
            }
        }
        refreshWheels();
    }

    private static Calendar copy(Calendar calendar) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(calendar.getTimeInMillis());
        return c;
    }

    private static Calendar yearsFrom(Calendar base, int years) {
        Calendar c = copy(base);
        c.add(Calendar.YEAR, years);
        return c;
    }

    private void clamp(Calendar c) {
        if (c.before(start)) {
            c.setTimeInMillis(start.getTimeInMillis());
        }
        if (c.after(end)) {
            c.setTimeInMillis(end.getTimeInMillis());
        }
    }

    /** Shown value of a wheel: months count from 1. */
    private static int shown(int index, Calendar c) {
        int value = c.get(FIELDS[index]);
        return FIELDS[index] == Calendar.MONTH ? value + 1 : value;
    }

    private void setField(int index, int shownValue) {
        int field = FIELDS[index];
        int value = field == Calendar.MONTH ? shownValue - 1 : shownValue;
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(field, value);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            current.set(field, value);
        }
        clamp(current);
        refreshWheels();
    }

    /** Sets every wheel's bounds from the range and the fields before it. */
    private void refreshWheels() {
        boolean sameAsStart = true;
        boolean sameAsEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int min = field == Calendar.YEAR ? start.get(Calendar.YEAR) : current.getActualMinimum(field);
            int max = field == Calendar.YEAR ? end.get(Calendar.YEAR) : current.getActualMaximum(field);
            if (sameAsStart && field != Calendar.YEAR) {
                min = Math.max(min, start.get(field));
            }
            if (sameAsEnd && field != Calendar.YEAR) {
                max = Math.min(max, end.get(field));
            }
            if (field == Calendar.MONTH) {
                min++;
                max++;
            }
            int value = shown(i, current);
            sameAsStart = sameAsStart && value == shown(i, start);
            sameAsEnd = sameAsEnd && value == shown(i, end);
            NumberPicker wheel = wheels[i];
            if (wheel != null) {
                wheel.setDisplayedValues(null);
                wheel.setMinValue(min);
                wheel.setMaxValue(Math.max(min, max));
                String[] labels = new String[Math.max(min, max) - min + 1];
                for (int v = 0; v < labels.length; v++) {
                    labels[v] = (min + v) + UNITS[i];
                }
                wheel.setDisplayedValues(labels);
                wheel.setValue(value);
            }
        }
    }

    @Override
    protected void onSubmit() {
        Calendar result = copy(current);
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] == null && FIELDS[i] != Calendar.YEAR && FIELDS[i] != Calendar.MONTH
                    && FIELDS[i] != Calendar.DAY_OF_MONTH) {
                result.set(FIELDS[i], 0);
            }
        }
        result.set(Calendar.MILLISECOND, 0);
        if (listener != null) {
            // Passes null as the view, where Android-PickerView passes the view that was clicked.
            listener.onTimeSelect(result.getTime(), null);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private final Params params = new Params();
        private boolean[] type = {true, true, true, true, true, true};
        private Calendar startDate;
        private Calendar endDate;
        private Calendar date;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hour, minute, second get a wheel. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setCancelColor(int color) {
            params.cancelColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            params.submitColor = color;
            return this;
        }

        public Builder setSubCalSize(int size) {
            params.subCalSize = size;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setTitleText(String text) {
            params.titleText = text;
            return this;
        }

        public Builder setTitleSize(int size) {
            params.titleSize = size;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            params.textColorCenter = color;
            return this;
        }

        public Builder setTitleColor(int color) {
            params.titleColor = color;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
