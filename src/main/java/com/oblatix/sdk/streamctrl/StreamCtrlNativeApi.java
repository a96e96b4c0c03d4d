/*
 * Static JNI entry points into two native libraries, which are loaded once when the class is
 * initialized. createClient returns a long handle, and every other method except test takes that
 * handle.
 */
package com.oblatix.sdk.streamctrl;

import com.ez.stream.InitParam;
import com.ez.stream.VideoStreamInfo;

import java.util.List;

public class StreamCtrlNativeApi {
    static {
        // Both libraries are loaded in one try block, so a failure on the first skips the second.
        // The error is only printed, so the class still initializes and the first native call then
        // throws UnsatisfiedLinkError.
        try {
            System.loadLibrary("EZStreamController");
            System.loadLibrary("ezstreamclient");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public native static void test();

public native static long createClient(InitParam param);

public native static int destroyClient(long clientHandle);

public native static int getClientType(long clientHandle);

public native static int startPreview(long clientHandle);

public native static int stopPreview(long clientHandle);

public native static void startPlayback(long clientHandle,List<VideoStreamInfo> videoList);

public native static int setPlaybackRate(long clientHandle, int rate,String time);

public native static int seek(long clientHandle,List<VideoStreamInfo> videoList);

public native static int stopPlayback(long clientHandle);

public native static int setCallback(long clientHandle, StreamCallbackEx callback);

}
