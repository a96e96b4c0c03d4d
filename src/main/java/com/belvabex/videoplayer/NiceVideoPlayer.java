/*
 * FrameLayout holding a black container with a TextureView for the picture and the controller
 * above it. It drives one MediaPlayer through the STATE_ constants. start() creates the
 * TextureView, and once its SurfaceTexture exists, prepare() builds the MediaPlayer and prepares
 * it asynchronously. The player's listeners then move the state, and each change goes through
 * setState so the controller hears it. Full screen moves the container, not this view, into the
 * activity's content view, keeping the same texture. Because start() on a live player only
 * resumes, release() must run before a new setUp URL takes effect.
 */
package com.belvabex.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * Video player view on android.media.MediaPlayer: a TextureView with the controller laid over
 * it. The video is prepared on the first start(); only one player plays at a time (see
 * {@link NiceVideoPlayerManager}).
 */
public class NiceVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {

    /** IjkPlayer; it is not part of this app, such players play with MediaPlayer too. */
    public static final int TYPE_IJK = 111;
    /**
     * The type only appears in the error log line; playback is the same for each type.
     */
    public static final int TYPE_NATIVE = 222;

    /**
     * A normal run goes IDLE, PREPARING, PREPARED, then PLAYING or PAUSED. The buffering states
     * wrap playing and paused, and ERROR and COMPLETED come from the player's listeners.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_BUFFERING_PLAYING = 5;
    public static final int STATE_BUFFERING_PAUSED = 6;
    public static final int STATE_COMPLETED = 7;

    public static final int MODE_NORMAL = 10;
    public static final int MODE_FULL_SCREEN = 11;

    private int mPlayerType = TYPE_NATIVE;
    private int mCurrentState = STATE_IDLE;
    private int mCurrentMode = MODE_NORMAL;

    /**
     * The container is what moves into full screen; the TextureView and the controller live inside
     * it.
     */
    private final FrameLayout mContainer;
    private TextureView mTextureView;
    private SurfaceTexture mSurfaceTexture;
    private Surface mSurface;
    private MediaPlayer mMediaPlayer;
    private NiceVideoPlayerController mController;

    private String mUrl;
    private Map<String, String> mHeaders;
    private int mBufferPercentage;
    /**
     * Decides whether onPrepared starts playback or stops in PAUSED. pause() during PREPARING
     * clears it, and start() or restart() sets it.
     */
    private boolean mPlayWhenReady = true;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContainer = new FrameLayout(context);
        mContainer.setBackgroundColor(Color.BLACK);
        mContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A container size change, such as entering full screen, refits the video, but
                // only once prepared, since the video size is unknown before that.
                if ((right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop)
                        && mMediaPlayer != null && hasPrepared()) {
                    fitVideo(mMediaPlayer.getVideoWidth(), mMediaPlayer.getVideoHeight());
                }
            }
        });
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayerType(int playerType) {
        mPlayerType = playerType;
    }

    /** The video to play, with the request headers it needs (null for none). */
    public void setUp(String url, Map<String, String> headers) {
        mUrl = url;
        mHeaders = headers;
    }

    public void setController(NiceVideoPlayerController controller) {
        // The previous controller is removed first, so only one overlay is ever in the container.
        // The new one is reset and given this player before it is added.
        if (mController != null) {
            mContainer.removeView(mController);
        }
        mController = controller;
        mController.reset();
        mController.setNiceVideoPlayer(this);
        mContainer.addView(mController, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Prepares and plays from the start, or plays on where the video was paused. */
    public void start() {
        // The first start registers with the manager and waits for the surface; later calls act as
        // restart().
        if (mMediaPlayer == null) {
            NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
            mPlayWhenReady = true;
            openMediaPlayer();
        } else {
            restart();
        }
    }

    /** Plays on after a pause, an end or an error. */
    public void restart() {
        if (mMediaPlayer == null) {
            start();
            return;
        }
        // PREPARED and COMPLETED resume like PAUSED. Calling MediaPlayer.start() after completion
        // plays from the beginning.
        if (mCurrentState == STATE_PAUSED || mCurrentState == STATE_PREPARED || mCurrentState == STATE_COMPLETED) {
            mContainer.setKeepScreenOn(true);
            mMediaPlayer.start();
            setState(STATE_PLAYING);
        } else if (mCurrentState == STATE_BUFFERING_PAUSED) {
            mMediaPlayer.start();
            setState(STATE_BUFFERING_PLAYING);
        } else if (mCurrentState == STATE_PREPARING) {
            // While preparing, only the wish to play is recorded; onPrepared acts on it.
            mPlayWhenReady = true;
        } else if (mCurrentState == STATE_ERROR) {
            // After an error the player is torn down and rebuilt from mUrl, which also creates a
            // new TextureView.
            release();
            start();
        }
    }

    public void pause() {
        if (mMediaPlayer == null) {
            return;
        }
        if (mCurrentState == STATE_PLAYING) {
            mMediaPlayer.pause();
            setState(STATE_PAUSED);
        } else if (mCurrentState == STATE_BUFFERING_PLAYING) {
            mMediaPlayer.pause();
            setState(STATE_BUFFERING_PAUSED);
        } else if (mCurrentState == STATE_PREPARING) {
            // Pausing before preparation ends makes onPrepared stop in PAUSED instead of starting.
            mPlayWhenReady = false;
        }
    }

    public void seekTo(long position) {
        // Seeking is skipped in states where MediaPlayer has no prepared media; the position is in
        // milliseconds, as MediaPlayer takes them.
        if (mMediaPlayer != null && mCurrentState != STATE_IDLE && mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR) {
            mMediaPlayer.seekTo((int) position);
        }
    }

    public boolean isIdle() {
        return mCurrentState == STATE_IDLE;
    }

    public boolean isPlaying() {
        return mCurrentState == STATE_PLAYING;
    }

    public boolean isPaused() {
        return mCurrentState == STATE_PAUSED;
    }

    public boolean isBufferingPlaying() {
        return mCurrentState == STATE_BUFFERING_PLAYING;
    }

    public boolean isBufferingPaused() {
        return mCurrentState == STATE_BUFFERING_PAUSED;
    }

    public boolean isCompleted() {
        return mCurrentState == STATE_COMPLETED;
    }

    public boolean isFullScreen() {
        return mCurrentMode == MODE_FULL_SCREEN;
    }

    /** True while the controller shows its bottom bar. */
    public boolean getBottomVisible() {
        return mController != null && mController.isBottomVisible();
    }

    public long getDuration() {
        // Duration and position read 0 before preparation and after an error.
        return mMediaPlayer != null && hasPrepared() ? mMediaPlayer.getDuration() : 0;
    }

    public long getCurrentPosition() {
        return mMediaPlayer != null && hasPrepared() ? mMediaPlayer.getCurrentPosition() : 0;
    }

    public int getBufferPercentage() {
        return mBufferPercentage;
    }

    private boolean hasPrepared() {
        // Counts PREPARED, PLAYING, PAUSED, both buffering states and COMPLETED as prepared.
        return mCurrentState != STATE_IDLE && mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR;
    }

    private void openMediaPlayer() {
        // A null or empty URL goes straight to ERROR without creating any view.
        if (mUrl == null || mUrl.length() == 0) {
            setState(STATE_ERROR);
            return;
        }
        mContainer.setKeepScreenOn(true);
        if (mTextureView == null) {
            mTextureView = new TextureView(getContext());
            mTextureView.setSurfaceTextureListener(this);
            // Index 0 puts the TextureView under the controller, so the overlay stays on top.
            mContainer.addView(mTextureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
        if (mSurfaceTexture != null) {
            prepare();
        }
        // else prepare() runs once the TextureView has its surface
    }

    private void prepare() {
        // Stops a second player from being built when both openMediaPlayer and
        // onSurfaceTextureAvailable reach here.
        if (mMediaPlayer != null) {
            return;
        }
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // PREPARED is announced and then at once replaced by PLAYING or PAUSED, so the
                // controller sees both changes.
                setState(STATE_PREPARED);
                if (mPlayWhenReady) {
                    mp.start();
                    setState(STATE_PLAYING);
                } else {
                    setState(STATE_PAUSED);
                }
            }
        });
        mMediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                // Refits whenever the player reports a new video size, which is the first point
                // the size is known.
                fitVideo(width, height);
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setState(STATE_COMPLETED);
                mContainer.setKeepScreenOn(false);
            }
        });
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                LogUtil.i("play error " + what + "/" + extra + " type " + mPlayerType);
                setState(STATE_ERROR);
                // Returning true marks the error as handled, so MediaPlayer does not call
                // onCompletion as well.
                return true;
            }
        });
        mMediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    // Buffering keeps whether the video was paused. PAUSED or BUFFERING_PAUSED
                    // becomes BUFFERING_PAUSED, anything else becomes BUFFERING_PLAYING, and
                    // BUFFERING_END maps each back.
                    setState(mCurrentState == STATE_PAUSED || mCurrentState == STATE_BUFFERING_PAUSED
                            ? STATE_BUFFERING_PAUSED : STATE_BUFFERING_PLAYING);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    if (mCurrentState == STATE_BUFFERING_PLAYING) {
                        setState(STATE_PLAYING);
                    } else if (mCurrentState == STATE_BUFFERING_PAUSED) {
                        setState(STATE_PAUSED);
                    }
                }
                return true;
            }
        });
        mMediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                // percent runs from 0 to 100; release() sets it back to 0.
                mBufferPercentage = percent;
            }
        });
        try {
            // The application context is passed so the player does not hold on to the activity.
            mMediaPlayer.setDataSource(getContext().getApplicationContext(), Uri.parse(mUrl), mHeaders);
            // One Surface wraps the kept SurfaceTexture and is reused until release().
            if (mSurface == null) {
                mSurface = new Surface(mSurfaceTexture);
            }
            mMediaPlayer.setSurface(mSurface);
            mMediaPlayer.prepareAsync();
            // Setting PREPARING after prepareAsync works because onPrepared is delivered through
            // this thread's Looper and cannot run before this method returns.
            setState(STATE_PREPARING);
        } catch (Exception e) {
            // Any failure of setDataSource, the Surface or prepareAsync ends in ERROR, with
            // mMediaPlayer still set, so restart() releases and tries again.
            LogUtil.e("cannot open " + mUrl, e);
            setState(STATE_ERROR);
        }
    }

    /** Keeps the video's aspect ratio inside the container. */
    private void fitVideo(int videoWidth, int videoHeight) {
        if (mTextureView == null || videoWidth <= 0 || videoHeight <= 0) {
            return;
        }
        int width = mContainer.getWidth();
        int height = mContainer.getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        LayoutParams lp = (LayoutParams) mTextureView.getLayoutParams();
        // Compares aspect ratios by cross-multiplying. A 1920x1080 video in a 1080x1080 container
        // gives 1920*1080 > 1080*1080, so it fills the width and is 1080*1080/1920 = 607 pixels
        // high.
        if (videoWidth * height > width * videoHeight) {
            lp.width = width;
            lp.height = width * videoHeight / videoWidth;
        } else {
            // Otherwise the video is relatively taller, so it fills the height and its width
            // shrinks, leaving bars at the sides.
            lp.height = height;
            lp.width = height * videoWidth / videoHeight;
        }
        lp.gravity = Gravity.CENTER;
        mTextureView.setLayoutParams(lp);
    }

    private void setState(int state) {
        // Every state change passes through here, so the controller is told about each one.
        mCurrentState = state;
        if (mController != null) {
            mController.onPlayStateChanged(state);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // The first SurfaceTexture is kept for the player's life. Preparation starts from it only
        // in IDLE with a URL set.
        if (mSurfaceTexture == null) {
            mSurfaceTexture = surfaceTexture;
            if (mUrl != null && mCurrentState == STATE_IDLE) {
                prepare();
            }
        } else {
            // When the view is attached again, such as after the container moves in or out of full
            // screen, the kept texture is put back so the player's Surface stays valid.
            mTextureView.setSurfaceTexture(mSurfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    /**
     * Returning false tells the TextureView not to free the texture; true is returned only when
     * none is held.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // kept for the view moving into and out of full screen
        return mSurfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /** Moves the video onto the whole screen, in landscape. */
    public void enterFullScreen() {
        if (mCurrentMode == MODE_FULL_SCREEN) {
            return;
        }
        Activity activity = activity();
        // Without an Activity in the context chain, nothing changes.
        if (activity == null) {
            return;
        }
        // Landscape is requested before the move; the container's layout change then refits the
        // video.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Only mContainer moves, with the TextureView inside it, and the kept texture survives the
        // detach.
        removeView(mContainer);
        content.addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mCurrentMode = MODE_FULL_SCREEN;
        if (mController != null) {
            mController.onPlayModeChanged(mCurrentMode);
        }
    }

    /** Puts the video back into this view; false when it was not in full screen. */
    public boolean exitFullScreen() {
        if (mCurrentMode != MODE_FULL_SCREEN) {
            return false;
        }
        Activity activity = activity();
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.removeView(mContainer);
        }
        // The container is put back into this view even when no Activity was found.
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mCurrentMode = MODE_NORMAL;
        if (mController != null) {
            mController.onPlayModeChanged(mCurrentMode);
        }
        return true;
    }

    /** Stops and frees the player; the view goes back to its state before the first start. */
    public void release() {
        // Leaving full screen first puts the container back inside this view before its children
        // are removed.
        if (mCurrentMode == MODE_FULL_SCREEN) {
            exitFullScreen();
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mTextureView != null) {
            mContainer.removeView(mTextureView);
            mTextureView = null;
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
        mContainer.setKeepScreenOn(false);
        mBufferPercentage = 0;
        mCurrentState = STATE_IDLE;
        if (mController != null) {
            mController.reset();
        }
        // Clears this player's registration with the manager.
        NiceVideoPlayerManager.instance().forget(this);
    }

    private Activity activity() {
        Context context = getContext();
        // Unwraps ContextWrapper layers, such as a ContextThemeWrapper around the activity, until
        // an Activity turns up. An application context ends in null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
