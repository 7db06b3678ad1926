/*
 * Holds a device's decoded audio state: the audio source, the playback status, and one combined
 * value that the constructor splits into an ANC state and a transparency level. The getters return
 * the stored ints unchanged, and each field carries the annotation of its constants type.
 */
package dk.brarono.beoplay.entities.decoding;

import dk.brarono.beoplay.bluetooth.constants.ANCMode;
import dk.brarono.beoplay.bluetooth.constants.AudioSource;
import dk.brarono.beoplay.bluetooth.constants.PlaybackStatus;
import dk.brarono.beoplay.bluetooth.constants.TransparencyLevel;

public class AudioControlStatus {

    @AudioSource.State
    private int _audioSource;

    @PlaybackStatus.State
    private int _playbackStatus;

    @ANCMode.State
    private int _ancState;

    @TransparencyLevel.Level
    private int _transparencyLevel;

    public AudioControlStatus(int audioSource,
                              int playbackStatus,
                              int ancOrTransparencyState) {
        _audioSource = audioSource;
        _playbackStatus = playbackStatus;

        // Values from 2 upwards carry a transparency level, lower values an ANC state
        if (ancOrTransparencyState >= 2) {
            // Example: an input of 3 gives ANC state 0 and transparency level 3.
            _ancState = 0;
            _transparencyLevel = ancOrTransparencyState;
        } else {
            _ancState = ancOrTransparencyState;
            // Example: an input of 1 gives ANC state 1, with the transparency level fixed at 2,
            // the lowest value the other branch can store.
            _transparencyLevel = 2;
        }
    }

    @AudioSource.State
    public int getAudioSource() {
        return _audioSource;
    }

    @PlaybackStatus.State
    public int getPlaybackStatus() {
        return _playbackStatus;
    }

    @ANCMode.State
    public int getAncState() {
        return _ancState;
    }

    @TransparencyLevel.Level
    public int getTransparencyLevel() {
        return _transparencyLevel;
    }
}
