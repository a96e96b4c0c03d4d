/*
 * Declares the native entry points of the softpos library, reached through INSTANCE. Unlike the
 * jtbsoftpos interface, most operations take a leading byte parameter before the handle, and there
 * are extra calls for logging, certificate authentication and AID selection. Operations pass an
 * input array and receive their results in a caller-allocated output array, and most take the
 * input length as well; all return an int.
 */
package com.selratro.expos.ccks.pos;

import com.selratro.jna.Library;
import com.selratro.jna.Native;
import com.selratro.jna.Pointer;

@Deprecated
public interface IPosTLSDKUtil extends Library {

    IPosTLSDKUtil INSTANCE = Native.loadLibrary("softpos", IPosTLSDKUtil.class);

    String softpos_version();

    //containner open

    int softpos_container_open(Pointer params, byte param2Len, byte[] appv, int len1, String appIdTL, int refundButton, String countryId, int cbhp, String merchantId, int codeStyle);

    //containner close

    void softpos_container_close();

    //log
    void softpos_start_log(String path, int brokerType);


    //select app

    int softpos_select_application(byte param,byte[] appName,int codeStyle);

    //cert

    int softpos_check_cert_authentication_cmd(byte[] input,int inLen, byte[] output,Pointer handler);

    /**
     * Unlike the check call above it, no input length is passed, and the handle comes last.
     */
    int softpos_get_cert_authentication_cmd(byte[] input, byte[] output,Pointer handler);

    int softpos_query_0X15(byte param,Pointer handle, byte[] input, int in_len, byte[] output);

    int softpos_query_0X19(byte param,Pointer handle, byte[] input, int in_len, byte[] output);

    int softpos_load_operator(byte param,Pointer handle, byte[] input, int in_len, byte[] output);

    int softpos_check_aid_exist(byte param,Pointer handle, byte[] input, int in_len, byte[] output);

    int softpos_get_balance(byte param,Pointer handler, byte[] input, int in_len, byte[] output);

    int softpos_check_card(byte param,Pointer handle, byte[] input, int in_len, byte[] output);

    /**
     * Takes only an output array and the handle, with no input.
     */
    int softpos_select_aid_cmd(byte[] out,Pointer docker);

    int softpos_purchase_operator(byte param,Pointer docker, byte[] data,int datalen, byte[] out);


    int softpos_query_0X16(byte param, Pointer handle, byte[] input, int in_len, byte[] out);



}
