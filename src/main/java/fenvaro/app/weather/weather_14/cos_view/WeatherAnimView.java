/*
 * Plays a looping raw video on a TextureView that fills this layout, and runs every MediaPlayer
 * call through the executor the caller passes in. onCreate has to run before any other method,
 * because it creates the player and the view and stores the executor and lifecycle. startPlay(int)
 * records the requested resource and registers a lifecycle observer once. A video is prepared only
 * when the surface is available and ON_CREATE has been seen, and a new surface posts the start
 * task again. Destroying the surface stops and resets the player, and ON_DESTROY releases it.
 * getForegroundMp4 maps a weather code to a video resource.
 */
package fenvaro.app.weather.weather_14.cos_view;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.Executor;

import weather.radar.live.pro.R;

public class WeatherAnimView extends FrameLayout {
    private static final String TAG = WeatherAnimView.class.getSimpleName();
    private MediaPlayer mMediaPlayer;
    private TextureView mTextureView;
    private boolean isCreated = false;
    /**
     * This is the resource requested most recently; the start task copies it at the beginning of
     * each run.
     */
    private int backgroundId = R.raw.sunny;
    /**
     * This is the resource last handed to the player; 0 means nothing has been prepared yet.
     */
    private int currentBackgroundId = 0;
    private LifecycleObserver mLifecycleObserver;
    private Lifecycle mLifecycle;
    private Executor mExecutor;

    public WeatherAnimView(Context context) {
        super(context);
    }

    public WeatherAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeatherAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WeatherAnimView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void startPlay(SurfaceTexture surfaceTexture) {
        // The surface is attached in a task submitted before the start task, so with an executor
        // that runs tasks in order, the player has its output surface before it is prepared.
        mExecutor.execute(new SurfaceAttachTask(surfaceTexture, mMediaPlayer));
        mExecutor.execute(startPlayRunnable);
    }

    public void onCreate(Executor executor, Lifecycle lifecycle) {
        mLifecycle = lifecycle;
        mExecutor = executor;

        mMediaPlayer = new MediaPlayer();
        mTextureView = new TextureView(getContext());
        // -1 for both width and height is MATCH_PARENT, so the video fills this layout.
        addView(mTextureView, -1, -1);
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Preparation finishes asynchronously, so the surface may be gone by then;
                // playback starts only if the texture is still available.
                if (mTextureView.isAvailable()) mMediaPlayer.start();
            }
        });

        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                startPlay(surface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                stopPlay();
                // Returning true lets the TextureView release the SurfaceTexture itself once it is
                // destroyed.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
    }

    public void stopPlay() {
        mExecutor.execute(stopPlayRunnable);
    }

    public void startPlay(int backgroundId) {
        // The observer is registered only on the first call; addObserver brings it up to the
        // lifecycle's current state, so ON_CREATE reaches it even when the owner was created
        // earlier.
        if (mLifecycleObserver == null) {
            mLifecycleObserver = new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    switch (event) {
                        case ON_CREATE:
                            isCreated = true;
                            break;
                        case ON_DESTROY:
                            isCreated = false;
                            // Release runs on the executor after any tasks already queued there.
                            mExecutor.execute(releaseRunnable);
                            break;
                    }
                }
            };
            mLifecycle.addObserver(mLifecycleObserver);
        }
        // A later call overwrites an earlier one, so if several requests are queued, each run uses
        // the newest resource.
        this.backgroundId = backgroundId;
        mExecutor.execute(startPlayRunnable);
    }

    private final Runnable startPlayRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                int bg = backgroundId;
                // A repeated request for the video that is already playing does nothing; a
                // different resource, or a player that is not playing, goes on to prepare again.
                if (mMediaPlayer.isPlaying() && currentBackgroundId == bg) return;

                // If the surface is not ready or ON_CREATE has not arrived, the request is dropped
                // without being queued; the surface-available callback submits this task again
                // later.
                if (mTextureView.isAvailable() && isCreated) {
                    stopPlayer();
                    // reset returns the player to the idle state, which setDataSource requires,
                    // whatever state the player was in.
                    mMediaPlayer.reset();
                    mMediaPlayer.setLooping(true);

                    AssetFileDescriptor afd = getContext().getResources().openRawResourceFd(bg);
                    mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    afd.close();
                    mMediaPlayer.prepareAsync();
                    // The id is recorded before preparation completes; a second request during
                    // preparation sees isPlaying false and prepares again.
                    currentBackgroundId = bg;
                }
            } catch (Exception e) {
                // playback errors are ignored
            }
        }
    };

    private final Runnable stopPlayRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                stopPlayer();
                // Resetting after stop leaves the player ready for a new data source when the
                // surface comes back.
                mMediaPlayer.reset();
            } catch (Exception e) {
                // playback errors are ignored
            }
        }
    };

    private final Runnable releaseRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                stopPlayer();
                mMediaPlayer.release();
            } catch (Exception e) {
                // playback errors are ignored
            }
        }
    };

    /** Stops playback; stop is not allowed while idle or preparing, and reset or release still follow. */
    private void stopPlayer() {
        try {
            mMediaPlayer.stop();
        } catch (IllegalStateException e) {
            // the player was idle or preparing
        }
    }

    /**
     * Codes 2 and 4 share one video, and 8, 9, 10 and 13 share another; any code not listed, for
     * example 0, 1, 3 or 12, falls back to the sunny video.
     */
    public static int getForegroundMp4(int weatherCode) {
        int id;
        switch (weatherCode) {
            case 2:
            case 4:
                id = R.raw.moonlight;
                break;
            case 11:
                id = R.raw.smog;
                break;
            case 7:
                id = R.raw.thunderstorm;
                break;
            case 6:
                id = R.raw.rain;
                break;
            case 14:
                id = R.raw.windy;
                break;
            case 8:
            case 9:
            case 10:
            case 13:
                id = R.raw.snow;
                break;
            case 5:
                id = R.raw.cloudy;
                break;
            default:
                id = R.raw.sunny;
        }
        return id;
    }

    /**
     * The task keeps the texture and player it was given at submission, so it attaches exactly the
     * surface that became available.
     */
    public static class SurfaceAttachTask implements Runnable {
        public final SurfaceTexture surfaceTexture;
        public final MediaPlayer player;

        public SurfaceAttachTask(SurfaceTexture surfaceTexture, MediaPlayer player) {
            this.surfaceTexture = surfaceTexture;
            this.player = player;
        }

        @Override
        public void run() {
            // Each attach wraps the texture in a new Surface; the player keeps its own reference,
            // so the local one is released right away.
            Surface surface = new Surface(surfaceTexture);
            player.setSurface(surface);
            surface.release();
        }
    }
}
