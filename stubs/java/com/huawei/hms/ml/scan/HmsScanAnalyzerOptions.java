// Stand-in for Huawei HMS ScanKit (not served by any registry): decoding options, built with Creator.
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {
    /** True when decoding a still photo instead of camera frames. */
    public final boolean photoMode;

    private HmsScanAnalyzerOptions(boolean photoMode) {
        this.photoMode = photoMode;
    }

    public static class Creator {
        private boolean photoMode;

        public Creator setPhotoMode(boolean photoMode) {
            this.photoMode = photoMode;
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(photoMode);
        }
    }
}
