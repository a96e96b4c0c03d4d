// Stand-in for iFlytek MSC (not served by any registry): dictation runs on iFlytek's cloud engine, which cannot
// be reached from this build, so a listening session ends at once with a SpeechError through
// RecognizerListener.onError. Parameters are kept as set ("params" = null clears them).
package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    /** Error code: the recognition engine is not reachable. */
    private static final int ERROR_ENGINE_UNAVAILABLE = 20001;

    private final Map<String, String> parameters = new HashMap<>();
    private boolean destroyed;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        return new SpeechRecognizer();
    }

    public boolean setParameter(String key, String value) {
        if ("params".equals(key)) {
            parameters.clear();
            return true;
        }
        if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    /** Returns the error code; the same error is sent to the listener. */
    public int startListening(RecognizerListener listener) {
        SpeechError error = destroyed
                ? new SpeechError(ERROR_ENGINE_UNAVAILABLE, "recognizer destroyed")
                : new SpeechError(ERROR_ENGINE_UNAVAILABLE, "speech engine ("
                        + parameters.get("engine_type") + ") not reachable");
        if (listener != null) {
            listener.onError(error);
        }
        return error.getErrorCode();
    }

    public void stopListening() {
    }

    public boolean destroy() {
        destroyed = true;
        parameters.clear();
        return true;
    }
}
