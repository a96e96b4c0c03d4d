/*
 * Adds a letter index strip over a ListView in the calling Activity. setIndexes places a SortView
 * in the sort_view_parent layout. Touching a letter jumps the list to that letter's position and
 * briefly shows the letter in a hint TextView. alphaIndexer maps each letter to its list position.
 */
package com.braberel.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.utils.DelayUtils;
import com.braberel.utils.Utils;

import java.util.HashMap;

public class SortWidget {
    HashMap<String, Integer> alphaIndexer;
    private RelativeLayout sort_view_parent;
    private Context context;
    private ListView list;
    private TextView show_first_pin;

    private SortWidget(Context context) {
        this.context = context;
        // The context must be an Activity whose layout holds both ids; otherwise the cast fails or
        // the later calls on these views fail.
        sort_view_parent = (RelativeLayout) ((Activity)context).findViewById(R.id.sort_view_parent);
        show_first_pin = (TextView) ((Activity) context).findViewById(R.id.show_first_pin);
    }

    /**
     * Each call returns a new instance bound to the given Activity.
     */
    public static synchronized SortWidget create(Context view) {
        return new SortWidget(view);
    }

    public void setIndexes(Object[] models, ListView list, HashMap<String, Integer> alphaIndexer) {
        this.list = list;
        this.alphaIndexer = alphaIndexer;
        SortView sortView = new SortView(context, models);
        sortView.setBackgroundColor(Color.TRANSPARENT);
        // Width -1 is MATCH_PARENT; height is 19 dp per model plus 15 px, e.g. 10 models give
        // dpToPx(190) + 15. Each call adds one more SortView to the parent.
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(-1, Utils.dpToPx(context, models.length * 19) + 15);
        rp.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
        sort_view_parent.addView(sortView, rp);
        sortView.setOnTouchingLetterChangedListener(new LetterListViewListener());
    }

    private class LetterListViewListener implements SortView.OnTouchingLetterChangedListener {
        private int hideToken;

        @Override
        public void onTouchingLetterChanged(final String s) {
            show_first_pin.setText(s);
            show_first_pin.setVisibility(View.VISIBLE);
            // A letter missing from the map, or a null map, scrolls the list to the top.
            if (null != alphaIndexer && null != alphaIndexer.get(s)) {
                int position = alphaIndexer.get(s);
                list.setSelection(position);
            } else {
                list.setSelection(0);
            }
            // Each touch schedules a hide after 1000 ms; only the hide from the latest touch
            // closes the hint.
            final int token = ++hideToken;
            // Example: touches on A and then B within a second take tokens 1 and 2; A's callback
            // sees 1 != 2 and leaves the hint showing.
            DelayUtils.doAfterDelay(1000, new DelayUtils.DelayDoListener() {
                @Override
                public void doAction() {
                    if (token == hideToken) {
                        show_first_pin.setVisibility(View.GONE);
                    }
                }
            });
        }

    }

}
