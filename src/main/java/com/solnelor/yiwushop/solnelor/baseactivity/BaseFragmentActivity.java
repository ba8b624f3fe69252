package com.solnelor.yiwushop.solnelor.baseactivity;

import android.support.v4.app.Fragment;

/**
 * 所有 Fragment 的基类（名字虽叫 Activity，实为 support Fragment）
 */
public class BaseFragmentActivity extends Fragment {
}
