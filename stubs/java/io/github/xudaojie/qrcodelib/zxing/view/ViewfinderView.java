// Stand-in for QRCodeLib by xudaojie (not served by any registry): the scan window: a dimmed
// border around a framed square with a moving scan line while scanning.
package io.github.xudaojie.qrcodelib.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {

    private static final long FRAME_DELAY = 16L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private boolean scanning = true;
    private int lineOffset;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts the scan line again. */
    public void drawViewfinder() {
        scanning = true;
        invalidate();
    }

    /** Stops the scan line (a result is being handled). */
    public void stopScanning() {
        scanning = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = Math.min(getWidth(), getHeight()) * 3 / 5;
        int left = (getWidth() - size) / 2;
        int top = (getHeight() - size) / 2;
        frame.set(left, top, left + size, top + size);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, getWidth(), frame.top, paint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(Color.WHITE);
        canvas.drawRect(frame, paint);

        if (scanning && size > 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFF00C853);
            int y = frame.top + lineOffset;
            canvas.drawRect(frame.left + 4, y, frame.right - 4, y + 4, paint);
            lineOffset = (lineOffset + 5) % Math.max(1, size - 4);
            postInvalidateDelayed(FRAME_DELAY, frame.left, frame.top, frame.right, frame.bottom);
        }
    }
}
