/*
 * Playback variant: setPlaybackParam stores a single begin and end time window, and start posts
 * work that builds a playback client from the helper's init param, starts playback over that
 * window and then registers the shared callback. seek replaces the window's start with the seek
 * time while keeping its end and sends it to the running client; seek and setPlaybackRate call
 * native code directly rather than through the work thread.
 */
package com.oblatix.sdk.streamctrl.impl;

import com.ez.stream.InitParam;
import com.ez.stream.VideoStreamInfo;
import com.oblatix.sdk.streamctrl.StreamCtrlNativeApi;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.util.LogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * This implements policy of playback.
 */
public class StreamControlImplForPlayback extends StreamControlImplAbstract {

    private static final String TAG = StreamControlImplAbstract.class.getSimpleName();
    /**
     * Holds at most one time window, since setPlaybackParam and seek clear it before adding.
     */
    private List<VideoStreamInfo> mVideoList = new ArrayList<>();

    public StreamControlImplForPlayback(String deviceSerial, int cameraNo) {
        super(BusinessTypeEnum.PLAYBACK, deviceSerial, cameraNo);
        LogUtil.i(TAG, "StreamControlImplForPreview");
    }

    @Override
    public void start() {
        startPlayback();
    }

    @Override
    public void stop() {
        stopPlayback();
    }

    public void setPlaybackParam(Calendar startTime, Calendar stopTime) {
        VideoStreamInfo videoStreamInfo = new VideoStreamInfo();
        videoStreamInfo.beginTime = PlayUtil.changeCalendarToOblatixTime(startTime);
        videoStreamInfo.endTime = PlayUtil.changeCalendarToOblatixTime(stopTime);
        mVideoList.clear();
        mVideoList.add(videoStreamInfo);
    }

    /**
     * Requires setPlaybackParam first: on an empty list get(-1) throws IndexOutOfBoundsException.
     * Example: a window of 10:00 to 11:00 seeked to 10:30 becomes 10:30 to 11:00.
     */
    public void seek(Calendar seekTime) {
        VideoStreamInfo videoStreamInfo = new VideoStreamInfo();
        videoStreamInfo.beginTime = PlayUtil.changeCalendarToOblatixTime(seekTime);
        videoStreamInfo.endTime = mVideoList.get(mVideoList.size() - 1).endTime;
        mVideoList.clear();
        mVideoList.add(videoStreamInfo);

        StreamCtrlNativeApi.seek(mStreamClientHandle, mVideoList);
    }

    public void setPlaybackRate(EZConstants.EZPlaybackRate rate, String time) {
        StreamCtrlNativeApi.setPlaybackRate(mStreamClientHandle, rate.value, time);
    }

    public void startPlayback() {
        commitTaskWithCheckThreadStatus(new Runnable() {
            @Override
            public void run() {
                InitParam initParamInfo = null;
                try {
                    // On failure the param stays null and createStreamClient returns false, so
                    // playback does not start and no error reaches the message callback.
                    initParamInfo = ((StreamParamHelperForPlayback)mParamHelper).createInitParam();
                } catch (BaseException e) {
                    e.printStackTrace();
                }

                if (!StreamControlImplForPlayback.this.createStreamClient(initParamInfo)) {
                    return;
                }

                // 3. pass parameters, including device sn, stream type: e.g. tcp/udp, etc..., to jni
                StreamCtrlNativeApi.startPlayback(mStreamClientHandle, mVideoList);
                // The callback is registered after playback starts, whereas preview registers it
                // before starting.
                StreamCtrlNativeApi.setCallback(mStreamClientHandle, mStreamCallback);
            }
        });
    }

    public void stopPlayback() {
        commitTaskWithCheckThreadStatus(new Runnable() {
            @Override
            public void run() {
                // Clearing the callback first means a stall seen during shutdown ends the monitor
                // loop instead of triggering a retry or timeout report.
                mStreamMonitor.setCallback(null);
                mStreamMonitor.stop();

                if (mStreamClientHandle > 0) {
                    StreamCtrlNativeApi.stopPlayback(mStreamClientHandle);
                }
            }
        });
    }
}
