/*
 * Reads a file into a byte array and writes a byte array to a file. Neither method throws on an
 * I/O failure: the stack trace is printed, and reading then gives null.
 */
package com.selratro.ccks.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件与字节数组转换
 */
public class ByteFileConvertUtils {

    /**
     * Reads the whole file; a missing or unreadable file gives null.
     */
    public static byte[] File2byte(String filePath) {
        File file = new File(filePath);
        // A directory or missing path returns null before any stream is opened.
        if (!file.isFile()) {
            return null;
        }
        // try-with-resources closes both streams even when a read fails.
        try (FileInputStream fis = new FileInputStream(file); ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
            byte[] b = new byte[1024];
            int n;
            // Reads 1024-byte chunks until read returns -1 at end of file.
            while ((n = fis.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            return bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes the bytes to dir/fileName, creating the directory; a failed write is logged.
     */
    public static void byte2File(byte[] buf, String filePath, String fileName) {
        File dir = new File(filePath);
        if (!dir.isDirectory()) {
            // If the directory cannot be made, opening the file below fails and is only logged.
            dir.mkdirs();
        }
        // An existing file of that name is truncated and overwritten, not appended to.
        try (FileOutputStream fos = new FileOutputStream(new File(dir, fileName))) {
            fos.write(buf);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
