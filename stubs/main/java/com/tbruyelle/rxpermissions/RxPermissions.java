/*
 * Stand-in for RxPermissions (com.tbruyelle), which no registry serves. request() emits true when
 * every permission is granted. Otherwise it emits false and, from an activity, asks the user for the
 * missing ones, so that a later request finds them granted.
 */
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class RxPermissions {

    private final Context mContext;

    private RxPermissions(Context context) {
        mContext = context;
    }

    public static RxPermissions getInstance(Context context) {
        return new RxPermissions(context);
    }

    public Observable<Boolean> request(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (mContext.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty() && mContext instanceof Activity) {
            ((Activity) mContext).requestPermissions(missing.toArray(new String[0]), 0);
        }
        return Observable.just(missing.isEmpty());
    }
}
