/*
 * Runs a step-by-step headphone tutorial in which pages follow the HelpButtonState list in
 * tutorialStates, and media buttons or media-session callbacks move the tutorial forward. onStart
 * keeps the screen on and, through setupMediaCallback, builds the static MediaCallback (sound pool
 * and audio focus) and a MediaSession whose button handler forwards key presses to that callback
 * during the playback steps. The callback plays the bundled tunes and calls nextStep, which moves
 * _buttonState along tutorialStates and updates the page indicator, or finishes the activity on
 * the last step. onPageSelected re-arms the _isReady gate 300 ms after a page change. onStop gives
 * up audio focus, releases the sound pool and the session, and pauses audio on the connected
 * device.
 */
package dk.brarono.beoplay.activities;

import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;
import dk.brarono.beoplay.bluetooth.SessionManager;
import dk.brarono.beoplay.managers.BeoTrackingManager;
import dk.brarono.beoplay.utils.MainThread;
import dk.brarono.beoplay.views.HelpScreenView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Listens to both the pager and its indicator so that any page selection, from either one, re-arms
 * the step gate.
 */
public class BaseTutorialActivity extends BaseHelpActivity implements
        ViewPager.OnPageChangeListener {
    /**
     * Intent extra keys read in onCreate; callers must put the device name, MAC address and
     * product id under these keys.
     */
    protected static final String BUNDLE_STATE = "bundle_state";
    protected static final String BUNDLE_DEVICE_NAME = "bundle_device_name";
    protected static final String BUNDLE_MAC_ADDRESS = "bundle_mac_address";
    protected static final String BUNDLE_PRODUCT_ID = "bundle_product_id";
    protected static final String BUNDLE_FIRST_TIME = "bundle_first_time";
    protected static final int REQUEST_BLUETOOTH = 200;

    /**
     * Static, so every instance shares one callback; onStop sets it back to null so that the next
     * onStart builds a new callback and a new session.
     */
    protected static MediaCallback _mediaCallback;
    /**
     * Ordered step list read by index, value, next, prev and the pager. As initialised it holds
     * only DONE, so next(DONE) returns DONE and the first nextStep finishes the activity.
     */
    protected static List<HelpButtonState> tutorialStates = new ArrayList<HelpButtonState>() {{
        add(HelpButtonState.DONE);
    }};

    /**
     * Defaults to true when the intent has no BUNDLE_FIRST_TIME extra.
     */
    protected boolean _firstTimeConnectShown = true;

    protected String _deviceName;
    protected String _macAddress;
    protected String _productId;
    protected BeoPlayDeviceSession _sessionWithSource;

    /**
     * Replaced in onCreate by the first entry of tutorialStates.
     */
    protected HelpButtonState _buttonState = HelpButtonState.SETTINGS;
    protected int _playbackStatus;
    protected MediaSession _audioSession;

    /**
     * Starts as UNKNOWN so that the first tracking call with any other state is always sent.
     */
    private HelpButtonState lastTrackedState = HelpButtonState.UNKNOWN;
    /**
     * Gate for step advances: onPageSelected sets it after a delay and nextStep clears it, so
     * repeated button presses cannot skip several steps at once.
     */
    protected boolean _isReady = false;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        _deviceName = intent.getStringExtra(BUNDLE_DEVICE_NAME);
        _firstTimeConnectShown = intent.getBooleanExtra(BUNDLE_FIRST_TIME, true);
        _macAddress = intent.getStringExtra(BUNDLE_MAC_ADDRESS);
        _productId = intent.getStringExtra(BUNDLE_PRODUCT_ID);

        // Treats the product id "ca19b" as "ca19" so that later tracking and playback see a single
        // id for both.
        if (_productId.equalsIgnoreCase("ca19b")) {
            _productId = "ca19";
        }

        _buttonState = tutorialStates.get(0);

        //-- ViewPager
        //------------------
        title.setVisibility(View.GONE);

        viewPager.setSwipeable(false);

        viewPagerIndicator.setVisibility(View.VISIBLE);
        viewPagerIndicator.setSwipeable(false);
        viewPager.addOnPageChangeListener(this);
        viewPagerIndicator.setOnPageChangeListener(this);
        // Keeps every tutorial page alive off screen, because the limit equals the number of
        // steps.
        viewPager.setOffscreenPageLimit(tutorialStates.size());
        // With more than five steps the dots shrink to radius 5, so that for example eight dots
        // still fit; otherwise the indicator keeps its current radius.
        viewPagerIndicator.setRadius(tutorialStates.size() > 5 ? 5 : viewPagerIndicator.getRadius());
    }

    /**
     * Builds the callback and the session only when none exists, so a second onStart without an
     * onStop in between does not register a second session.
     */
    protected void setupMediaCallback() {
        if (_mediaCallback == null) {
            _mediaCallback = new MediaCallback();
            _mediaCallback.setContext(this); //-- assign the audio manager
            setupAudioSession();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Teardown order matters here: focus and the sound pool go first, then the session is
        // deactivated, detached from its callback and released, so that no media-button event
        // reaches a released callback.
        if (_mediaCallback != null) {
            _mediaCallback.releaseFocus();
        }
        _mediaCallback = null;
        _audioSession.setActive(false);
        _audioSession.setCallback(null);
        _audioSession.release();
        _audioSession = null;

        // Pause audio on the connected device
        SessionManager.getInstance().getSession(_macAddress).pauseAudio();

        // Undoes the keep-screen-on flag added in onStart.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Keeps the display awake while the tutorial is visible, because the user is busy pressing
        // buttons on the headphones.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //-- setup audio session
        //------------------------
        setupMediaCallback();
    }

    @Override
    protected View getViewForPosition(int position) {
        return null;
    }

    @Override
    protected int getViewCount() {
        return tutorialStates.size();
    }

    @Override
    protected int getTitleResource() {
        return 0;
    }

    //-- ViewPager
    //------------------
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Opens the gate 300 ms after a page is selected, which gives the page change time to
        // settle before a media key can advance the next step.
        MainThread.getInstance().runDelayed(() -> setReady(), 300);
    }

    private void setReady() {
        _isReady = true;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
    //------------------

    public String getProductId() { return _productId; }

    /**
     * Sends each step to tracking only when it differs from the last tracked step, with the
     * product id as the "Product" attribute, so a repeated state produces no duplicate page event.
     */
    public void sendPageTrackning(HelpButtonState buttonState) {
        if (lastTrackedState != buttonState) {
            lastTrackedState = buttonState;
            HashMap<String, String> attributes = new HashMap<>();
            attributes.put("Product", getProductId());

            BeoTrackingManager.getInstance().trackPage(
                    HelpButtonState.trackningString(buttonState), attributes
            );
        }
    }

    protected void nextStep() {
        nextStep(false);
    }

    /**
     * With force true the step advances even before the gate opens, which lets code move on
     * without waiting for a page selection.
     */
    protected void nextStep(boolean force) {
        if (!_isReady && !force) return;

        // Closes the gate at once so that a second event arriving before the next onPageSelected
        // is ignored.
        _isReady = false;
        HelpButtonState newState = next(_buttonState);
        // next returns the same state only on the last step, so an unchanged state means the
        // tutorial is over and the activity finishes.
        if (_buttonState != newState) {
            _buttonState = newState;
            // Indicator changes are posted to the main thread, because nextStep can be reached
            // from media-session callbacks.
            MainThread.getInstance().run(() -> updateIndicator());
        } else {
            finish();
        }
    }

    private void updateIndicator() {
        viewPagerIndicator.setCurrentItem(index(_buttonState));
    }

    protected void initializePage(HelpButtonState state, HelpScreenView view) {

    }

    /**
     * Returns -1 for a state that is not in tutorialStates.
     */
    public static int index(HelpButtonState state) {
        return tutorialStates.indexOf(state);
    }

    /**
     * Throws IndexOutOfBoundsException for an ordinal outside 0 to size-1.
     */
    public static HelpButtonState value(int ordinal) {
        return tutorialStates.get(ordinal);
    }

    /**
     * Clamps at the first step: prev of the first entry returns the first entry, and a state not
     * in the list (indexOf -1, then -2) also maps to index 0.
     */
    public static HelpButtonState prev(HelpButtonState key) {
        int idx = tutorialStates.indexOf(key);
        idx--;
        if (idx <= 0) idx = 0;
        return tutorialStates.get(idx);
    }

    /**
     * Clamps at the last step. A state not in the list gives -1+1 = 0, so it maps to the first
     * step; with the default list, next(DONE) gives 1, which clamps to 0 and returns DONE.
     */
    public static HelpButtonState next(HelpButtonState key) {
        int idx = tutorialStates.indexOf(key);
        idx++;
        if (idx >= tutorialStates.size())
            idx = tutorialStates.size() - 1;
        return tutorialStates.get(idx);
    }

    private void setupAudioSession() {
        // Uses the application context so that the session does not hold a reference to this
        // activity.
        _audioSession = new MediaSession(getApplicationContext(), "BaseTutorialActivity");
        _audioSession.setCallback(new MediaSession.Callback() {
            @Override
            public boolean onMediaButtonEvent(Intent mediaButtonIntent) {
                boolean handled = false;

                // Only these five playback-related steps respond to media keys.
                if (_buttonState == HelpButtonState.HEADPHONE_OFF ||
                        _buttonState == HelpButtonState.HEADPHONE_ON ||
                        _buttonState == HelpButtonState.PLAYED ||
                        _buttonState == HelpButtonState.PAUSED ||
                        _buttonState == HelpButtonState.NEXT) {

                    // Only the key-down half of each press is acted on, so one press triggers one
                    // action.
                    KeyEvent ke = mediaButtonIntent.getParcelableExtra(android.content.Intent.EXTRA_KEY_EVENT);

                    if (_mediaCallback != null && ke != null && ke.getAction() == KeyEvent.ACTION_DOWN) {
                        // The callback's own playState decides whether a key does anything; for
                        // example, PLAY while already playing is not handled.
                        int playState = _mediaCallback.getState();
                        switch (ke.getKeyCode()) {
                            case KeyEvent.KEYCODE_MEDIA_STOP:
                                if (playState != PlaybackStateCompat.STATE_STOPPED) {
                                    _mediaCallback.stop();
                                    handled = true;
                                }
                                break;
                            case KeyEvent.KEYCODE_MEDIA_NEXT:
                                if (playState == PlaybackStateCompat.STATE_PLAYING) {
                                    _mediaCallback.onSkipToNext();
                                    handled = true;
                                }
                                break;
                            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                                if (playState == PlaybackStateCompat.STATE_PLAYING) {
                                    _mediaCallback.onSkipToNext();
                                    handled = true;
                                }
                                break;
                            case KeyEvent.KEYCODE_MEDIA_PLAY:
                                if (playState != PlaybackStateCompat.STATE_PLAYING) {
                                    _mediaCallback.onPlay();
                                    handled = true;
                                }
                                break;
                            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                                if (playState != PlaybackStateCompat.STATE_PAUSED) {
                                    _mediaCallback.onPause();
                                    handled = true;
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    // Unhandled keys in these steps fall back to the framework's default handling,
                    // which may in turn dispatch onPlay or onPause on this session callback.
                    return handled || super.onMediaButtonEvent(mediaButtonIntent);
                }
                // Media buttons are ignored outside the playback steps
                return false;
            }
        });
        // Without these flags the session does not receive media-button and transport-control
        // events.
        _audioSession.setFlags(MediaSession.FLAG_HANDLES_MEDIA_BUTTONS | MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);
        _audioSession.setActive(true);

        //-- init playback
        //------------------
        PlaybackState state = new PlaybackState.Builder()
                .setActions(PlaybackState.ACTION_PLAY |
                        PlaybackState.ACTION_PAUSE |
                        PlaybackState.ACTION_PLAY_PAUSE |
                        PlaybackState.ACTION_SKIP_TO_NEXT |
                        PlaybackState.ACTION_SKIP_TO_PREVIOUS |
                        PlaybackState.ACTION_PLAY_FROM_MEDIA_ID)
                .setState(PlaybackState.STATE_STOPPED, 0, 0 ,0)
                .build();
        // Publishes a stopped state that advertises play, pause, skip and play-from-id, so the
        // system routes those buttons to this session.
        _audioSession.setPlaybackState(state);
    }

    public enum HelpButtonState {
        INSERT_EARPHONES,
        SETTINGS,
        PLAYED,
        NEXT,
        PAUSED,
        TRANSPARENCY_ON,
        TRANSPARENCY_OFF,
        VOLUME_UP,
        VOLUME_DOWN,
        ANC_ON,
        ANC_OFF,
        HEADPHONE_ON,
        HEADPHONE_OFF,
        DONE,
        UNKNOWN;

        /**
         * Maps an ordinal back to a state and falls back to DONE when nothing matches; for example
         * getEnum(14) gives UNKNOWN and getEnum(99) gives DONE.
         */
        public static HelpButtonState getEnum(final int buttonOrdinal) {
            for (final HelpButtonState buttonState : HelpButtonState.values()) {
                if (buttonState.ordinal() == buttonOrdinal) {
                    return buttonState;
                }
            }
            return DONE;
        }

        /**
         * Page names sent by sendPageTrackning; UNKNOWN goes through the default branch and gives
         * "Unknown".
         */
        public static String trackningString(HelpButtonState state) {
            switch (state) {
                case SETTINGS:
                    return "Tutorial Pairing";
                case PLAYED:
                    return "Tutorial Playback Controls Play";
                case PAUSED:
                    return "Tutorial Playback Controls Pause";
                case NEXT:
                    return "Tutorial Playback Controls Next Song";
                case INSERT_EARPHONES:
                    return "Tutorial Insert Earphones";
                case TRANSPARENCY_ON:
                    return "Tutorial Playback Controls Transparency On";
                case TRANSPARENCY_OFF:
                    return "Tutorial Playback Controls Transparency Off";
                case VOLUME_UP:
                    return "Tutorial Playback Controls Volume Up";
                case VOLUME_DOWN:
                    return "Tutorial Playback Controls Volume Down";
                case ANC_OFF:
                    return "Tutorial ANC Off";
                case ANC_ON:
                    return "Tutorial ANC On";
                case HEADPHONE_OFF:
                    return "Tutorial Headphone Off";
                case HEADPHONE_ON:
                    return "Tutorial Headphone On";
                case DONE:
                    return "Tutorial Playback Controls Confirm";
                default:
                    return "Unknown";
            }
        }
    }

    /**
     * Plays the tutorial tunes through a SoundPool and advances the owning activity's steps.
     * setContext must be called before any session callback, because those callbacks read fields
     * of activity.
     */
    public static class MediaCallback extends MediaSessionCompat.Callback {
        private BaseTutorialActivity activity;
        private String productId;

        private AudioManager audioManager = null;

        /**
         * Sound ids in load order: index 0 is the empty clip and indexes 1 and 2 are the two tunes
         * that play and onSkipToNext pass as trackNum.
         */
        private int[] soundIds;
        private int streamType = AudioManager.STREAM_MUSIC;
        private boolean emptyPlayed = false;
        /**
         * Local mirror of the playback state; resume, stop and pause check it to decide whether a
         * SoundPool call is valid.
         */
        private int playState = PlaybackStateCompat.STATE_STOPPED;
        private AudioAttributes audioAttrib = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();
        /**
         * A single stream, so starting a new sound cuts off the one already playing.
         */
        private SoundPool soundPool = new SoundPool.Builder()
                .setAudioAttributes(audioAttrib)
                .setMaxStreams(1)
                .build();
        /**
         * Zero means no active stream, and every control method checks this before calling the
         * pool.
         */
        private int streamId = 0;

        /**
         * Also stores the result, so after releaseFocus has cleared the manager, the next call
         * requests focus again through the saved activity.
         */
        private AudioManager getAudioManager() {
            return audioManager = requestFocus(activity);
        }



        /**
         * Requests focus only when no manager is held yet; later calls return the stored manager
         * without asking again, and the result is only logged.
         */
        private AudioManager requestFocus(Context context) {
            if (audioManager == null && context != null) {
                audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                int results = audioManager.requestAudioFocus(focusListener, streamType, AudioManager.AUDIOFOCUS_GAIN);
                if (results == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
                    Log.i("AudioManager", "AUDIOFOCUS_REQUEST_FAILED");
                } else if (results == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    Log.i("AudioManager", "AUDIOFOCUS_REQUEST_GRANTED");
                } else if (results == AudioManager.AUDIOFOCUS_REQUEST_DELAYED) {
                    Log.i("AudioManager", "AUDIOFOCUS_REQUEST_DELAYED");
                }
            }
            return audioManager;
        }

        /**
         * Only logs focus changes; playback is not paused or ducked when focus is lost.
         */
        private AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
            public void onAudioFocusChange(int focusChange) {
                switch (focusChange) {
                    case AudioManager.AUDIOFOCUS_GAIN:
                        Log.i("AudioManager", "AUDIOFOCUS_GAIN");
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS:
                        Log.i("AudioManager", "AUDIOFOCUS_LOSS");
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        Log.i("AudioManager", "AUDIOFOCUS_LOSS_TRANSIENT");
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                        Log.i("AudioManager", "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                        break;
                    default:
                        break;
                }
            }
        };



        public int getState() { return playState; }

        /**
         * Loads the empty clip and the onboarding tunes, stores the activity and its product id,
         * and takes audio focus at once.
         */
        public void setContext(BaseTutorialActivity tutorialActivity) {
            soundIds = new int[] {
                    soundPool.load(tutorialActivity, R.raw.empty, AudioManager.AUDIOFOCUS_GAIN),
                    soundPool.load(tutorialActivity, R.raw.onboarding_tune1, AudioManager.AUDIOFOCUS_GAIN),
                    soundPool.load(tutorialActivity, R.raw.onboarding_tune2, AudioManager.AUDIOFOCUS_GAIN)
            };
            activity = tutorialActivity;

            productId = activity.getProductId();

            if (getAudioManager() == null) {
                Log.i("AudioManager", "Is null");
            }
        }

        /**
         * When setContext has not run, loads the alarm tunes and waits 1000 ms before playing so
         * the pool can finish loading; otherwise it plays the chosen track once, without looping.
         */
        public void playAlarm(Context context, int trackNum) {
            if (soundIds == null) {
                soundIds = new int[] {
                        soundPool.load(context, R.raw.empty, AudioManager.AUDIOFOCUS_GAIN),
                        soundPool.load(context, R.raw.alarm_tune1, AudioManager.AUDIOFOCUS_GAIN),
                        soundPool.load(context, R.raw.alarm_tune2, AudioManager.AUDIOFOCUS_GAIN)
                };

                if (requestFocus(context) == null) {
                    Log.i("AudioManager", "Is null");
                }

                MainThread.getInstance().runDelayed(() -> playDefault(context, trackNum), 1000);
            } else {
                play(context, trackNum, false);
            }
        }

        private void playDefault(Context context, int trackNum) {
            play(context, trackNum, false);
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        /**
         * After this call the pool is null, so later play calls throw inside their try blocks and
         * end without changing playState, while stop, pause and resume do nothing.
         */
        public void releaseFocus() {
            if (soundPool != null) {
                if (streamId != 0) {
                    soundPool.stop(streamId);
                }
                soundPool.release();
                soundPool = null;
            }
            if (audioManager != null) {
                audioManager.abandonAudioFocus(focusListener);
                audioManager = null;
            }
        }

        private void updateIndicator() {
            activity.viewPagerIndicator.setCurrentItem(BaseTutorialActivity.index(activity._buttonState));
        }

        /**
         * Loops the silent clip forever (loop -1) and marks the state as playing, after stopping
         * any current stream.
         */
        public void playEmpty(Context context) {
            try {
                stop();
                emptyPlayed = true;
                streamId = soundPool.play(soundIds[0], 1, 1, 1, -1, 1);
                playState = PlaybackStateCompat.STATE_PLAYING;
            } catch (Exception e) {
            }
        }

        /**
         * Stops the current stream first, because the pool allows only one stream, then plays
         * soundIds[trackNum]; loop true repeats forever (-1) and false plays once (0).
         */
        public void play(Context context, int trackNum, boolean loop) {
            try {
                stop();

                if (getAudioManager() != null) {
                    if (productId.equals("hp10")) {
                    }
                    // Sets the music stream to 40% of its maximum; with a maximum of 15 that is
                    // (int) 6.0 = 6.
                    getAudioManager().setStreamVolume(streamType, (int) (getAudioManager().getStreamMaxVolume(streamType) * 0.4f), 0);
                }

                streamId = soundPool.play(soundIds[trackNum], 1, 1, 1, loop ? -1 : 0, 1);
                playState = PlaybackStateCompat.STATE_PLAYING;
            } catch (Exception e) {
            }
        }

        /**
         * Only a paused stream is resumed; in any other state the call does nothing.
         */
        public void resume() {
            if (soundPool != null && streamId != 0 && playState == PlaybackStateCompat.STATE_PAUSED) {
                soundPool.resume(streamId);
                playState = PlaybackStateCompat.STATE_PLAYING;
            }
        }

        /**
         * Clears streamId and emptyPlayed only when a stream was actually playing or paused.
         */
        public void stop() {
            if (soundPool != null && streamId != 0 && (playState == PlaybackStateCompat.STATE_PAUSED || playState == PlaybackStateCompat.STATE_PLAYING)) {
                soundPool.stop(streamId);
                streamId = 0;
                emptyPlayed = false;
                playState = PlaybackStateCompat.STATE_STOPPED;
            }
        }

        public void pause() {
            if (soundPool != null && streamId != 0 && playState == PlaybackStateCompat.STATE_PLAYING) {
                soundPool.pause(streamId);
                playState = PlaybackStateCompat.STATE_PAUSED;
            }
        }

        /**
         * Ignored until the activity's gate is open. In the PLAYED or HEADPHONE_ON steps it
         * resumes a paused tune or starts tune 1 on a loop, then moves to the next step.
         */
        @Override
        public void onPlay() {
            if (activity._isReady) {
                if ((activity._buttonState == HelpButtonState.PLAYED) || (activity._buttonState == HelpButtonState.HEADPHONE_ON)) {
                    if (playState == PlaybackStateCompat.STATE_PAUSED) {
                        resume();
                    } else {
                        play(activity, 1, true);
                    }
                    activity.nextStep();
                }
                super.onPlay();
            }
        }

        /**
         * In the PAUSED or HEADPHONE_OFF steps, pauses the stream and moves to the next step; the
         * paused stream can later be resumed by onPlay.
         */
        @Override
        public void onPause() {
            if (activity._isReady) {
                if ((activity._buttonState == HelpButtonState.PAUSED) || (activity._buttonState == HelpButtonState.HEADPHONE_OFF)) {
                    pause();
                    activity.nextStep();
                }

                super.onPause();
            }
        }

        /**
         * In the NEXT step, switches to tune 2 on a loop and moves to the next step; in other
         * steps only the base callback runs.
         */
        @Override
        public void onSkipToNext() {
            if (activity._isReady) {
                super.onSkipToNext();
                if (activity._buttonState == HelpButtonState.NEXT) {
                    play(activity, 2, true);

                    activity.nextStep();

                    // Sets the indicator from the step that nextStep has just stored.
                    MainThread.getInstance().run(() -> updateIndicator());
                }
            }
        }
    }
}
