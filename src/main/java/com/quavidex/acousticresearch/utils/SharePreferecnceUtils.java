/*
 * Static read/write pairs for app settings kept in the private preferences file
 * "acousticresearch": eight color strings, a color index, the selected device MAC address, a music
 * mode and a first-agree flag. Every setter writes one key and commits synchronously on the
 * calling thread, so the value is on disk when it returns; the commit result is ignored. Every
 * access goes through ArApplication.getInstance(), so none of these methods may run before the
 * Application's onCreate.
 */
package com.quavidex.acousticresearch.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class SharePreferecnceUtils {
    /**
     * 颜色池
     */
    private final static String COLOR_ONE = "acousticresearch.color.one";
    private final static String COLOR_TWO = "acousticresearch.color.two";
    private final static String COLOR_THREE = "acousticresearch.color.three";
    private final static String COLOR_FOUR = "acousticresearch.color.four";
    private final static String COLOR_FIVE = "acousticresearch.color.five";
    private final static String COLOR_SIX = "acousticresearch.color.six";
    private final static String COLOR_SEVEN = "acousticresearch.color.seven";
    private final static String COLOR_EIGHT = "acousticresearch.color.eight";
    /**
     * Stored as an int, and read back as 1 when never set.
     */
    private final static String COLOR_INDEX = "acousticresearch.color.index";
    /**
     * Stored as a plain string, and read back as an empty string when never set.
     */
    private final static String SELECT_MACADDRESS = "acousticresearch.select.macaddress";
    private final static String MUSIC_MODE = "acousticresearch.music.mode";
    private final static String FIRST_AGREE = "acousticresearch.first.agree";

    /**
     * SharedPreferences name;
     */
    private final static String SHARE_CSMART = "acousticresearch";
    /**
     * 取得Editor
     */
    private static Editor getEditor() {
        // Returns a new Editor on each call; changes reach storage only through the commit in each
        // setter.
        return getSharedPreferences().edit();
    }
    /**
     * 取得SharedPreferences
     */
    private static SharedPreferences getSharedPreferences() {
        // Uses the same name and mode on every call, so all methods here share one file.
        return ArApplication.getInstance().getSharedPreferences(SHARE_CSMART, Context.MODE_PRIVATE);
    }

    public static void setColorOne(String string) {
        Editor editor = getEditor();
        // commit() blocks until the write is done and returns a boolean that is dropped here. A
        // null string removes the key, so the getter then returns "".
        editor.putString(COLOR_ONE, string).commit();
    }

    public static String getColorOne() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        // Returns "" when the slot was never set; the other color getters behave the same way.
        return sharedPreferences.getString(COLOR_ONE, "");
    }

    public static void setColorTwo(String string) {
        Editor editor = getEditor();
        editor.putString(COLOR_TWO, string).commit();
    }

    public static String getColorTwo() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        return sharedPreferences.getString(COLOR_TWO, "");
    }

    public static void setColorThree(String string) {
        Editor editor = getEditor();
        editor.putString(COLOR_THREE, string).commit();
    }

    public static String getColorThree() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        return sharedPreferences.getString(COLOR_THREE, "");
    }


    public static void setColorFour(String string) {
        Editor editor = getEditor();
        editor.putString(COLOR_FOUR, string).commit();
    }

    public static String getColorFour() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        return sharedPreferences.getString(COLOR_FOUR, "");
    }

    public static void setColorFive(String string) {
        Editor editor = getEditor();
        editor.putString(COLOR_FIVE, string).commit();
    }

    public static String getColorFive() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        return sharedPreferences.getString(COLOR_FIVE, "");
    }

    public static void setColorSix(String string) {
        Editor editor = getEditor();
        editor.putString(COLOR_SIX, string).commit();
    }

    public static String getColorSix() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        return sharedPreferences.getString(COLOR_SIX, "");
    }

    public static void setColorSeven(String string) {
        Editor editor = getEditor();
        editor.putString(COLOR_SEVEN, string).commit();
    }

    public static String getColorSeven() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        return sharedPreferences.getString(COLOR_SEVEN, "");
    }

    public static void setColorEight(String string) {
        Editor editor = getEditor();
        editor.putString(COLOR_EIGHT, string).commit();
    }

    public static String getColorEight() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        return sharedPreferences.getString(COLOR_EIGHT, "");
    }

    public static void setColorIndex(int index) {
        Editor editor = getEditor();
        editor.putInt(COLOR_INDEX, index).commit();
    }

    public static int getColorIndex() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        // Defaults to 1 when never set.
        return sharedPreferences.getInt(COLOR_INDEX, 1);
    }

    public static void setSelectMacaddress(String macAddress) {
        Editor editor = getEditor();
        editor.putString(SELECT_MACADDRESS, macAddress).commit();
    }

    public static String getSelectMacaddress() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        // Returns "" when no address has been stored.
        return sharedPreferences.getString(SELECT_MACADDRESS, "");
    }

    public static void setMusicMode(int mode) {
        Editor editor = getEditor();
        editor.putInt(MUSIC_MODE, mode).commit();
    }

    public static int getMusicMode() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        // Defaults to 1 when never set, like the color index.
        return sharedPreferences.getInt(MUSIC_MODE, 1);
    }


    public static void setIsFirstAgree(Boolean bool) {
        SharedPreferences sharedPreferences = getSharedPreferences();
        // Reads the SharedPreferences directly instead of going through getEditor(), with the same
        // effect; a null Boolean throws NullPointerException when unboxed.
        sharedPreferences.edit().putBoolean(FIRST_AGREE, bool).commit();
    }

    /**
     *
     * @return 默认是false
     */
    public static boolean getIsFirstAgree() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        return sharedPreferences.getBoolean(FIRST_AGREE, false);
    }


}
