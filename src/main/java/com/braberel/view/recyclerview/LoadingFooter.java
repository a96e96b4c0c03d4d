/*
 * A horizontal row with a small spinner and a text, centred and padded, whose look is set entirely
 * by setState. Each state sets the spinner's visibility and the text, falling back to a string
 * resource when no text is given, and Normal hides the whole footer. The current state is kept so
 * getState can tell callers which state was last set.
 */
package com.braberel.view.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braberel.R;

/**
 * Footer row of a paged list: hidden while idle (Normal), a spinner with a text while the next
 * page loads (Loading), a "no more" text at the end (TheEnd), a retry text after a failed load
 * (NetWorkError; the list sets the click).
 */
public class LoadingFooter extends LinearLayout {

    public enum State {
        Normal, TheEnd, Loading, NetWorkError
    }

    /**
     * Starts as Normal, matching the setState call that ends init.
     */
    private State mState = State.Normal;
    private ProgressBar progressBar;
    private TextView textView;

    public LoadingFooter(Context context) {
        super(context);
        init(context);
    }

    public LoadingFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadingFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 12 dp; e.g. density 2 gives 24 px on every side and 12 px between spinner and text.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progressBar);
        textView = new TextView(context);
        textView.setPadding(padding / 2, 0, 0, 0);
        addView(textView);
        // The footer starts hidden until a caller sets another state.
        setState(State.Normal);
    }

    public State getState() {
        return mState;
    }

    public void setState(State state) {
        // Null text makes every state use its default string, or an empty text for Normal.
        setState(state, null);
    }

    /** text replaces the state's own text when it is not empty. */
    public void setState(State state, String text) {
        // Stored before the views change, so getState reports the new state even when the switch
        // falls to default.
        mState = state;
        switch (state) {
            case Loading:
                setVisibility(VISIBLE);
                progressBar.setVisibility(VISIBLE);
                textView.setText(TextUtils.isEmpty(text) ? getContext().getString(R.string.loading) : text);
                break;
            case TheEnd:
                setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                textView.setText(TextUtils.isEmpty(text) ? getContext().getString(R.string.no_more_data) : text);
                break;
            case NetWorkError:
                setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                textView.setText(TextUtils.isEmpty(text) ? getContext().getString(R.string.net_server_error) : text);
                break;
            // Normal and any other value hide the footer; unlike the other states, a null text
            // becomes empty rather than falling back to a resource.
            case Normal:
            default:
                progressBar.setVisibility(GONE);
                textView.setText(text == null ? "" : text);
                setVisibility(GONE);
                break;
        }
    }
}
