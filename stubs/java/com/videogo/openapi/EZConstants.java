// Stand-in for the EZVIZ Open SDK (not served by any registry): constants used with the player.
package com.videogo.openapi;

public class EZConstants {
    private EZConstants() {
    }

    /** Playback speed; value is the speed factor passed to the stream client. */
    public enum EZPlaybackRate {
        RATE_1(1),
        RATE_2(2),
        RATE_4(4);

        public final int value;

        EZPlaybackRate(int value) {
            this.value = value;
        }
    }
}
