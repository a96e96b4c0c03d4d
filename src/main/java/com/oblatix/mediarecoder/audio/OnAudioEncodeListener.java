package com.oblatix.mediarecoder.audio;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

/**
 * Receives the audio controller's encoded frames, format changes and raw PCM.
 */
public interface OnAudioEncodeListener {
    void onAudioEncode(ByteBuffer bb, MediaCodec.BufferInfo bi);

    void onAudioFormatChanged(MediaFormat outputFormat);

    void onAudioPCM(byte[] pcmBuffer, int pcmLen);
}
