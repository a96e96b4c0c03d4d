/*
 * Collects share content through chainable setters and sends it to one channel per call. Each
 * share method first checks what its channel needs, then gives a Runnable to loadImages, which
 * fetches URL images missing from ImageMemoryCache on a background thread, through ImageDiskCache,
 * and then runs the Runnable, on the main thread after a download. The Runnable reads the fields
 * at that moment, picks content in a fixed order and sends it through UamaShare or an Android
 * intent. Failures reach UamaShare.onShareError with the channel and an ERROR_ code.
 */
package uama.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import uama.share.callback.UamaShareCallback;

/**
 * 构造分享内容并分享到某一渠道：微信会话/朋友圈/小程序、QQ、短信、系统分享。
 * 网页分享优先（设置了 webpageUrl），否则分享图片，再否则分享文字。
 * 通过 Url 设置的图片先在后台下载（带内存与磁盘缓存），下载完成后在主线程分享。
 */
public class UamaShareAction {

    /** 分享失败的错误码：对应应用未安装或未注册 */
    public static final int ERROR_NOT_INSTALLED = -1;
    /** 分享失败的错误码：分享内容不完整 */
    public static final int ERROR_NO_CONTENT = -2;
    /** 分享失败的错误码：图片下载失败 */
    public static final int ERROR_IMAGE = -3;

    /** 微信缩略图上限 32K */
    private static final int WECHAT_THUMB_MAX_BYTES = 32 * 1024;
    /** 微信图片上限 10M */
    private static final int WECHAT_IMAGE_MAX_BYTES = 10 * 1024 * 1024;

    // QQ 分享参数
    private static final String QQ_KEY_REQ_TYPE = "req_type";
    private static final String QQ_KEY_TITLE = "title";
    private static final String QQ_KEY_SUMMARY = "summary";
    private static final String QQ_KEY_TARGET_URL = "targetUrl";
    private static final String QQ_KEY_IMAGE_URL = "imageUrl";
    private static final String QQ_KEY_IMAGE_LOCAL_URL = "imageLocalUrl";
    /**
     * 1 is sent as the request type for link shares and 5 for image shares in shareToQQ.
     */
    private static final int QQ_TYPE_DEFAULT = 1;
    private static final int QQ_TYPE_IMAGE = 5;

    private final Context context;
    /**
     * Lets the download thread hand the share back to the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // 图片分享
    private Bitmap imageBitmap;
    /**
     * A resource id of 0 means no resource is set; the same holds for the other ResId fields.
     */
    private int imageResId;
    private String imageUrl;
    /**
     * ORIGINAL is the default size for the main image; each URL setter falls back to its own
     * default when given a null size.
     */
    private UamaShareImageSize imageSize = UamaShareImageSize.ORIGINAL;

    // 短信
    private String smsMsg;
    private String smsToPhoneNumber;
    private Bitmap smsAttachmentBitmap;
    private int smsAttachmentResId;
    private Uri smsAttachmentUri;
    private String smsAttachmentUrl;
    private UamaShareImageSize smsAttachmentSize = UamaShareImageSize.SCREEN;

    // 网页链接 / QQ 图文
    private String webpageUrl;
    private String title;
    private String description;
    private Bitmap thumbBitmap;
    private int thumbResId;
    private String thumbImageUrl;
    private UamaShareImageSize thumbImageSize = UamaShareImageSize.THUMB;
    /**
     * Used only for QQ link shares and passed on as a URL; loadImages never downloads it, unlike
     * thumbImageUrl.
     */
    private String thumbImageQQUrl;

    public UamaShareAction(Context context) {
        this.context = context;
    }

    public UamaShareAction setCallback(UamaShareCallback callback) {
        // The callback is handed to UamaShare and not kept in this action.
        UamaShare.setCallback(callback);
        return this;
    }

    public UamaShareAction setImageBitmap(Bitmap bitmap) {
        this.imageBitmap = bitmap;
        return this;
    }

    public UamaShareAction setImageResId(@DrawableRes int resId) {
        this.imageResId = resId;
        return this;
    }

    public UamaShareAction setImageUrl(String url) {
        // A plain image URL keeps the picture's original size.
        return setImageUrl(url, UamaShareImageSize.ORIGINAL);
    }

    public UamaShareAction setImageUrl(String url, UamaShareImageSize imageSize) {
        this.imageUrl = url;
        this.imageSize = imageSize == null ? UamaShareImageSize.ORIGINAL : imageSize;
        return this;
    }

    public UamaShareAction setSmsMsg(String msg) {
        this.smsMsg = msg;
        return this;
    }

    public UamaShareAction setSmsToPhoneNumber(String phoneNumber) {
        this.smsToPhoneNumber = phoneNumber;
        return this;
    }

    public UamaShareAction setSmsAttachment(@DrawableRes int resId) {
        this.smsAttachmentResId = resId;
        return this;
    }

    public UamaShareAction setSmsAttachment(Bitmap bitmap) {
        this.smsAttachmentBitmap = bitmap;
        return this;
    }

    public UamaShareAction setSmsAttachment(Uri uri) {
        this.smsAttachmentUri = uri;
        return this;
    }

    public UamaShareAction setSmsAttachment(String url) {
        // Without a size the SMS attachment is scaled to SCREEN.
        return setSmsAttachment(url, UamaShareImageSize.SCREEN);
    }

    public UamaShareAction setSmsAttachment(String url, UamaShareImageSize imageSize) {
        this.smsAttachmentUrl = url;
        this.smsAttachmentSize = imageSize == null ? UamaShareImageSize.SCREEN : imageSize;
        return this;
    }

    public UamaShareAction setWebpageUrl(String url) {
        this.webpageUrl = url;
        return this;
    }

    public UamaShareAction setTitle(String title) {
        this.title = title;
        return this;
    }

    public UamaShareAction setDescription(String description) {
        this.description = description;
        return this;
    }

    public UamaShareAction setThumbBitmap(Bitmap thumbBitmap) {
        this.thumbBitmap = thumbBitmap;
        return this;
    }

    public UamaShareAction setThumbImageQQUrl(String thumbImageQQUrl) {
        this.thumbImageQQUrl = thumbImageQQUrl;
        return this;
    }

    public UamaShareAction setThumbResId(@DrawableRes int resId) {
        this.thumbResId = resId;
        return this;
    }

    public UamaShareAction setThumbImageUrl(String url) {
        // Without a size the thumbnail is scaled to THUMB.
        return setThumbImageUrl(url, UamaShareImageSize.THUMB);
    }

    public UamaShareAction setThumbImageUrl(String url, UamaShareImageSize imageSize) {
        this.thumbImageUrl = url;
        this.thumbImageSize = imageSize == null ? UamaShareImageSize.THUMB : imageSize;
        return this;
    }

    // region 微信
    public void shareToWechatSession() {
        shareToWechat(UamaShare.CHANNEL_WECHAT_SESSION);
    }

    public void shareToWechatCircle() {
        shareToWechat(UamaShare.CHANNEL_WECHAT_CIRCLE);
    }

    /**
     * 以小程序卡片分享到微信会话，webpageUrl 为低版本微信打开的网页
     */
    public void shareToWechatForApplets(final String path, final int miniprogramType, final String userName) {
        // Mini-program cards only go to a WeChat session, so errors are reported for the session
        // channel.
        final int channel = UamaShare.CHANNEL_WECHAT_SESSION;
        if (!UamaShare.isWechatInstalled()) {
            UamaShare.onShareError(channel, ERROR_NOT_INSTALLED);
            return;
        }
        loadImages(channel, new Runnable() {
            @Override
            public void run() {
                WXMiniProgramObject object = new WXMiniProgramObject();
                object.webpageUrl = webpageUrl;
                object.path = path;
                object.miniprogramType = miniprogramType;
                object.userName = userName;
                WXMediaMessage message = new WXMediaMessage(object);
                message.title = title;
                message.description = description;
                // Whatever resolveThumb finds is turned into bytes within the thumbnail limit;
                // title and description come straight from the fields.
                message.thumbData = Utils.toBytes(resolveThumb(), WECHAT_THUMB_MAX_BYTES);
                UamaShare.sendWechatSessionForAppletsRequest(message);
            }
        });
    }

    private void shareToWechat(final int channel) {
        if (!UamaShare.isWechatInstalled()) {
            UamaShare.onShareError(channel, ERROR_NOT_INSTALLED);
            return;
        }
        loadImages(channel, new Runnable() {
            @Override
            public void run() {
                WXMediaMessage message;
                // A link wins over a picture and a picture over plain text, so a web page with an
                // image also set shares only the page.
                if (!TextUtils.isEmpty(webpageUrl)) {
                    message = new WXMediaMessage(new WXWebpageObject(webpageUrl));
                    message.title = title;
                    message.description = description;
                    message.thumbData = Utils.toBytes(resolveThumb(), WECHAT_THUMB_MAX_BYTES);
                } else {
                    Bitmap image = resolveImage();
                    if (image != null) {
                        // The image bytes are kept within the 10 MB limit, and its thumbnail is
                        // the same picture scaled to THUMB's longest side and kept within 32 KB.
                        WXImageObject object = new WXImageObject(Utils.toBytes(image, WECHAT_IMAGE_MAX_BYTES));
                        message = new WXMediaMessage(object);
                        message.thumbData = Utils.toBytes(Utils.scale(image, UamaShareImageSize.THUMB.maxSide), WECHAT_THUMB_MAX_BYTES);
                    } else {
                        String text = textContent();
                        // The text is built from title, description and link; with all three empty
                        // nothing is sent and ERROR_NO_CONTENT is reported.
                        if (TextUtils.isEmpty(text)) {
                            UamaShare.onShareError(channel, ERROR_NO_CONTENT);
                            return;
                        }
                        message = new WXMediaMessage(new WXTextObject(text));
                        message.description = text;
                    }
                }
                // Any channel other than moments goes to the session request.
                if (channel == UamaShare.CHANNEL_WECHAT_CIRCLE) {
                    UamaShare.sendWechatTimelineRequest(message);
                } else {
                    UamaShare.sendWechatSessionRequest(message);
                }
            }
        });
    }
    // endregion

    // region QQ
    public void shareToQQ() {
        final int channel = UamaShare.CHANNEL_QQ;
        // QQ needs the Tencent API created and an Activity context, since the share call takes an
        // Activity; either one missing is reported as not installed.
        if (!UamaShare.isTencentCreated() || !(context instanceof Activity)) {
            UamaShare.onShareError(channel, ERROR_NOT_INSTALLED);
            return;
        }
        loadImages(channel, new Runnable() {
            @Override
            public void run() {
                Bundle params = new Bundle();
                if (!TextUtils.isEmpty(webpageUrl)) {
                    params.putInt(QQ_KEY_REQ_TYPE, QQ_TYPE_DEFAULT);
                    params.putString(QQ_KEY_TITLE, title);
                    params.putString(QQ_KEY_SUMMARY, description);
                    params.putString(QQ_KEY_TARGET_URL, webpageUrl);
                    // thumbImageQQUrl is preferred over thumbImageUrl; with neither set the link
                    // share goes without an image.
                    String thumb = !TextUtils.isEmpty(thumbImageQQUrl) ? thumbImageQQUrl : thumbImageUrl;
                    if (!TextUtils.isEmpty(thumb)) {
                        params.putString(QQ_KEY_IMAGE_URL, thumb);
                    }
                } else {
                    // An image share needs a local JPEG; with no image set, or a file that cannot
                    // be written, ERROR_NO_CONTENT is reported.
                    File file = writeTempImage(resolveImage(), "qq_share.jpg");
                    if (file == null) {
                        UamaShare.onShareError(channel, ERROR_NO_CONTENT);
                        return;
                    }
                    params.putInt(QQ_KEY_REQ_TYPE, QQ_TYPE_IMAGE);
                    params.putString(QQ_KEY_IMAGE_LOCAL_URL, file.getAbsolutePath());
                }
                UamaShare.shareToQQ((Activity) context, params);
            }
        });
    }
    // endregion

    // region 短信与系统分享
    public void shareBySMS() {
        final int channel = UamaShare.CHANNEL_SMS;
        loadImages(channel, new Runnable() {
            @Override
            public void run() {
                // smsMsg wins; otherwise the body is the text built from title, description and
                // link.
                String body = !TextUtils.isEmpty(smsMsg) ? smsMsg : textContent();
                Uri attachment = resolveSmsAttachment();
                Intent intent;
                // Without an attachment a plain SMS compose screen opens, addressed to
                // smsToPhoneNumber or to nobody when it is null; with one, an image send intent
                // carries the file and grants read access on its content URI.
                if (attachment == null) {
                    intent = new Intent(Intent.ACTION_SENDTO,
                            Uri.parse("smsto:" + (smsToPhoneNumber == null ? "" : smsToPhoneNumber)));
                } else {
                    intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_STREAM, attachment);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    if (!TextUtils.isEmpty(smsToPhoneNumber)) {
                        intent.putExtra("address", smsToPhoneNumber);
                    }
                }
                // The body goes in as an extra in both cases, so an empty body still opens the
                // composer.
                intent.putExtra("sms_body", body);
                start(intent, UamaShare.REQUEST_CODE_SEND_SMS, channel);
            }
        });
    }

    public void shareBySystemChooser() {
        final int channel = UamaShare.CHANNEL_SMS_SYSTEM_CHOOSER;
        loadImages(channel, new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_SEND);
                // When a link is set the chooser shares text, even if an image is also set.
                Bitmap image = TextUtils.isEmpty(webpageUrl) ? resolveImage() : null;
                File file = writeTempImage(image, "system_share.jpg");
                // The picture is only shared when it could be written and exposed through the file
                // provider; otherwise text is used.
                Uri uri = file == null ? null : uriFor(file);
                if (uri != null) {
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    String text = textContent();
                    if (TextUtils.isEmpty(text)) {
                        UamaShare.onShareError(channel, ERROR_NO_CONTENT);
                        return;
                    }
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, text);
                }
                if (!TextUtils.isEmpty(title)) {
                    intent.putExtra(Intent.EXTRA_SUBJECT, title);
                }
                // The chooser is titled with UamaShare.defaultSmsSystemChooserTitle and started
                // under the system-share request code.
                start(Intent.createChooser(intent, UamaShare.defaultSmsSystemChooserTitle),
                        UamaShare.REQUEST_CODE_SYSTEM_SHARE, channel);
            }
        });
    }

    /**
     * An Activity context starts the intent for a result under the given request code; any other
     * context needs FLAG_ACTIVITY_NEW_TASK and gets no result back. A missing target app is
     * reported as ERROR_NOT_INSTALLED.
     */
    private void start(Intent intent, int requestCode, int channel) {
        try {
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            Utils.debugLog("no activity for " + intent);
            UamaShare.onShareError(channel, ERROR_NOT_INSTALLED);
        }
    }
    // endregion

    /** 标题、描述与链接拼成的文字内容 */
    private String textContent() {
        // Joins the non-empty parts with line breaks: title "T", no description and link "u" give
        // "T\nu"; with all three empty the result is "".
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(title)) {
            sb.append(title);
        }
        if (!TextUtils.isEmpty(description)) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(description);
        }
        if (!TextUtils.isEmpty(webpageUrl)) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(webpageUrl);
        }
        return sb.toString();
    }

    /**
     * Picks the first source set: a bitmap, then a URL image taken from the memory cache and
     * scaled to imageSize, then a resource. A URL image is only read from memory, so loadImages
     * must have run first.
     */
    private Bitmap resolveImage() {
        if (imageBitmap != null) {
            return imageBitmap;
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            return Utils.scale(ImageMemoryCache.get().get(imageUrl), imageSize.maxSidePx());
        }
        if (imageResId != 0) {
            return BitmapFactory.decodeResource(context.getResources(), imageResId);
        }
        return null;
    }

    /**
     * Same order for the thumbnail; the result is then scaled to thumbImageSize, or to THUMB's
     * longest side when that size gives no positive limit.
     */
    private Bitmap resolveThumb() {
        Bitmap thumb = thumbBitmap;
        if (thumb == null && !TextUtils.isEmpty(thumbImageUrl)) {
            thumb = ImageMemoryCache.get().get(thumbImageUrl);
        }
        if (thumb == null && thumbResId != 0) {
            thumb = BitmapFactory.decodeResource(context.getResources(), thumbResId);
        }
        return Utils.scale(thumb, thumbImageSize.maxSidePx() > 0 ? thumbImageSize.maxSidePx() : UamaShareImageSize.THUMB.maxSide);
    }

    /**
     * A given Uri is passed on as is; otherwise the first bitmap found, in the order bitmap, URL
     * image, resource, is written to a JPEG and exposed through the file provider.
     */
    private Uri resolveSmsAttachment() {
        if (smsAttachmentUri != null) {
            return smsAttachmentUri;
        }
        Bitmap bitmap = smsAttachmentBitmap;
        if (bitmap == null && !TextUtils.isEmpty(smsAttachmentUrl)) {
            bitmap = Utils.scale(ImageMemoryCache.get().get(smsAttachmentUrl), smsAttachmentSize.maxSidePx());
        }
        if (bitmap == null && smsAttachmentResId != 0) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), smsAttachmentResId);
        }
        File file = writeTempImage(bitmap, "sms_attachment.jpg");
        return file == null ? null : uriFor(file);
    }

    /**
     * Writes a quality 90 JPEG into a uamashare folder in the app cache; the fixed names mean each
     * new share of the same kind overwrites the last file. Returns null for no bitmap, a folder
     * that cannot be made or a failed write.
     */
    private File writeTempImage(Bitmap bitmap, String name) {
        if (bitmap == null) {
            return null;
        }
        File dir = new File(context.getCacheDir(), "uamashare");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, name);
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            return file;
        } catch (IOException e) {
            Utils.debugLog("write image failed: " + e);
            return null;
        }
    }

    private Uri uriFor(File file) {
        try {
            // The authority is the package name plus ".uamashare.fileprovider"; when no provider
            // with that authority covers the file, the exception leads to null and the caller
            // falls back to no attachment or to text.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".uamashare.fileprovider", file);
        } catch (IllegalArgumentException e) {
            Utils.debugLog("no file provider: " + e);
            return null;
        }
    }

    /**
     * 下载通过 Url 设置的图片（图片、缩略图、短信附件），完成后在主线程执行 share；
     * 图片下载失败时以 ERROR_IMAGE 回调失败
     */
    private void loadImages(final int channel, final Runnable share) {
        // Only these three URLs are fetched; empty entries are skipped, and thumbImageQQUrl is not
        // among them.
        final String[] urls = {imageUrl, thumbImageUrl, smsAttachmentUrl};
        boolean pending = false;
        for (String url : urls) {
            if (!TextUtils.isEmpty(url) && ImageMemoryCache.get().get(url) == null) {
                pending = true;
            }
        }
        // When every set URL is already in memory, or none is set, the share runs at once on the
        // calling thread.
        if (!pending) {
            share.run();
            return;
        }
        // A new thread per share call downloads whatever is still missing, checking the memory
        // cache again first.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = true;
                for (String url : urls) {
                    if (!TextUtils.isEmpty(url) && ImageMemoryCache.get().get(url) == null) {
                        Bitmap bitmap = download(url);
                        // One failed download fails the whole share with ERROR_IMAGE, though the
                        // pictures that did load stay cached for the next try.
                        if (bitmap == null) {
                            ok = false;
                        } else {
                            ImageMemoryCache.get().put(url, bitmap);
                        }
                    }
                }
                final boolean loaded = ok;
                // After a download the share itself runs on the main thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loaded) {
                            share.run();
                        } else {
                            UamaShare.onShareError(channel, ERROR_IMAGE);
                        }
                    }
                });
            }
        }, "UamaShareImage").start();
    }

    private static Bitmap download(String url) {
        try {
            // The disk copy is tried first; a file that no longer decodes falls through to a fresh
            // download.
            File cached = ImageDiskCache.get().get(url);
            if (cached != null) {
                Bitmap bitmap = BitmapFactory.decodeFile(cached.getAbsolutePath());
                if (bitmap != null) {
                    return bitmap;
                }
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Connect and read each give up after 15 seconds, and the resulting IOException ends
            // in null.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try {
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                in.close();
                byte[] data = out.toByteArray();
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                // Only bytes that decode to a picture are saved to disk, and a failed save does
                // not fail the download.
                if (bitmap != null) {
                    try {
                        ImageDiskCache.get().put(url, data);
                    } catch (IOException e) {
                        Utils.debugLog("disk cache failed: " + e);
                    }
                }
                return bitmap;
            } finally {
                // The connection is released whether the read succeeded or threw.
                connection.disconnect();
            }
        } catch (IOException e) {
            Utils.debugLog("download failed: " + url + " " + e);
            return null;
        }
    }
}
