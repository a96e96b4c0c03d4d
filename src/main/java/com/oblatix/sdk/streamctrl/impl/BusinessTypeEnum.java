package com.oblatix.sdk.streamctrl.impl;

/**
 * What a stream controller fetches: the live picture or a recording.
 */
public enum BusinessTypeEnum {
    PREVIEW,
    PLAYBACK
}
