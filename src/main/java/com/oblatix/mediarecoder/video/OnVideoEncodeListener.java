package com.oblatix.mediarecoder.video;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

/**
 * Receives the video controller's encoded frames, format changes and raw YUV frames.
 */
public interface OnVideoEncodeListener {
    void onVideoEncode(ByteBuffer bb, MediaCodec.BufferInfo bi);

    void onVideoFormatChanged(MediaFormat outputFormat);

    void onVideoYUV(byte[] yuvBuffer, int width, int height, int orientation, boolean isFlip);
}
