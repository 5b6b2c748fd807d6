package com.quavidex.acousticresearch.player;

import com.quavidex.acousticresearch.bean.MediaInfo;

/**
 * 播放器回调
 */

public interface MediaListener {

    /**
     * 音频信息
     * @param mediaInfo 音频信息
     */
    void mediaInfo(MediaInfo mediaInfo);

    /**
     * 音乐完成
     */
    void musicCompleted();

    /**
     * 暂停
     */
    void musicPause();

    /**
     * 停止
     */
    void musicStop();

    /**
     * 开始
     */
    void musicStart();

    /**
     * 出错
     */
    void error();

    /**
     * 更新当前播放播放时长
     * @param pos 当前播放位置
     */
    void onUpdateCurPos(long pos);

}
