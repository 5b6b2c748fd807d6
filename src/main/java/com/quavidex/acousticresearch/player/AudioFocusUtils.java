/*
 * Process-wide singleton that ties playback to system audio focus and to a media session.
 * initAudioFocus must run first: it stores the AudioManager and creates and activates the session,
 * and updatePlaybackState uses the session without a null check. Requesting focus through
 * adjustAudioManagerListener(true) routes focus changes to adjustAudioFocus, which suspends and
 * resumes playback through AudioPlayerManager. Media buttons reach the session callback and are
 * passed to MusicIntentReceiver. unRegisterMediaButton ends both links.
 */
package com.quavidex.acousticresearch.player;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import com.quavidex.acousticresearch.R;

public class AudioFocusUtils {
    private static AudioFocusUtils mIntance;

    private MediaSessionCompat session;
    private Context mContext;
    /**
     * Set only when this listener has seen a focus loss, so a later gain resumes playback only if
     * it was suspended for that loss.
     */
    private boolean mAudioFocusLossState;
    /**
     * Static and null until initAudioFocus runs; adjustAudioManagerListener and
     * unRegisterMediaButton do nothing while it is null.
     */
    private static AudioManager mAudioManager;
    private static final String TAG = "AudioFocusUtils";
    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = focusChange -> adjustAudioFocus(focusChange);
    private PlaybackStateCompat.Builder builder;

    private AudioFocusUtils() {
    }

    public static AudioFocusUtils getInstance() {
        if (mIntance == null) {
            mIntance = new AudioFocusUtils();
        }
        return mIntance;
    }

    public void initAudioFocus(Context context) {
        mContext = context;
        mAudioManager = (AudioManager) mContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        setMediaButtonEvent();
    }

    /**
     * true requests lasting music-stream focus and false abandons it. Both use the same listener
     * object, so the abandon matches the request.
     */
    public void adjustAudioManagerListener(boolean isBack) {
        if (mAudioManager == null) return;

        if (isBack) {
            mAudioManager.requestAudioFocus(mOnAudioFocusChangeListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        } else {
            mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
        }
    }

    private void adjustAudioFocus(int focusChange) {
        logShow("focusChange: " + focusChange);
        // Every kind of loss, including the one that allows ducking, is handled alike by
        // suspending playback rather than lowering the volume.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS:
                mAudioFocusLossState = true;
                AudioPlayerManager.getInstance().suspendAudioPlaying();//失去焦点,暂停音乐
                break;
            // AudioManager.AUDIOFOCUS_GAIN：获取AUDIO_FOCUS
            case AudioManager.AUDIOFOCUS_GAIN:
                // A gain with no recorded loss, such as the one right after requesting focus, does
                // nothing.
                if (mAudioFocusLossState) {
                    mAudioFocusLossState = false;
                    AudioPlayerManager.getInstance().resumeAudioPlaying();//失去焦点恢复后，重新播放
                }
                break;
            default:
                break;
        }
    }


    //设置mediabutton监听
    private void setMediaButtonEvent() {
        builder = new PlaybackStateCompat.Builder();
        // These actions stay on the reused builder, so the later setState calls in
        // updatePlaybackState still advertise them.
        builder.setActions(PlaybackStateCompat.ACTION_STOP | PlaybackStateCompat.ACTION_PAUSE
                | PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_FAST_FORWARD
                | PlaybackStateCompat.ACTION_PLAY_PAUSE);
        session = new MediaSessionCompat(mContext, mContext.getString(R.string.app_name));
        session.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        session.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
                MusicIntentReceiver musicIntentReceiver = new MusicIntentReceiver();
                musicIntentReceiver.onReceive(mContext, mediaButtonEvent);
                return true;
            }
        });
        session.setPlaybackState(builder.build());
        session.setActive(true);
    }


    //更新状态栏中的播放状态
    public void updatePlaybackState(boolean isPlay) {
        if (isPlay) {
            // -1 marks the position as unknown; the elapsedRealtime timestamp tells the session
            // when this state was set.
            builder.setState(PlaybackStateCompat.STATE_PLAYING, -1, SystemClock.elapsedRealtime());
        } else {
            builder.setState(PlaybackStateCompat.STATE_PAUSED, -1, SystemClock.elapsedRealtime());
        }
        session.setPlaybackState(builder.build());
    }

    //更新状态栏中的歌曲名和歌手
    public void updateMediaCenterInfo(String name, String artist) {
        if (session == null) return;
        MediaMetadataCompat.Builder metadataBuilder = new MediaMetadataCompat.Builder();
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, name);
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, artist);
        session.setMetadata(metadataBuilder.build());
    }

    //放弃音频焦点并释放媒体会话
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void unRegisterMediaButton() {
        if (mAudioManager == null) return;
        adjustAudioManagerListener(false);
        if (session != null) {
            session.setCallback(null);
            session.setActive(false);
            session.release();
        }
    }


    //日志打印
    private static void logShow(String content) {
        Log.e(TAG, content);
    }
}
