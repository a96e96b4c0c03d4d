/*
 * Reads whole files into byte arrays, either from the app's assets or from a filesystem path, by
 * copying through a 4096-byte buffer into a ByteArrayOutputStream; getCfg wraps the asset reader
 * for the pack.cfg asset.
 */
package com.selratro.locksdk.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    public static byte[] readAssets(Context context, String name) throws IOException {
        InputStream is = context.getApplicationContext().getAssets().open(name);
        // The finally block closes the asset stream even when a read throws, and the IOException
        // still reaches the caller.
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int c;
            while ((c = is.read(buf)) >= 0) {
                bos.write(buf, 0, c);
            }
            return bos.toByteArray();
        } finally {
            is.close();
        }
    }

    /**
     * read pack.cfg from assets
     * @param context
     * @return
     */
    public static byte[] getCfg(Context context) {
        // Returns null instead of throwing when pack.cfg is missing or unreadable, so callers must
        // check for null.
        byte[] cfg = null;
        try {
            cfg = readAssets(context, "pack.cfg");
        } catch (IOException e) {
            e.printStackTrace();
        }

        return cfg;
    }

    public static byte[] readFile(String path) throws IOException {
        byte[] buffer = new byte[4096];
        File f = new File(path);
        FileInputStream fs = new FileInputStream(f);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int cnt = 0;

        // Reads until read returns -1 at end of file; an empty file gives an empty array.
        while ((cnt = fs.read(buffer)) > 0) {
            bos.write(buffer, 0, cnt);
        }
        fs.close();
        bos.close();
        return bos.toByteArray();
    }

}
