package com.fq.bluetooth.entity;

/**
 * The logged-in account. id is 8 hex digits, which the lock frames splice in as hex.
 */
public class UserInfo {

    private String id;
    private String telephone;
    private String email;
    private int bindCount;

    public String getId() {
        return id;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getEmail() {
        return email;
    }

    public int getBindCount() {
        return bindCount;
    }
}
