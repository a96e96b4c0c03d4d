/*
 * Holds immutable video encoder settings, built through the nested Builder. Every unset int stays
 * 0, and an unset mime stays null.
 */
package com.oblatix.mediarecoder.configuration;

/**
 * Video encoder settings: mime, size, bit rate range, frame rate and key-frame interval (seconds).
 */
public final class VideoConfiguration {
    public final String mime;
    public final int width;
    public final int height;
    /**
     * These are the lowest and highest bit rates the encoder is configured with, in bits per
     * second.
     */
    public final int minBps;
    public final int maxBps;
    public final int fps;
    /**
     * ifi is the key-frame interval in seconds, as the class comment states.
     */
    public final int ifi;

    private VideoConfiguration(Builder builder) {
        mime = builder.mime;
        width = builder.width;
        height = builder.height;
        minBps = builder.minBps;
        maxBps = builder.maxBps;
        fps = builder.fps;
        ifi = builder.ifi;
    }

    public static class Builder {
        private String mime;
        private int width;
        private int height;
        private int minBps;
        private int maxBps;
        private int fps;
        private int ifi;

        public Builder setMime(String mime) {
            this.mime = mime;
            return this;
        }

        /**
         * The width comes first here, the reverse of CameraConfiguration.setPreview(height,
         * width).
         */
        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Both bounds are stored as given. The builder does not order or check them.
         */
        public Builder setBps(int minBps, int maxBps) {
            this.minBps = minBps;
            this.maxBps = maxBps;
            return this;
        }

        public Builder setFps(int fps) {
            this.fps = fps;
            return this;
        }

        public Builder setIfi(int ifi) {
            this.ifi = ifi;
            return this;
        }

        /**
         * Each call builds a new configuration from the builder's current values, so one builder
         * can produce several configurations.
         */
        public VideoConfiguration build() {
            return new VideoConfiguration(this);
        }
    }
}
