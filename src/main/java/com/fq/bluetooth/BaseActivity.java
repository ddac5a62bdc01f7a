package com.fq.bluetooth;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's screens. FragmentActivity gives MainActivity its support FragmentManager.
 */
public class BaseActivity extends FragmentActivity {
}
