/*
 * Plays a video from a URI through a MediaPlayer whose output goes to a Surface built on a
 * VideoTextureRenderer's texture, and sizes the view to the video's aspect ratio. Playback starts
 * from the SurfaceTextureListener: once this view's SurfaceTexture is available a renderer is
 * created, and when it reports ready the Surface is made and openVideo runs. openVideo only
 * proceeds once both a URI and that Surface exist, so setVideoURI and renderer readiness can
 * happen in either order. The player prepares asynchronously, and onPrepared then settles the
 * shared state: it applies any pendingSeekPosition, sets the buffer and renderer size, and starts
 * playback if targetState asked for it.
 */
package dk.brarono.beoplay.gl;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.opengl.EGL14;
import android.opengl.GLES20;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.MediaController;

import java.io.IOException;
import java.util.Map;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Video view that renders MediaPlayer output through a VideoTextureRenderer on this view's
 * SurfaceTexture. State values: -1 error, 0 idle, 1 preparing, 2 prepared, 3 started, 4 paused,
 * 5 completed. currentState is where the player is, and targetState is where callers
 * asked it to go.
 */
public class TextureVideoView extends TextureView implements MediaController.MediaPlayerControl {
    /**
     * Zero means no session yet; the first player opened, or getAudioSessionId, fills it, and
     * later players reuse it so the id stays the same across reopenings.
     */
    private int audioSessionId;
    private AudioAttributes audioAttributes;
    MediaPlayer.OnVideoSizeChangedListener videoSizeListener;
    MediaPlayer.OnPreparedListener mediaPreparedListener;
    private MediaPlayer.OnCompletionListener internalCompletionListener;
    private MediaPlayer.OnErrorListener internalErrorListener;
    private MediaPlayer.OnInfoListener internalInfoListener;
    private MediaPlayer.OnCompletionListener completionListener;
    private MediaPlayer.OnErrorListener errorListener;
    private MediaPlayer.OnInfoListener infoListener;
    TextureView.SurfaceTextureListener surfaceTextureListener;
    /**
     * Passed to the renderer when it is created and used to halve the decoded height into the
     * visible height.
     */
    private boolean useAlphaMask;
    /**
     * Null until the SurfaceTexture is available; the size and prepared listeners use it without a
     * check, which holds because a player only exists after the renderer's ready callback has run
     * openVideo.
     */
    private VideoTextureRenderer renderer;
    /**
     * Only onPrepared sets these three flags, and nothing in this class sets them back to false.
     */
    private boolean seekForwardAllowed;
    private boolean seekBackwardAllowed;
    private boolean pauseAllowed;
    /**
     * Visible size in pixels, zero until the player reports it; while either is zero, onMeasure
     * falls back to the measure specs.
     */
    private int videoHeight;
    private int videoWidth;
    private Uri videoUri;
    /**
     * Request headers handed to setDataSource; the one-argument setVideoURI passes null.
     */
    private Map<String, String> headers;
    private Surface surface;
    private MediaPlayer.OnPreparedListener preparedListener;
    /**
     * Last percentage reported by the player, reset to 0 on each open.
     */
    private int bufferPercentage;
    private MediaPlayer.OnBufferingUpdateListener bufferingUpdateListener;
    private int currentState;
    private boolean audioFocusEnabled;
    private int targetState;
    private MediaPlayer mediaPlayer;
    /**
     * Seek target in milliseconds, where 0 means none; it is stored when seekTo comes before
     * playback can seek, applied in onPrepared or on a size change, and cleared by setVideoURI.
     */
    private int pendingSeekPosition;

    public TextureVideoView(Context context) {
        this(context, null);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextureVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.currentState = 0;
        this.targetState = 0;
        this.surface = null;
        this.mediaPlayer = null;
        this.audioFocusEnabled = false;
        this.useAlphaMask = false;
        // Applied to every player created in openVideo.
        this.audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build();

        this.surfaceTextureListener = new SurfaceTextureListener() {
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                // Only resumes when the caller last asked to play, so a paused, stopped or
                // completed video stays put after a resize.
                boolean isValidState = TextureVideoView.this.targetState == 3;
                boolean hasValidSize = width > 0 && height > 0;
                if (TextureVideoView.this.mediaPlayer != null && isValidState && hasValidSize) {
                    // For example, seekTo(5000) while preparing stores 5000; here seekTo either
                    // performs it and clears the field or stores it again.
                    if (TextureVideoView.this.pendingSeekPosition != 0) {
                        TextureVideoView.this.seekTo(TextureVideoView.this.pendingSeekPosition);
                    }

                    TextureVideoView.this.start();
                }

            }

            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // Renderer setup is asynchronous, so the Surface is built only in the ready
                // callback; if no URI is set yet, openVideo does nothing and a later setVideoURI
                // opens the video.
                TextureVideoView.this.renderer = new VideoTextureRenderer(TextureVideoView.this.getContext(), surface, width, height, TextureVideoView.this.useAlphaMask, new TextureSurfaceRenderer.OnTextureSurfaceRendererReadyListener() {
                    public void onTextureSurfaceRendererReady(TextureSurfaceRenderer renderer) {
                        TextureVideoView.this.surface = new Surface(TextureVideoView.this.renderer.getVideoTexture());
                        TextureVideoView.this.openVideo();
                    }
                });
            }

            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Release the Surface first, then the player with its target state cleared;
                // returning true tells TextureView the SurfaceTexture may be released and not
                // drawn into again.
                if (TextureVideoView.this.surface != null) {
                    TextureVideoView.this.surface.release();
                    TextureVideoView.this.surface = null;
                }

                TextureVideoView.this.releasePlayer(true);
                return true;
            }

            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        };
        this.videoSizeListener = new MediaPlayer.OnVideoSizeChangedListener() {
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                TextureVideoView.this.videoWidth = mp.getVideoWidth();
                // With an alpha mask the frame holds colour and mask stacked, so only half the height is visible
                TextureVideoView.this.videoHeight = TextureVideoView.this.useAlphaMask ? mp.getVideoHeight() / 2 : mp.getVideoHeight();
                if (TextureVideoView.this.videoWidth != 0 && TextureVideoView.this.videoHeight != 0) {
                    // The buffer takes the visible size, and requestLayout makes onMeasure run
                    // with it; with the mask on, a 640x960 frame gives 640x480.
                    TextureVideoView.this.getSurfaceTexture().setDefaultBufferSize(TextureVideoView.this.videoWidth, TextureVideoView.this.videoHeight);
                    TextureVideoView.this.renderer.setVideoSize(TextureVideoView.this.videoWidth, TextureVideoView.this.videoHeight);
                    TextureVideoView.this.requestLayout();
                }

            }
        };
        this.mediaPreparedListener = new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer player) {
                // Setting state 2 first makes isInPlaybackState true, so the seekTo and start
                // calls below act on the player at once instead of being deferred.
                TextureVideoView.this.currentState = 2;
                TextureVideoView.this.pauseAllowed = TextureVideoView.this.seekBackwardAllowed = TextureVideoView.this.seekForwardAllowed = true;
                // The caller's listener runs before the size and pending seek are applied.
                if (TextureVideoView.this.preparedListener != null) {
                    TextureVideoView.this.preparedListener.onPrepared(TextureVideoView.this.mediaPlayer);
                }

                TextureVideoView.this.videoWidth = player.getVideoWidth();
                TextureVideoView.this.videoHeight = TextureVideoView.this.useAlphaMask ? player.getVideoHeight() / 2 : player.getVideoHeight();
                // Captured before seekTo, because seekTo resets the field to 0.
                int seekToPosition = TextureVideoView.this.pendingSeekPosition;
                if (seekToPosition != 0) {
                    TextureVideoView.this.seekTo(seekToPosition);
                }

                if (TextureVideoView.this.videoWidth != 0 && TextureVideoView.this.videoHeight != 0) {
                    TextureVideoView.this.getSurfaceTexture().setDefaultBufferSize(TextureVideoView.this.videoWidth, TextureVideoView.this.videoHeight);
                    TextureVideoView.this.renderer.setVideoSize(TextureVideoView.this.videoWidth, TextureVideoView.this.videoHeight);
                    // This completes a start() made while preparing, which only recorded
                    // targetState 3.
                    if (TextureVideoView.this.targetState == 3) {
                        TextureVideoView.this.start();
                    } else if (!TextureVideoView.this.isPlaying() && seekToPosition == 0 && TextureVideoView.this.getCurrentPosition() > 0) {
                    }
                } else if (TextureVideoView.this.targetState == 3) {
                    TextureVideoView.this.start();
                }

            }
        };
        this.internalCompletionListener = new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer player) {
                // Both states become 5, so a later surface size change, which checks for target 3,
                // does not restart playback.
                TextureVideoView.this.currentState = 5;
                TextureVideoView.this.targetState = 5;
                if (TextureVideoView.this.completionListener != null) {
                    TextureVideoView.this.completionListener.onCompletion(TextureVideoView.this.mediaPlayer);
                }

            }
        };
        this.internalInfoListener = new MediaPlayer.OnInfoListener() {
            public boolean onInfo(MediaPlayer player, int arg1, int arg2) {
                if (TextureVideoView.this.infoListener != null) {
                    TextureVideoView.this.infoListener.onInfo(player, arg1, arg2);
                }

                // Reports the info as handled whatever the caller's listener returns.
                return true;
            }
        };
        this.internalErrorListener = new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer player, int framework_err, int impl_err) {
                Log.d("TextureVideoView", "Error: " + framework_err + "," + impl_err);
                // Both states become -1, so isInPlaybackState is false and start, seekTo and the
                // getters stop touching the player.
                TextureVideoView.this.currentState = -1;
                TextureVideoView.this.targetState = -1;
                if (TextureVideoView.this.errorListener == null || !TextureVideoView.this.errorListener.onError(TextureVideoView.this.mediaPlayer, framework_err, impl_err)) {
                }

                // Returning true tells MediaPlayer the error was handled, so it does not go on to
                // call the completion listener.
                return true;
            }
        };
        this.bufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
            public void onBufferingUpdate(MediaPlayer player, int percent) {
                TextureVideoView.this.bufferPercentage = percent;
            }
        };
        this.videoWidth = 0;
        this.videoHeight = 0;
        this.setSurfaceTextureListener(this.surfaceTextureListener);
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);

        // A non-opaque TextureView lets whatever is behind it show through transparent pixels in
        // the rendered frame.
        this.setOpaque(false);
        this.requestFocus();
        this.currentState = 0;
        this.targetState = 0;
    }

    // Fits the view to the video's aspect ratio within the given measure specs
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(this.videoWidth, widthMeasureSpec);
        int height = getDefaultSize(this.videoHeight, heightMeasureSpec);
        // Until the player reports a size, the defaults from the specs are kept.
        if (this.videoWidth > 0 && this.videoHeight > 0) {
            int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
            if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                width = widthSpecSize;
                height = heightSpecSize;
                // Cross-multiplying compares aspect ratios without division; for a 640x480 video
                // in exact 1000x1000, 640000 > 480000, so height becomes 480*1000/640 = 750 and
                // the result is 1000x750.
                if (this.videoWidth * heightSpecSize < this.videoHeight * widthSpecSize) {
                    width = this.videoWidth * heightSpecSize / this.videoHeight;
                } else if (this.videoWidth * heightSpecSize > this.videoHeight * widthSpecSize) {
                    height = this.videoHeight * widthSpecSize / this.videoWidth;
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                width = widthSpecSize;
                // Width is fixed, so height follows the ratio and is then capped by an AT_MOST
                // limit.
                height = this.videoHeight * widthSpecSize / this.videoWidth;
                if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
                    height = heightSpecSize;
                }
            } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                height = heightSpecSize;
                width = this.videoWidth * heightSpecSize / this.videoHeight;
                if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
                    width = widthSpecSize;
                }
            } else {
                // With neither side exact, start from the natural size and shrink to fit each
                // limit while keeping the ratio; 640x480 under AT_MOST 320x320 goes to 426x320 and
                // then to 320x240.
                width = this.videoWidth;
                height = this.videoHeight;
                if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
                    height = heightSpecSize;
                    width = this.videoWidth * heightSpecSize / this.videoHeight;
                }

                if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
                    width = widthSpecSize;
                    height = this.videoHeight * widthSpecSize / this.videoWidth;
                }
            }
        }

        this.setMeasuredDimension(width, height);
    }

    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // Accessibility services see this class's name instead of TextureView.
        event.setClassName(TextureVideoView.class.getName());
    }

    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(TextureVideoView.class.getName());
    }

    public int resolveAdjustedSize(int desiredSize, int measureSpec) {
        return getDefaultSize(desiredSize, measureSpec);
    }

    public void setUseAlphaMask(boolean useAlphaMask) {
        // Ignored while playing; before the renderer exists, the flag is just stored and passed in
        // when the renderer is created.
        if (!this.isPlaying()) {
            this.useAlphaMask = useAlphaMask;
            if (this.renderer != null) {
                this.renderer.setUseMask(useAlphaMask);
            }
        }

    }

    public void setVideoPath(String path) {
        this.setVideoURI(Uri.parse(path));
    }

    public void setVideoURI(Uri uri) {
        this.setVideoURI(uri, null);
    }

    public void setVideoURI(Uri uri, Map<String, String> headers) {
        // The pending seek is cleared so a position meant for the previous video is not applied to
        // this one.
        this.videoUri = uri;
        this.headers = headers;
        this.pendingSeekPosition = 0;
        this.openVideo();
        this.requestLayout();
        this.invalidate();
    }

    public void stopPlayback() {
        // With no player, only the surface clear runs; otherwise both states return to idle and
        // audio focus is abandoned if it was requested.
        if (this.mediaPlayer != null) {
            this.mediaPlayer.stop();
            this.mediaPlayer.reset();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
            this.currentState = 0;
            this.targetState = 0;
            if (this.audioFocusEnabled) {
                AudioManager am = (AudioManager)this.getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                am.abandonAudioFocus(null);
            }
        }

        this.clearSurface();
    }

    // Paints the video surface white through a temporary EGL context
    private void clearSurface() {
        // Does nothing when there is no Surface.
        if (this.surface != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            EGL10 egl = (EGL10)EGLContext.getEGL();
            EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            egl.eglInitialize(display, null);
            int[] attribList = new int[]{EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_ALPHA_SIZE, 8, EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE, 0, EGL10.EGL_NONE};
            EGLConfig[] configs = new EGLConfig[1];
            int[] numConfigs = new int[1];
            // Takes the first config that matches 8-bit RGBA with ES 2 support.
            egl.eglChooseConfig(display, attribList, configs, configs.length, numConfigs);
            EGLConfig config = configs[0];
            EGLContext context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE});
            // The window surface wraps the same Surface the player draws into, so the white frame
            // replaces the last video frame shown.
            EGLSurface eglSurface = egl.eglCreateWindowSurface(display, config, this.surface, new int[]{EGL10.EGL_NONE});
            egl.eglMakeCurrent(display, eglSurface, eglSurface, context);
            GLES20.glClearColor(1.0F, 1.0F, 1.0F, 1.0F);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            egl.eglSwapBuffers(display, eglSurface);
            // The surface, the current binding, the context and the display are torn down so
            // nothing stays current on this thread.
            egl.eglDestroySurface(display, eglSurface);
            egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            egl.eglDestroyContext(display, context);
            egl.eglTerminate(display);
        }

    }

    public void setBackgroundDrawable(Drawable drawable) {
        // The drawable passed in is never applied to this view.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && drawable != null) {
            super.setBackgroundDrawable(null);
        }

    }

    private void openVideo() {
        // Called from setVideoURI, the renderer-ready callback and resume; any existing player is
        // released while targetState is kept, so a start() made earlier still applies once the new
        // player is prepared.
        if (this.videoUri != null && this.surface != null) {
            this.releasePlayer(false);
            if (this.audioFocusEnabled) {
                AudioManager am = (AudioManager)this.getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }

            try {
                this.mediaPlayer = new MediaPlayer();
                // Reuses the stored session id, or adopts the new player's id when none is stored.
                if (this.audioSessionId != 0) {
                    this.mediaPlayer.setAudioSessionId(this.audioSessionId);
                } else {
                    this.audioSessionId = this.mediaPlayer.getAudioSessionId();
                }

                // Listeners are attached before prepareAsync so the prepared and size callbacks
                // cannot be missed.
                this.mediaPlayer.setOnPreparedListener(this.mediaPreparedListener);
                this.mediaPlayer.setOnVideoSizeChangedListener(this.videoSizeListener);
                this.mediaPlayer.setOnCompletionListener(this.internalCompletionListener);
                this.mediaPlayer.setOnErrorListener(this.internalErrorListener);
                this.mediaPlayer.setOnInfoListener(this.internalInfoListener);
                this.mediaPlayer.setOnBufferingUpdateListener(this.bufferingUpdateListener);
                this.bufferPercentage = 0;
                this.mediaPlayer.setDataSource(this.getContext().getApplicationContext(), this.videoUri, this.headers);
                this.mediaPlayer.setSurface(this.surface);
                this.mediaPlayer.setAudioAttributes(this.audioAttributes);
                this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                this.mediaPlayer.setScreenOnWhilePlaying(true);
                // prepareAsync returns at once; the state stays 1 until onPrepared sets 2.
                this.mediaPlayer.prepareAsync();
                this.mediaPlayer.setLooping(true);
                this.currentState = 1;
            } catch (IOException e) {
                Log.w("TextureVideoView", "Unable to open content: " + this.videoUri, e);
                // On failure both states become -1 and the internal error listener runs, with
                // MEDIA_ERROR_UNKNOWN, which passes the error to the caller's listener.
                this.currentState = -1;
                this.targetState = -1;
                this.internalErrorListener.onError(this.mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            } catch (IllegalArgumentException e) {
                Log.w("TextureVideoView", "Unable to open content: " + this.videoUri, e);
                this.currentState = -1;
                this.targetState = -1;
                this.internalErrorListener.onError(this.mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }

        }
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        // The internal listeners read these fields when the event fires, so a listener set after
        // opening still receives later events.
        this.preparedListener = l;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        this.completionListener = l;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        this.errorListener = l;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
        this.infoListener = l;
    }

    /**
     * Passing false keeps targetState so that reopening restores what the caller asked for;
     * surface destruction passes true.
     */
    private void releasePlayer(boolean cleartargetstate) {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.reset();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
            this.currentState = 0;
            if (cleartargetstate) {
                this.targetState = 0;
            }

            if (this.audioFocusEnabled) {
                AudioManager am = (AudioManager)this.getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                am.abandonAudioFocus(null);
            }
        }

    }

    public void start() {
        // Called while preparing (state 1), this only records target 3, and onPrepared then starts
        // the player.
        if (this.isInPlaybackState()) {
            this.mediaPlayer.start();
            this.currentState = 3;
        }

        this.targetState = 3;
    }

    public void pause() {
        // The target is recorded even when nothing is playing, so a pending prepare will not
        // auto-start.
        if (this.isInPlaybackState() && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
            this.currentState = 4;
        }

        this.targetState = 4;
    }

    public void stop() {
        // Afterwards the state is 1 and the target is 4, so isInPlaybackState is false until the
        // player is prepared again, and onPrepared does not start it.
        if (this.isInPlaybackState() && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.stop();
            // A stopped player must be prepared again before it can start or seek.
            this.mediaPlayer.prepareAsync();
            this.currentState = 1;
        }

        this.targetState = 4;
    }

    public void suspend() {
        // The target state is kept, so resume reopens the video and onPrepared starts it again if
        // the target was 3.
        this.releasePlayer(false);
    }

    public void resume() {
        this.openVideo();
    }

    public int getDuration() {
        // Returns -1 when the player cannot report a duration in its current state.
        return this.isInPlaybackState() ? this.mediaPlayer.getDuration() : -1;
    }

    public int getCurrentPosition() {
        return this.isInPlaybackState() ? this.mediaPlayer.getCurrentPosition() : 0;
    }

    public void seekTo(int msec) {
        // Seeks at once in states 2 through 5; otherwise the position waits in pendingSeekPosition
        // for onPrepared or a surface size change.
        if (this.isInPlaybackState()) {
            this.mediaPlayer.seekTo(msec);
            this.pendingSeekPosition = 0;
        } else {
            this.pendingSeekPosition = msec;
        }

    }

    public boolean isPlaying() {
        return this.isInPlaybackState() && this.mediaPlayer.isPlaying();
    }

    public int getBufferPercentage() {
        // Returns 0 when there is no player, even if an old percentage is still stored.
        return this.mediaPlayer != null ? this.bufferPercentage : 0;
    }

    private boolean isInPlaybackState() {
        // True for states 2, 3, 4 and 5, the states in which the player accepts start, seek and
        // position queries here.
        return this.mediaPlayer != null && this.currentState != -1 && this.currentState != 0 && this.currentState != 1;
    }

    public boolean canPause() {
        return this.pauseAllowed;
    }

    public boolean canSeekBackward() {
        return this.seekBackwardAllowed;
    }

    public boolean canSeekForward() {
        return this.seekForwardAllowed;
    }

    public int getAudioSessionId() {
        // A temporary player is created only to allocate a session id and is released at once;
        // openVideo then assigns that id to the real player.
        if (this.audioSessionId == 0) {
            MediaPlayer throwawayPlayer = new MediaPlayer();
            this.audioSessionId = throwawayPlayer.getAudioSessionId();
            throwawayPlayer.release();
        }

        return this.audioSessionId;
    }

    public void setShouldRequestAudioFocus(boolean shouldRequestAudioFocus) {
        // Read at open, release and stopPlayback; focus is requested with AUDIOFOCUS_GAIN on
        // STREAM_MUSIC and no change listener.
        this.audioFocusEnabled = shouldRequestAudioFocus;
    }

    public boolean shouldRequestAudioFocus() {
        return this.audioFocusEnabled;
    }
}
