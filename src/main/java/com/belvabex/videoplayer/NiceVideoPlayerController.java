package com.belvabex.videoplayer;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.FrameLayout;

/**
 * The controls laid over a {@link NiceVideoPlayer}: they drive the player and are told of its
 * state (see the NiceVideoPlayer.STATE_ constants) and mode (MODE_NORMAL / MODE_FULL_SCREEN).
 */
public abstract class NiceVideoPlayerController extends FrameLayout {

    protected NiceVideoPlayer mNiceVideoPlayer;

    public NiceVideoPlayerController(@NonNull Context context) {
        super(context);
    }

    public void setNiceVideoPlayer(NiceVideoPlayer niceVideoPlayer) {
        mNiceVideoPlayer = niceVideoPlayer;
    }

    public abstract void setTitle(String title);

    /** True while the bottom bar (play, progress, full screen) is shown. */
    public abstract boolean isBottomVisible();

    protected abstract void onPlayStateChanged(int playState);

    protected abstract void onPlayModeChanged(int playMode);

    /** Back to the state before anything was played. */
    protected abstract void reset();
}
