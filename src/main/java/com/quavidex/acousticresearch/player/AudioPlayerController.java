/*
 * Plays a list of MediaInfo tracks through one MediaPlayer at a time and tracks a play state of
 * INIT, START, PAUSE or SUSPEND. A caller sets the listener, the list and an index, then calls
 * playMusic, which prepares the track asynchronously. The prepared callback starts playback, and
 * the completion callback picks the next index by the repeat mode and plays again. Every state
 * change goes through setAudioState, which updates the media session via AudioFocusUtils and
 * notifies the listener.
 */
package com.quavidex.acousticresearch.player;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import com.quavidex.acousticresearch.bean.MediaInfo;
import com.quavidex.acousticresearch.utils.SharePreferecnceUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

/**
 * Media Player class
 */
public class AudioPlayerController {
    private static final String TAG = "AudioPlayerController";

    /**
     * Called without null checks from the playback and state code, so it must be set before
     * playMusic or any state change.
     */
    private AudioEventListener mAudioEventListener;
    private ArrayList<MediaInfo> musiclists = new ArrayList<>();
    /**
     * musicIndex starts at 0 and is set to -1 by destoryMedia. circleMode starts as MODE_CYCLE,
     * but getCircleMode reloads it from preferences.
     */
    private int musicIndex, playState = STATE_INIT, circleMode = MODE_CYCLE;
    private MediaPlayer mediaPlayer;

    public static final int STATE_INIT = 100;//音乐初始状态
    public static final int STATE_START = 101;//音乐start状态
    public static final int STATE_PAUSE = 102;//音乐pause状态
    public static final int STATE_SUSPEND = 103;//音乐系统失去焦点后，如通话，音乐播放被暂停,当失去焦点结束后可以继续播放

    public static final int MODE_CYCLE = 1;    //循环1 ,循环播放模式
    public static final int MODE_SINGLE = 2;   //单曲2.repeat one song.
    public static final int MODE_RANDOM = 3;  //随机

    public interface AudioEventListener {

        void onAudioInfo(MediaInfo mediaInfo);

        void onAudioState(int state);

        void onPlayAudioComplete();

        void onPlayAudioPrepared();

        void onPlayAudioOnError();
    }

    void setAudioEventListener(AudioEventListener listener) {
        mAudioEventListener = listener;
    }

    boolean isAudioPlaying() {
        return playState == AudioPlayerController.STATE_START;
    }

    boolean isNewPlayer() {
        return playState == AudioPlayerController.STATE_INIT;
    }

    void resumeAudioPlaying() {
        if (mediaPlayer == null || musiclists.size() <= 0 || musicIndex >= musiclists.size())
            return;
        // Only a focus-suspended track restarts; one the user paused stays paused, and its PAUSE
        // state is just reported again.
        if (playState == STATE_SUSPEND) {
            mediaPlayer.start();//开始播放音频
            setAudioState(STATE_START);
        } else if (playState == STATE_PAUSE) {
            setAudioState(STATE_PAUSE);
        }
    }

    void suspendAudioPlaying() {
        if (mediaPlayer == null) return;
        if (musiclists.size() <= 0 || musicIndex >= musiclists.size()) return;
        // Only a playing track moves to SUSPEND, so resumeAudioPlaying will not start a track the
        // user had paused.
        if (playState == STATE_START) {
            mediaPlayer.pause();
            setAudioState(STATE_SUSPEND);
        } else if (playState == STATE_PAUSE) {
            setAudioState(STATE_PAUSE);
        }
    }

    public void startByUser() {
        if (mediaPlayer == null) return;
        if (musiclists.size() > 0 && musicIndex < musiclists.size()) {
            mediaPlayer.start();//开始播放音频
            setAudioState(STATE_START);
        }
        if (mediaPlayer == null) {
            playMusic();
        }
    }

    public void pauseByUser() {
        if (mediaPlayer == null) return;
        if (musiclists.size() > 0 && musicIndex < musiclists.size()) {
            mediaPlayer.pause();
            setAudioState(STATE_PAUSE);
        }
    }

    public void stop() {
        if (mediaPlayer == null) return;

        // After stop the state is INIT, so isNewPlayer reports true until a new track starts.
        if (mediaPlayer.isPlaying()) mediaPlayer.pause();
        setAudioState(STATE_INIT);
        mediaPlayer.release();
        mediaPlayer = null;
    }


    /**
     * get the current position of the playback in milliseconds.
     *
     * @return - the current position in milliseconds.
     */
    public int getCurrentPosition() {
        if (mediaPlayer == null) return 0;

        try {
            return mediaPlayer.getCurrentPosition();
        } catch (IllegalStateException e) {
            Log.e(TAG, "getCurrentPosition: " + e);
            return 0;
        }
    }

    /**
     * set the position progress
     *
     * @param sec - the position that we want to update, in seconds
     */
    public void seekTo(int sec) {
        if (mediaPlayer == null) return;
        // MediaPlayer takes milliseconds; for example, 90 s becomes 90000.
        mediaPlayer.seekTo(sec * 1000);//设置播放位置
    }

    public boolean setMusicList(ArrayList<MediaInfo> music) {
        // A null or empty list is rejected and the old list is kept. musicIndex is not reset, so
        // if it lies past the end of a shorter new list, playMusic returns without playing until
        // setMusicIndex moves it back in range.
        if (music != null && music.size() > 0) {
            musiclists.clear();
            musiclists.addAll(music);
            return true;
        }
        return false;
    }

    public int getMusicIndex() {
        return musicIndex;
    }

    public MediaInfo getMusicInfo() {
        // Also returns null for the -1 index left by destoryMedia.
        if (musiclists != null && musiclists.size() > 0 && musicIndex < musiclists.size() && musicIndex >= 0) {
            return musiclists.get(musicIndex);
        }
        return null;
    }

    public void playNext() {
        if (musiclists.size() > 0) {
            releaseMediaPlayer();
            // User skips always step in order, even in random or single mode; with 3 tracks, index
            // 2 wraps to 0.
            setNextIndex(true);
            playMusic();
        }
    }

    public void playPre() {
        if (musiclists.size() > 0) {
            releaseMediaPlayer();
            // Steps back with wrap-around; with 3 tracks, index 0 becomes 2.
            setPreIndex();
            playMusic();
        }
    }

    public void releaseMediaPlayer() {
        if (mediaPlayer == null) return;
        // stop() throws on an idle or failed player, so only a playing one is stopped; reset()
        // ends any state.
        if (mediaPlayer.isPlaying()) mediaPlayer.stop();
        mediaPlayer.reset();
        mediaPlayer.release();
        mediaPlayer = null;
    }

    public void destoryMedia() {
        // The listener hears onAudioInfo(null) only when a player existed. playState is then set
        // directly, so neither the media session nor onAudioState learns of the change to INIT.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mAudioEventListener.onAudioInfo(null);
        }
        musicIndex = -1;
        musiclists.clear();
        mediaPlayer = null;
        playState = STATE_INIT;
    }

    public String getMusicUrl() {
        if (musiclists.size() > 0 && musicIndex < musiclists.size()) {
            return musiclists.get(musicIndex).getUrl();
        }
        return "";
    }

    private void setAudioState(int state) {
        playState = state;

        switch (state) {
            case STATE_START:
                AudioFocusUtils.getInstance().updatePlaybackState(true);
                break;
            case STATE_INIT:
            case STATE_PAUSE:
            case STATE_SUSPEND:
                AudioFocusUtils.getInstance().updatePlaybackState(false);
                break;
        }
        // On START the listener also gets the current track, so musicIndex must be valid whenever
        // START is set; each caller that sets START checks the range first.
        mAudioEventListener.onAudioState(state);
        if (state == STATE_START)
            mAudioEventListener.onAudioInfo(musiclists.get(musicIndex));
    }

    public void setMusicIndex(int musicIndex) {
        this.musicIndex = musicIndex;
    }

    public ArrayList<MediaInfo> getPlayList() {
        return musiclists;
    }

    public void playMusic() {
        if (musiclists.size() <= 0 || musicIndex >= musiclists.size()) return;

        try {
            releaseMediaPlayer();
            //创建MediaPlayer对象
            mediaPlayer = new MediaPlayer();

            MediaInfo musicItem = musiclists.get(musicIndex);
            // A missing item or an empty URL is reported as a finished track and nothing is
            // prepared; the controller itself does not advance the index here.
            if (musicItem == null || TextUtils.isEmpty(musicItem.getUrl())) {
                mAudioEventListener.onPlayAudioComplete();
                return;
            }

            // set the listener when audio stop playing in error state
            mediaPlayer.setOnErrorListener((player, what, extra) -> {
                Log.e(TAG, "OnError - Error code: " + what + " Extra code: " + extra);
                mAudioEventListener.onPlayAudioOnError();
                // Returning false makes MediaPlayer call the completion listener after an error,
                // so a failed track also moves on to the next one.
                return false;
            });

            // An IOException from setDataSource skips the rest of the setup and is reported
            // through onPlayAudioOnError by the outer catch.
            try {
                Log.e(TAG, "playUrl: " + musicItem.getUrl());
                mediaPlayer.setDataSource(musicItem.getUrl());// 设置时在准备之前
            } catch (IllegalStateException ignored) {
                Log.e(TAG, "setDataSource IllegalStateException");
            }
            try {
                mediaPlayer.prepareAsync();//开始准备播放作业
            } catch (IllegalStateException ignored) {
                Log.e(TAG, "prepareAsync IllegalStateException");
            }
            // prepare the listener for preparing music operations.
            mediaPlayer.setOnPreparedListener(player -> {
                Log.e(TAG, "setOnPreparedListener");
                // The player may have been released between prepareAsync and this callback; in
                // that case nothing starts.
                if (mediaPlayer != null) {
                    // The duration is known only once the track is prepared, so it is stored on
                    // the MediaInfo here.
                    musicItem.setDuration(mediaPlayer.getDuration());

                    AudioFocusUtils.getInstance().updateMediaCenterInfo(musicItem.getTitle(), musicItem.getArtist());
                    startByUser();//准备好后开始播放歌曲
                    mAudioEventListener.onPlayAudioPrepared();
                }
            });

            // when the music play completely,select to play next music automatically
            mediaPlayer.setOnCompletionListener(player -> {
                Log.e(TAG, "setOnCompletionListener");
                mAudioEventListener.onPlayAudioComplete();
                // Automatic advance follows the repeat mode: CYCLE steps forward and wraps, SINGLE
                // leaves the index so the same track replays, and RANDOM picks any index, possibly
                // the current one.
                setNextIndex(false);
                playMusic();
            });

        } catch (
                IOException e) {
            e.printStackTrace();
            mAudioEventListener.onPlayAudioOnError();
        }
    }

    private void setPreIndex() {
        musicIndex--;//获取音乐列表的Index
        if (musicIndex < 0) musicIndex = musiclists.size() - 1;
    }

    private void setNextIndex(boolean isUser) {
        if (isUser || circleMode == MODE_CYCLE) {
            musicIndex++;//获取音乐列表的Index
            if (musicIndex > musiclists.size() - 1) musicIndex = 0;
        } else if (circleMode == MODE_RANDOM) {
            musicIndex = new Random().nextInt(musiclists.size());
        }
    }

    public int getCircleMode() {
        // Reloads the mode from preferences into the field that setNextIndex reads, so a stored
        // change takes effect only after this method or setCircleMode is called.
        circleMode = SharePreferecnceUtils.getMusicMode();
        return circleMode;
    }

    public void setCircleMode(int mode) {
        circleMode = mode;
        SharePreferecnceUtils.setMusicMode(mode);
    }
}
