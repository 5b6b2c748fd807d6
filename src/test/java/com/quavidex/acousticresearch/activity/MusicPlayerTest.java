/*
 * Tests the music player against a fake media store. MediaStoreProvider answers every query with
 * two songs and registers each path with ShadowMediaPlayer so that playback can start. The first
 * test opens the player, loads the list, picks a song and steps through play, pause, next,
 * previous, media buttons and the noisy broadcast. After each step it checks the texts and the
 * resource ids of the images. The second test cycles the play mode and opens a second player to
 * show that the mode outlives one activity.
 */
package com.quavidex.acousticresearch.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavidex.acousticresearch.AppTestBase;
import com.quavidex.acousticresearch.R;
import com.quavidex.acousticresearch.player.AudioPlayerManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The music player: loading the phone's music, playing, pausing, skipping, the play modes and a
 * media button.
 */
public class MusicPlayerTest extends AppTestBase {

    /** The phone's media store, with two songs. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            addSong(cursor, projection, "Morning", "Ann", 200000, "/music/morning.mp3");
            addSong(cursor, projection, "Evening", "Bob", 180000, "/music/evening.mp3");
            return cursor;
        }

        private static void addSong(MatrixCursor cursor, String[] projection, String title, String artist, long duration, String path) {
            // Only the four known columns get values, and any other requested column stays null.
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case MediaStore.Audio.Media.TITLE: row[i] = title; break;
                    case MediaStore.Audio.Media.ARTIST: row[i] = artist; break;
                    case MediaStore.Audio.Media.DURATION: row[i] = duration; break;
                    case MediaStore.Audio.Media.DATA: row[i] = path; break;
                }
            }
            cursor.addRow(row);
            // The duration is cast to int (200000 fits). A zero preparation delay lets the player
            // prepare without extra looper time.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo((int) duration, 0));
        }

        /**
         * Only query is needed. The other operations do nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the resource id the image's drawable was created from, so icons compare as R ids.
     */
    private static int image(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Starts from AboutActivity only because the static starter needs a running activity. follow
     * returns the player it started.
     */
    private Activity openPlayer() {
        Activity running = start(AboutActivity.class);
        MusicPlayerActivity.startActivity(running);
        return follow(running);
    }

    @Test
    public void loadsListsPlaysPausesAndSkipsTheMusic() {
        // The provider and the storage permissions must be in place before the player opens and
        // loads the songs.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity player = openPlayer();
        // Before any song is chosen, the name field shows the empty text.
        assertEquals(player.getString(R.string.empty_songs), text(player, R.id.tv_song_name));

        click(player.findViewById(R.id.iv_play_list));
        waitFor(() -> player.findViewById(R.id.lay_playlist).getVisibility() == View.VISIBLE);
        ListView list = player.findViewById(R.id.lv_playlist);
        assertEquals(2, list.getAdapter().getCount());
        // The count text matches the provider's two songs.
        assertEquals("(2)", text(player, R.id.tv_num));

        // Position 1 is the second row, "Evening". Its 180000 ms is 180 s, which shows as "03:00".
        list.performItemClick(null, 1, 1);
        idle();
        assertEquals(View.GONE, player.findViewById(R.id.lay_playlist).getVisibility());
        assertEquals("Evening", text(player, R.id.tv_song_name));
        assertEquals("Bob", text(player, R.id.tv_singer));
        assertEquals("03:00", text(player, R.id.tv_all_time));
        assertEquals(R.mipmap.playing, image(player, R.id.iv_play));
        // 2000 ms of looper time lets playback and the progress updates move to "00:02".
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        waitFor(() -> "00:02".equals(text(player, R.id.tv_current_time)));

        // Each tap toggles playback, and the icon shows the state the player is now in.
        click(player.findViewById(R.id.iv_play));
        assertEquals(R.mipmap.pause, image(player, R.id.iv_play));
        assertTrue(!AudioPlayerManager.getInstance().isAudioPlaying());
        click(player.findViewById(R.id.iv_play));
        assertEquals(R.mipmap.playing, image(player, R.id.iv_play));

        // From the last of the two songs, next goes to the first, and previous comes back.
        click(player.findViewById(R.id.iv_next));
        assertEquals("Morning", text(player, R.id.tv_song_name));
        click(player.findViewById(R.id.iv_previous));
        assertEquals("Evening", text(player, R.id.tv_song_name));

        // The first play-pause press pauses and the second resumes. This makes the noisy broadcast
        // below the step that must pause.
        mediaButton(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertEquals(R.mipmap.pause, image(player, R.id.iv_play));
        mediaButton(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        // Headphones unplugged: playback pauses.
        app().sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        idle();
        assertEquals(R.mipmap.pause, image(player, R.id.iv_play));
    }

    /** A media button, as Android hands it to the receiver that the session's manifest names. */
    private void mediaButton(int keyCode) {
        // Only an ACTION_UP event is sent, so the receiver acts on the key release.
        app().sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, keyCode)));
        idle();
    }

    @Test
    public void playModesCycleAndAreKeptAcrossARestart() {
        Activity player = openPlayer();
        assertEquals(R.mipmap.mode_cycle, image(player, R.id.iv_play_mode));
        click(player.findViewById(R.id.iv_play_mode));
        assertEquals(R.mipmap.mode_single, image(player, R.id.iv_play_mode));
        click(player.findViewById(R.id.iv_play_mode));
        assertEquals(R.mipmap.mode_random, image(player, R.id.iv_play_mode));
        assertEquals(R.mipmap.mode_random, image(openPlayer(), R.id.iv_play_mode));
        click(player.findViewById(R.id.iv_play_mode));
        assertEquals(R.mipmap.mode_cycle, image(player, R.id.iv_play_mode));
    }
}
