/*
 * Bundles one video controller and one audio controller into a single recorder and relays
 * everything they produce to one OnCodecListener. The constructor registers this object as the
 * encode listener of both controllers, so encoded frames, output format changes and raw YUV or PCM
 * data all arrive through the listener methods and are forwarded unchanged. start runs video
 * before audio, and stop runs audio before video. A separate static listener, shared by every
 * instance, receives error codes passed to collectCaptureAndEncodeError.
 */
package com.oblatix.mediarecoder.controller;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.oblatix.mediarecoder.audio.OnAudioEncodeListener;
import com.oblatix.mediarecoder.configuration.AudioConfiguration;
import com.oblatix.mediarecoder.configuration.VideoConfiguration;
import com.oblatix.mediarecoder.controller.audio.IAudioController;
import com.oblatix.mediarecoder.controller.video.IVideoController;
import com.oblatix.mediarecoder.video.OnVideoEncodeListener;

import java.nio.ByteBuffer;

public class EZMediaRecoder implements OnAudioEncodeListener,
        OnVideoEncodeListener {
    private final boolean debugFrameTime = true;

    private static final String TAG = "EZMediaRecoder";
    /**
     * if use hard encode
     */
    public static boolean mIsHardEncode = true;

    private IVideoController mVideoController;
    private IAudioController mAudioController;

    /**
     * Written by start, startVideo, startAudio and stop; isStarted reads it while holding this
     * object's monitor.
     */
    private volatile boolean mIsStarted = false;
    private OnCodecListener mOnCodecListener;

    private long mLastTime = 0;
    private long mFrameCount = 0;
    private long mMaxInterval = 0;
    private long mTotalInterval = 0;

    /**
     * Both controllers must be non-null because listeners are registered on them at once; from
     * then on either controller can call back into this object.
     */
    public EZMediaRecoder(IVideoController videoProcessor,
            IAudioController audioProcessor) {
        this.mAudioController = audioProcessor;
        this.mVideoController = videoProcessor;
        mVideoController.setVideoEncoderListener(this);
        mAudioController.setAudioEncodeListener(this);
    }

    public void setVideoConfiguration(VideoConfiguration videoConfiguration) {
        mVideoController.setVideoConfiguration(videoConfiguration);
    }

    public void setAudioConfiguration(AudioConfiguration audioConfiguration) {
        mAudioController.setAudioConfiguration(audioConfiguration);
    }

    public void setOnCodecListener(OnCodecListener l) {
        this.mOnCodecListener = l;
    }

    public synchronized boolean isStarted() {
        return mIsStarted;
    }

    /**
     * The flag is set before either controller starts, and this call returns only after the audio
     * controller's start has returned, because startAudio waits for it.
     */
    public synchronized void start() {
        mIsStarted = true;
        startVideo();
        startAudio();
    }

    /**
     * Audio stops before video, the reverse of the start order.
     */
    public synchronized void stop() {
        mIsStarted = false;

        stopAudio();
        stopVideo();
    }

    public synchronized void startVideo() {
        this.mIsStarted = true;
        mVideoController.start();
    }

    public void stopVideo() {
        mVideoController.stop();
    }

    public synchronized void startAudio() {
        this.mIsStarted = true;
        // The audio start runs on a new thread, but the join below makes the caller wait for it,
        // and this method keeps the monitor the whole time, so pause, resume, isStarted and the
        // other synchronized methods block until audio start finishes.
        Thread audioThread = new Thread(new Runnable() {
            @Override
            public void run() {
                mAudioController.start();
            }
        });
        audioThread.start();
        try {
            // If the thread has already ended, the join is skipped. If the waiting thread is
            // interrupted, the stack trace is printed and startAudio returns before the audio
            // start has finished; catching the exception also clears the interrupt status.
            if (audioThread.isAlive()) {
                audioThread.join();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void stopAudio() {
        mAudioController.stop();
    }

    public synchronized void pause() {
        mAudioController.pause();
        mVideoController.pause();
    }

    public synchronized void resume() {
        mAudioController.resume();
        mVideoController.resume();
    }

    public void mute(boolean mute) {
        mAudioController.mute(mute);
    }

    public int getSessionId() {
        return mAudioController.getSessionId();
    }

    public boolean setVideoBps(int bps) {
        return mVideoController.setVideoBps(bps);
    }

    public boolean requestSyncFrame() {
        return mVideoController.requestSyncFrame();
    }

    @Override
    public void onAudioEncode(ByteBuffer bb, MediaCodec.BufferInfo bi) {
        // The listener is copied to a local first, so a setOnCodecListener(null) between the check
        // and the call cannot cause a NullPointerException; the other forwarding methods use the
        // same pattern.
        OnCodecListener listener = mOnCodecListener;
        if (listener != null) {
            listener.onAudioFrame(bb, bi);
        }
    }

    @Override
    public void onAudioFormatChanged(MediaFormat outputFormat) {
        OnCodecListener listener = mOnCodecListener;
        if (listener != null) {
            listener.onAudioFormatChanged(outputFormat);
        }
    }

    @Override
    public void onAudioPCM(byte[] pcmBuffer, int pcmLen) {
        OnCodecListener listener = mOnCodecListener;
        if (listener != null) {
            listener.onAudioPCM(pcmBuffer, pcmLen);
        }
    }

    @Override
    public void onVideoEncode(ByteBuffer bb, MediaCodec.BufferInfo bi) {
        OnCodecListener listener = mOnCodecListener;
        if (listener != null) {
            listener.onVideoFrame(bb, bi);
        }
    }

    @Override
    public void onVideoFormatChanged(MediaFormat outputFormat) {
        OnCodecListener listener = mOnCodecListener;
        if (listener != null) {
            listener.onVideoFormatChanged(outputFormat);
        }
    }

    @Override
    public void onVideoYUV(byte[] pcmBuffer, int width, int height, int orientation, boolean isFlip) {
        OnCodecListener listener = mOnCodecListener;
        if (listener != null) {
            listener.onVideoYUV(pcmBuffer, width, height, orientation, isFlip);
        }
    }

    /**
     * Each method mirrors one encoder callback above; while no listener is set, that data is
     * dropped.
     */
    public interface OnCodecListener {
        public abstract void onVideoFrame(ByteBuffer bb,
                MediaCodec.BufferInfo bi);

        public abstract void onAudioFrame(ByteBuffer bb,
                MediaCodec.BufferInfo bi);

        public abstract void onAudioFormatChanged(MediaFormat outputFormat);

        public abstract void onVideoFormatChanged(MediaFormat outputFormat);

        public abstract void onVideoYUV(byte[] pcmBuffer, int width, int height, int orientation, boolean isFlip);

        public abstract void onAudioPCM(byte[] pcmBuffer, int pcmLen);
    }

    /**
     * 采集编码模块错误监听
     */
    private static OnCaptureAndEncodeErrorListener mOnCaptureAndEncodeErrorListener;

    /**
     * Set OnErrorListener
     * 
     * @param onErrorListener
     */
    public static void setOnErrorListener(
            OnCaptureAndEncodeErrorListener onErrorListener) {
        // Static, so one listener covers all instances, and each call replaces the previous
        // listener.
        mOnCaptureAndEncodeErrorListener = onErrorListener;
    }

    /**
     * 采集编码模块错误回调
     */
    public interface OnCaptureAndEncodeErrorListener {

        public void onError(int encodeErrorCode);

    }

    /**
     * With no listener set, the error code is discarded.
     */
    public static void collectCaptureAndEncodeError(int encodeErrorCode) {
        if (mOnCaptureAndEncodeErrorListener != null) {
            mOnCaptureAndEncodeErrorListener.onError(encodeErrorCode);
        }
    }
}
