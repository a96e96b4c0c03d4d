/*
 * Draws its entries as evenly spaced rows down the view's height and turns a touch's vertical
 * position into an entry index. While a finger is down or moving, each change to a new entry is
 * highlighted and reported once to the listener; lifting or cancelling clears the highlight.
 */
package com.braberel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * The index entries (the models' text, top to bottom) down the side of a list: touching or sliding
 * over an entry reports it.
 */
public class SortView extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private final String[] entries;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index of the highlighted entry, or -1 when no finger is down.
     */
    private int chosen = -1;
    private OnTouchingLetterChangedListener listener;

    /**
     * A null models array gives no entries, so nothing is drawn or reported; each entry is the
     * String.valueOf of its model.
     */
    public SortView(Context context, Object[] models) {
        super(context);
        entries = new String[models == null ? 0 : models.length];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = String.valueOf(models[i]);
        }
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (entries.length == 0) {
            return;
        }
        float each = getHeight() / (float) entries.length;
        for (int i = 0; i < entries.length; i++) {
            paint.setColor(i == chosen ? Color.parseColor("#0578ff") : Color.DKGRAY);
            // The baseline is the row's centre minus half of ascent plus descent, which centres
            // the glyphs vertically; e.g. height 520 with 26 entries gives rows 20 px high, row 3
            // centred at 70.
            canvas.drawText(entries[i], getWidth() / 2f, each * i + each / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            chosen = -1;
            invalidate();
            return true;
        }
        // With height 520, 26 entries and y 100 the index is (int) (100 / 520 * 26) = 5. A zero
        // height gives -1, so nothing is chosen.
        int index = getHeight() == 0 ? -1 : (int) (event.getY() / getHeight() * entries.length);
        // A repeat of the current entry is not reported again, and indexes past either end are
        // dropped.
        if (index != chosen && index >= 0 && index < entries.length) {
            chosen = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(entries[index]);
            }
            invalidate();
        }
        // Returning true for every event keeps the rest of the gesture's move events coming to
        // this view.
        return true;
    }
}
