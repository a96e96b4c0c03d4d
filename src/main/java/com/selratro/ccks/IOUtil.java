/*
 * Reads a whole file into memory at once; a failed read throws IOException.
 */
package com.selratro.ccks;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * 文件读取
 */
public class IOUtil {

    public static byte[] readFile(String path) throws IOException {
        return Files.readAllBytes(Paths.get(path));
    }
}
