// Stand-in for FastBle (not served by any registry): scanner state.
package com.clj.fastble.data;

public enum BleScanState {
    STATE_IDLE,
    STATE_SCANNING
}
