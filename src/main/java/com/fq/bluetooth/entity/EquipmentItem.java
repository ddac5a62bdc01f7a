/*
 * Plain string holder for one lock's MAC address, display name, bind time, device number, key and
 * user flag, each with a getter and setter and no checks, so any field may be null.
 */
package com.fq.bluetooth.entity;

/**
 * A lock of the user's. userFlag "1" marks the owner; a lock shared with the user has another flag.
 */
public class EquipmentItem {

    private String macAddress;
    private String deviceName;
    private String bindTime;
    private String deviceNo;
    private String deviceKey;
    /**
     * Text, not a number: compare with equals; the equipments test expects "1" for the user's own
     * lock and "2" for one shared with them.
     */
    private String userFlag;

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getBindTime() {
        return bindTime;
    }

    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public String getUserFlag() {
        return userFlag;
    }

    public void setUserFlag(String userFlag) {
        this.userFlag = userFlag;
    }
}
