// Stand-in for FastBle (not served by any registry): scan rules, built with Builder.
package com.clj.fastble.scan;

public class BleScanRuleConfig {
    private final long scanTimeOut;

    private BleScanRuleConfig(long scanTimeOut) {
        this.scanTimeOut = scanTimeOut;
    }

    public long getScanTimeOut() {
        return scanTimeOut;
    }

    public static class Builder {
        /** Default scan duration, ms. */
        private long scanTimeOut = 10000;

        public Builder setScanTimeOut(long timeOut) {
            this.scanTimeOut = timeOut;
            return this;
        }

        public BleScanRuleConfig build() {
            return new BleScanRuleConfig(scanTimeOut);
        }
    }
}
