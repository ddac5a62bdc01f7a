/*
 * Stand-in for BluetoothKit (com.inuker.bluetooth.library), which no registry serves: only what the
 * app calls, handing the work to android.bluetooth.
 */
package com.inuker.bluetooth.library.connect.options;

public class BleConnectOptions {

    private final int connectTimeout;

    private BleConnectOptions(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public static class Builder {
        private int connectTimeout = 30000;

        public Builder setConnectTimeout(int timeout) {
            connectTimeout = timeout;
            return this;
        }

        public BleConnectOptions build() {
            return new BleConnectOptions(connectTimeout);
        }
    }
}
