// Stand-in for Baidu OCR (Android SDK, not served by any registry): recognition runs on Baidu's cloud, which
// cannot be reached from this build, and this stand-in reads no text out of pixels. What it reads of an ID card's
// picture is the text the picture carries in its JPEG comment (COM segment): the card's printed lines, in which it
// finds the fields the service answers for the side asked (direction -1 when the text is no card's, image status
// "reversed_side" when it is the other side's). A request whose image file is missing fails with an image error;
// a bank card with a service error; both answer through OnResultListener.onError.
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.Word;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OCR {
    /** The image file cannot be read. */
    private static final int ERROR_IMAGE_FILE = 1;
    /** The recognition service is not reachable. */
    private static final int ERROR_SERVICE_UNAVAILABLE = 2;

    private static OCR instance;

    private final Context context;

    private OCR(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR(context);
        }
        return instance;
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        File image = params == null ? null : params.getImageFile();
        String text;
        try {
            text = image == null || !image.isFile() ? null : comment(Files.readAllBytes(image.toPath()));
        } catch (IOException e) {
            text = null;
        }
        if (text == null) {
            listener.onError(failure(image));
            return;
        }
        IDCardResult result = new IDCardResult();
        boolean front = find(text, "公民身份号码\\s*(\\d{17}[\\dXx])") != null;
        boolean back = find(text, "签发机关\\s*(\\S+)") != null;
        boolean askedFront = !"back".equals(params.getIdCardSide());
        if (!front && !back) {
            listener.onResult(result);
            return;
        }
        result.setDirection(0);
        result.setImageStatus(askedFront == front ? "normal" : "reversed_side");
        if (askedFront && front) {
            result.setName(word(text, "姓名\\s*(\\S+)"));
            result.setGender(word(text, "性别\\s*(\\S+)"));
            result.setEthnic(word(text, "民族\\s*(\\S+)"));
            Matcher born = Pattern.compile("出生\\s*(\\d{4})年(\\d{1,2})月(\\d{1,2})日").matcher(text);
            result.setBirthday(new Word(born.find() ? born.group(1) + two(born.group(2)) + two(born.group(3)) : ""));
            result.setAddress(new Word(value(find(text, "住址\\s*([\\s\\S]*?)\\s*公民身份号码")).replaceAll("\\s+", "")));
            result.setIdNumber(word(text, "公民身份号码\\s*(\\d{17}[\\dXx])"));
        } else if (!askedFront && back) {
            result.setIssueAuthority(word(text, "签发机关\\s*(\\S+)"));
            Matcher valid = Pattern.compile("有效期限\\s*(\\d{4})\\.(\\d{2})\\.(\\d{2})-(长期|(\\d{4})\\.(\\d{2})\\.(\\d{2}))").matcher(text);
            boolean dated = valid.find();
            result.setSignDate(new Word(dated ? valid.group(1) + valid.group(2) + valid.group(3) : ""));
            result.setExpiryDate(new Word(!dated ? "" : valid.group(5) == null ? valid.group(4) : valid.group(5) + valid.group(6) + valid.group(7)));
        }
        listener.onResult(result);
    }

    public void recognizeBankCard(BankCardParams params, OnResultListener<BankCardResult> listener) {
        listener.onError(failure(params == null ? null : params.getImageFile()));
    }

    private static OCRError failure(File image) {
        if (image == null || !image.isFile() || !image.canRead()) {
            return new OCRError(ERROR_IMAGE_FILE, "image file not readable: " + image);
        }
        return new OCRError(ERROR_SERVICE_UNAVAILABLE, "OCR service not reachable");
    }

    /** The text of the JPEG's comment segments (UTF-8), "" when it has none; null when the file is no JPEG. */
    private static String comment(byte[] jpeg) {
        if (jpeg.length < 4 || (jpeg[0] & 0xFF) != 0xFF || (jpeg[1] & 0xFF) != 0xD8) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        int at = 2;
        // The segments before the image data (start of scan) each say their length.
        while (at + 4 <= jpeg.length && (jpeg[at] & 0xFF) == 0xFF && (jpeg[at + 1] & 0xFF) != 0xDA && (jpeg[at + 1] & 0xFF) != 0xD9) {
            int length = (jpeg[at + 2] & 0xFF) << 8 | (jpeg[at + 3] & 0xFF);
            if ((jpeg[at + 1] & 0xFF) == 0xFE && at + 2 + length <= jpeg.length) {
                text.append(new String(jpeg, at + 4, length - 2, StandardCharsets.UTF_8)).append('\n');
            }
            at += 2 + length;
        }
        return text.toString();
    }

    /** The first group of the pattern in the text, or null. */
    private static String find(String text, String pattern) {
        Matcher m = Pattern.compile(pattern).matcher(text);
        return m.find() ? m.group(1) : null;
    }

    private static String value(String found) {
        return found == null ? "" : found;
    }

    private static Word word(String text, String pattern) {
        return new Word(value(find(text, pattern)));
    }

    private static String two(String digits) {
        return digits.length() == 1 ? "0" + digits : digits;
    }
}
