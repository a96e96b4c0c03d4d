// Stand-in for the maker's view library com.hangzhou.jin.customview (not served by any registry): a state view that shows loading, or an icon with a no-data message, and hides once content has loaded.
package com.hangzhou.jin.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadView extends FrameLayout {
    private ProgressBar progressBar;
    private ImageView iconView;
    private TextView messageView;

    public LoadView(Context context) {
        this(context, null);
    }

    public LoadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);

        progressBar = new ProgressBar(context);
        box.addView(progressBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        box.addView(iconView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(Color.GRAY);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        box.addView(messageView, textParams);

        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Until loading() or loadComplete() is called the view shows the spinner.
        showOnly(progressBar);
    }

    /** Shows the spinner. */
    public void loading() {
        showOnly(progressBar);
        setVisibility(View.VISIBLE);
    }

    /** Content is there: the view gets out of the way. */
    public void loadComplete() {
        setVisibility(View.GONE);
    }

    public void loadCompleteNoData(int iconRes, int messageRes) {
        loadCompleteNoData(iconRes, messageRes == 0 ? null : getContext().getString(messageRes));
    }

    public void loadCompleteNoData(String message) {
        loadCompleteNoData(0, message);
    }

    /** Shows the icon (none for 0) above the message, in place of the missing content. */
    public void loadCompleteNoData(int iconRes, String message) {
        progressBar.setVisibility(View.GONE);
        if (iconRes != 0) {
            iconView.setImageResource(iconRes);
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setImageDrawable(null);
            iconView.setVisibility(View.GONE);
        }
        messageView.setText(message);
        messageView.setVisibility(message == null || message.length() == 0 ? View.GONE : View.VISIBLE);
        setVisibility(View.VISIBLE);
    }

    private void showOnly(View view) {
        progressBar.setVisibility(view == progressBar ? View.VISIBLE : View.GONE);
        iconView.setVisibility(view == iconView ? View.VISIBLE : View.GONE);
        messageView.setVisibility(view == messageView ? View.VISIBLE : View.GONE);
    }
}
