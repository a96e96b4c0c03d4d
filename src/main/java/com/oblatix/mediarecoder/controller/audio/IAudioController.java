/*
 * Defines what the recorder needs from an audio source: start, stop, pause, resume, mute, a
 * session id, its settings and where to deliver encoded frames and PCM.
 */
package com.oblatix.mediarecoder.controller.audio;

import com.oblatix.mediarecoder.audio.OnAudioEncodeListener;
import com.oblatix.mediarecoder.configuration.AudioConfiguration;

/**
 * Audio capture and encoding driven by EZMediaRecoder.
 */
public interface IAudioController {
    void start();

    void stop();

    void pause();

    void resume();

    void mute(boolean mute);

    int getSessionId();

    void setAudioConfiguration(AudioConfiguration audioConfiguration);

    void setAudioEncodeListener(OnAudioEncodeListener listener);
}
