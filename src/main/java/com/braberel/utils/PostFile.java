/*
 * Builds a multipart/form-data POST by hand over HttpURLConnection and returns the decoded reply.
 * The request body holds all text fields first, then every non-null file, each part opened by the
 * boundary line and closed by CRLF. A final boundary ends it. The output stream is closed before
 * the response code is read, and the connection is released on every path out.
 */
package com.braberel.utils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

/**
 * Posts form fields and files to a url as multipart/form-data and returns the response body.
 */
public class PostFile {

    private static final String LINE_END = "\r\n";
    private static final String PREFIX = "--";

    /**
     * Returns the response body when the server answers 200, otherwise null.
     */
    public static String post(String actionUrl, Map<String, String> params, Map<String, File> files)
            throws IOException {
        // A random UUID serves as the boundary, so it is unlikely to appear in any field value or
        // file's bytes.
        String boundary = UUID.randomUUID().toString();
        HttpURLConnection conn = (HttpURLConnection) new URL(actionUrl).openConnection();
        conn.setReadTimeout(60 * 1000);
        conn.setConnectTimeout(30 * 1000);
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setUseCaches(false);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Connection", "keep-alive");
        conn.setRequestProperty("Charset", "UTF-8");
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        DataOutputStream out = new DataOutputStream(conn.getOutputStream());
        try {
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(PREFIX).append(boundary).append(LINE_END);
                    sb.append("Content-Disposition: form-data; name=\"").append(entry.getKey()).append("\"").append(LINE_END);
                    sb.append("Content-Type: text/plain; charset=UTF-8").append(LINE_END);
                    sb.append(LINE_END);
                    // A null value is sent as an empty field, not skipped.
                    sb.append(entry.getValue() == null ? "" : entry.getValue());
                    sb.append(LINE_END);
                    out.write(sb.toString().getBytes("UTF-8"));
                }
            }
            if (files != null) {
                for (Map.Entry<String, File> file : files.entrySet()) {
                    // Null files are skipped entirely, so they add no part and no boundary.
                    if (file.getValue() == null) {
                        continue;
                    }
                    StringBuilder sb = new StringBuilder();
                    sb.append(PREFIX).append(boundary).append(LINE_END);
                    sb.append("Content-Disposition: form-data; name=\"").append(file.getKey())
                            .append("\"; filename=\"").append(file.getValue().getName()).append("\"").append(LINE_END);
                    sb.append("Content-Type: application/octet-stream").append(LINE_END);
                    sb.append(LINE_END);
                    out.write(sb.toString().getBytes("UTF-8"));
                    InputStream is = new FileInputStream(file.getValue());
                    try {
                        byte[] buffer = new byte[4096];
                        int len;
                        while ((len = is.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    } finally {
                        is.close();
                    }
                    // This CRLF closes the file's bytes, so the next boundary starts on its own
                    // line.
                    out.write(LINE_END.getBytes("UTF-8"));
                }
            }
            // The closing delimiter is the boundary with "--" on both sides, which tells the
            // server that no parts follow.
            out.write((PREFIX + boundary + PREFIX + LINE_END).getBytes("UTF-8"));
            out.flush();
        } finally {
            // Closing the stream finishes the request body; the response is only read after this.
            out.close();
        }
        try {
            // Any status other than 200 returns null without reading the body, error bodies
            // included.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            try {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    body.write(buffer, 0, len);
                }
                // The whole body is buffered in memory and decoded as UTF-8.
                return body.toString("UTF-8");
            } finally {
                in.close();
            }
        } finally {
            conn.disconnect();
        }
    }
}
