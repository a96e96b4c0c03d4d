/*
 * Defines what the recorder needs from a video source: lifecycle calls, its settings, an encode
 * listener, and runtime changes to the bit rate or a request for a key frame.
 */
package com.oblatix.mediarecoder.controller.video;

import com.oblatix.mediarecoder.configuration.VideoConfiguration;
import com.oblatix.mediarecoder.video.OnVideoEncodeListener;

/**
 * Video capture and encoding driven by EZMediaRecoder.
 */
public interface IVideoController {
    void start();

    void stop();

    void pause();

    void resume();

    /**
     * Both of these runtime calls report through their boolean whether the request was accepted.
     */
    boolean setVideoBps(int bps);

    boolean requestSyncFrame();

    void setVideoConfiguration(VideoConfiguration videoConfiguration);

    void setVideoEncoderListener(OnVideoEncodeListener listener);
}
