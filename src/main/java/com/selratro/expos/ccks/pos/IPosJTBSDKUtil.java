/*
 * Declares the native entry points of the jtbsoftpos library, reached through INSTANCE. Apart from
 * the version, container open/close, application selection and trade success calls, each operation
 * takes a handle Pointer and a caller-allocated output array, and most also take an input array
 * with its length; all return an int.
 */
package com.selratro.expos.ccks.pos;

import com.selratro.jna.Library;
import com.selratro.jna.Native;
import com.selratro.jna.Pointer;

@Deprecated
public interface IPosJTBSDKUtil extends Library {

    /**
     * Created once, when the interface is initialized, and shared by every caller.
     */
    IPosJTBSDKUtil INSTANCE = Native.loadLibrary("jtbsoftpos", IPosJTBSDKUtil.class);


    String softpos_version_jtb();

    //containner open
    int softpos_container_open_jtb(byte[] tag11, int tag11Len);

    //containner close

    void softpos_container_close_jtb();

    //select app

    int softpos_select_application(byte[] appName, int codeStyle);

    int jtb_softpos_purchase_operator(Pointer pointer, byte[] input, int in_len, byte[] output);




    int softpos_query_0X15(Pointer handle, byte[] input, int in_len, byte[] output);

    int softpos_query_operator(Pointer pointer, byte[] input, int in_len, byte[] output);

    int softpos_query_0X19(Pointer handle, byte[] input, int in_len, byte[] output);

    int softpos_check_aid_exist(Pointer handle, byte[] input, int in_len, byte[] output);

    int softpos_check_card(Pointer handle, byte[] input, int in_len, byte[] output);

    int softpos_get_trade_success();

    int jtb_softpos_get_balance(Pointer handler, byte[] input, int in_len, byte[] output);

    /**
     * Unlike the other operations, this call takes no input, only the handle and the output array.
     */
    int softpos_get_TradeList(Pointer handler, byte[] output);

int softpos_query_0X16(Pointer handler, byte[] input, int in_len, byte[] output);

    int jtb_softpos_load_operator(Pointer handler, byte[] input, int in_len, byte[] output);


}
