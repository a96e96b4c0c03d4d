/*
 * Shows a three-option selector whose labels come from the leftText, midText and rightText XML
 * attributes. The constructor inflates the layout and wires each label so that a tap first
 * highlights it and then reports its index (0 left, 1 middle, 2 right) to the registered
 * KindredClickListener. The three set...Focus methods each highlight one label and reset the other
 * two. setFocus picks one of them by index for code that changes the selection without a tap.
 */
package com.belvabex.life.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvabex.life.R;

public class LifeHomeKindredView extends RelativeLayout{

    /**
     * Filled in by the constructor; the focus methods read all three, so they rely on the
     * constructor having run.
     */
    private TextView leftText,rightText,midText;
    /**
     * Only one listener is kept; while it is null, taps still move the highlight but report
     * nothing.
     */
    private KindredClickListener mKindredClickListener;

    public LifeHomeKindredView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated without a parent, then added to this layout at the end of the constructor.
        View mView = View.inflate(context, R.layout.kindred_laytout, null);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.KindredView);
        try {
            String left = typedArray.getString(R.styleable.KindredView_leftText);
            String mid = typedArray.getString(R.styleable.KindredView_midText);
            String right = typedArray.getString(R.styleable.KindredView_rightText);
            leftText = (TextView) mView.findViewById(R.id.leftText);
            leftText.setText(left);
            // The constructor's context is captured here and reused for the colour lookups in the
            // focus methods.
            leftText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setLeftFocus(context);
                    if (mKindredClickListener != null)
                        mKindredClickListener.addKindredClickListener(0);
                }
            });
            midText = (TextView) mView.findViewById(R.id.middleText);
            midText.setText(mid);
            midText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setMidFocus(context);
                    if (mKindredClickListener != null)
                        mKindredClickListener.addKindredClickListener(1);
                }
            });

            rightText = (TextView) mView.findViewById(R.id.rightText);
            rightText.setText(right);
            rightText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRightFocus(context);
                    if (mKindredClickListener != null)
                        mKindredClickListener.addKindredClickListener(2);

                }
            });
        } finally {
            // Recycled in finally, so the attribute array is released even if a lookup or cast
            // above throws.
            typedArray.recycle();
        }
        addView(mView);
    }

    /**
     * Indexes match those sent to the listener; any other position leaves the highlight unchanged.
     * Unlike a tap, this never calls the listener.
     */
    public void setFocus(Context context,int position){
        if (position == 0){
            setLeftFocus(context);
        }else if(position == 1){
            setMidFocus(context);
        }else if(position == 2){
            setRightFocus(context);
        }
    }

    /**
     * The chosen label gets white text on the life_home_business_kindred background, and the
     * others get black text on the _un variant. Each focus method sets all three labels, so no
     * earlier highlight survives.
     */
    public void setLeftFocus(Context context){
        leftText.setTextColor(ContextCompat.getColor(context,R.color
                .common_color_back_white));
        leftText.setBackgroundResource(R.drawable.life_home_business_kindred);
        midText.setTextColor(ContextCompat.getColor(context,R.color
                .common_color_font_black));
        midText.setBackgroundResource(R.drawable.life_home_business_kindred_un);
        rightText.setTextColor(ContextCompat.getColor(context,R.color
                .common_color_font_black));
        rightText.setBackgroundResource(R.drawable.life_home_business_kindred_un);
    }

    public void setMidFocus(Context context){
        leftText.setTextColor(ContextCompat.getColor(context,R.color
                .common_color_font_black));
        leftText.setBackgroundResource(R.drawable.life_home_business_kindred_un);
        midText.setTextColor(ContextCompat.getColor(context,R.color
                .common_color_back_white));
        midText.setBackgroundResource(R.drawable.life_home_business_kindred);
        rightText.setTextColor(ContextCompat.getColor(context,R.color
                .common_color_font_black));
        rightText.setBackgroundResource(R.drawable.life_home_business_kindred_un);
    }

    public void setRightFocus(Context context){
        leftText.setTextColor(ContextCompat.getColor(context,R.color
                .common_color_font_black));
        leftText.setBackgroundResource(R.drawable.life_home_business_kindred_un);
        midText.setTextColor(ContextCompat.getColor(context,R.color
                .common_color_font_black));
        midText.setBackgroundResource(R.drawable.life_home_business_kindred_un);
        rightText.setTextColor(ContextCompat.getColor(context,R.color
                .common_color_back_white));
        rightText.setBackgroundResource(R.drawable.life_home_business_kindred);
    }

    /**
     * Replaces any listener set before.
     */
    public void addKindredClickListener(KindredClickListener listener){
        mKindredClickListener = listener;
    }

    public interface  KindredClickListener{
        public void addKindredClickListener(int position);
    }

}
