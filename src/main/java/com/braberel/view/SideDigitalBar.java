/*
 * A vertical index bar that draws one row for each distinct string in
 * ChooseBuildActivity.dataPinYin and reports which row a finger is over. onDraw rebuilds `entries`
 * on every draw. dispatchTouchEvent uses those entries and the same row height to map a touch to
 * an entry. It then highlights that entry, shows it in the optional dialog TextView and notifies
 * the listener. Lifting the finger clears the highlight and hides the dialog.
 */
package com.braberel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.braberel.activity.regist.ChooseBuildActivity;
import com.belvabex.common.utils.ConvertUtils;

import java.util.Set;
import java.util.TreeSet;

/**
 * 侧边的数字字母索引栏
 */
public class SideDigitalBar extends View{

    private TextView mTextDialog;

    /**
     * Index of the highlighted row, -1 for none.
     */
    private int choose = -1;

    private Paint paint = new Paint();

    /**
     * Field initializers run after the View constructor has returned, so getContext() is already
     * available here.
     */
    private final int CHAR_SIZE = ConvertUtils.dip2px(getContext(),12);

    public SideDigitalBar(Context context){
        super(context);
    }

    public SideDigitalBar(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public SideDigitalBar(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    public void setTextView(TextView dialog){
        mTextDialog = dialog;
    }

    /**
     * Overwritten on every onDraw from dataPinYin, so an array passed to setArray only lasts until
     * the next draw.
     */
    public String[] entries;

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);
        // 去重并排序后作为索引字符
        Set<String> digitalSet = new TreeSet<>();
        // TreeSet drops duplicates and sorts by String natural order, e.g. C, A, C, B becomes A,
        // B, C.
        for(String s : ChooseBuildActivity.dataPinYin){
            digitalSet.add(s);
        }
        entries = new String[digitalSet.size()];
        String[] sortedEntries = digitalSet.toArray(new String[0]);

        for(int i = 0; i < entries.length; i++){
            entries[i] = sortedEntries[i];
        }
        int height = getHeight();
        int width = getWidth();
        if(entries.length == 0){
            return;
        }
        // Integer row height: a 520 px bar with 26 entries gives 20 px rows, and any leftover
        // pixels stay blank at the bottom.
        int singleHeight = height / entries.length;
        for(int i = 0; i < entries.length; i++){
            paint.setColor(Color.parseColor("#ffffff"));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(CHAR_SIZE);
            if(i == choose){
                paint.setColor(Color.parseColor("#0578ff"));
                paint.setFakeBoldText(true);
            }
            float xPos = width / 2 - paint.measureText(entries[i]) / 2;
            // yPos is the text baseline at the row's vertical middle: row 2 with 20 px rows draws
            // at 50.
            float yPos = singleHeight * i + singleHeight/2;
            canvas.drawText(entries[i], xPos, yPos, paint);
            // reset clears the highlight colour and fake bold so the next row starts plain, which
            // is why every property is set again at the top of the loop.
            paint.reset();

        }

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event){
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;
        final OnTouchingDigitalChangedListener listener = onTouchingDigitalChangedListener;
        // The touched index uses the drawn row height.
        final int index = (entries == null || entries.length == 0) ? -1 : (int) (y / (getHeight() / entries.length));

        // ACTION_UP ends the gesture; every other action (down, move, cancel) may change the
        // choice. With 20 px rows, y = 45 gives index 2, and a small negative y such as -5
        // truncates to row 0.
        switch(action){
            case MotionEvent.ACTION_UP:
                choose = -1;
                invalidate();
                if(mTextDialog != null){
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                if(oldChoose != index){
                    // This check also covers a null or empty entries array, where index is -1, so
                    // entries is not dereferenced then; a touch below the last row is ignored.
                    if(index >= 0 && index < entries.length){
                        if(listener != null){
                            listener.onTouchingDigitalChanged(entries[index]);
                        }
                        if(mTextDialog != null){
                            mTextDialog.setText(entries[index]);
                            mTextDialog.setVisibility(View.VISIBLE);
                        }
                        choose = index;
                        invalidate();
                    }
                }
                break;
        }
        // Returning true consumes every touch, so the bar keeps getting the move and up events of
        // the gesture.
        return true;

    }

    public void setOnTouchingDigitalChangedListener(OnTouchingDigitalChangedListener onTouchingDigitalChangedListener){
        this.onTouchingDigitalChangedListener = onTouchingDigitalChangedListener;
    }

    public void setArray(String[] str){
        this.entries = str;
    }

    private OnTouchingDigitalChangedListener onTouchingDigitalChangedListener;

    public interface OnTouchingDigitalChangedListener{
        void onTouchingDigitalChanged(String s);
    }

}
