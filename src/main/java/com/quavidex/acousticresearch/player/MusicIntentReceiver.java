/*
 * Turns system broadcasts into commands on the AudioPlayerManager singleton. An
 * audio-becoming-noisy broadcast shows a short toast and pauses playback. A media-button broadcast
 * is acted on only for a key release, mapped by key code to toggle, play, pause, stop, next or
 * previous. Other actions and key codes fall through with no effect.
 */
package com.quavidex.acousticresearch.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

public class MusicIntentReceiver extends BroadcastReceiver {

    private static final String LOG_TAG = "MusicIntentReceiver";

    @Override
    public void onReceive(Context ctx, Intent intent) {
        if (intent.getAction().equals(
                android.media.AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
            // Playback is paused so that it does not go on through the speaker.
            Toast.makeText(ctx, "Headphones disconnected.",
                    Toast.LENGTH_SHORT).show();
            // Calls pauseMusic rather than the playMusic toggle, so a noisy event can never start
            // playback.
            AudioPlayerManager.getInstance().pauseMusic();
        } else if (intent.getAction().equals(Intent.ACTION_MEDIA_BUTTON)) {
            // The KeyEvent comes from the EXTRA_KEY_EVENT extra. It is logged before the action
            // filter, so both press and release appear in the log.
            KeyEvent event = (KeyEvent) intent.getExtras().get(Intent.EXTRA_KEY_EVENT);
            Log.e(LOG_TAG, "ACTION_MEDIA_BUTTON!, keycode :" + event.getKeyCode() + " action:" + event.getAction());
            //按键抬起事件
            if (KeyEvent.ACTION_UP == event.getAction()) {
                // One button press delivers a key-down and a key-up event; acting only on the
                // release keeps it to one command per press.
                switch (event.getKeyCode()) {
                    // PLAY_PAUSE toggles; PLAY only starts and PAUSE only pauses.
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                        AudioPlayerManager.getInstance().playMusic();
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PLAY:
                        // With this guard, a PLAY press while already playing does nothing instead
                        // of pausing.
                        if (!AudioPlayerManager.getInstance().isAudioPlaying())
                            AudioPlayerManager.getInstance().playMusic();
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PAUSE:
                        // Likewise, a PAUSE press while already paused does nothing instead of
                        // resuming.
                        if (AudioPlayerManager.getInstance().isAudioPlaying())
                            AudioPlayerManager.getInstance().playMusic();
                        break;
                    case KeyEvent.KEYCODE_MEDIA_STOP:
                        AudioPlayerManager.getInstance().stopMusic();
                        break;
                    case KeyEvent.KEYCODE_MEDIA_NEXT:
                        AudioPlayerManager.getInstance().playNext();
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                        AudioPlayerManager.getInstance().playPre();
                        break;
                }
            }

        }
    }

}
