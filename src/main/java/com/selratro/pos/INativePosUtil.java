/*
 * Native binding to the softpos library with the same function names as INativeCardUtil, loaded as
 * a separate library. Its open call adds a cmd_sn string with its length, and its initialisation
 * calls name their text argument json.
 */
package com.selratro.pos;

import com.selratro.jna.Library;
import com.selratro.jna.Native;
import com.selratro.jna.Pointer;

/**
 * Description: 与SE交互的库
 */

public interface INativePosUtil extends Library {
    /**
     * Loaded once on first initialisation of this interface and kept as a static final instance,
     * separate from INativeCardUtil.INSTANCE.
     */
    INativePosUtil INSTANCE = (INativePosUtil) Native.loadLibrary("softpos",
            INativePosUtil.class);

    String softpos_version();

    // @param backup 0:使用服务器上的备份（如果有），1：强制使用容器已有的值覆盖服务器的值
    int softpos_container_initse(Pointer mode, byte backup_container, String apdu, int apdu_len,
                                 String json, int json_len, String data, int data_len);

    int softpos_container_initse(Pointer default_se, Pointer user_se, byte mode, String apdu,
                                 int apdu_len, String json, int json_len, String data,
                                 int data_len);

    int softpos_container_initdata(byte[] init_data, int init_data_len, String json, int json_len);

    /**
     * cmd_sn and cmd_sn_len come last; the open call of INativeCardUtil has no such pair, so the
     * two declarations are not interchangeable.
     */
    int softpos_container_open(Pointer id, byte mode, byte[] init_data, int init_data_len,
                               String json, int json_len, String data, int data_len,
                               String cmd_sn, int cmd_sn_len);

    void softpos_container_close();

    /***
     *
     * @param cmd 执行命令
     * @param cmd_len 命令长度
     * @param out

     * @param out_len
     * @return 0: 成功，非0：失败
     */
    int command_proxy(byte[] cmd, int cmd_len, byte[] out, Pointer out_len);

    /**
     * The card calls share one layout: a slot byte, a context pointer, a context_len byte array,
     * len, and an out buffer sized by the caller.
     */
    int softpos_check_card(byte slot, Pointer context, byte[] context_len, int len, byte[] out);

    int softpos_check_card_ex(byte slot, Pointer context, byte[] context_len, int len, byte[] out);

    int softpos_get_balance(byte slot, Pointer context, byte[] context_len, int len, byte[] out);

    /**
     * Only this card call passes context as a byte array, and it returns nothing but its int
     * status.
     */
    int softpos_select_application(byte slot, byte[] context, int len);

    int softpos_query_0X15(byte slot, Pointer context, byte[] context_len, int len, byte[] out);

    int softpos_query_0X16(byte slot, Pointer context, byte[] context_len, int len, byte[] out);

    int softpos_query_0X19(byte slot, Pointer context, byte[] context_len, int len, byte[] out);

    int softpos_purchase_operator(byte slot, Pointer context, byte[] context_len, int len, byte[] out);

    int softpos_load_operator(byte slot, Pointer context, byte[] context_len, int len, byte[] out);


    /**
     * The CCKS calls take APDU text with its length and report the output length through the
     * out_len pointer.
     */
    int softpos_ccks_load_mac(String apdu, int apdu_len, byte[] out, Pointer out_len);

    int softpos_ccks_purchase_mac1(String apdu, int apdu_len, byte[] out, Pointer out_len);

    int softpos_ccks_purchase_mac2(String apdu, int apdu_len, byte[] out, Pointer out_len);

    int softpos_ccks_check_tac(String apdu, int apdu_len, byte[] out, Pointer out_len);


    int softpos_check_aid_exist(byte slot, Pointer context, byte[] context_len, int len, byte[] out);
}
