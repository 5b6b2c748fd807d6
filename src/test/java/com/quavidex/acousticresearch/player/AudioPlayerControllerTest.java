/*
 * Runs AudioPlayerManager's singleton over a three-track list whose files exist only as entries in
 * Robolectric's MediaPlayer shadow, each DURATION milliseconds long. Each test sets an index or a
 * mode and starts playback. It then runs the main looper so the shadow player prepares and starts,
 * and with finishTrack, completes a track, after which the manager picks the next index.
 * Completions counts finished tracks through MediaListener. One test clears the singleton's static
 * field to show that the play mode outlives the instance.
 */
package com.quavidex.acousticresearch.player;

import com.quavidex.acousticresearch.AppTestBase;
import com.quavidex.acousticresearch.bean.MediaInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * AudioPlayerController's track index and play modes, driven through AudioPlayerManager.
 */
public class AudioPlayerControllerTest extends AppTestBase {
    private static final int DURATION = 1000;

    @Before
    public void setUpList() {
        ArrayList<MediaInfo> list = new ArrayList<>();
        for (String name : new String[]{"a", "b", "c"}) {
            String url = "/sdcard/Music/" + name + ".mp3";
            // ShadowMediaPlayer prepares only data sources that have media info registered; the
            // second argument is a preparation delay of 0, so preparing completes as soon as the
            // looper runs.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(DURATION, 0));
            list.add(new MediaInfo(name, "artist", url, DURATION));
        }
        AudioPlayerManager.getInstance().setMusicList(list);
    }

    @Test
    public void userSkipsWrapAround() {
        AudioPlayerManager manager = AudioPlayerManager.getInstance();
        manager.setMusicIndex(2);
        manager.playNext();
        idle();
        // From the last index, 2, the next track wraps to 0; the previous track from 0 then wraps
        // back to 2.
        assertEquals(0, manager.getMusicIndex());
        assertEquals("a", manager.getMusicInfo().getTitle());
        assertTrue(manager.isAudioPlaying());

        manager.playPre();
        idle();
        assertEquals(2, manager.getMusicIndex());
        assertEquals("c", manager.getMusicInfo().getTitle());
    }

    @Test
    public void completionFollowsTheMode() {
        AudioPlayerManager manager = AudioPlayerManager.getInstance();
        int[] completed = {0};
        manager.addMediaListener(new Completions(completed));
        manager.setCircleMode(AudioPlayerController.MODE_CYCLE);
        manager.setMusicIndex(2);
        manager.playMusic();
        idle();
        assertTrue(manager.isAudioPlaying());
        finishTrack();
        assertEquals(1, completed[0]);
        // In cycle mode, finishing track 2 moves on to track 0 and keeps playing.
        assertEquals(0, manager.getMusicIndex());
        assertTrue(manager.isAudioPlaying());

        manager.setCircleMode(AudioPlayerController.MODE_SINGLE);
        finishTrack();
        assertEquals(2, completed[0]);
        assertEquals(0, manager.getMusicIndex());
        // Single mode replays the current track, so the index stays at 0.
        assertTrue(manager.isAudioPlaying());

        manager.setCircleMode(AudioPlayerController.MODE_RANDOM);
        for (int i = 0; i < 5; i++) {
            finishTrack();
            int index = manager.getMusicIndex();
            assertTrue("index " + index, index >= 0 && index < 3);
            assertTrue(manager.isAudioPlaying());
        }
        // One completion in cycle mode, one in single mode and five in random mode give 7.
        assertEquals(7, completed[0]);
    }

    @Test
    public void skippingPastATrackWithNoFileDoesNotCrash() {
        // As on a phone, a call that the player's state does not allow throws.
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
        AudioPlayerManager manager = AudioPlayerManager.getInstance();
        ArrayList<MediaInfo> list = new ArrayList<>(manager.getMusicList());
        // Track b gets an empty path, which has no media info registered, so it cannot be played;
        // with ASSERT set, a call made in the wrong player state throws.
        list.set(1, new MediaInfo("b", "artist", "", DURATION));
        manager.setMusicList(list);
        manager.setMusicIndex(1);
        manager.playMusic();
        manager.playNext();
        idle();
        assertEquals("c", manager.getMusicInfo().getTitle());
        assertTrue(manager.isAudioPlaying());
    }

    @Test
    public void circleModeIsStored() throws Exception {
        assertEquals(AudioPlayerController.MODE_CYCLE, AudioPlayerManager.getInstance().getCircleMode());
        AudioPlayerManager.getInstance().setCircleMode(AudioPlayerController.MODE_SINGLE);

        Field instance = AudioPlayerManager.class.getDeclaredField("mIntance");
        instance.setAccessible(true);
        // Setting the static field to null, with a null target because it is static, makes the
        // next getInstance() build a new manager, which still reports single mode.
        instance.set(null, null);
        assertEquals(AudioPlayerController.MODE_SINGLE, AudioPlayerManager.getInstance().getCircleMode());
    }

    private static class Completions implements MediaListener {
        /**
         * A one-element array lets the test read the count that this listener increments.
         */
        private final int[] count;

        Completions(int[] count) {
            this.count = count;
        }

        @Override
        public void musicCompleted() {
            count[0]++;
        }

        @Override
        public void mediaInfo(MediaInfo mediaInfo) {
        }

        @Override
        public void musicPause() {
        }

        @Override
        public void musicStop() {
        }

        @Override
        public void musicStart() {
        }

        @Override
        public void error() {
        }

        @Override
        public void onUpdateCurPos(long pos) {
        }
    }

    /** Lets the playing track run to its end. */
    private static void finishTrack() {
        // Advancing the main looper's clock by one track length lets the shadow player reach the
        // end and report completion; idle() then runs whatever became due.
        ShadowLooper.idleMainLooper(DURATION, TimeUnit.MILLISECONDS);
        idle();
    }
}
