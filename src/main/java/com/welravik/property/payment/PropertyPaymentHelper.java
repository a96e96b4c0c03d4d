/*
 * Builds styled price text with Truss spans. getTotal formats a double with BigDecimalHelper.df
 * and prefixes a "合计：" label, while getAmount takes an already formatted string. Both show the
 * currency sign and the decimals at 12sp and the whole part at 16sp.
 */
package com.welravik.property.payment;

import android.graphics.Color;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.ray.common.ui.span.Truss;
import com.selsatra.common.utlis.BigDecimalHelper;

public class PropertyPaymentHelper {

    public static CharSequence getTotal(double totalMoney) {
        String format = BigDecimalHelper.df.format(totalMoney);
        // The dot is escaped because split takes a regex. split[1] is read without a check, so the
        // formatted text must contain a dot.
        String[] split = format.split("\\.");
        // Each piece after the label gets a red foreground span in addition to its size span.
        CharSequence amount = new Truss()
                .pushSpan(new AbsoluteSizeSpan(12, true))
                .append("合计：")
                .popSpan()
                .pushSpan(new ForegroundColorSpan(Color.RED))
                .pushSpan(new AbsoluteSizeSpan(12, true))
                .append("¥")
                .popSpan()
                .pushSpan(new ForegroundColorSpan(Color.RED))
                .pushSpan(new AbsoluteSizeSpan(16, true))
                .append(split[0])
                .popSpan()
                .pushSpan(new ForegroundColorSpan(Color.RED))
                .pushSpan(new AbsoluteSizeSpan(12, true))
                .append(".")
                .popSpan()
                .pushSpan(new ForegroundColorSpan(Color.RED))
                .pushSpan(new AbsoluteSizeSpan(12, true))
                .append(split[1])
                .popSpan()
                .build();

        return amount;
    }

    /**
     * For example, "8.00" gives "¥" at 12sp, "8" at 16sp, and ".00" at 12sp; an input without a
     * dot and digits after it shows only the whole part.
     */
    public static CharSequence getAmount(String amount) {
        // Text after a second dot is dropped: "1.2.3" splits into three parts, only "1" and "2"
        // are shown, and the result is "¥1.2".
        String[] split = amount.split("\\.");
        CharSequence amountStr = new Truss()
                .pushSpan(new AbsoluteSizeSpan(12, true))
                .append("¥")
                .popSpan()
                .pushSpan(new AbsoluteSizeSpan(16, true))
                .append(split[0])
                .popSpan()
                .pushSpan(new AbsoluteSizeSpan(12, true))
                .append(split.length > 1 ? "." : "")
                .popSpan()
                .pushSpan(new AbsoluteSizeSpan(12, true))
                .append(split.length > 1 ? split[1] : "")
                .popSpan()
                .build();

        return amountStr;
    }

}
