/*
 * Tests the video screen. Opened with a path, it becomes ready with a one-minute length, and its
 * time label and seek bar follow playback as the main looper's clock advances. The play/pause
 * button stops and resumes that progress. The full-screen button asks for landscape and, after the
 * configuration change, fills the parent and shows the gyro and VR buttons. The first back press
 * returns to portrait and the second finishes; without a path a toast shows and the screen
 * finishes at once.
 */
package com.solnelor.yiwushop.homepage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solnelor.yiwushop.AppTest;
import com.solnelor.yiwushop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class VideoActivityTest extends AppTest {

    private static ActivityController<VideoActivity> open(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class);
        if (path != null) {
            // A null path leaves the extra out entirely rather than storing a null string.
            intent.putExtra("path", path);
        }
        return Robolectric.buildActivity(VideoActivity.class, intent).setup();
    }

    private static void play(long millis) {
        // Runs the main looper's tasks that fall due within the given time, advancing its clock,
        // so playback time here is simulated.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void back(VideoActivity video) {
        // Calls onKeyDown directly, so only the activity's own key handling runs.
        video.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void aVideoPlaysPausesShowsItsProgressAndGoesFullScreen() {
        // As the video list passes it.
        ActivityController<VideoActivity> controller = open("http://shop.example/video/1.mp4");
        VideoActivity video = controller.get();
        TextView time = (TextView) video.findViewById(R.id.m_play_time);
        SeekBar bar = (SeekBar) video.findViewById(R.id.m_play_seekbar);
        // The seek bar's max is the length in milliseconds: 60000 is one minute, shown as
        // 00:01:00.
        waitFor("the video ready", () -> bar.getMax() == 60000);
        assertEquals(View.GONE, video.findViewById(R.id.m_buffer_image).getVisibility());
        // The bar moves in steps: after 2100 ms it reads 2000, and the label shows whole seconds.
        play(2100);
        assertEquals("00:00:02/00:01:00", time.getText().toString());
        assertEquals(2000, bar.getProgress());

        video.findViewById(R.id.m_video_play_pause).performClick();
        // While paused, 3000 ms pass and the time does not move.
        play(3000);
        assertEquals("00:00:02/00:01:00", time.getText().toString());
        video.findViewById(R.id.m_video_play_pause).performClick();
        // After resuming, 1100 ms more take the time from 2 to 3 seconds, so the paused time was
        // not counted.
        play(1100);
        assertEquals("00:00:03/00:01:00", time.getText().toString());

        video.findViewById(R.id.m_play_full_screen).performClick();
        // The click only requests landscape; the layout is checked only after the configuration
        // change below is delivered.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, video.getRequestedOrientation());
        Configuration landscape = new Configuration(video.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, video.findViewById(R.id.m_video_parent).getLayoutParams().height);
        assertEquals(View.VISIBLE, video.findViewById(R.id.m_play_gyro).getVisibility());
        assertEquals(View.VISIBLE, video.findViewById(R.id.m_play_vr).getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.m_play_full_screen).getVisibility());

        back(video);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, video.getRequestedOrientation());
        assertEquals(View.VISIBLE, video.findViewById(R.id.m_play_full_screen).getVisibility());
        // The first back press only leaves full screen; it does not finish the activity.
        assertTrue(!video.isFinishing());
        back(video);
        assertTrue(video.isFinishing());
    }

    @Test
    public void withoutAPathItSaysSoAndCloses() {
        VideoActivity video = open(null).get();
        assertEquals("资源不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(video.isFinishing());
    }
}
