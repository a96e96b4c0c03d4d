/*
 * Holds the camera capture and encoder settings for a video call as public mutable fields, each
 * starting from a fixed default; the constructors either keep every default, change only the frame
 * rate, or set all fields at once.
 */
package com.oblatix.sdk.videotalk.sdk;

public class VideoCallParams {


    private static final int DEFAULT_CAMERA_HEIGHT = 640;

    private static final int DEFAULT_CAMERA_WIDTH = 480;

    private static final int DEFAULT_ENCODER_HEIGHT = 320;

    private static final int DEFAULT_ENCODER_WIDTH = 320;

    private static final int DEFAULT_FPS = 10;

    private static final int DEFAULT_BPS = 157286;

    private static final int DEFAULT_MAX_BPS = 245760;


    private static final int DEFAULT_IFI = 4;


    private static final String DEFAULT_MIME = "video/avc";

    public int cameraHeight = DEFAULT_CAMERA_HEIGHT;

    public int cameraWidth = DEFAULT_CAMERA_WIDTH;

    public int encoderHeight = DEFAULT_ENCODER_HEIGHT;

    public int encoderWidth = DEFAULT_ENCODER_WIDTH;

    public int fps = DEFAULT_FPS;

    public int bps = DEFAULT_BPS;

    public int maxBps = DEFAULT_MAX_BPS;

    public int IFI = DEFAULT_IFI;

    public String mime = DEFAULT_MIME;


    /**
     * Only fps is replaced; the camera and encoder sizes, both bitrates, IFI and mime keep their
     * defaults.
     */
    public VideoCallParams(int fps) {
        this.fps = fps;
    }

    /**
     * Camera height comes before camera width here, and no argument is range-checked, so zero or
     * negative sizes and rates are stored as given.
     */
    public VideoCallParams(int cameraHeight, int cameraWidth, int encoderHeight, int encoderWidth, int fps, int bps, int maxBps, int ifi,String mime) {
        this.cameraHeight = cameraHeight;
        this.cameraWidth = cameraWidth;
        this.encoderHeight = encoderHeight;
        this.encoderWidth = encoderWidth;
        this.fps = fps;
        this.bps = bps;
        this.maxBps = maxBps;
        IFI = ifi;
        this.mime = mime;
    }

    public VideoCallParams() {

    }
}
