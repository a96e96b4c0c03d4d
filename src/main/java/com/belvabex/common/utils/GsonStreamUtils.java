/*
 * Converts between JSON and Java objects with Gson. The two stream methods read or write a
 * top-level JSON array one element at a time through the shared gson instance. jsonFormatter
 * parses a single object from a string.
 */
package com.belvabex.common.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GsonStreamUtils {

    /**
     * Shared by both stream methods, while jsonFormatter builds its own Gson on each call.
     */
    public static Gson gson = new Gson();

    /**
     * 读取数据流
     *
     * @param in
     * @return
     * @throws IOException
     */
    public static <T> List<T> readJsonStream(InputStream in,Class<T> classz) throws IOException {
        // Input must be a UTF-8 JSON array, and each element is bound to classz in order, so []
        // yields an empty list. Closing the reader also closes in.
        JsonReader reader = new JsonReader(new InputStreamReader(in, "UTF-8"));
        List<T> messages = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            T message = gson.fromJson(reader, classz);
            messages.add(message);
        }
        reader.endArray();
        reader.close();
        return messages;
    }

    /**
     * 写入数据流
     *
     * @param out
     * @param messages
     * @throws IOException
     */
    public static <T> void writeJsonStream(OutputStream out, List<T> messages,Class<T> classz) throws IOException {
        // Writes a UTF-8 JSON array with two-space indentation, serialising each list item as
        // classz. Closing the writer flushes it and also closes out, so callers cannot write to
        // out afterwards.
        JsonWriter writer = new JsonWriter(new OutputStreamWriter(out, "UTF-8"));
        writer.setIndent("  ");
        writer.beginArray();
        for (T item : messages) {
            gson.toJson(item, classz, writer);
        }
        writer.endArray();
        writer.close();
    }


    /**
     * json转成对象
     *
     * @param jsonString
     * @param classOfT
     * @param <T>
     * @return
     */
    public static <T> T jsonFormatter(String jsonString, Class<T> classOfT) {
        try {
            // Malformed JSON gives a null result instead of an exception, while other runtime
            // errors still propagate.
            return new Gson().fromJson(jsonString, (Type) classOfT);
        } catch (JsonSyntaxException exception) {
            return null;
        }
    }

}
