/*
 * Binds the native "softcard" library; INSTANCE is loaded when the interface is first initialized.
 */
package com.selratro.card;

import com.selratro.jna.Library;
import com.selratro.jna.Native;
import com.selratro.jna.Pointer;

public interface ICardSDKUtil extends Library {
    public void softcard_start_log(String log_path, int level);
    //create subcard handler,return the context
    public Pointer softcard_load_vc_encipher( Pointer user_se_ctx,  Pointer card_se_ctx,  String ccks_id, int ccks_id_len,  String cardPath,int cardPathLength,  String softKeyFilePath,int softKeyFilePathLength);
    public void  softcard_free_vc_ctx(Pointer ctx);
    /**
     * VirtualCard passes the send buffer capacity in through rec_size_ptr and reads the written
     * length back from it; a zero return means success.
     */
    int command_proxy( byte[] rec_data,  int rec_size, byte[] send_buf, Pointer rec_size_ptr);
    public static ICardSDKUtil INSTANCE =Native.loadLibrary("softcard",ICardSDKUtil.class);

}
