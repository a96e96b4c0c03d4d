/*
 * Keeps downloaded share images as files, one per URL, in the folder UamaShare holds in
 * diskImageCacheDir, through a single shared instance; the folder is read on every call, so it can
 * change between calls.
 */
package uama.share;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 分享图片的磁盘缓存，存放在 UamaShare.init 设置的缓存目录下
 */
class ImageDiskCache {

    private static final ImageDiskCache INSTANCE = new ImageDiskCache();

    static ImageDiskCache get() {
        return INSTANCE;
    }

    /**
     * Url 对应的缓存文件（可能还不存在）；未初始化时为 null
     */
    File fileFor(String url) {
        if (UamaShare.diskImageCacheDir == null || url == null) {
            return null;
        }
        // The name joins the URL's hash code in hex and its length, e.g. hash 0x1f3a and a
        // 24-character URL give "1f3a_24.img".
        return new File(UamaShare.diskImageCacheDir, Integer.toHexString(url.hashCode()) + "_" + url.length() + ".img");
    }

    /**
     * 已缓存的文件，没有时为 null
     */
    File get(String url) {
        File file = fileFor(url);
        return file != null && file.isFile() ? file : null;
    }

    File put(String url, byte[] data) throws IOException {
        File file = fileFor(url);
        if (file == null) {
            throw new IOException("UamaShare is not initialized");
        }
        File dir = file.getParentFile();
        // The folder is created on the first write.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(data);
        } finally {
            out.close();
        }
        return file;
    }

    void clear() {
        File dir = UamaShare.diskImageCacheDir;
        // Deletes every entry in the folder but keeps the folder; nothing happens when it is unset
        // or cannot be listed.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }
    }
}
