package com.braberel;

import android.app.Activity;

/**
 * The screens of the studio (work room) flow that are open, so the last step can close the
 * earlier ones when it finishes: the three write steps, my studio and the studio member info.
 * Each screen sets itself here when it opens and clears itself when it closes.
 */
public class NeighbourUtils {
    public static Activity writeRoomActivity1;
    public static Activity writeRoomActivity2;
    public static Activity writeRoomActivity3;
    public static Activity myWorkRoomActivity;
    public static Activity muNeighInfoActivity;
}
