// Stand-in for Android-PickerView 3.x (not served by any registry): a bottom dialog with a wheel of
// options; submit hands the chosen index to the listener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Shows one wheel for one list, while Android-PickerView can link up to three wheels; here
 * options2 and options3 always arrive as 0.
 */
public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel;
    private List<T> items;

    private OptionsPickerView(Builder builder) {
        super(builder.context, builder.params);
        this.listener = builder.listener;
        wheel = addWheel();
        wheel.setMinValue(0);
        wheel.setMaxValue(0);
    }

    /** The options; the wheel shows each one's toString(). Can be set while the dialog shows. */
    public void setPicker(List<T> items) {
        this.items = items;
        wheel.setDisplayedValues(null);
        int count = items == null ? 0 : items.size();
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, count - 1));
        if (count > 0) {
            String[] labels = new String[count];
            for (int i = 0; i < count; i++) {
                labels[i] = String.valueOf(items.get(i));
            }
            wheel.setDisplayedValues(labels);
        }
        wheel.setValue(0);
    }

    @Override
    protected void onSubmit() {
        if (listener != null && items != null && !items.isEmpty()) {
            // Passes null as the view, where Android-PickerView passes the view that was clicked.
            listener.onOptionsSelect(wheel.getValue(), 0, 0, null);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private final Params params = new Params();

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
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

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<T>(this);
        }
    }
}
