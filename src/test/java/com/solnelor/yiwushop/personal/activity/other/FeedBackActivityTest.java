/*
 * Opens feedback from the settings screen reached through the mine tab. An empty text must be
 * refused with a toast and the screen kept open. A typed text must be sent, close the screen, and
 * appear in the feedback the admin call lists for that user.
 */
package com.solnelor.yiwushop.personal.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.solnelor.yiwushop.AppTest;
import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.StubServer;
import com.solnelor.yiwushop.Users;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FeedBackActivityTest extends AppTest {

    @Test
    public void anEmptyTextIsRefusedAndATextIsStored() throws Exception {
        Users user = Users.loggedIn();
        SettingActivity settings = new MineTab().open(R.id.m_seeting, SettingActivity.class);
        settings.findViewById(R.id.m_feed_back).performClick();
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();

        screen.findViewById(R.id.m_refund_ok).performClick();
        assertEquals("请填写意见后才能提交哦", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        view(screen.getWindow().getDecorView(), R.id.m_refund_edt, EditText.class).setText("希望多些文具");
        screen.findViewById(R.id.m_refund_ok).performClick();
        // Finishing is the sign that the send succeeded, so the toast is read after it.
        waitFor("sent", screen::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // The admin reply's data is an array of the user's feedback texts, so one submission gives
        // a one-element array.
        assertEquals("[\"希望多些文具\"]", Users.post("/admin/feedback", "user_id", user.id).get("data").toString());
    }
}
