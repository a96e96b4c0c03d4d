/*
 * Text view that draws a six-cell PIN box instead of text and keeps the entered digits on a stack.
 * addDigit, deleteDigit and clearDigits change the stack and refresh filledCount, which onDraw
 * uses to place one dot per digit. The sixth addDigit joins the digits and hands them to the
 * OnFinishListener. Each frame draws a rounded outer frame in borderColor, an inset fill in
 * inputPwdBase_gray, pinLength − 1 divider lines and the dots.
 */
package com.selratro.qw.greencitysdk.module.scan.inputpwd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.selratro.qw.greencitysdk.R;

import java.util.Stack;

public class InputPwdViewEditText extends AppCompatTextView {

    /**
     * pinLength only controls the drawing; addDigit caps entry at the literal 6.
     */
    private int pinLength = 6;//密码length
    private int strokeWidth = 8;//画笔宽度 最外圈
    private int cornerRadius = 6;//圆弧
    private int borderColor = Color.LTGRAY;// 边框线的颜色
    private int dotRadius = 16;// 密码间圆点的半径
    private int dotColor = Color.BLACK;//圆点颜色
    private int dividerWidth = 3;//密码间分割线的宽度
    /**
     * Mirrors digits.size() and is re-read after each change, so onDraw does not touch the stack.
     */
    private int filledCount;//填充内容

    private int borderInset = 2;

    private Paint fillPaint;
    private Paint dotPaint;

    private Stack<String> digits;

    private InputPwdViewEditText.OnFinishListener onFinishListener;

    public InputPwdViewEditText(Context context) {
        super(context);

        this.digits = new Stack<String>();
    }

    /**
     * The paints are created only here; this is the constructor used when the view is inflated
     * from layout_inputpwd.
     */
    public InputPwdViewEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.digits = new Stack<String>();
        initPaints(context, attrs);
    }

    private void initPaints(Context context, AttributeSet attrs) {

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(borderColor);
        fillPaint.setStrokeWidth(strokeWidth);
        fillPaint.setStyle(Paint.Style.FILL);

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(dotColor);
        dotPaint.setStrokeWidth(dotRadius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();

        RectF rect = new RectF(0, 0, width, height);
        fillPaint.setColor(borderColor);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaint);

        RectF inset = new RectF(
                rect.left + borderInset,
                rect.top + borderInset,
                rect.right - borderInset,
                rect.bottom - borderInset
        );

        fillPaint.setColor(getResources().getColor(R.color.inputPwdBase_gray));
        canvas.drawRoundRect(inset, cornerRadius, cornerRadius, fillPaint);

        //画笔 线条宽度
        fillPaint.setColor(borderColor);
        fillPaint.setStrokeWidth(dividerWidth);

        for (int i = 1; i < pinLength; i++) {
            // The division is done in integers before conversion: width 600 puts dividers at 100,
            // 200, 300, 400 and 500.
            float x = width * i / pinLength;
            canvas.drawLine(x, 0, x, height, fillPaint);
        }

        float cy = height / 2;
        // Half a cell width, so each dot sits centered in its cell. Width 600 gives cx 50 and dots
        // at 50, 150, 250 and so on; height 81 gives cy 40, because that division is also integer.
        float cx = width / pinLength / 2;

        for (int j = 0; j < filledCount; j++) {
            float x = cx + (width * j / pinLength);
            canvas.drawCircle(x, cy, dotRadius, dotPaint);
        }
    }

    /**
     * Ignores input once six digits are held, so callers must clear the box before a new entry.
     * Reaching six calls onFinishListener before the redraw, with the digits joined in push order:
     * 1,2,3,4,5,6 gives "123456". The digits stay in place afterwards.
     */
    public void addDigit(String digit) {
        this.filledCount = this.digits.size();
        if (filledCount < 6) {
            // 填充数据 改变
            this.digits.add(digit);
            this.filledCount = this.digits.size();
            //达到6位
            if (filledCount == 6) {
                StringBuffer password = new StringBuffer();
                for (String str : digits) {
                    password.append(str);
                }
                onFinishListener.onFinish(password.toString());
            }
            postInvalidate();
        }
    }

    public void clearDigits() {
        if (this.digits != null) {
            this.digits.clear();
        }
        this.filledCount = 0;
        invalidate();
    }

    /**
     * Does nothing on an empty stack; otherwise it drops the newest digit and redraws.
     */
    public void deleteDigit() {
        if (!this.digits.isEmpty()) {
            this.digits.pop();
            this.filledCount = this.digits.size();
            if (filledCount < 7) {
                invalidate();
            }
        }
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.onFinishListener = listener;
    }


    public interface OnFinishListener {
        void onFinish(String password);
    }

}
