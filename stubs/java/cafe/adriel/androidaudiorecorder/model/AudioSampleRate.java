/*
 * Stand-in for AndroidAudioRecorder's AudioSampleRate (not served; see README): the values the app uses.
 */
package cafe.adriel.androidaudiorecorder.model;

public enum AudioSampleRate {
    HZ_8000, HZ_48000
}
