package com.belvabex.xflc.main.scan;

/** Events of the owner QR code screen and its result pages. */
public class QRCodeEvent {

    /**
     * A scan result is about to open its result page: the page open before it closes, and the owner
     * QR code, used by that scan, is rebuilt.
     */
    public static class QRCodeResultPage {
    }
}
