/*
 * Builds a title bar in code with a left group, a centred title and a right group, all exposed as
 * public fields. The customStyle* overloads configure it for common cases and mostly build on one
 * another. The left variants set visibility, the click handler and the title; the right variants
 * switch the right side between text and icon. Where an overload calls a simpler one and then sets
 * a click listener, the later listener replaces the earlier one, so that order decides which
 * handler runs.
 */
package com.belvabex.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's title bar, built in code: a left part (back arrow, optional text), a centred title
 * and a right part (text or icon). The customStyle* methods set it up for the common cases; the
 * back arrow finishes the activity passed in.
 */
public class TitleBar extends FrameLayout {

    public LinearLayout leftLayout;
    public ImageView backIv;
    public TextView leftTv;
    public TextView tvClose;
    public TextView titleTv;
    public LinearLayout rightLayout;
    public TextView rightTv;
    public ImageView rightIv;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void init(Context context) {
        // Sets a minimum height of 48 dp; the FrameLayout can still grow with its content.
        setMinimumHeight(dp(48));
        int padding = dp(12);

        leftLayout = new LinearLayout(context);
        leftLayout.setOrientation(LinearLayout.HORIZONTAL);
        leftLayout.setGravity(Gravity.CENTER_VERTICAL);
        leftLayout.setPadding(padding, 0, padding, 0);
        backIv = new ImageView(context);
        // Default back image taken from the platform's drawables; the customStyleWithLeft overload
        // with leftIcon replaces it.
        backIv.setImageResource(android.R.drawable.ic_media_previous);
        leftLayout.addView(backIv, new LinearLayout.LayoutParams(dp(24), dp(24)));
        leftTv = new TextView(context);
        leftTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        leftLayout.addView(leftTv);
        tvClose = new TextView(context);
        tvClose.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvClose.setVisibility(GONE);
        leftLayout.addView(tvClose);
        // The side groups are anchored to the edges and fill the bar's height, so taps anywhere
        // over that height reach them.
        addView(leftLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        titleTv = new TextView(context);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleTv.setTextColor(Color.parseColor("#333333"));
        titleTv.setSingleLine(true);
        titleTv.setEllipsize(TextUtils.TruncateAt.END);
        // The title is centred on the whole bar, not between the side groups, so the maximum width
        // and end ellipsis keep long titles from running under them.
        titleTv.setMaxWidth(dp(220));
        addView(titleTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        rightLayout = new LinearLayout(context);
        rightLayout.setOrientation(LinearLayout.HORIZONTAL);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        rightLayout.setPadding(padding, 0, padding, 0);
        rightTv = new TextView(context);
        rightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightLayout.addView(rightTv);
        rightIv = new ImageView(context);
        rightIv.setVisibility(GONE);
        rightLayout.addView(rightIv, new LinearLayout.LayoutParams(dp(24), dp(24)));
        addView(rightLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    private void backFinishes(final Activity activity) {
        leftLayout.setVisibility(VISIBLE);
        // A null activity clears any click listener instead of wiring onBackPressed.
        leftLayout.setOnClickListener(activity == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls onBackPressed rather than finish, so the activity's own back handling
                // runs.
                activity.onBackPressed();
            }
        });
    }

    public String getTitle() {
        return titleTv.getText().toString();
    }

    public void setTitle(String title) {
        // A null title becomes empty text.
        titleTv.setText(title == null ? "" : title);
    }

    public void setTitle(int titleRes) {
        titleTv.setText(titleRes);
    }

    /** Background colour from a colour resource. */
    public void setBgColor(int colorRes) {
        setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setHasBack(boolean hasBack) {
        // INVISIBLE keeps the group's space in layout, and an invisible view receives no taps.
        leftLayout.setVisibility(hasBack ? VISIBLE : INVISIBLE);
    }

    /** Back arrow that finishes activity, a title; the right side stays as the caller sets it. */
    public void customStyleWithLeft(Activity activity, String title) {
        backFinishes(activity);
        setTitle(title);
    }

    /** As customStyleWithLeft, with leftIcon as the back image. */
    public void customStyleWithLeft(Activity activity, String title, int leftIcon) {
        customStyleWithLeft(activity, title);
        backIv.setImageResource(leftIcon);
    }

    /** Left icon with its own click, a title. */
    public void customStyleWithLeft(Activity activity, String title, int leftIcon, OnClickListener leftClick) {
        // The back handler installed by the call above is replaced by leftClick.
        customStyleWithLeft(activity, title, leftIcon);
        leftLayout.setOnClickListener(leftClick);
    }

    /** Title, and the back arrow does leftClick. */
    public void customStyleWithLeft(String title, OnClickListener leftClick) {
        leftLayout.setVisibility(VISIBLE);
        leftLayout.setOnClickListener(leftClick);
        setTitle(title);
    }

    public void customStyleWithLeftNoRight(Activity activity, String title) {
        customStyleWithLeft(activity, title);
        // GONE drops the right group from layout; a later customStyleWithRight call makes it
        // visible again.
        rightLayout.setVisibility(GONE);
    }

    /** Back arrow, title and a right icon doing rightClick. */
    public void customStyleWithRight(Activity activity, String title, int rightIcon, OnClickListener rightClick) {
        customStyleWithLeft(activity, title);
        customStyleWithRight(rightIcon, rightClick);
    }

    /** Title, the back arrow doing leftClick and a right icon doing rightClick. */
    public void customStyleWithRight(Activity activity, String title, int rightIcon, OnClickListener leftClick,
                                     OnClickListener rightClick) {
        // Here too, leftClick replaces the back handler installed through customStyleWithLeft.
        customStyleWithRight(activity, title, rightIcon, rightClick);
        leftLayout.setOnClickListener(leftClick);
    }

    /** A right icon doing rightClick; the rest stays. */
    public void customStyleWithRight(int rightIcon, OnClickListener rightClick) {
        rightLayout.setVisibility(VISIBLE);
        rightTv.setVisibility(GONE);
        rightIv.setVisibility(VISIBLE);
        rightIv.setImageResource(rightIcon);
        // Only the layout gets the listener; an ImageView is not clickable by default, so taps on
        // the icon reach the layout.
        rightLayout.setOnClickListener(rightClick);
    }

    /** A right text doing rightClick; the rest stays. */
    public void customStyleWithRight(String rightText, OnClickListener rightClick) {
        customStyleWithRightTextNoTitle(rightText, rightClick);
    }

    /** Back arrow, title and a right text doing rightClick. */
    public void customStyleWithRightText(Activity activity, String title, String rightText, OnClickListener rightClick) {
        customStyleWithLeft(activity, title);
        customStyleWithRightTextNoTitle(rightText, rightClick);
    }

    public void customStyleWithRightTextNoTitle(String rightText, OnClickListener rightClick) {
        rightLayout.setVisibility(VISIBLE);
        rightIv.setVisibility(GONE);
        rightTv.setVisibility(VISIBLE);
        rightTv.setText(rightText);
        rightLayout.setOnClickListener(rightClick);
        // The listener is also set on the TextView, so taps on the text run rightClick even if the
        // text view was made clickable by an earlier call.
        rightTv.setOnClickListener(rightClick);
    }
}
