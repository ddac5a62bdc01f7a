package com.fq.bluetooth;

import android.app.Application;

import com.fq.bluetooth.helper.ClientManager;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // The one BluetoothClient lives as long as the application and holds its context.
        ClientManager.init(this);
    }
}
