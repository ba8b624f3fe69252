/*
 * Binds VideoActivity's twelve player views for ButterKnife. inject looks up each id in source,
 * casts the view to the field's type and stores it on target. reset sets every one of those fields
 * back to null. No listeners are attached here; VideoActivity passes these fields to its base
 * class through its getters.
 */
package com.solnelor.yiwushop.homepage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.solnelor.yiwushop.R;

public class VideoActivity$$ViewInjector {
    /**
     * findRequiredView fails when an id is missing from source, and the quoted text names the
     * field in that failure. A view of another class makes the cast throw; for example, a plain
     * ImageView under m_play_gyro would fail the ToggleButton cast.
     */
    public static void inject(ButterKnife.Finder finder, final VideoActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.m_video, "field 'mVideo'");
        target.mVideo = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.m_full_back, "field 'mFullBack'");
        target.mFullBack = (ImageView) view;
        view = finder.findRequiredView(source, R.id.m_buffer_image, "field 'mBufferImage'");
        target.mBufferImage = (ImageView) view;
        view = finder.findRequiredView(source, R.id.m_video_play_pause, "field 'mVideoPlayPause'");
        target.mVideoPlayPause = (ToggleButton) view;
        view = finder.findRequiredView(source, R.id.m_play_time, "field 'mPlayTime'");
        target.mPlayTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.m_play_seekbar, "field 'mPlaySeekbar'");
        target.mPlaySeekbar = (SeekBar) view;
        view = finder.findRequiredView(source, R.id.m_play_time_seekbar, "field 'mPlayTimeSeekbar'");
        target.mPlayTimeSeekbar = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.m_play_gyro, "field 'mPlayGyro'");
        target.mPlayGyro = (ToggleButton) view;
        view = finder.findRequiredView(source, R.id.m_play_vr, "field 'mPlayVr'");
        target.mPlayVr = (ToggleButton) view;
        view = finder.findRequiredView(source, R.id.m_play_full_screen, "field 'mPlayFullScreen'");
        target.mPlayFullScreen = (ImageView) view;
        view = finder.findRequiredView(source, R.id.m_video_tools, "field 'mVideoTools'");
        target.mVideoTools = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.m_video_parent, "field 'mVideoParent'");
        target.mVideoParent = (RelativeLayout) view;
    }

    /**
     * Only the fields are cleared; the views themselves and anything set on them are left as they
     * are.
     */
    public static void reset(VideoActivity target) {
        target.mVideo = null;
        target.mFullBack = null;
        target.mBufferImage = null;
        target.mVideoPlayPause = null;
        target.mPlayTime = null;
        target.mPlaySeekbar = null;
        target.mPlayTimeSeekbar = null;
        target.mPlayGyro = null;
        target.mPlayVr = null;
        target.mPlayFullScreen = null;
        target.mVideoTools = null;
        target.mVideoParent = null;
    }
}
