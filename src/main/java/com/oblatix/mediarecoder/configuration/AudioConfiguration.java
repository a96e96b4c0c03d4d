package com.oblatix.mediarecoder.configuration;

/**
 * Audio capture/encode settings handed to the audio controller.
 */
public class AudioConfiguration {
}
