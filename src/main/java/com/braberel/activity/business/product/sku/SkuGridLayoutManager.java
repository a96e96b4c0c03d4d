/*
 * Grid layout manager for a set of attribute options, where each option's span width follows the
 * width of its name text. When built with the attribute list, a span-size lookup measures each
 * name and works out how many items of that size fit across the screen. Otherwise every item takes
 * one span. Vertical scrolling is turned off.
 */
package com.braberel.activity.business.product.sku;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.braberel.activity.business.product.sku.bean.SkuProductModel;
import com.braberel.uamautil.devicetype.DeviceUtils;

import java.util.List;

public class SkuGridLayoutManager extends GridLayoutManager {

    private Context context;

    /**
     * The lookup indexes this list by adapter position, so it needs at least as many entries as
     * the adapter has items.
     */
    private List<SkuProductModel.AttributesEntity.AttributeMembersEntity> mAttributeMembersEntities;

    public SkuGridLayoutManager(Context context, int spanCount, List<SkuProductModel.AttributesEntity.AttributeMembersEntity> attributeMembersEntities) {
        super(context, spanCount);
        this.context = context;
        mAttributeMembersEntities = attributeMembersEntities;
        init();
    }

    public SkuGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        init();
    }

    public SkuGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public SkuGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        init();
    }

    private void init(){
        this.setSpanSizeLookup(new SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                // Only the first constructor sets the list and the context. The others leave both
                // null, so every item gets span 1.
                if (mAttributeMembersEntities != null){
                    String name = mAttributeMembersEntities.get(position).getName();
                    return getSize(name);
                }
                return 1;
            }

        });
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    private int getRectWidth(String str) {
        Rect rect = new Rect();
        Paint pFont = new Paint();
        // Text is measured at 13 times the screen density, in pixels.
        pFont.setTextSize(DeviceUtils.getDensity(context)*13);
        pFont.getTextBounds(str, 0, str.length(), rect);
        return rect.width();
    }

    private int getSize(String str){
        // The width needed is the text width plus 20 density units, with a floor of 60 units. For
        // example, at density 3 a 120 px name needs 180 px, and a 1080 px screen leaves 990 px
        // after 30 units. 990/180 gives 5 per row, which maps to span 3.
        int strWidth = (int) (getRectWidth(str )+DeviceUtils.getDensity(context)*20f);
        int minWidth = (int) (DeviceUtils.getDensity(context)*60f);
        int deviceWidth = (int) (DeviceUtils.getDisplayWidth(context) - DeviceUtils.getDensity(context)*30f);
        if (minWidth > strWidth){
            strWidth = minWidth;
        }
        int count = deviceWidth/strWidth;

        int result = 1;
        // The sizes 12, 6, 4, 3 and 2 all divide 12, so with a span count of 12 a row holds 1, 2,
        // 3, 4 or 6 items. When 4 to 6 items fit, the row is rounded down to 4.
        if (count <= 1){
            result = 12;
        }else if (count == 2){
            result = 6;
        }else if (count == 3){
            result = 4;
        }else if (count >= 4 && count <= 6){
            result = 3;
        }else {
            result = 2;
        }

        return result;
    }

    private int getDeviceWidth() {
        int deviceWidth = DeviceUtils.getDisplayWidth(context);
        DisplayMetrics dm2 = context.getResources().getDisplayMetrics();
        return dm2.widthPixels;
    }
}
