package com.belvabex.butler.express;

import com.belvabex.butler.R;

/**
 * Icons of the couriers named in R.array.butler_express_delivery.
 */
public class ExpressUtils {

    /**
     * Icon for a courier name. The resources hold no per-courier logo, so every courier shows the
     * common express icon.
     */
    public static int getMipmap(String expressName) {
        return R.drawable.message_notice_type_express;
    }
}
