package com.quavidex.acousticresearch.bean;

/**
 * 一首歌：标题、歌手、文件路径、时长（毫秒）
 */
public class MediaInfo {
    private String title;
    private String artist;
    private String url;
    private long duration;

    public MediaInfo(String title, String artist, String url, long duration) {
        this.title = title;
        this.artist = artist;
        this.url = url;
        this.duration = duration;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public String getUrl() {
        return url;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
