package com.quavidex.acousticresearch.bean;

/**
 * 扫描到的设备：名称和 MAC 地址
 */
public class DeviceScanBean {
    private String deviceName;
    private String macAddress;

    public DeviceScanBean(String deviceName, String macAddress) {
        this.deviceName = deviceName;
        this.macAddress = macAddress;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getMacAddress() {
        return macAddress;
    }
}
