/*
 * Turns an EditText into a six-cell password box. The constructor limits input to six digits,
 * hides the cursor and background, and prepares a stroke paint and a fill paint. onDraw never
 * calls super, so the typed digits are never drawn. It draws the outer frame, five dividers and
 * one dot per character entered instead, and the normal EditText redraw on each text change keeps
 * the dot count in step with the text.
 */
package com.selratro.qw.greencitysdk.module.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.selratro.qw.greencitysdk.R;

/**
 * Six-digit pay password field: an EditText that draws six boxes and a dot for each digit typed
 * instead of the text. Screens listen to it with addTextChangedListener and submit at six digits.
 */
public class PasswordInputView extends AppCompatEditText {

    /**
     * Sets both the input limit and the number of cells, so the two always match.
     */
    private static final int PASSWORD_LENGTH = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PasswordInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Replaces any filters set earlier; characters beyond six, typed or pasted, are dropped,
        // so the text never exceeds the cell count.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        // Number class with the password variation asks for a numeric keyboard.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setCursorVisible(false);
        // Disabling long click keeps the text selection and paste menu from opening over the
        // boxes.
        setLongClickable(false);
        setBackgroundColor(Color.TRANSPARENT);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(dp(1));
        borderPaint.setColor(getResources().getColor(R.color.inputPwdBase_gray));
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.BLACK);
    }

    /**
     * Empties the field, e.g. to ask for the password again.
     */
    public void clearInput() {
        // Goes through the normal text-change callbacks, so listeners see the length fall to zero.
        setText("");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        // The frame is inset by half the stroke so it is not clipped at the edges; with a 2 px
        // stroke it runs from 1 to width minus 1.
        float half = borderPaint.getStrokeWidth() / 2f;
        rect.set(half, half, width - half, height - half);
        canvas.drawRect(rect, borderPaint);
        // For example, a width of 600 px gives 100 px cells, dividers at 100, 200, 300, 400 and
        // 500, and dot centres at 50, 150, up to 550.
        float cell = width / PASSWORD_LENGTH;
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            canvas.drawLine(cell * i, 0, cell * i, height, borderPaint);
        }
        int count = getText() == null ? 0 : getText().length();
        // The radius is an eighth of the smaller of cell width and height: 100 px cells in an 80
        // px tall view give a 10 px radius.
        float radius = Math.min(cell, height) / 8f;
        // The bound on i caps drawing at six dots whatever the text length.
        for (int i = 0; i < count && i < PASSWORD_LENGTH; i++) {
            canvas.drawCircle(cell * i + cell / 2f, height / 2f, radius, dotPaint);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
