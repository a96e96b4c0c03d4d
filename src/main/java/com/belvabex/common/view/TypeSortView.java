/*
 * A sort bar with four tappable sections. The first section opens a dropdown menu to pick between
 * comprehensive and comment; the second selects sale; the third and fourth flip between up and
 * down order for price and time. Each choice writes chosenType, reports it through
 * ChooseTypeListener and repaints the bar via setChooseStatus. The menu is shown above a separate
 * overlay popup, and the shared popupShow flag drives both the first section's open/close toggle
 * and its arrow icon. Until setListener is called, taps on sections two to four and on menu rows
 * change nothing.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braberel.uamautil.devicetype.DeviceUtils;
import com.braberel.uamautil.unittype.PixelUtils;
import com.belvabex.common.R;
import com.belvabex.common.utils.ConvertUtils;

import static com.belvabex.common.view.TypeSortView.Type.*;

public class TypeSortView extends RelativeLayout {


    private LinearLayout lv1;
    private LinearLayout lv2;
    private LinearLayout lv3;
    private LinearLayout lv4;

    private TextView sortType1;
    private TextView sortType2;
    private TextView sortType3;
    private TextView sortType4;
    private ImageView ivSort1;
    private ImageView ivSort3;
    private ImageView ivSort4;

    /**
     * Starts as comprehensive, so before any tap the first section is the highlighted one and
     * shows the "multiple" label.
     */
    private Type chosenType = Type.comprehensive;
    private Context context;
    private CustomPopWindow mCustomPopWindow;
    private CustomPopWindow mbPopWindow;

    private ChooseTypeListener chooseTypeListener;
    /**
     * Screen height in pixels, read once in init; createAlpha uses it to size the overlay from the
     * bar down to near the screen bottom.
     */
    private int sHeight;

    public enum Type {
        comprehensive, comment, sale, price_up, price_down, time_up, time_down
    }

    /**
     * True from when the menu is shown until 100ms after it is dismissed; lv1's click handler and
     * setIv1Status both read it.
     */
    private boolean popupShow = false;

    public TypeSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        sHeight = DeviceUtils.getDisplayHeight(context);
        LayoutInflater.from(context).inflate(R.layout.type_sort_view, this);
        lv1 = findViewById(R.id.lv_sort_001);
        lv2 = findViewById(R.id.lv_sort_002);
        lv3 = findViewById(R.id.lv_sort_003);
        lv4 = findViewById(R.id.lv_sort_004);
        sortType1 = findViewById(R.id.tv_sort_001);
        sortType2 = findViewById(R.id.tv_sort_002);
        sortType3 = findViewById(R.id.tv_sort_003);
        sortType4 = findViewById(R.id.tv_sort_004);
        ivSort1 = findViewById(R.id.iv_sort_001);
        ivSort3 = findViewById(R.id.iv_sort_003);
        ivSort4 = findViewById(R.id.iv_sort_004);

        lv1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the menu open, a tap closes it; otherwise it builds a new menu each time
                // rather than reusing mCustomPopWindow.
                if (mCustomPopWindow != null && popupShow){
                    mCustomPopWindow.dissmiss();
                    popupShow = false;
                }else {
                    createPopupWindow();
                }
                // Repaints the first arrow at once; on the close branch popupShow is already false
                // here, so the arrow points down.
                setIv1Status();
            }
        });
        lv2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap is dropped entirely, and chosenType and the colors
                // stay as they were.
                if (chooseTypeListener != null){
                    chosenType = sale;
                    chooseTypeListener.select(chosenType);
                    setChooseStatus();
                }
            }
        });
        lv3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chooseTypeListener != null){
                    // Any type other than price_up leads to price_up, so the first tap on price
                    // gives price_up, the second price_down, the third price_up again. Coming from
                    // another section also starts at price_up.
                    if (chosenType == Type.price_up){
                        chosenType = Type.price_down;
                    }else {
                        chosenType = Type.price_up;
                    }
                    chooseTypeListener.select(chosenType);
                    setChooseStatus();
                }
            }
        });
        lv4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chooseTypeListener != null){
                    // Same toggle as price: any type other than time_up leads to time_up, and
                    // time_up leads to time_down.
                    if (chosenType == Type.time_up){
                        chosenType = Type.time_down;
                    }else {
                        chosenType = Type.time_up;
                    }
                    chooseTypeListener.select(chosenType);
                    setChooseStatus();
                }
            }
        });

        // Paints the default chosenType once the views are found; every repaint reads only
        // chosenType and popupShow.
        setChooseStatus();
    }

    /**
     * The overlay is created and shown first, then the 100dp high, non-focusable menu is anchored
     * below lv1 as well, so the menu sits above the overlay.
     */
    private void createPopupWindow() {
        createAlpha();
        View contentView = LayoutInflater.from(context).inflate(R.layout.type_sort_comprehensive, null);
        handleLogic(contentView);

        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dip2px(context, 100))
                .setFocusable(false)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Dismissing the menu, for any reason, also removes the overlay, so the
                        // two never outlive each other.
                        if (mbPopWindow!=null){
                            mbPopWindow.dissmiss();
                        }

                        // Leaves popupShow true for 100ms after dismissal, so a tap on lv1 that
                        // lands within that window takes the close branch instead of opening a new
                        // menu.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                popupShow = false;
                                setIv1Status();
                            }
                        },100);
                    }
                })
                .create()
                .showAsDropDown(lv1, 0, 0);
        // Highlights the row that matches the current chosenType in the freshly inflated menu.
        setCompStatus(contentView);
        popupShow = true;
    }

    /**
     * Overlay height is screen height minus lv1's top on screen minus 49dp. For example, 1920 −
     * 300 − 147 (49dp at density 3) gives 1473px.
     */
    private void createAlpha() {
        int[] location = new int[2];
        lv1.getLocationOnScreen(location);

        View contentView = LayoutInflater.from(context).inflate(R.layout.sort_alpha, null);
        mbPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, sHeight-location[1]- PixelUtils.dp2px(context, 49))
                .setFocusable(false)
                .create()
                .showAsDropDown(lv1, 0, 0);

    }

    /**
     * One listener serves both menu rows. Any row tap closes the menu first, even when no
     * ChooseTypeListener is set.
     */
    private void handleLogic(final View contentView){
        final OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomPopWindow != null){
                    mCustomPopWindow.dissmiss();
                }
                if (v.getId() == R.id.rl_sort_comp){
                    if (chooseTypeListener != null){
                        chosenType = comprehensive;
                        chooseTypeListener.select(chosenType);
                        setChooseStatus();
                        setCompStatus(contentView);
                    }
                }

                if (v.getId() == R.id.rl_sort_comment){
                    if (chooseTypeListener != null){
                        chosenType = comment;
                        chooseTypeListener.select(chosenType);
                        setChooseStatus();
                        setCompStatus(contentView);
                    }
                }
            }
        };
        contentView.findViewById(R.id.rl_sort_comp).setOnClickListener(listener);
        contentView.findViewById(R.id.rl_sort_comment).setOnClickListener(listener);
    }


    /**
     * A section label turns black when chosenType belongs to its group and gray otherwise. The
     * first label reads "evaluate" only for comment. The price and time icons show a direction
     * only for their own two types and the gray icon for every other type.
     */
    private void setChooseStatus(){
        sortType1.setTextColor(ContextCompat.getColor(context,
                (chosenType == comprehensive || chosenType==comment) ? R.color.common_color_font_black : R.color.common_color_font_gray));
        sortType2.setTextColor(ContextCompat.getColor(context,
                (chosenType == sale) ? R.color.common_color_font_black : R.color.common_color_font_gray));
        sortType3.setTextColor(ContextCompat.getColor(context,
                (chosenType == price_down || chosenType==price_up) ? R.color.common_color_font_black : R.color.common_color_font_gray));
        sortType4.setTextColor(ContextCompat.getColor(context,
                (chosenType == time_down || chosenType==time_up) ? R.color.common_color_font_black : R.color.common_color_font_gray));
        sortType1.setText(chosenType == comment ?context.getString(R.string.common_evaluate):context.getString(R.string.common_multiple));
        if (chosenType==price_down){
            ivSort3.setBackground(ContextCompat.getDrawable(context,R.mipmap.pricesorteddown_icon));
        }else if(chosenType==price_up){
            ivSort3.setBackground(ContextCompat.getDrawable(context,R.mipmap.pricesortedup_icon));
        }else{
            ivSort3.setBackground(ContextCompat.getDrawable(context,R.mipmap.pricesorted_icon_grey));
        }
        if (chosenType==time_down){
            ivSort4.setBackground(ContextCompat.getDrawable(context,R.mipmap.pricesorteddown_icon));
        }else if(chosenType==time_up){
            ivSort4.setBackground(ContextCompat.getDrawable(context,R.mipmap.pricesortedup_icon));
        }else{
            ivSort4.setBackground(ContextCompat.getDrawable(context,R.mipmap.pricesorted_icon_grey));
        }
        setIv1Status();
    }

    /**
     * Acts only for comprehensive or comment: the chosen row gets black text, a visible check icon
     * and the highlight background, and the other row is reset. For any other type the rows keep
     * whatever they showed before.
     */
    private void setCompStatus(View contentView) {
        if (chosenType==comprehensive){
            ((TextView)contentView.findViewById(R.id.tv_sort_comp)).setTextColor(ContextCompat.getColor(context,R.color.common_color_font_black));
            contentView.findViewById(R.id.iv_sort_comp).setVisibility(VISIBLE);
            ((TextView)contentView.findViewById(R.id.tv_sort_comment)).setTextColor(ContextCompat.getColor(context,R.color.common_color_font_gray));
            contentView.findViewById(R.id.iv_sort_comment).setVisibility(GONE);
            contentView.findViewById(R.id.rl_sort_comp).setBackgroundColor(Color.parseColor("#FFDE8C"));
            contentView.findViewById(R.id.rl_sort_comment).setBackgroundColor(Color.parseColor("#F8F8F8"));
        }
        if (chosenType==comment){
            ((TextView)contentView.findViewById(R.id.tv_sort_comp)).setTextColor(ContextCompat.getColor(context,R.color.common_color_font_gray));
            contentView.findViewById(R.id.iv_sort_comp).setVisibility(GONE);
            ((TextView)contentView.findViewById(R.id.tv_sort_comment)).setTextColor(ContextCompat.getColor(context,R.color.common_color_font_black));
            contentView.findViewById(R.id.iv_sort_comment).setVisibility(VISIBLE);
            contentView.findViewById(R.id.rl_sort_comp).setBackgroundColor(Color.parseColor("#F8F8F8"));
            contentView.findViewById(R.id.rl_sort_comment).setBackgroundColor(Color.parseColor("#FFDE8C"));
        }
        setIv1Status();
    }

    /**
     * Gray icon whenever a type outside the first section is chosen. Otherwise it is red and
     * points up while popupShow is true and down when it is false.
     */
    private void setIv1Status(){
        if (chosenType!=comprehensive && chosenType!=comment){
            ivSort1.setBackground(ContextCompat.getDrawable(context,R.mipmap.sortup_icon_grey));
        }else{
            ivSort1.setBackground(popupShow ? ContextCompat.getDrawable(context,R.mipmap.sortup_icon_red)
                    : ContextCompat.getDrawable(context,R.mipmap.sortdown_icon_red));
        }

    }

    public void setListener(ChooseTypeListener chooseTypeListener){
        this.chooseTypeListener = chooseTypeListener;
    }

    /**
     * Repaints the bar but does not call the listener. An open menu's rows are not repainted here.
     */
    public void setSortType(Type chosenType){
        this.chosenType = chosenType;
        setChooseStatus();
    }

    public interface ChooseTypeListener{
        void select(Type type);
    }

}
