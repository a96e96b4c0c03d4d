package com.braberel.utils.record;

public class AudioRecorder {
}
