// Stand-in for the maker's util library com.braberel.uamautil (not served by any registry): callback for a granted permission or a confirmed dialog.
package com.braberel.uamautil.listener;

public interface SuccessListener {
    void success();
}
