/*
 * Wraps a single panorama video player in an abstract activity whose subclasses supply every view
 * through the abstract getters. setInitView must run first: it creates the player and wires the
 * play/pause, gyro, dual-screen, back and full-screen controls. createEnv and updateProgress
 * implement the player callback interface: createEnv loads mPath as MP4 and attaches mListener,
 * and updateProgress pushes positions through mTimeHandler to the seek bar and time label. Full
 * screen works by requesting landscape or portrait, and the resulting configuration change resizes
 * the video area and window flags. The lifecycle overrides forward resume, pause and release to
 * the player.
 */
package com.solnelor.video;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.utovr.player.UVEventListener;
import com.utovr.player.UVMediaPlayer;
import com.utovr.player.UVMediaType;
import com.utovr.player.UVPlayerCallBack;
import com.zhy.autolayout.AutoLayoutActivity;

public abstract class VideoBaseActivity extends AutoLayoutActivity implements UVPlayerCallBack {

    public Activity mActivity;                              //Activity
    public UVMediaPlayer mMediaplayer = null;                                     //唯一视频播放对象
    public String mPath = "";                                    //播放路径

    public ToggleButton mPlayGyro;                                  //陀螺仪
    public ToggleButton mPlayVr;                                    //分屏VR模式
    /**
     * Starts true, so the first tap on the play/pause toggle pauses; it records the last command
     * sent, not a state read back from the player.
     */
    public boolean mIsPlay = true;                                  //是否播放场景
    public boolean mIsFullScreen = false;                           //是否全屏模式
    private ImageView mFullBack;                                    //全屏退出按钮
    ToggleButton mVideoPlayPause;     //播放场景
    public RelativeLayout mVideoParent; //视频播放父布局
    public ImageView mBufferImage; //视频加载图
    public TextView mPlayTime; //视频时间
    public SeekBar mPlaySeekbar; //视频进度条
    public ImageView mPlayFullScreen; //全屏
    /**
     * Stays 0 until the first switch to landscape, then holds the portrait height used to restore
     * the video area.
     */
    private int mVideoViewHeight = 0;                               //播放区域原始高度
    /**
     * Duration from getDuration truncated to int; it is also the seek bar's max, so positions and
     * the bar share one scale.
     */
    private int mVideoTotalTime = 0;                                //视频总时长
    /**
     * True while the user drags the seek bar, so player progress does not fight the finger.
     */
    private boolean mIsSlide = false;                               //是否为进度条设置

    /**
     * Only forwards to the superclass; all player setup happens in setInitView, which the subclass
     * has to call.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    protected void setInitView() {
        // Fields are filled in this order because setToolbar needs mFullBack, and applyFullScreen
        // needs both toggles and the full-screen button. It is called before the listeners are
        // attached, so its setChecked(false) calls trigger no listener then.
        mActivity = getActivity();
        //退出按钮
        mFullBack = getFullBack();
        //播放场景
        mVideoPlayPause = getVideoPlayPause();
        //实例化核心对象
        mMediaplayer = new UVMediaPlayer(mActivity, getPlayLayout());
        //显示或隐藏完整工具栏
        mMediaplayer.setToolbar(getViewTools(), null, mFullBack);
        //视频界面
        mVideoParent = getmVideoParent();
        //陀螺仪
        mPlayGyro = getmPlayGyro();
        //分屏VR模式
        mPlayVr = getmPlayVr();
        //全屏
        mPlayFullScreen = getPlayFullScreen();
        //是否全屏
        applyFullScreen();
        //场景播放点击事件
        mVideoPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //触摸屏幕后5秒内自动隐藏完整工具栏（播放条）
                hideToolbar();
                //根据播放状态触发暂停或继续
                if (mIsPlay) {
                    mMediaplayer.pause();
                } else {
                    mMediaplayer.play();
                }
                // Flipped after the command, so the next tap sends the opposite one.
                mIsPlay = !mIsPlay;
            }
        });
        //陀螺仪 模式
        mPlayGyro.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton btn, boolean isChecked) {
                // Each toggle change restarts the toolbar's auto-hide countdown before applying
                // the mode.
                hideToolbar();
                if (null != mMediaplayer) {
                    //开启或关闭陀螺仪
                    mMediaplayer.setGyroEnabled(isChecked);
                }
            }
        });
        //分屏VR模式
        mPlayVr.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton btn, boolean isChecked) {
                hideToolbar();
                if (null != mMediaplayer) {
                    //开启或关闭双屏模式
                    mMediaplayer.setDualScreenEnabled(isChecked);
                }
            }
        });
        //返回按钮点击事件
        mFullBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //触摸屏幕后5秒内自动隐藏完整工具栏（播放条）
                hideToolbar();
                // Only requests portrait here; the actual resize happens when
                // onConfigurationChanged reports the new orientation.
                mIsFullScreen = false;
                applyFullScreen();
            }
        });
        //全屏按钮点击事件
        mPlayFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //触摸屏幕后5秒内自动隐藏完整工具栏（播放条）
                hideToolbar();
                // Requests landscape; onConfigurationChanged then stretches the video area and
                // sets the fullscreen window flags.
                mIsFullScreen = true;
                applyFullScreen();
            }
        });
    }

    //全屏处理
    public void applyFullScreen() {
        // Gyro and VR toggles show only in full screen and the full-screen button only outside it.
        // Both toggles are reset to unchecked every time, and once listeners are attached this
        // switches gyro and dual screen off whenever a toggle was on.
        setRequestedOrientation(mIsFullScreen ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //根据全屏状态隐藏功能按钮
        mPlayGyro.setVisibility(mIsFullScreen ? View.VISIBLE : View.GONE);
        mPlayFullScreen.setVisibility(mIsFullScreen ? View.GONE : View.VISIBLE);
        mPlayVr.setVisibility(mIsFullScreen ? View.VISIBLE : View.GONE);
        mPlayGyro.setChecked(false);
        mPlayVr.setChecked(false);
    }

    @Override
    public void createEnv() {
        try {

            // Order matters: init first, then the listener so states raised while loading reach
            // it, then the source; mPath must already be set, and any exception ends in a log
            // entry and a toast.
            mMediaplayer.initPlayer();
            mMediaplayer.setListener(mListener);
            //设定资源为mp4
            mMediaplayer.setSource(UVMediaType.UVMEDIA_TYPE_MP4,mPath);

        } catch (Exception e) {
            Log.e("utovr", e.getMessage(), e);
            Toast.makeText(mActivity, "该视频格式不正确", Toast.LENGTH_SHORT).show();
        }
    }

    //视频进度条
    private Handler mTimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The position travels as msg.what, an int, e.g. updateProgress(125000) arrives as
            // 125000 and sets both the label and the thumb.
            long time = msg.what;
            // The bar and label are fetched only once the ready state runs setTimeInfo, so earlier
            // updates are dropped.
            if (mPlayTime != null && mPlaySeekbar != null) {
                mPlayTime.setText(Utils.getShowTime(time) + "/" + Utils.getShowTime(mVideoTotalTime));
                mPlaySeekbar.setProgress((int) time);
            }
        }
    };


    @Override
    public void updateProgress(long time) {
        // Skipped while dragging so the thumb stays where the finger is; otherwise it goes through
        // mTimeHandler so the views are updated on the handler's thread.
        if (!mIsSlide) {
            mTimeHandler.sendEmptyMessage((int) time);
        }
    }

    private UVEventListener mListener = new UVEventListener() {
        @Override
        public void onStateChanged(int playbackState) {
            switch (playbackState) {
                case 3: //缓冲中
                    // The buffer image is fetched lazily, on the first buffering state.
                    if (mBufferImage == null) {
                        mBufferImage = getBufferImageView();
                    }
                    Utils.setBufferVisibility(mBufferImage, true);
                    break;
                case 4: //准备就绪
                    // Ready is where the duration is read and where the seek bar and label are
                    // first obtained.
                    setTimeInfo();
                    if (mBufferImage != null) {
                        Utils.setBufferVisibility(mBufferImage, false);
                    }
                    break;
                case 5: //播放结束
                    // Pushes the total time as a final update, so the label reads total/total and
                    // the thumb sits at max.
                    mTimeHandler.sendEmptyMessage(mVideoTotalTime);
                    break;
            }
        }

        @Override
        public void onError(Exception e, int ErrType) {
            // The text comes from the error type alone; the exception is not shown.
            Toast.makeText(mActivity, Utils.getErrMsg(ErrType), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
        }
    };

    private SeekBar.OnSeekBarChangeListener mSeekBarChange = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            //进入拖动时，计时器销毁
            mIsSlide = true;
            // Stops the toolbar from hiding mid-drag; onStopTrackingTouch schedules the hide
            // again.
            mMediaplayer.cancelHideToolbar();
            mPlaySeekbar.setProgress(seekBar.getProgress());
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            //拖动结束，重启动计时器
            mIsSlide = false;
            mMediaplayer.hideToolbarLater();
            // The bar's max was set to the duration, so its progress can be passed to seekTo
            // unchanged.
            mMediaplayer.seekTo(seekBar.getProgress());
        }
    };

    private void setTimeInfo() {
        // Runs on every ready state. The seek listener is attached only when the bar is first
        // fetched, so it is never added twice. The bar is reset only when the duration differs
        // from its max, e.g. default max 100 and duration 90000 give progress 0, max 90000, while
        // a later ready with the same duration keeps the position.
        mVideoTotalTime = (int) mMediaplayer.getDuration();
        if (mPlaySeekbar == null) {
            mPlaySeekbar = getPlaySeekbar();
            mPlaySeekbar.setOnSeekBarChangeListener(mSeekBarChange);
        }
        if (mPlayTime == null) {
            mPlayTime = getPlayTime();
        }
        if (mVideoTotalTime != mPlaySeekbar.getMax()) {
            mPlaySeekbar.setProgress(0);
            mPlaySeekbar.setMax(mVideoTotalTime);
            mPlayTime.setText("00:00:00/" + Utils.getShowTime(mVideoTotalTime));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape counts as full screen; this override is reached only if the activity declares
        // that it handles orientation changes itself.
        changeOrientation(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    private void changeOrientation(boolean isFullScreen) {
        if (isFullScreen) {
            // Saved once, before the parent is stretched, so leaving landscape can restore the
            // portrait height.
            if (mVideoViewHeight == 0) mVideoViewHeight = mVideoParent.getMeasuredHeight();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // The params type requires mVideoParent to sit inside a LinearLayout.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
            mVideoParent.setLayoutParams(lp);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Keep-screen-on is set in both orientations; only the fullscreen flags are swapped.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, mVideoViewHeight);
            mVideoParent.setLayoutParams(lp);
        }
    }

    public void hideToolbar() {
        // Cancels the pending hide, then 5000 ms later asks the player to schedule its own hide,
        // so every tap restarts the countdown; the null check covers an activity destroyed before
        // the delay ends.
        mMediaplayer.cancelHideToolbar();
        //5秒后重新安排隐藏工具栏
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (null != mMediaplayer) {
                    mMediaplayer.hideToolbarLater();
                }
            }
        }, 5000);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back in full screen only leaves full screen; otherwise it finishes the activity; either
        // way the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mIsFullScreen) {
                mIsFullScreen = false;
                applyFullScreen();
            } else {
                finish();
            }
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check covers a resume before setInitView has created the player.
        if (null != mMediaplayer) {
            mMediaplayer.onResume(mActivity);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != mMediaplayer) {
            mMediaplayer.onPause();
        }
    }

    //当Activity销毁时，释放播放对象并置空
    @Override
    public void onDestroy() {
        // Released and nulled before super, so any delayed hide runnable finds null and does
        // nothing.
        if (null != mMediaplayer) {
            mMediaplayer.release();
            mMediaplayer = null;
        }
        super.onDestroy();
    }

    /**
     * Most getters are called once from setInitView; getBufferImageView, getPlaySeekbar and
     * getPlayTime are called lazily from the player listener; each must return a non-null view.
     */
    public abstract Activity getActivity();

    public abstract RelativeLayout getViewTools();

    public abstract ImageView getFullBack();

    public abstract ToggleButton getVideoPlayPause();

    public abstract ToggleButton getmPlayGyro();

    public abstract ToggleButton getmPlayVr();

    public abstract RelativeLayout getPlayLayout();

    public abstract RelativeLayout getmVideoParent();

    protected abstract ImageView getBufferImageView();

    public abstract SeekBar getPlaySeekbar();

    public abstract TextView getPlayTime();

    public abstract ImageView getPlayFullScreen();

}
