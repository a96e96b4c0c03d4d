package com.belvabex.xflc.main.scan;

/**
 * The owner QR code's Retrofit service, provided by QRCodeModule; the code's requests go through
 * ServiceService (time/timestamp, universal/qrcode/common/getUserUniversalQRCodeKey).
 */
public interface ScanApiService {
}
