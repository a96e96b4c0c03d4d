// Stand-in for the EZVIZ Open SDK (not served by any registry): one playback segment, a plain holder.
package com.ez.stream;

public class VideoStreamInfo {
    /** Segment start, e.g. "20200305T140709Z". */
    public String beginTime;
    /** Segment end, same format as beginTime. */
    public String endTime;
}
