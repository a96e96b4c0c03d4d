// Stand-in for Baidu OCR (Android SDK, not served by any registry): fields recognized on a bank card.
package com.baidu.ocr.sdk.model;

public class BankCardResult {
    private String bankCardNumber;

    public String getBankCardNumber() {
        return bankCardNumber;
    }
}
