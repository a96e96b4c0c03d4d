// Stand-in for the maker's camera library uama.eagle.eye (not served by any registry): titles a screen whose back key closes it.
package uama.eagle.eye.util;

import android.app.Activity;

public class StyleUtil {

    /**
     * Gives the activity its title. The back key needs nothing more: the system back closes the
     * activity.
     */
    public static void titleBackKey(Activity activity, String title) {
        activity.setTitle(title);
    }
}
