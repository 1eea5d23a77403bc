/*
 * Stand-in for AndroidAudioRecorder's AudioChannel (not served; see README): the values the app uses.
 */
package cafe.adriel.androidaudiorecorder.model;

public enum AudioChannel {
    STEREO
}
