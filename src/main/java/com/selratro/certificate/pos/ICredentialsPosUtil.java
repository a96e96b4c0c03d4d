/*
 * Binds Java methods by name to functions in the native library softpos, loaded through
 * Native.loadLibrary. The command builders take a caller-supplied buffer and a Pointer to an int
 * where the native code stores the written length. They return an int status that the Java callers
 * treat as success only when it is 0. Array arguments come with explicit length parameters.
 */
package com.selratro.certificate.pos;

import com.selratro.jna.Library;
import com.selratro.jna.Native;
import com.selratro.jna.Pointer;

public interface ICredentialsPosUtil extends Library {

    /**
     * The single binding instance, created when this interface is first initialized and reused by
     * every caller.
     */
    ICredentialsPosUtil INSTANCE = Native.loadLibrary("softpos", ICredentialsPosUtil.class);

    int softpos_ccks_sign_cmd(int subdmid, byte data[], int data_len, byte command_box[], Pointer command_len);

    int softpos_ccks_signcheck_cmd(int userid_len, String userid, int subdmid, byte origin_data[],
                                   int origin_data_len, byte ccks_sign[], int ccks_sign_len, byte command_box[], Pointer command_len);

    int softpos_certification_init(String fromPosFilePath, int length);

    int softpos_check_cert_authentication_cmd(byte challenge[], int challenge_len, byte command_box[], Pointer command_len);

    void softpos_container_close();

    int softpos_get_cert_authentication_cmd(byte challenge[], int nonce, byte command_box[], Pointer command_len);

    int softpos_select_aid_cmd(byte command_box[], Pointer command_len);

    /**
     * The standard is passed as a single byte, which CredentialsPosUtil.selectAID takes from
     * StandardsEnum.Value().
     */
    int softpos_select_application(byte standard, byte APolicyField[], int len);

    String softpos_version();
}
