/*
 * Help page whose top area shows either a video from a raw resource or a still image, above a
 * text, with an optional animated handle. setRawContent or setContent choose the content, and
 * startAnimation and stopAnimation then play or halt video content, preparing it again from the
 * saved path after a stop. The setContent overload with a page indent waits for the first layout.
 * It then either repeats a move animation through a Handler or runs a one-off scale animation.
 * stopAnimations and restartAnimations pause and resume the move loop through a shared flag.
 */
package dk.brarono.beoplay.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.annotation.DrawableRes;
import android.support.annotation.RawRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.gl.TextureVideoView;

public class HelpScreenView extends BaseFrameLayout {

    @Bind(R.id.video_view)
    protected TextureVideoView mVideoView;

    @Bind(R.id.text)
    protected TextView text;

    @Bind(R.id.handle)
    protected ImageView handle;

    @Bind(R.id.image)
    protected ImageView image;

    private boolean initialized = false;
    /**
     * True while the top area holds video, which is the only case startAnimation and stopAnimation
     * act on.
     */
    private boolean videoContent = false;
    /**
     * Set by stopAnimation after stopPlayback, so startAnimation prepares videoPath again instead
     * of calling start.
     */
    private boolean videoStopped = false;
    private String videoPath;
    private boolean handleAnimationStopped = false;
    /**
     * Built only by animateHandleMove; it stays null when the handle uses the scale animation,
     * which the scheduled runnable checks.
     */
    private AnimatorSet animatorSet;

    public HelpScreenView(Context context) {
        super(context);
    }

    public HelpScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRawContent(@RawRes int rawContent, @StringRes int textRes) {
        mVideoView.stopPlayback();
        videoContent = true; // assume top view contains video content
        videoStopped = false;
        text.setText(textRes);
        mVideoView.setVisibility(View.VISIBLE);
        image.setVisibility(View.GONE);
        prepareVideo("android.resource://" + getContext().getPackageName() + "/" + rawContent);
        initialized = true;
    }

    public void setContent(@DrawableRes int topRes, @StringRes int textRes) {
        setContent(topRes, getContext().getString(textRes));
    }

    public void setContent(@DrawableRes int topRes, String textRes) {
        mVideoView.stopPlayback();
        videoContent = false; // assume top view contains image
        // A topRes of 0 leaves the visibility of the image and video views as it was, so only the
        // text changes.
        if (topRes != 0) {
            image.setImageResource(topRes);
            image.setVisibility(View.VISIBLE);
            mVideoView.setVisibility(View.GONE);
        }
        text.setText(textRes);
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void startAnimation() {
        if (videoContent) {
            if (videoStopped) {
                videoStopped = false;
                prepareVideo(videoPath);
            } else {
                mVideoView.start();
            }
        }
    }

    public void stopAnimation() {
        if (videoContent) {
            mVideoView.stopPlayback();
            videoStopped = true;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.view_help_screen;
    }

    private void prepareVideo(String path) {
        videoPath = path;
        mVideoView.setShouldRequestAudioFocus(false);
        mVideoView.setUseAlphaMask(true);
        mVideoView.setVideoPath(path);
        // The prepared listener starts playback, so setting the path is enough to play it; the
        // path is kept for re-preparing after stopAnimation.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                startVideo();

            }
        });
    }

    private void startVideo() {
        mVideoView.start();
    }

    public void setContent(@DrawableRes int topRes, @StringRes int textRes, int pageIndent) {
        setContent(topRes, textRes);
        handle.setVisibility(VISIBLE);
        // The handle has no size before layout, so the choice waits for a layout pass that gives
        // it a non-zero width, then removes the listener so it runs once.
        handle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                .OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (handle.getWidth() > 0) {
                    handle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // A pageIndent of 0 gets the repeating move; any other value, negative
                    // included, gets the scale animation.
                    if (pageIndent == 0) {
                        animateHandleMove();
                    } else {
                        animateHandleScale();
                    }
                }
            }
        });
    }

    private void animateHandleMove() {
        int parentWidth = ((FrameLayout) handle.getParent()).getWidth();

        handleAnimationStopped = false;
        animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(500);

        // Start values are read once here, so each replay jumps back to them. The ends use integer
        // division: a parent 900 px wide moves the handle 300 px left and 300 px down.
        ValueAnimator animX = ValueAnimator.ofFloat(handle.getTranslationX(), -parentWidth / 3);
        ValueAnimator animY = ValueAnimator.ofFloat(handle.getTranslationY(), parentWidth / 3);

        animX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                handle.setTranslationX(value);
            }
        });
        animY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                handle.setTranslationY(value);
            }
        });
        animatorSet.playTogether(animX, animY);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Each finished run schedules the next, giving a 500 ms move after every 1000 ms
                // pause, the first run included, until the stop flag is set.
                scheduleHandleAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        scheduleHandleAnimation();
    }

    private void scheduleHandleAnimation() {
        // getHandler is null while the view is detached, so nothing is scheduled and the loop ends
        // until restartAnimations runs while attached.
        Handler handler = handle.getHandler();
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (animatorSet != null && !handleAnimationStopped) {
                        animatorSet.start();
                    }
                }
            }, 1000);
        }
    }

    /**
     * Starts the moving-handle loop again after stopAnimations.
     */
    public void restartAnimations() {
        // Does nothing unless stopAnimations ran since; with no animatorSet, the scheduled
        // runnable finds nothing to start.
        if (handleAnimationStopped) {
            handleAnimationStopped = false;
            scheduleHandleAnimation();
        }
    }

    public void stopAnimations() {
        // The flag is set before end() because end() jumps to the final values and calls
        // onAnimationEnd, which schedules another run; the flag turns that run into a no-op.
        handleAnimationStopped = true;
        if (animatorSet != null) {
            animatorSet.end();
        }
        Animation anim = handle.getAnimation();
        if (anim != null) {
            // Cancels a running scale animation, which restartAnimations does not start again.
            anim.cancel();
        }
    }

    private void animateHandleScale() {
        Animation scaleAnim = AnimationUtils.loadAnimation(getContext(), R.anim.scale);
        handle.startAnimation(scaleAnim);
    }
}
