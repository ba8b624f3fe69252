/*
 * Stand-in for AutoLayout (com.zhy.autolayout), which scales layouts from a design size: here a
 * plain AppCompatActivity that the app's activities (VideoBaseActivity) extend. No scaling.
 */
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

/**
 * Unlike AutoLayout's own activity, this one does not swap plain layouts in inflated XML for the
 * Auto ones.
 */
public class AutoLayoutActivity extends AppCompatActivity {
}
