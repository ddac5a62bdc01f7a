/*
 * Applies one visibility value to any number of views, in order.
 */
package com.fq.bluetooth.Utils;

import android.view.View;

public class MyViewUtil {

    public static void setVisibility(int visibility, View... views) {
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }
}
