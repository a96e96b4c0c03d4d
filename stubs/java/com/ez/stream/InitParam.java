// Stand-in for the EZVIZ Open SDK (not served by any registry): the stream client's init parameters, a plain holder.
package com.ez.stream;

public class InitParam {
    /** Client type the stream client must not use (0 = none inhibited). */
    public int iStreamInhibit;
    /** 1 = go through the proxy, 0 = connect directly. */
    public int iNeedProxy;
}
