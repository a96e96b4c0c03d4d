/*
 * Binds one top-level category row in the left list. The item's hasCheck flag drives every visual
 * difference: a checked row shows the check icon with main-colour bold text on white, and any
 * other row has green-toned normal text on a grey background.
 */
package com.braberel.activity.business;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.R;

import java.util.List;

public class ClassifyClassAdapter extends BaseQuickAdapter<ClassifyProduct> {


    public ClassifyClassAdapter(List<ClassifyProduct> data) {
        super(R.layout.classify_product_class, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyProduct item) {
        int grayColor = ContextCompat.getColor(mContext, R.color.product_grey);
        int greenColor = ContextCompat.getColor(mContext, R.color.help_font_color);
        int checkColor = ContextCompat.getColor(mContext, R.color.font_main);

        // The activity sets this flag on the tapped item and clears it on the previously checked
        // one.
        boolean hasCheck = item.isHasCheck();

        helper.setVisible(R.id.check_icon, hasCheck)
                .setText(R.id.class_item, item.getCategoryName())
                .setTextColor(R.id.class_item, hasCheck ? checkColor : greenColor)
                .setBackgroundColor(R.id.class_item, hasCheck ? Color.WHITE : grayColor);
        TextView classItemTv = helper.getView(R.id.class_item);
        // The text weight is set on the TextView itself, after the chained setters, and is derived
        // from the same flag.
        classItemTv.setTypeface(Typeface.defaultFromStyle(hasCheck ?
                Typeface.BOLD : Typeface.NORMAL));
    }
}
