package com.quavidex.acousticresearch.activity;

import com.quavidex.acousticresearch.AppTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * MusicPlayerActivity.timeParse: milliseconds as mm:ss, rounded to the second before the minute
 * is split off.
 */
public class TimeParseTest extends AppTestBase {

    /**
     * Each case is in milliseconds and is rounded to whole seconds before the minutes are split
     * off.
     */
    @Test
    public void formatsMinutesAndRoundedSeconds() {
        assertEquals("00:00", MusicPlayerActivity.timeParse(0));
        // 125400 ms is 125.4 s, which rounds to 125 s, read as 2 min 5 s.
        assertEquals("02:05", MusicPlayerActivity.timeParse(125400));
        // 59.6 s rounds up to 60 s before the minute is split off, so this reads 01:00 and never
        // 00:60.
        assertEquals("01:00", MusicPlayerActivity.timeParse(59600));
        assertEquals("10:00", MusicPlayerActivity.timeParse(600000));
    }
}
