/*
 * Holds a sub-account's id, name and authorisation time as strings; it has only getters, so
 * whatever fills it writes the fields directly.
 */
package com.fq.bluetooth.entity;

/**
 * A sub-account authorised on one lock.
 */
public class ChildAccount {

    private String subId;
    private String userName;
    private String authTime;

    public String getSubId() {
        return subId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAuthTime() {
        return authTime;
    }
}
