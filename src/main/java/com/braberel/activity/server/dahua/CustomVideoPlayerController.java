/*
 * Adds the title, loading circle and error hint as overlays in the constructor, then shows or
 * hides the last two purely from the player's state; a tap on the error hint asks the attached
 * player to restart.
 */
package com.braberel.activity.server.dahua;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvabex.videoplayer.NiceVideoPlayer;
import com.belvabex.videoplayer.NiceVideoPlayerController;

/**
 * Controls of a live camera stream: the camera's title on top, a loading circle while the stream
 * prepares or buffers, and a tap-to-retry hint when it fails. A live stream has no progress bar.
 */
public class CustomVideoPlayerController extends NiceVideoPlayerController {

    private final TextView mTitle;
    private final ProgressBar mLoading;
    private final TextView mError;

    public CustomVideoPlayerController(@NonNull Context context) {
        super(context);
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mLoading = new ProgressBar(context);
        mLoading.setVisibility(GONE);
        addView(mLoading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mError = new TextView(context);
        mError.setTextColor(Color.WHITE);
        mError.setText("播放失败，点击重试");
        mError.setVisibility(GONE);
        mError.setOnClickListener(v -> {
            // A tap with no player attached does nothing.
            if (mNiceVideoPlayer != null) {
                mNiceVideoPlayer.restart();
            }
        });
        addView(mError, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void setTitle(String title) {
        mTitle.setText(title);
    }

    @Override
    public boolean isBottomVisible() {
        return false;
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        // The circle shows while preparing and in either buffering state; any other state hides
        // it.
        mLoading.setVisibility(playState == NiceVideoPlayer.STATE_PREPARING
                || playState == NiceVideoPlayer.STATE_BUFFERING_PLAYING
                || playState == NiceVideoPlayer.STATE_BUFFERING_PAUSED ? VISIBLE : GONE);
        // Only STATE_ERROR shows the retry hint, so leaving the error state, as after a restart,
        // hides it again.
        mError.setVisibility(playState == NiceVideoPlayer.STATE_ERROR ? VISIBLE : GONE);
    }

    @Override
    protected void onPlayModeChanged(int playMode) {
    }

    @Override
    protected void reset() {
        // Returns both overlays to their constructed hidden state; the title is kept.
        mLoading.setVisibility(GONE);
        mError.setVisibility(GONE);
    }
}
