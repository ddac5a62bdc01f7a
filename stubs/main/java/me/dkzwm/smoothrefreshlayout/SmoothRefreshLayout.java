/*
 * Stand-in for SmoothRefreshLayout (me.dkzwm), which no registry serves: a layout that holds its
 * child. The app calls nothing on it, so it offers no pull-to-refresh.
 */
package me.dkzwm.smoothrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SmoothRefreshLayout extends FrameLayout {

    public SmoothRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
