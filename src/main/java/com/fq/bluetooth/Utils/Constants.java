/*
 * Single process-wide UserInfo instance, created at class load and shared mutably.
 */
package com.fq.bluetooth.Utils;

import com.fq.bluetooth.entity.UserInfo;

public class Constants {
    public static UserInfo userInfo = new UserInfo();
}
