/*
 * Draws a vertical index of 27 labels, reports which one a finger is over and mirrors that label
 * in an optional text view. onDraw splits the height into equal slots and highlights the chosen
 * slot. dispatchTouchEvent maps the touch y to a slot and notifies only when the slot changes. On
 * lift or cancel it clears the choice and hides the text view.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The letters A-Z and # down the side of a list: touching or sliding over a letter reports it and
 * shows it large in the text view given (hidden again when the finger lifts).
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index of the highlighted label, or -1 when no finger is down.
     */
    private int chosen = -1;
    private TextView textDialog;
    private OnTouchingLetterChangedListener listener;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 scaled pixels, so the letters follow the user's font size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float each = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == chosen ? Color.parseColor("#3399FF") : Color.DKGRAY);
            // Each slot is height / 27 high; subtracting half of ascent plus descent centres the
            // glyph on the slot's middle, so a 540-pixel bar puts the first letter's middle at y
            // 10.
            canvas.drawText(LETTERS[i], getWidth() / 2f, each * i + each / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    /**
     * Touches are handled in dispatchTouchEvent, and every path returns true, so the whole touch
     * stream is consumed here.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Maps y to a slot: y 115 on a 540-pixel bar gives 115 / 540 x 27 = 5.75, which truncates
        // to 5, the letter F.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            chosen = -1;
            if (textDialog != null) {
                textDialog.setVisibility(View.INVISIBLE);
            }
            invalidate();
            return true;
        }
        // Slots past the last letter, reached by dragging below the bar, are ignored; the
        // comparison with chosen reports each letter once while the finger stays on it.
        if (index != chosen && index >= 0 && index < LETTERS.length) {
            chosen = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[index]);
            }
            if (textDialog != null) {
                textDialog.setText(LETTERS[index]);
                textDialog.setVisibility(View.VISIBLE);
            }
            invalidate();
        }
        return true;
    }
}
