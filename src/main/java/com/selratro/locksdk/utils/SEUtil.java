/*
 * Signs, encrypts and decrypts request and response data with the user security element from
 * SDKUser.getUserSe(), Base64-encoding string outputs and decoding string inputs. All methods are
 * static synchronized, so calls share one lock on the SEUtil class and never run concurrently.
 * Each checks for a missing security element first and returns an empty string, or null for the
 * byte variant; a caught failure from the security call is printed and leaves a null result.
 */
package com.selratro.locksdk.utils;

import android.util.Base64;

import com.selratro.ccks.enums.CkeysTypeEnum;
import com.selratro.ccks.enums.EncTypeEnum;
import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.virtualcard.SDKUser;

public class SEUtil {
	/**
	 * 为请求报文签名，用户口令80认证
	 * @param plainStr
	 * @return
	 */
	synchronized public static String signData(String plainStr) {
		if (SDKUser.getUserSe() == null) {
			return "";
		}
		String signValue = null;
		try {
			// plainStr.getBytes() uses the platform default charset, UTF-8 on Android, so the
			// signature covers those bytes.
			signValue = Base64.encodeToString((
					SDKUser.getUserSe().signData(0, plainStr.getBytes(), 4, 0)), 11);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return signValue;
	}

	synchronized public static byte[] encryptUserHttp(byte[] origin, String ccksId) {
		if (SDKUser.getUserSe() == null) {
			return null;
		}
		byte[] bytes = null;
		try {
			// Returns raw bytes with no Base64 step, using AES_192_CBC under the CKEYS80 key with
			// ccksId.
			bytes = SDKUser.getUserSe().encData(0, origin, ccksId, CkeysTypeEnum.CKEYS80,
                    EncTypeEnum.AES_192_CBC);
		} catch (SecurityLibExecption securityLibExecption) {
			securityLibExecption.printStackTrace();
		}
		return bytes;

	}

	/**
	 * 为请求报文加密，用户口令80 加密
	 *
	 * @param plainStr
	 * @return
	 */
	synchronized public static String encryptData(String plainStr, String ccksId) {
		if (SDKUser.getUserSe() == null) {
			return "";
		}
		String encStr = null;
		try {
			// Unlike encryptUserHttp, this uses AES_256_CBC and Base64-encodes the result.
			encStr = Base64.encodeToString(SDKUser.getUserSe().encData(0, plainStr.getBytes(), ccksId, CkeysTypeEnum.CKEYS80,
					EncTypeEnum.AES_256_CBC), 11);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encStr;
	}

	/**
	 * 为请求报文解密，用户口令80 加密
	 *
	 * @param encryptStr
	 * @return
	 */
	synchronized public static String decodeUserData(String encryptStr) {
		if(SDKUser.getUserSe() == null){
			return "";
		}
		String decStr = null;
		try {
			byte[] ori = Base64.decode(encryptStr, 11);
			byte[] decResult = SDKUser.getUserSe().decData(0, ori, CkeysTypeEnum.CKEYS80, EncTypeEnum.AES_192_CBC);
			// Decrypted bytes become a String in the platform default charset; a null encryptStr
			// or malformed Base64 is caught and returns null.
			decStr = new String(decResult);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return decStr;
	}
}
