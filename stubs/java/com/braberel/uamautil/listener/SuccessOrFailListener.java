// Stand-in for the maker's util library com.braberel.uamautil (not served by any registry): callback for a permission request that can be granted or refused.
package com.braberel.uamautil.listener;

public interface SuccessOrFailListener {
    void success();

    void fail();
}
