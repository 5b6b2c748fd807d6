/*
 * Wraps one AudioPlayerController in a lazily created singleton, forwarding each playback command
 * to it and passing its events on to registered MediaListener objects. The private constructor
 * creates the controller and installs an event listener on it. Info, state, error and completion
 * events are re-posted to the Android main thread with RxJava before the listener list is walked,
 * so those MediaListener callbacks run on the main thread. Preparation and start events also ask
 * AudioFocusUtils for audio focus.
 */
package com.quavidex.acousticresearch.player;

import android.util.Log;

import com.quavidex.acousticresearch.bean.MediaInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

public class AudioPlayerManager {
    private static final String TAG = AudioPlayerManager.class.getSimpleName();

    /**
     * Created by the first getInstance call and never cleared in this class.
     */
    private static AudioPlayerManager mIntance;
    /**
     * Static, but assigned only in the private constructor, so every forwarding method depends on
     * getInstance having run at least once.
     */
    private static AudioPlayerController mAudioPlayerController;

    /**
     * Notification order is registration order. ArrayList allows duplicates, so a listener added
     * twice is notified twice.
     */
    ArrayList<MediaListener> listeners = new ArrayList<>();

    private void logShow(String msg) {
        Log.e(TAG, msg);
    }

    private AudioPlayerManager() {
        mAudioPlayerController = new AudioPlayerController();
        // Installed before any command can reach the controller, so events from the very first
        // playback reach the listeners.
        mAudioPlayerController.setAudioEventListener(getAudioEventListener());
    }

    public static AudioPlayerManager getInstance() {
        if (mIntance == null) {
            mIntance = new AudioPlayerManager();
        }
        return mIntance;
    }

    public boolean isNewPlayer() {
        return mAudioPlayerController.isNewPlayer();
    }

    public boolean isAudioPlaying() {
        return mAudioPlayerController.isAudioPlaying();
    }

    /**
     * Acts as a toggle. A new player starts through the controller's playMusic. Otherwise a
     * playing player is paused and a paused one resumed, both as user actions. For example, with a
     * track playing, the first call pauses it and the second resumes it.
     */
    public void playMusic() {
        if (isNewPlayer()) {
            mAudioPlayerController.playMusic();
        } else {
            if (isAudioPlaying()) {
                mAudioPlayerController.pauseByUser();// 如果正在播放，暂停
            } else {
                mAudioPlayerController.startByUser(); // 如果暂停，则开始播放
            }
        }
    }

    /**
     * 播放音乐
     */
    public void changeMusic() {
        // Unlike playMusic on this class, this always calls the controller's playMusic, with no
        // playing-or-paused check.
        mAudioPlayerController.playMusic();
    }

    /**
     * 停止播放
     */
    public void stopMusic() {
        mAudioPlayerController.stop();
    }

    public void resumeAudioPlaying() {
        mAudioPlayerController.resumeAudioPlaying();
    }

    public void suspendAudioPlaying() {
        mAudioPlayerController.suspendAudioPlaying();
    }

    /**
     * 开始播放
     */
    public void startMusic() {
        mAudioPlayerController.startByUser();
    }

    /**
     * 暂停播放
     */
    public void pauseMusic() {
        mAudioPlayerController.pauseByUser();
    }

    public void seekTo(int postion) {
        mAudioPlayerController.seekTo(postion);
    }

    public void playPre() {
        mAudioPlayerController.playPre();
    }

    public void playNext() {
        mAudioPlayerController.playNext();
    }

    public int getCurPosition() {
        return mAudioPlayerController.getCurrentPosition();
    }

    /**
     * 获取音频具体信息
     */
    public MediaInfo getMusicInfo() {
        return mAudioPlayerController.getMusicInfo();
    }

    /**
     * 设置播放列表
     *
     * @param mMusicList 播放音乐列表
     */
    public void setMusicList(ArrayList<MediaInfo> mMusicList) {
        mAudioPlayerController.setMusicList(mMusicList);
    }

    /**
     * 获取播放列表，统一内部控制管理播放列表
     *
     * @return 播放音乐列表
     */
    public ArrayList<MediaInfo> getMusicList() {
        return mAudioPlayerController.getPlayList();
    }

    /**
     * 释放播放资源
     */
    public void destoryMusic() {
        mAudioPlayerController.destoryMedia();
    }


    /**
     * 获取当前播放的url
     */
    public String getCurMusicUrl() {
        return mAudioPlayerController.getMusicUrl();
    }


    /**
     * 设置播放的index
     *
     * @param index 播放位置
     */
    public void setMusicIndex(int index) {
        mAudioPlayerController.setMusicIndex(index);
    }


    /**
     * 获取当前播放的index，用于控制列表播放的
     */
    public int getMusicIndex() {
        return mAudioPlayerController.getMusicIndex();
    }


    /**
     * 轮训方式
     */
    public int getCircleMode() {
        return mAudioPlayerController.getCircleMode();
    }

    public void setCircleMode(int circleMode) {
        mAudioPlayerController.setCircleMode(circleMode);
    }


    /**
     * 遍历方式进行观察者通知
     */
    private AudioPlayerController.AudioEventListener getAudioEventListener() {
        // 音频信息事件回调
        return new AudioPlayerController.AudioEventListener() {
            @Override
            public void onAudioInfo(MediaInfo mediaInfo) {
                // Emits a single item whose value the lambda ignores; it only moves the listener
                // loop onto the main thread.
                Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
                    for (MediaListener listener : listeners) {
                        listener.mediaInfo(mediaInfo);
                    }
                });
            }

            // 音频状态
            @Override
            public void onAudioState(int audioState) {
                // A start, a pause (by the user or on focus loss) and a stop each reach the
                // listeners; any other state reaches none.
                Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
                    // Audio focus is requested once on each start event.
                    if (audioState == AudioPlayerController.STATE_START) AudioFocusUtils.getInstance().adjustAudioManagerListener(true);
                    // STATE_SUSPEND produces the same musicPause call as STATE_PAUSE, and
                    // STATE_INIT produces musicStop.
                    for (MediaListener listener : listeners) {
                        if (audioState == AudioPlayerController.STATE_START) { // 开始播放的状态，组件中可以处理一些图层动画等处理!
                            listener.musicStart();
                        } else if (audioState == AudioPlayerController.STATE_PAUSE || audioState == AudioPlayerController.STATE_SUSPEND) { // 暂停播放的状态，组件中可以处理一些图层动画等处理！
                            listener.musicPause();
                        } else if (audioState == AudioPlayerController.STATE_INIT) {// 停止播放的状态！
                            listener.musicStop();
                        }
                    }
                });
            }

            // 播放资源出错
            @Override
            public void onPlayAudioOnError() {
                Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
                    for (MediaListener listener : listeners) {
                        listener.error();
                    }
                });
            }

            // Unlike the other callbacks, this one does not hop to the main thread and notifies no
            // MediaListener.
            @Override
            public void onPlayAudioPrepared() {
                // prepared成功之后获取音频焦点
                AudioFocusUtils.getInstance().adjustAudioManagerListener(true);
            }

            // 播放资源播放结束
            @Override
            public void onPlayAudioComplete() {
                // Completion is reported only as musicCompleted. Nothing in this class moves on to
                // another track here.
                Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
                    for (MediaListener listener : listeners) {
                        listener.musicCompleted();
                    }
                });
            }
        };
    }

    /**
     * 这里使用的是唯一的单例监听器列表，为了避免内存泄露，不再使用时需要调用【取消注册】的接口！
     *
     * @param listener 播放器回调
     */
    public void addMediaListener(MediaListener listener) {
        listeners.add(listener);
    }

    public void removeMeidaListener(MediaListener listener) {
        // ArrayList.remove matches with equals and removes only the first occurrence. A listener
        // that was never added leaves the list unchanged.
        listeners.remove(listener);
    }
}
