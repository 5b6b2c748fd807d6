/*
 * Mutable holder for the state of one device: a set of int settings, a light on/off flag and an
 * indexed colour table. Setters store values as given, with no range or validity checks, and
 * getters return them unchanged, so a field never set reads 0, or false for lightOn.
 */
package com.quavidex.acousticresearch.bean;

import android.util.SparseIntArray;

public class DeviceStatus {
    private int deviceType;//设备类型
    private int flameColor;      //火焰颜色
    private int lightColor;      //灯光颜色
    private boolean lightOn;        //灯光是否开启
    private int channel;
    private int volume;
    private int electricity;
    private int playState;
    private int eqMode;
    /**
     * These four are stored independently; in particular, nothing here keeps colorTableNum equal
     * to the number of entries in colorTable.
     */
    private int brightness, temperature, ledMode, colorTableNum;
    /**
     * Keyed by colour-slot index. It is created once with the object and never replaced, so it
     * starts empty rather than null.
     */
    private SparseIntArray colorTable = new SparseIntArray();//色环色块

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getFlameColor() {
        return flameColor;
    }

    public void setFlameColor(int flameColor) {
        this.flameColor = flameColor;
    }

    public int getLightColor() {
        return lightColor;
    }

    public void setLightColor(int lightColor) {
        this.lightColor = lightColor;
    }

    public boolean isLightOn() {
        return lightOn;
    }

    public void setLightOn(boolean lightOn) {
        this.lightOn = lightOn;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getElectricity() {
        return electricity;
    }

    public void setElectricity(int electricity) {
        this.electricity = electricity;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getEqMode() {
        return eqMode;
    }

    public void setEqMode(int eqMode) {
        this.eqMode = eqMode;
    }

    /**
     * Returns the live array, not a copy, so changes made by the caller alter this object's table.
     */
    public SparseIntArray getColorTable() {
        return colorTable;
    }

    /**
     * Adds or overwrites the single entry for index; for example, calling with index 2 twice keeps
     * only the second colour. Other entries are untouched, and the table never shrinks here.
     */
    public void setColorTable(int index, int color) {
        colorTable.put(index, color);
    }

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public int getLedMode() {
        return ledMode;
    }

    public void setLedMode(int ledMode) {
        this.ledMode = ledMode;
    }

    public int getColorTableNum() {
        return colorTableNum;
    }

    public void setColorTableNum(int colorTableNum) {
        this.colorTableNum = colorTableNum;
    }

    public int getPlayState() {
        return playState;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }
}
