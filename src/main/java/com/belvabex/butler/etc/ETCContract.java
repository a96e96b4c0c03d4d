package com.belvabex.butler.etc;

/**
 * View of the ETC index page.
 */
public interface ETCContract {

    interface IndexView {
        /** Applies the chosen mode (reserve / open online) to the page. */
        void switchMode();
    }
}
