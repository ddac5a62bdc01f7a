package com.fq.bluetooth.entity;

/**
 * One opening of a lock. userName is empty when the owner opened it.
 */
public class UsingRecord {

    private String openTime;
    private String userName;

    public String getOpenTime() {
        return openTime;
    }

    public String getUserName() {
        return userName;
    }
}
