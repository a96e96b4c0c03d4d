/*
 * Builds its whole view tree in code and turns the player's state and mode callbacks into visible
 * changes: cover, centre play button, loading spinner, top title and bottom bar. A main-thread
 * Handler drives two repeating jobs, a progress refresh every half second and a delayed hiding of
 * the bars, and each state change, touch or window detach posts or cancels them. The title and
 * bottom bar always appear and vanish together through setBarsVisible, which also tells the
 * listeners, but only on a real change. Taps on the widgets call straight back into the player set
 * with setNiceVideoPlayer, and every handler skips its work while that player is null.
 */
package com.belvabex.videoplayer;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belvabex.common.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Controls of the product video: a cover picture with a play button before playing, a title on
 * top, and a bottom bar with play / pause, position, progress, length (id R.id.length) and full
 * screen. A tap on the video shows or hides the bars; they hide by themselves after a few seconds
 * of playing. Listeners hear when the bars are shown or hidden.
 */
public class TBVideoPlayerController extends NiceVideoPlayerController {

    /**
     * Milliseconds the bars stay up while playing before mHideBars runs.
     */
    private static final long HIDE_DELAY = 3000;
    /**
     * Milliseconds between two runs of mUpdateProgress.
     */
    private static final long PROGRESS_INTERVAL = 500;

    /** Told when the controller's bars are shown or hidden. */
    public interface ControllerViewVisibleListener {
        void onControllerViewVisibleChange(boolean controllerViewVisible);
    }

    private final ImageView mImage;
    private final ImageView mCenterStart;
    private final ProgressBar mLoading;
    private final TextView mTitle;
    private final LinearLayout mBottom;
    private final ImageView mRestartPause;
    private final TextView mPosition;
    private final SeekBar mSeek;
    private final TextView mLength;
    private final ImageView mFullScreen;

    /**
     * Kept without duplicates by addControllerViewVisibleListener, and copied before each
     * notification.
     */
    private final List<ControllerViewVisibleListener> mVisibleListeners = new ArrayList<>();
    /**
     * Bound to the main looper so both runnables touch the views on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Last visibility sent to the listeners; it is compared before notifying, so repeated hides or
     * shows send nothing.
     */
    private boolean mBarsVisible;

    private final Runnable mHideBars = new Runnable() {
        @Override
        public void run() {
            setBarsVisible(false);
        }
    };

    /**
     * Reposts itself, so it loops until a removeCallbacks call stops it; callers remove it before
     * posting so that two loops never run at once.
     */
    private final Runnable mUpdateProgress = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            mHandler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public TBVideoPlayerController(@NonNull Context context) {
        super(context);
        mImage = new ImageView(context);
        mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setPadding(dp(12), dp(8), dp(12), dp(8));
        mTitle.setVisibility(GONE);
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        mCenterStart = new ImageView(context);
        mCenterStart.setImageResource(android.R.drawable.ic_media_play);
        addView(mCenterStart, new LayoutParams(dp(56), dp(56), Gravity.CENTER));

        mLoading = new ProgressBar(context);
        mLoading.setVisibility(GONE);
        addView(mLoading, new LayoutParams(dp(40), dp(40), Gravity.CENTER));

        mBottom = new LinearLayout(context);
        mBottom.setOrientation(LinearLayout.HORIZONTAL);
        mBottom.setGravity(Gravity.CENTER_VERTICAL);
        mBottom.setBackgroundColor(0x66000000);
        mBottom.setVisibility(GONE);
        mRestartPause = new ImageView(context);
        mRestartPause.setImageResource(android.R.drawable.ic_media_play);
        mBottom.addView(mRestartPause, new LinearLayout.LayoutParams(dp(36), dp(36)));
        mPosition = timeText(context);
        mBottom.addView(mPosition);
        mSeek = new SeekBar(context);
        // Width 0 with weight 1 lets the seek bar take whatever width the buttons and time labels
        // leave.
        mBottom.addView(mSeek, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mLength = timeText(context);
        // Gives the length label a fixed resource id so other code can find it by id inside this
        // controller.
        mLength.setId(R.id.length);
        mBottom.addView(mLength);
        mFullScreen = new ImageView(context);
        mFullScreen.setImageResource(android.R.drawable.ic_menu_crop);
        mBottom.addView(mFullScreen, new LinearLayout.LayoutParams(dp(36), dp(36)));
        addView(mBottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        mCenterStart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNiceVideoPlayer != null) {
                    mNiceVideoPlayer.start();
                }
            }
        });
        mRestartPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNiceVideoPlayer == null) {
                    return;
                }
                // Buffering while playing counts as playing here, so the button pauses instead of
                // restarting.
                if (mNiceVideoPlayer.isPlaying() || mNiceVideoPlayer.isBufferingPlaying()) {
                    mNiceVideoPlayer.pause();
                } else {
                    mNiceVideoPlayer.restart();
                }
            }
        });
        mFullScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNiceVideoPlayer == null) {
                    return;
                }
                if (mNiceVideoPlayer.isFullScreen()) {
                    mNiceVideoPlayer.exitFullScreen();
                } else {
                    mNiceVideoPlayer.enterFullScreen();
                }
            }
        });
        mSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the bars from hiding while the user drags the thumb.
                mHandler.removeCallbacks(mHideBars);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mNiceVideoPlayer != null) {
                    // Progress runs 0 to 100, the SeekBar's default range, so it is mapped back to
                    // time: with a 200000 ms duration and the thumb at 25 the player seeks to
                    // 50000 ms.
                    mNiceVideoPlayer.seekTo(mNiceVideoPlayer.getDuration() * seekBar.getProgress() / 100);
                }
                // Restarts the hide countdown that the drag cancelled; scheduleHide only posts it
                // while the video plays.
                scheduleHide();
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before anything has played the tap does nothing, so the empty bars cannot be
                // shown over the cover.
                if (mNiceVideoPlayer != null && !mNiceVideoPlayer.isIdle()) {
                    setBarsVisible(!mBarsVisible);
                }
            }
        });
    }

    /** The cover picture shown before the video plays. */
    public ImageView imageView() {
        return mImage;
    }

    public void addControllerViewVisibleListener(ControllerViewVisibleListener listener) {
        if (listener != null && !mVisibleListeners.contains(listener)) {
            mVisibleListeners.add(listener);
        }
    }

    @Override
    public void setTitle(String title) {
        mTitle.setText(title);
        // A title is shown only if it is non-empty and the bars are already up; otherwise it waits
        // for the next setBarsVisible(true).
        mTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : (mBarsVisible ? VISIBLE : GONE));
    }

    @Override
    public boolean isBottomVisible() {
        // Reads the real view visibility rather than mBarsVisible.
        return mBottom.getVisibility() == VISIBLE;
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        switch (playState) {
            case NiceVideoPlayer.STATE_PREPARING:
                mImage.setVisibility(GONE);
                mCenterStart.setVisibility(GONE);
                mLoading.setVisibility(VISIBLE);
                break;
            case NiceVideoPlayer.STATE_PLAYING:
                mLoading.setVisibility(GONE);
                mRestartPause.setImageResource(android.R.drawable.ic_media_pause);
                // Removing first keeps a resume after pause or buffering from starting a second
                // progress loop.
                mHandler.removeCallbacks(mUpdateProgress);
                mHandler.post(mUpdateProgress);
                // Shows the bars at each start and resume, which also starts the three-second hide
                // countdown.
                setBarsVisible(true);
                break;
            case NiceVideoPlayer.STATE_PAUSED:
                mLoading.setVisibility(GONE);
                mRestartPause.setImageResource(android.R.drawable.ic_media_play);
                // The bars stay up while paused; the progress loop is not stopped in this state.
                mHandler.removeCallbacks(mHideBars);
                break;
            case NiceVideoPlayer.STATE_BUFFERING_PLAYING:
            case NiceVideoPlayer.STATE_BUFFERING_PAUSED:
                mLoading.setVisibility(VISIBLE);
                break;
            case NiceVideoPlayer.STATE_COMPLETED:
                mHandler.removeCallbacks(mUpdateProgress);
                // One last refresh after stopping the loop, so the bar and times show the final
                // position.
                updateProgress();
                mRestartPause.setImageResource(android.R.drawable.ic_media_play);
                mHandler.removeCallbacks(mHideBars);
                // The bars stay up, because scheduleHide posts nothing once the video no longer
                // plays.
                setBarsVisible(true);
                break;
            case NiceVideoPlayer.STATE_ERROR:
                mHandler.removeCallbacks(mUpdateProgress);
                mLoading.setVisibility(GONE);
                // The centre play button returns so the user can try again.
                mCenterStart.setVisibility(VISIBLE);
                setBarsVisible(false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPlayModeChanged(int playMode) {
        mFullScreen.setImageResource(playMode == NiceVideoPlayer.MODE_FULL_SCREEN
                ? android.R.drawable.ic_menu_close_clear_cancel : android.R.drawable.ic_menu_crop);
    }

    @Override
    protected void reset() {
        // Both jobs are cancelled first so neither can write old values over the cleared views.
        mHandler.removeCallbacks(mUpdateProgress);
        mHandler.removeCallbacks(mHideBars);
        mImage.setVisibility(VISIBLE);
        mCenterStart.setVisibility(VISIBLE);
        mLoading.setVisibility(GONE);
        mSeek.setProgress(0);
        mSeek.setSecondaryProgress(0);
        mPosition.setText(format(0));
        mLength.setText(format(0));
        mRestartPause.setImageResource(android.R.drawable.ic_media_play);
        setBarsVisible(false);
    }

    private void setBarsVisible(boolean visible) {
        // Any pending hide is dropped; a fresh one is posted below only when showing.
        mHandler.removeCallbacks(mHideBars);
        mBottom.setVisibility(visible ? VISIBLE : GONE);
        mTitle.setVisibility(visible && !TextUtils.isEmpty(mTitle.getText()) ? VISIBLE : GONE);
        if (visible) {
            scheduleHide();
        }
        if (mBarsVisible != visible) {
            mBarsVisible = visible;
            // Iterating a copy lets a listener add another listener during the callback without a
            // concurrent modification error.
            for (ControllerViewVisibleListener listener : new ArrayList<>(mVisibleListeners)) {
                listener.onControllerViewVisibleChange(visible);
            }
        }
    }

    /** The bars hide by themselves only while the video plays. */
    private void scheduleHide() {
        mHandler.removeCallbacks(mHideBars);
        // The same playing test as the pause button, so a paused or finished video keeps its bars.
        if (mNiceVideoPlayer != null && (mNiceVideoPlayer.isPlaying() || mNiceVideoPlayer.isBufferingPlaying())) {
            mHandler.postDelayed(mHideBars, HIDE_DELAY);
        }
    }

    private void updateProgress() {
        if (mNiceVideoPlayer == null) {
            return;
        }
        long position = mNiceVideoPlayer.getCurrentPosition();
        long duration = mNiceVideoPlayer.getDuration();
        // The player's buffer percentage fills the secondary track, on the same 0 to 100 scale.
        mSeek.setSecondaryProgress(mNiceVideoPlayer.getBufferPercentage());
        // Progress is a percentage of the duration: position 30000 ms of 120000 ms gives 25; an
        // unknown or zero duration gives 0 and avoids dividing by zero.
        mSeek.setProgress(duration > 0 ? (int) (100 * position / duration) : 0);
        mPosition.setText(format(position));
        mLength.setText(format(duration));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // back from a move into or out of full screen while playing
        if (mNiceVideoPlayer != null && (mNiceVideoPlayer.isPlaying() || mNiceVideoPlayer.isBufferingPlaying())) {
            // Removing before posting keeps a single loop when the view is attached again.
            mHandler.removeCallbacks(mUpdateProgress);
            mHandler.post(mUpdateProgress);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nothing posted runs once the view leaves the window; onAttachedToWindow restarts the
        // progress loop if the video is still playing.
        mHandler.removeCallbacks(mUpdateProgress);
        mHandler.removeCallbacks(mHideBars);
    }

    private TextView timeText(Context context) {
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        text.setPadding(dp(6), 0, dp(6), 0);
        return text;
    }

    private int dp(int value) {
        // The result is truncated, so at density 2.75 dp(12) gives 33 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private static String format(long milliseconds) {
        // Minutes are not capped at 59: 75500 ms gives "01:15" and 3725000 ms gives "62:05".
        long seconds = milliseconds / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
