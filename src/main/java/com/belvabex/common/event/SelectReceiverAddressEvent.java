/*
 * Wraps one MyReceiverAddress; getInfo returns the same reference that was given to the
 * constructor.
 */
package com.belvabex.common.event;

import com.belvabex.common.entity.MyReceiverAddress;

public class SelectReceiverAddressEvent {
    MyReceiverAddress info;

    public SelectReceiverAddressEvent(MyReceiverAddress info) {
        this.info = info;
    }

    public MyReceiverAddress getInfo() {
        return info;
    }
}
