/*
 * Carries a single refresh flag, fixed at construction, readable within this package.
 */
package com.belvabex.mine.car;

public class MineCarEvent {
    boolean refresh;

    public MineCarEvent(boolean refresh) {
        this.refresh = refresh;
    }

}
