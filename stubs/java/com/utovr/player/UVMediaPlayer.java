/*
 * Stand-in for the UtoVR player SDK (com.utovr.player) UVMediaPlayer, a panoramic video player
 * that renders with OpenGL. This one decodes and draws nothing (the play area shows a black
 * surface): it keeps the player's states, a fixed duration and a position that advances with the
 * clock while playing, and calls the app back the way the SDK does. After it is built it asks the
 * activity (a UVPlayerCallBack) for its source with createEnv(), posted to the main thread. Once a
 * source is set it reports buffering (3), then ready (4) and plays; updateProgress comes about
 * once a second while playing, and ended (5) when the position reaches the duration. The toolbar
 * hides a few seconds after hideToolbarLater(); a tap on the play area shows it again.
 */
package com.utovr.player;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class UVMediaPlayer {

    private static final int STATE_IDLE = 1;
    private static final int STATE_BUFFERING = 3;
    private static final int STATE_READY = 4;
    private static final int STATE_ENDED = 5;
    /** The error type reported when setSource gets no path. */
    private static final int ERROR_NO_SOURCE = 1;
    /** Every source lasts this long (nothing is decoded to learn the real length). */
    private static final long DURATION_MS = 60000;
    private static final long TICK_MS = 1000;
    private static final long HIDE_TOOLBAR_MS = 3000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private UVEventListener listener;
    private View toolbar;
    private int state = STATE_IDLE;
    private boolean released;
    /** What play() and pause() asked for; the clock runs when this holds, the source is ready and the activity is not paused. */
    private boolean playWhenReady = true;
    private boolean activityPaused;
    private boolean running;
    private long position;
    private long runningSince;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            long now = currentPosition();
            if (now >= DURATION_MS) {
                stopClock();
                position = DURATION_MS;
                progress(DURATION_MS);
                setState(STATE_ENDED);
                return;
            }
            progress(now);
            main.postDelayed(this, Math.min(TICK_MS, DURATION_MS - now));
        }
    };

    private final Runnable hideToolbar = new Runnable() {
        @Override
        public void run() {
            if (toolbar != null) {
                toolbar.setVisibility(View.GONE);
            }
        }
    };

    /** activity: the screen, a UVPlayerCallBack; parent: the play area, which gets the video surface. */
    public UVMediaPlayer(Activity activity, RelativeLayout parent) {
        this.activity = activity;
        View surface = new View(activity);
        surface.setBackgroundColor(Color.BLACK);
        surface.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelHideToolbar();
                hideToolbarLater();
            }
        });
        parent.addView(surface, 0, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!released && UVMediaPlayer.this.activity instanceof UVPlayerCallBack) {
                    ((UVPlayerCallBack) UVMediaPlayer.this.activity).createEnv();
                }
            }
        });
    }

    /** tools: the toolbar that hides and shows; second: a second toolbar (the app passes null); back: the back button. */
    public void setToolbar(RelativeLayout tools, View second, ImageView back) {
        this.toolbar = tools;
    }

    public void initPlayer() {
        stopClock();
        position = 0;
        state = STATE_IDLE;
    }

    public void setListener(UVEventListener listener) {
        this.listener = listener;
    }

    /** Loads the source: buffering (3) now, then, posted to the main thread, ready (4) and playing. */
    public void setSource(UVMediaType type, String path) {
        stopClock();
        position = 0;
        if (path == null || path.trim().isEmpty()) {
            state = STATE_IDLE;
            if (listener != null) {
                listener.onError(new IllegalArgumentException("no video source"), ERROR_NO_SOURCE);
            }
            return;
        }
        setState(STATE_BUFFERING);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!released && state == STATE_BUFFERING) {
                    setState(STATE_READY);
                    sync();
                }
            }
        });
    }

    /** Plays (from the start again once ended). */
    public void play() {
        playWhenReady = true;
        if (state == STATE_ENDED) {
            position = 0;
            setState(STATE_READY);
        }
        sync();
    }

    public void pause() {
        playWhenReady = false;
        sync();
    }

    /** Jumps to the position in milliseconds (clamped to the duration). */
    public void seekTo(long positionMs) {
        if (state != STATE_READY && state != STATE_ENDED) {
            return;
        }
        stopClock();
        position = Math.max(0, Math.min(positionMs, DURATION_MS));
        progress(position);
        if (position >= DURATION_MS) {
            setState(STATE_ENDED);
            return;
        }
        if (state == STATE_ENDED) {
            setState(STATE_READY);
        }
        sync();
    }

    /** The duration in milliseconds once a source is ready; 0 before. */
    public long getDuration() {
        return state == STATE_READY || state == STATE_ENDED ? DURATION_MS : 0;
    }

    /** No renderer: there is no view to steer by the gyroscope. */
    public void setGyroEnabled(boolean enabled) {
    }

    /** No renderer: there is no picture to split for a headset. */
    public void setDualScreenEnabled(boolean enabled) {
    }

    /** Shows the toolbar and drops a pending hide. */
    public void cancelHideToolbar() {
        main.removeCallbacks(hideToolbar);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    /** Hides the toolbar a few seconds from now. */
    public void hideToolbarLater() {
        main.removeCallbacks(hideToolbar);
        main.postDelayed(hideToolbar, HIDE_TOOLBAR_MS);
    }

    /** The activity is back: playback goes on if it was playing. */
    public void onResume(Activity activity) {
        activityPaused = false;
        sync();
    }

    /** The activity is paused: playback holds until onResume. */
    public void onPause() {
        activityPaused = true;
        sync();
    }

    public void release() {
        stopClock();
        released = true;
        listener = null;
        main.removeCallbacksAndMessages(null);
        state = STATE_IDLE;
    }

    /** Starts or stops the clock as the state, play()/pause() and the activity's pause ask. */
    private void sync() {
        boolean run = !released && state == STATE_READY && playWhenReady && !activityPaused;
        if (run && !running) {
            running = true;
            runningSince = SystemClock.uptimeMillis();
            progress(position);
            main.postDelayed(tick, TICK_MS);
        } else if (!run && running) {
            stopClock();
            progress(position);
        }
    }

    private long currentPosition() {
        return running ? Math.min(DURATION_MS, position + SystemClock.uptimeMillis() - runningSince) : position;
    }

    private void stopClock() {
        position = currentPosition();
        running = false;
        main.removeCallbacks(tick);
    }

    private void setState(int newState) {
        state = newState;
        if (listener != null) {
            listener.onStateChanged(newState);
        }
    }

    private void progress(long positionMs) {
        if (!released && activity instanceof UVPlayerCallBack) {
            ((UVPlayerCallBack) activity).updateProgress(positionMs);
        }
    }
}
