/*
 * Full-screen video player screen built on VideoBaseActivity. onCreate tints the status bar, sets
 * the layout, binds the views with ButterKnife.inject, then requires a "path" extra: without one
 * it toasts and finishes. With a path it calls setInitView and stores the path in mPath. The
 * overridden getters hand the bound views, and the activity itself, to VideoBaseActivity.
 */
package com.solnelor.yiwushop.homepage.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.solnelor.video.VideoBaseActivity;
import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.solnelor.baseactivity.BaseActivity;
import com.solnelor.yiwushop.solnelor.baseactivity.SystemBarTintManager;

public class VideoActivity extends VideoBaseActivity {

    /**
     * Filled by ButterKnife.inject in onCreate and null until then, so the getters below return
     * null if called earlier.
     */
    @InjectView(R.id.m_video)
    RelativeLayout mVideo;
    @InjectView(R.id.m_full_back)
    ImageView mFullBack;
    @InjectView(R.id.m_buffer_image)
    ImageView mBufferImage;
    @InjectView(R.id.m_video_play_pause)
    ToggleButton mVideoPlayPause;
    @InjectView(R.id.m_play_time)
    TextView mPlayTime;
    @InjectView(R.id.m_play_seekbar)
    SeekBar mPlaySeekbar;
    @InjectView(R.id.m_play_time_seekbar)
    RelativeLayout mPlayTimeSeekbar;
    @InjectView(R.id.m_play_gyro)
    ToggleButton mPlayGyro;
    @InjectView(R.id.m_play_vr)
    ToggleButton mPlayVr;
    @InjectView(R.id.m_play_full_screen)
    ImageView mPlayFullScreen;
    @InjectView(R.id.m_video_tools)
    RelativeLayout mVideoTools;
    @InjectView(R.id.m_video_parent)
    RelativeLayout mVideoParent;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTintResource(R.color.ec3ca3);
        // inject must come after setContentView, because the views are searched in the content
        // that has just been set.
        setContentView(R.layout.activity_video);
        ButterKnife.inject(this);
        // An exception from setInitView or from reading the extras shows a format-error toast and
        // leaves the activity open.
        try {
            // finish() does not return from this method, so it returns here; the player is not
            // set up without a path.
            if (getIntent().getStringExtra("path") == null) {
                BaseActivity.toast("资源不存在");
                finish();
                return;
            }
            setInitView();
            mPath = getIntent().getStringExtra("path");
        } catch (Exception e) {
            BaseActivity.toast("该视频格式不正确");
        }

    }


    /**
     * 设置状态栏颜色
     *
     * @param colorId
     */
    public void setStatusBarTintResource(int colorId) {
        // Runs only on KitKat (API 19) or later, where FLAG_TRANSLUCENT_STATUS exists; earlier
        // versions keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(colorId);//通知栏所需颜色
        }
    }

    /**
     * Sets or clears only the translucent-status bit and leaves the other window flags as they
     * were. Example: flags holding only that bit become 0 when on is false.
     */
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // The edited params only take effect once they are passed back to the window.
        win.setAttributes(winParams);
    }

    @Override
    protected ImageView getBufferImageView() {
        return mBufferImage;
    }

    @Override
    public SeekBar getPlaySeekbar() {
        return mPlaySeekbar;
    }

    @Override
    public TextView getPlayTime() {
        return mPlayTime;
    }

    @Override
    public Activity getActivity() {
        // Returns this activity itself as the Activity the base class works with.
        return this;
    }

    @Override
    public RelativeLayout getPlayLayout() {
        return mVideo;
    }

    @Override
    public RelativeLayout getViewTools() {
        return mVideoTools;
    }

    @Override
    public RelativeLayout getmVideoParent() {
        return mVideoParent;
    }

    @Override
    public ToggleButton getmPlayGyro() {
        return mPlayGyro;
    }

    @Override
    public ToggleButton getmPlayVr() {
        return mPlayVr;
    }

    @Override
    public ImageView getFullBack() {
        return mFullBack;
    }

    @Override
    public ToggleButton getVideoPlayPause() {
        return mVideoPlayPause;
    }

    @Override
    public ImageView getPlayFullScreen() {
        return mPlayFullScreen;
    }


}
