/*
 * Shows the track held by the shared AudioPlayerManager and controls it. onCreate reads the
 * app-wide music list and registers mediaListener, so the player's callbacks update the play icon,
 * title, artist and progress. It also starts a one-second poll that feeds the same listener's
 * onUpdateCurPos. Button clicks and playlist taps forward to the manager's play, previous, next,
 * mode and index calls, and each track change picks a new title background whose index is kept in
 * ArApplication. The playlist panel opens after a storage permission request, or after the
 * MSG_GAIN_MUSICLISTALL event once the list has loaded. onDestroy disposes the poll and
 * unregisters both listeners.
 */
package com.quavidex.acousticresearch.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavidex.acousticresearch.R;
import com.quavidex.acousticresearch.adapter.PlaylistAdapter;
import com.quavidex.acousticresearch.bean.EventBusMessage;
import com.quavidex.acousticresearch.bean.MediaInfo;
import com.quavidex.acousticresearch.player.AudioPlayerController;
import com.quavidex.acousticresearch.player.AudioPlayerManager;
import com.quavidex.acousticresearch.player.MediaListener;
import com.quavidex.acousticresearch.spp.ColorfulFlameSPPManager;
import com.quavidex.acousticresearch.spp.SppStatus;
import com.quavidex.acousticresearch.utils.ArApplication;
import com.quavidex.acousticresearch.utils.Constants;
import com.quavidex.acousticresearch.utils.LogPrint;
import com.quavidex.acousticresearch.utils.TitleBarUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class MusicPlayerActivity extends BaseActivity {
    private static final String TAG = "MusicPlayerActivity";
    /**
     * Backing list for the playlist adapter. onCreate replaces it with the application's list, and
     * getEventBus later refills that same object in place.
     */
    private ArrayList<MediaInfo> musics = new ArrayList<>();
    /**
     * Handle to the position poll, disposed in onDestroy so ticks stop reaching this screen's
     * views.
     */
    private Disposable subscribe;
    /**
     * Track last reported by the manager; null means nothing is loaded, and onUpdateCurPos reads
     * it to decide whether progress can be shown.
     */
    private MediaInfo mMediaInfo;
    private PlaylistAdapter mAdapter;

    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.iv_play_mode)
    ImageView ivPlayMode;
    @BindView(R.id.tv_current_time)
    TextView tvCurrentTime;
    @BindView(R.id.tv_all_time)
    TextView tvAllTime;
    @BindView(R.id.tv_song_name)
    TextView tvSongName;
    @BindView(R.id.tv_singer)
    TextView tvSinger;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.lv_playlist)
    ListView lvPlaylist;
    @BindView(R.id.rl_music_title)
    LinearLayout rlMusicTitle;
    @BindView(R.id.lay_playlist)
    LinearLayout layPlaylist;
    @BindView(R.id.v_playlist_transparency)
    View viewLayPlaylistTransparency;
    @BindView(R.id.tv_num)
    TextView tvNum;

    /**
     * Title bar backgrounds. The last background index kept in ArApplication selects from these
     * six, so that index must stay in 0..5.
     */
    private int[] colors = new int[]{R.color.bg_playlsit_1, R.color.bg_playlsit_2, R.color.bg_playlsit_3,
            R.color.bg_playlsit_4, R.color.bg_playlsit_5, R.color.bg_playlsit_6};

    /**
     * Opens the screen with a slide-in animation; onClick and onBackPressed exit with the matching
     * translate_out.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MusicPlayerActivity.class));
        activity.overridePendingTransition(R.anim.translate_in, R.anim.translate_null);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_music_player;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
        musics = ArApplication.getInstance().getMusicListAll();
        // The current track and mode are read and the listener is registered before the poll
        // starts calling onUpdateCurPos.
        initMainPlayer(true);
        initCurPos();

        mAdapter = new PlaylistAdapter(this);
        lvPlaylist.setAdapter(mAdapter);
        lvPlaylist.setOnItemClickListener(mItemListener);
        // The adapter gets the same list object that getEventBus later refills, so a later refresh
        // shows the new contents.
        mAdapter.setData(musics);
        mAdapter.notifyDataSetChanged();
        tvNum.setText(getString(R.string.playlist_num, musics.size()));

        // The icon is set from the current state only here; later changes arrive through
        // mediaListener's start, stop, pause and error callbacks.
        if (AudioPlayerManager.getInstance().isAudioPlaying()) {
            ivPlay.setImageResource(R.mipmap.playing);
        } else {
            ivPlay.setImageResource(R.mipmap.pause);
        }

        // Restores the background chosen last time, so the title color is the same when the screen
        // is reopened.
        int lastBgIndex = ArApplication.getInstance().getLastBgIndex();
        rlMusicTitle.setBackgroundResource(colors[lastBgIndex]);
        // Paired with removeSppStatus in onDestroy.
        ColorfulFlameSPPManager.getInstance().addSppStatus(mSppStatus);
    }

    // Polls the playback position once a second while audio is playing
    private void initCurPos() {
        // Emits at once and then every 1000 ms, for at most 10,000,000 ticks (about 115 days).
        // Ticks while not playing are filtered out, ticks the main thread can't keep up with are
        // dropped, and errors are logged rather than thrown.
        subscribe = Flowable.intervalRange(0, 10000000, 0, 1000, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .filter(aLong -> AudioPlayerManager.getInstance().isAudioPlaying())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> mediaListener.onUpdateCurPos(AudioPlayerManager.getInstance().getCurPosition()),
                        throwable -> logShow(throwable.toString()));
    }

    /**
     * isAdd is true only from onCreate; the event path passes false so mediaListener is not
     * registered twice.
     */
    private void initMainPlayer(boolean isAdd) {
        mMediaInfo = AudioPlayerManager.getInstance().getMusicInfo();
        if (isAdd) {
            AudioPlayerManager.getInstance().addMediaListener(mediaListener);
        }
        uodateMode(AudioPlayerManager.getInstance().getCircleMode());
        updateUI(mMediaInfo);
        if (mMediaInfo != null) {
            mediaListener.onUpdateCurPos(AudioPlayerManager.getInstance().getCurPosition());
        }
    }

    /**
     * Maps the mode to its icon; a value outside the three known modes leaves the icon unchanged.
     */
    private void uodateMode(int mode) {
        switch (mode) {
            case AudioPlayerController.MODE_CYCLE:
                ivPlayMode.setImageResource(R.mipmap.mode_cycle);
                break;
            case AudioPlayerController.MODE_SINGLE:
                ivPlayMode.setImageResource(R.mipmap.mode_single);
                break;
            case AudioPlayerController.MODE_RANDOM:
                ivPlayMode.setImageResource(R.mipmap.mode_random);
                break;
            default:
                break;
        }
    }

    /**
     * Receives the player's callbacks and is also called directly by the poll and by
     * initMainPlayer. Only musicStart shows the playing image; stop, pause and error all show the
     * pause image.
     */
    MediaListener mediaListener = new MediaListener() {
        @Override
        public void musicStart() {
            ivPlay.setImageResource(R.mipmap.playing);
        }

        @Override
        public void musicStop() {
            ivPlay.setImageResource(R.mipmap.pause);
        }

        @Override
        public void musicPause() {
            ivPlay.setImageResource(R.mipmap.pause);
        }

        @Override
        public void musicCompleted() {
            // A finished track gets a new background, as previous and next do.
            changeBgColor();
        }

        @Override
        public void error() {
            ivPlay.setImageResource(R.mipmap.pause);
        }

        @Override
        public void mediaInfo(MediaInfo musicInfo) {
            // mMediaInfo is set before updateUI because onUpdateCurPos reads it to decide whether
            // a duration is known.
            mMediaInfo = musicInfo;
            updateUI(musicInfo);
        }

        @Override
        public void onUpdateCurPos(long pos) {
            logShow("onUpdateCurPos: " + pos);
            // With no track or a zero duration the bar is zeroed and the time text is left as it
            // is. Otherwise the bar takes the position in ms against the max set from the duration
            // in updateUI; for example 30000 ms into a 200000 ms track fills 15%.
            if (mMediaInfo == null || mMediaInfo.getDuration() == 0) {
                if (mProgressBar != null) {
                    mProgressBar.setProgress(0);
                }
            } else {
                if (mProgressBar != null) {
                    mProgressBar.setProgress((int) pos);
                }
                if (tvCurrentTime != null) {
                    tvCurrentTime.setText(timeParse(pos));
                }
            }
        }
    };

    private void updateUI(MediaInfo musicInfo) {
        // With no track both times show placeholders and the bar's max is reset to 100.
        if (musicInfo == null) {
            tvSongName.setText(R.string.empty_songs);
            tvSinger.setText("");
            tvAllTime.setText("--:--");
            tvCurrentTime.setText("--:--");
            mProgressBar.setProgress(0);
            mProgressBar.setMax(100);
        } else {
            tvSongName.setText(musicInfo.getTitle());
            tvSinger.setText(musicInfo.getArtist());
            tvAllTime.setText(timeParse(musicInfo.getDuration()));
            tvCurrentTime.setText(timeParse(AudioPlayerManager.getInstance().getCurPosition()));
            // The max is the duration in ms, cast to int, so positions passed to setProgress use
            // the same unit.
            mProgressBar.setMax((int) musicInfo.getDuration());
        }
    }

    /**
     * Formats milliseconds as mm:ss, with seconds rounded, not truncated. The whole duration is
     * rounded to seconds before the minute is split off. Example: 125400 ms rounds to 125 s, so
     * "02:05"; 59600 ms rounds to 60 s, so "01:00".
     */
    public static String timeParse(long duration) {
        String time = "";
        long seconds = Math.round(duration / 1000.0);
        long minute = seconds / 60;
        long second = seconds % 60;

        if (minute < 10) {
            time += "0";
        }
        time += minute + ":";

        if (second < 10) {
            time += "0";
        }
        time += second;

        return time;
    }

    private void initUI() {
        // The status bar is made translucent. Below API 23 a title bar utility is applied; from
        // API 23 the title gets top padding equal to the height returned by createStatusView, so
        // its content sits below the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            TitleBarUtil.setTitleBar(this);
        } else {
            TitleBarUtil.setTranslucentTitleBar(this, false);
            rlMusicTitle.setPadding(0, TitleBarUtil.createStatusView(this), 0, 0);
        }
    }

    /**
     * One handler for every clickable view, switching on the id.
     */
    @OnClick({R.id.rl_music_left, R.id.iv_previous, R.id.iv_play, R.id.iv_next, R.id.iv_play_mode, R.id.iv_play_list, R.id.v_playlist_transparency, R.id.tv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_music_left:
                finish();
                // Called after finish so the exit slides out.
                overridePendingTransition(R.anim.translate_null, R.anim.translate_out);
                break;
            case R.id.iv_play:
                // Called whatever the current state; the icon change comes back through
                // mediaListener.
                AudioPlayerManager.getInstance().playMusic();
                break;
            case R.id.iv_play_mode:
                int circleMode = AudioPlayerManager.getInstance().getCircleMode();
                int current;
                // Cycles through modes 1..3, wrapping back to 1
                if (circleMode == AudioPlayerController.MODE_RANDOM) {
                    current = AudioPlayerController.MODE_CYCLE;
                } else {
                    current = circleMode + 1;
                }
                // The manager is updated first, then the icon shows the same value.
                AudioPlayerManager.getInstance().setCircleMode(current);
                uodateMode(current);
                break;
            case R.id.iv_previous:
                // The background changes before the manager switches track, as with next.
                changeBgColor();
                AudioPlayerManager.getInstance().playPre();
                break;
            case R.id.iv_next:
                changeBgColor();
                AudioPlayerManager.getInstance().playNext();
                break;
            case R.id.iv_play_list:
                // The playlist opens only through the permission request.
                initPermission();
                break;
            case R.id.v_playlist_transparency:
            case R.id.tv_close:
                // Hiding the panel also clears the dimmed overlay; the item listener and
                // onBackPressed repeat this sequence.
                layPlaylist.startAnimation(getGoneAnimation());
                layPlaylist.setVisibility(View.GONE);
                viewLayPlaylistTransparency.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                break;
        }
    }

    /**
     * The playlist is shown whether or not storage access is granted; only the granted path checks
     * the manager list, and when it is empty loads the music and returns: the list opens on
     * MSG_GAIN_MUSICLISTALL.
     */
    @SuppressLint("CheckResult")
    private void initPermission() {
        // The request emits one combined result, true only when both storage permissions are
        // granted.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        ArrayList<MediaInfo> musicList = AudioPlayerManager.getInstance().getMusicList();
                        LogPrint.e("musicPlayer size==" + musicList.size());
                        // With an empty list the music is loaded and the panel stays closed until
                        // the load event arrives.
                        if (musicList == null || musicList.size() == 0) {
                            ArApplication.getInstance().loadMusicList();
                            return;
                        }
                        startPlayerList();
                    } else {
                        startPlayerList();
                    }
                });
    }

    /**
     * Shows the panel, scrolls to the manager's current index, dims the overlay and refreshes the
     * count and rows from musics.
     */
    private void startPlayerList() {
        layPlaylist.startAnimation(getVisAnimation());
        layPlaylist.setVisibility(View.VISIBLE);

        int index = AudioPlayerManager.getInstance().getMusicIndex();
        lvPlaylist.setSelection(index);
        viewLayPlaylistTransparency.setBackgroundColor(ContextCompat.getColor(mContext, R.color.playlist_top_backgourd));

        tvNum.setText(getString(R.string.playlist_num, musics.size()));
        mAdapter.setData(musics);
        mAdapter.notifyDataSetChanged();
    }

    private Animation getGoneAnimation() {
        return AnimationUtils.loadAnimation(this, R.anim.ani_slide_to_bottom);
    }

    private Animation getVisAnimation() {
        return AnimationUtils.loadAnimation(this, R.anim.ani_slide_to_top);
    }

    // Picks a random title background different from the last one
    private void changeBgColor() {
        // Draws from 0..5 and retries while the draw equals the last index, so each draw repeats
        // with chance 1 in 6. Example: last index 2, draw 2 retries, draw 4 sets colors[4] and
        // saves 4.
        int rm = new Random().nextInt(colors.length);
        if (rm != ArApplication.getInstance().getLastBgIndex()) {
            rlMusicTitle.setBackgroundResource(colors[rm]);
            ArApplication.getInstance().setLastBgIndex(rm);
        } else {
            changeBgColor();
        }
    }

    /**
     * The row id, not the position, picks the track, so the adapter's row ids must be indexes into
     * musics.
     */
    AdapterView.OnItemClickListener mItemListener = (parent, view, position, id) -> {
        int pos = (int) id;
        MediaInfo musicInfo = musics.get(pos);
        String curMusicUrl = AudioPlayerManager.getInstance().getCurMusicUrl();
        String url = musicInfo.getUrl();
        // The index is set before either start call. Tapping the track whose URL is current
        // resumes it via startMusic with no color change; any other track goes through changeMusic
        // with a new background.
        AudioPlayerManager.getInstance().setMusicIndex(pos);
        if (url.equals(curMusicUrl)) {
            AudioPlayerManager.getInstance().startMusic();
        } else {
            changeBgColor();
            AudioPlayerManager.getInstance().changeMusic();
        }

        // Rows are refreshed, then the panel closes as with the close button.
        mAdapter.notifyDataSetChanged();
        layPlaylist.startAnimation(getGoneAnimation());
        layPlaylist.setVisibility(View.GONE);
        viewLayPlaylistTransparency.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
    };

    /**
     * A connect records the status in ArApplication; a disconnect or an error closes the screen.
     * Data and packet callbacks are ignored.
     */
    SppStatus mSppStatus = new SppStatus() {
        @Override
        public void sppConnected() {
            LogPrint.e("sppConnected");
            ArApplication.getInstance().setIsConnectStatus(Constants.SPP_CONNECT);
        }

        @Override
        public void sppDisconnected() {
            LogPrint.e("sppDisconnected");
            finish();
        }

        @Override
        public void sppError() {
            LogPrint.e("sppError");
            finish();
        }

        @Override
        public void sppData(byte[] data) {

        }

        @Override
        public void sppPacket() {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // subscribe is null if onCreate never reached initCurPos.
        if (subscribe != null) {
            subscribe.dispose();
        }
        // Both unregistrations pair with registrations in onCreate; without them the singletons
        // would keep calling into this destroyed screen.
        AudioPlayerManager.getInstance().removeMeidaListener(mediaListener);
        ColorfulFlameSPPManager.getInstance().removeSppStatus(mSppStatus);
    }

    @Override
    protected boolean showBaseTitle() {
        return false;
    }

    @Override
    public void onClickLeft() {

    }

    @Override
    public void onClickRight() {

    }

    @Override
    public void onBackPressed() {
        // Back first closes an open playlist; only a back press with the panel hidden leaves the
        // screen.
        if (layPlaylist.getVisibility() == View.VISIBLE) {
            layPlaylist.startAnimation(getGoneAnimation());
            layPlaylist.setVisibility(View.GONE);
            viewLayPlaylistTransparency.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
        } else {
            super.onBackPressed();
            finish();
            // The exit slides out, as in onClick.
            overridePendingTransition(R.anim.translate_null, R.anim.translate_out);
        }
    }

    private void logShow(String msg) {
        Log.e(TAG, msg);
    }

    /**
     * MSG_GAIN_MUSICLISTALL replaces the contents of musics in place, so the adapter keeps the same
     * list reference, then refreshes the header and opens the playlist.
     */
    @Override
    public void getEventBus(EventBusMessage eventBusMessage) {
        super.getEventBus(eventBusMessage);
        String message = eventBusMessage.message;
        LogPrint.e("message==" + message);
        // Only this message is handled here; any others go to the superclass only.
        if (Constants.MSG_GAIN_MUSICLISTALL.equals(message)) {
            ArrayList<MediaInfo> musicList = AudioPlayerManager.getInstance().getMusicList();
            musics.clear();
            musics.addAll(musicList);

            // false re-reads the current track and mode without adding the listener again.
            initMainPlayer(false);
            startPlayerList();
        }
    }
}
