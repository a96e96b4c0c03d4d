/*
 * Holds immutable camera capture settings, built through the nested Builder. Any value the builder
 * never sets stays 0, or null for the orientation.
 */
package com.oblatix.mediarecoder.configuration;

/**
 * Camera capture settings: frame rate, preview size and orientation.
 */
public final class CameraConfiguration {
    /**
     * Portrait is the only orientation offered.
     */
    public enum Orientation {
        PORTRAIT
    }

    public final int fps;
    public final int height;
    public final int width;
    public final Orientation orientation;

    /**
     * Copies the builder's values once, so later changes to the builder do not affect a built
     * configuration.
     */
    private CameraConfiguration(Builder builder) {
        fps = builder.fps;
        height = builder.height;
        width = builder.width;
        orientation = builder.orientation;
    }

    public static class Builder {
        private int fps;
        private int height;
        private int width;
        private Orientation orientation;

        public Builder setFps(int fps) {
            this.fps = fps;
            return this;
        }

        /**
         * The height comes first here, the reverse of VideoConfiguration.setSize. For example,
         * setPreview(1280, 720) gives height 1280 and width 720.
         */
        public Builder setPreview(int height, int width) {
            this.height = height;
            this.width = width;
            return this;
        }

        public Builder setOrientation(Orientation orientation) {
            this.orientation = orientation;
            return this;
        }

        public CameraConfiguration build() {
            return new CameraConfiguration(this);
        }
    }
}
