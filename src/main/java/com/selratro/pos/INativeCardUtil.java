/*
 * Native binding to the softcard library, covering container setup and teardown, card operations
 * on a slot that fill an out buffer, CCKS MAC and TAC calls that take APDU text and report output
 * length through a pointer, and a raw command proxy. Arrays and strings cross to native code
 * without their sizes, so each length argument must match the data beside it.
 */
package com.selratro.pos;

import com.selratro.jna.Library;
import com.selratro.jna.Native;
import com.selratro.jna.Pointer;

/**
 * Description: 与SE交互的库
 */

public interface INativeCardUtil extends Library {
    /**
     * As an interface field this is static and final, so the library is loaded once, when the
     * interface is first initialised, and is shared by every caller.
     */
    INativeCardUtil INSTANCE = (INativeCardUtil) Native.loadLibrary("softcard",
            INativeCardUtil.class);

    String softpos_version();

    // @param backup 0:使用服务器上的备份（如果有），1：强制使用容器已有的值覆盖服务器的值
    int softpos_container_initse(Pointer mode, byte backup_container, String apdu, int apdu_len,
                                 String json, int json_len, String data, int data_len);

    /**
     * This overload takes two SE pointers and a byte mode, whereas the other overload takes one
     * pointer and a backup flag.
     */
    int softpos_container_initse(Pointer default_se, Pointer user_se, byte mode, String apdu, int apdu_len,
                                 String app_info, int app_info_len, String data, int data_len);

    int softpos_container_initdata(byte[] init_data, int init_data_len, String app_info, int app_info_len);

    int softpos_container_open(Pointer id, byte mode, byte[] init_data, int init_data_len,
                               String se_info, int se_info_len, String app_info, int app_info_len,
                               String data, int data_len);

    void softpos_container_close();

    /***
     *
     * @param slot 操作卡槽，目前都是0
     * @param context
     * @param context_len
     * @param out 传出的apdu
     * @return
     */
    int softpos_check_card_ex(byte slot, Pointer context, byte[] context_len, int len, byte[] out);

    int softpos_check_card(byte slot, Pointer context, byte[] context_len, int len, byte[] out);

    /***
     * @param slot 操作卡槽，目前都是0
     * @param context
     * @param context_len
     * @param out 传出的apdu
     * @return
     */
    int softpos_get_balance(byte slot, Pointer context, byte[] context_len, int len, byte[] out);

    /**
     * Unlike its neighbours, it takes context as a byte array and has no out buffer, so its int
     * return is the only result.
     */
    int softpos_select_application(byte slot, byte[] context, int len);

    int softpos_query_0X15(byte slot, Pointer context, byte[] context_len, int len, byte[] out);

    int softpos_query_0X16(byte slot, Pointer context, byte[] context_len, int len, byte[] out);

    int softpos_query_0X19(byte slot, Pointer context, byte[] context_len, int len, byte[] out);

    int softpos_purchase_operator(byte slot, Pointer context, byte[] context_len, int len, byte[] out);

    int softpos_load_operator(byte slot, Pointer context, byte[] context_len, int len, byte[] out);


    /**
     * out_len is a Pointer rather than an int, so the function can report a length back through it
     * into memory the caller supplies.
     */
    int softpos_ccks_load_mac(String apdu, int apdu_len, byte[] out, Pointer out_len);

    int softpos_ccks_purchase_mac1(String apdu, int apdu_len, byte[] out, Pointer out_len);

    int softpos_ccks_purchase_mac2(String apdu, int apdu_len, byte[] out, Pointer out_len);

    int softpos_ccks_check_tac(String apdu, int apdu_len, byte[] out, Pointer out_len);


    int softpos_check_aid_exist(byte slot, Pointer context, byte[] context_len, int len, byte[] out);

    /***
     *
     * @param cmd 下发的apdu指令
     * @param cmd_len 指令的长度
     * @param out 输出，首4位为笔数
     * @param out_len
     * @return 0成功 1失败
     */
    int command_proxy(byte[] cmd, int cmd_len, byte[] out, Pointer out_len);
}
