package com.braberel.activity.business;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The panel of a search screen before (or instead of) results: the hot words the server suggests
 * and the user's own history (the "HistorySearch" + userId preference the product searches keep,
 * newest first, joined by "%&"), each a word to tap; or a no-result line.
 */
public class SearchProductView extends LinearLayout {

    public interface OnClickListener {
        /** A hot or history word was tapped. */
        void onClick(String content);

        /** The panel was touched (the screen closes the keyboard). */
        void onTouchEvenet();
    }

    private OnClickListener listener;
    private final TextView noDataView;
    private final LinearLayout hotLayout;
    private final LinearLayout historyLayout;
    private final List<String> hotWords = new ArrayList<>();

    public SearchProductView(Context context) {
        this(context, null);
    }

    public SearchProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        noDataView = new TextView(context);
        noDataView.setText(R.string.search_none);
        noDataView.setVisibility(GONE);
        addView(noDataView);
        hotLayout = section(context, R.string.search_hot_words);
        historyLayout = section(context, R.string.search_history_words);
        showHistory();
    }

    private LinearLayout section(Context context, int title) {
        TextView titleView = new TextView(context);
        titleView.setText(title);
        addView(titleView);
        LinearLayout words = new LinearLayout(context);
        words.setOrientation(VERTICAL);
        addView(words);
        return words;
    }

    public void setOnTextClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    /** Shows the hot words (the server's list; null shows none). */
    public void getHotSearchProductList(List<String> list) {
        hotWords.clear();
        if (list != null) {
            hotWords.addAll(list);
        }
        fill(hotLayout, hotWords);
    }

    /** Puts the searched word first in the history (once, ten words at most) and shows it. */
    public void keepHistory(String searchContent) {
        if (TextUtils.isEmpty(searchContent)) {
            return;
        }
        List<String> words = history();
        words.remove(searchContent);
        words.add(0, searchContent);
        while (words.size() > 10) {
            words.remove(words.size() - 1);
        }
        PreferenceUtils.setPrefString(getContext(), historyKey(), TextUtils.join("%&", words));
        noDataView.setVisibility(GONE);
        fill(historyLayout, words);
    }

    /** The search found nothing: says so above the words. */
    public void setNoDateUI() {
        noDataView.setVisibility(VISIBLE);
        showHistory();
    }

    private void showHistory() {
        fill(historyLayout, history());
    }

    private String historyKey() {
        return "HistorySearch" + (DataConstants.getCurrentUser() == null ? "" : DataConstants.getCurrentUser().getUserId());
    }

    private List<String> history() {
        List<String> words = new ArrayList<>();
        String saved = PreferenceUtils.getPrefString(getContext(), historyKey(), "");
        if (!TextUtils.isEmpty(saved)) {
            for (String word : saved.split("%&")) {
                if (!TextUtils.isEmpty(word)) {
                    words.add(word);
                }
            }
        }
        return words;
    }

    private void fill(LinearLayout layout, List<String> words) {
        layout.removeAllViews();
        for (final String word : words) {
            TextView wordView = new TextView(getContext());
            wordView.setText(word);
            wordView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(word);
                    }
                }
            });
            layout.addView(wordView);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && listener != null) {
            listener.onTouchEvenet();
        }
        return super.dispatchTouchEvent(ev);
    }
}
