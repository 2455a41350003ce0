/*
 * Holds static audio-playback state shared by subclasses. A nested receiver handles playback-state
 * broadcasts with a matching action. When one reports Paused while audioItemPending is set, it
 * stores the broadcast's AudioItem in lastAudioItem and clears the flag. Only the first pause
 * after the flag is raised is recorded; other states are ignored.
 */
package com.mivorio.dev660614.app709691;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {

    // Last audio item reported as paused while an item was pending
    static AudioItem lastAudioItem = null;
    static boolean audioItemPending = false;
    static AudioServiceReceiver audioServiceReceiver = null;

    // Receives playback state broadcasts and records the paused audio item.
    public static class AudioServiceReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if ("".equals(action)) {
                    String state = intent.getStringExtra("");
                    // valueOf throws IllegalArgumentException for a name not in the enum and
                    // NullPointerException if the extra is absent.
                    Playback.State playbackState = Playback.State.valueOf(state);
                    switch (playbackState) {
                        case Paused:
                            if (audioItemPending) {
                                lastAudioItem = (AudioItem) intent.getParcelableExtra("");
                                audioItemPending = false;
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }
}
