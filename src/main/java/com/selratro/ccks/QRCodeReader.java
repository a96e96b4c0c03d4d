package com.selratro.ccks;

import com.selratro.ccks.entities.QRReadableHeader;
import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.ccks.utils.ArrayUtils;

/**
 *
 * <h1> 二维码解析对象 </h1>
 * 用户解析二维码，得到二维码携带的信息
 */
public class QRCodeReader {

	/**
	 * The native library instance.
	 */
	private ISoftkey INSTANCE = ISoftkey.INSTANCE;

	/**
	 * The qr.
	 */
	private static QRCodeReader qr;

	/**
	 * Instantiates a new QR code reader.
	 */
	private QRCodeReader() {
	}

	/**
	 * Gets the inctance.
	 *
	 * @return the inctance
	 */
	public static synchronized QRCodeReader getInctance() {
		// Lazy singleton; the synchronized modifier on this method keeps concurrent first calls
		// from creating two readers.
		if (qr == null)
			qr = new QRCodeReader();
		return qr;
	}

	/**
	 * Read QR code.
	 *
	 * @param QRCode the QR code
	 * @return the QR readable header
	 * @throws SecurityLibExecption the security lib execption
	 */
	public QRReadableHeader readQRCode(byte[] QRCode) throws SecurityLibExecption {
		// Fixed 1024-byte output buffer handed to the native call; the native side writes the code
		// info into it.
		byte[] outerByte = new byte[1024];
		int result = INSTANCE.softkey_qrcode_info(QRCode, outerByte);
		if (result != 0) {
			throw new SecurityLibExecption("ccks_get_code_info", result);
		}
		// The first byte holds the header length, excluding itself, so the slice is that many
		// bytes plus one. Java bytes are signed, so the first byte is read as unsigned to allow
		// lengths of 0x80 or above.
		int metaInfoByteLength = (outerByte[0] & 0xFF) + 1;
		QRReadableHeader qrHeader = QRReadableHeader.parse(ArrayUtils.subarray(outerByte, 0, metaInfoByteLength));
		return qrHeader;
	}
}
