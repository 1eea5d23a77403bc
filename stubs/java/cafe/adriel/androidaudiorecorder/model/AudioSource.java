/*
 * Stand-in for AndroidAudioRecorder's AudioSource (not served; see README): the values the app uses.
 */
package cafe.adriel.androidaudiorecorder.model;

public enum AudioSource {
    MIC
}
