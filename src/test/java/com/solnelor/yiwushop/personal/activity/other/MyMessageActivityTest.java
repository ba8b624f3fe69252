/*
 * Tests the messages list. Reading a message opens MessageWebActivity at the msgdetail URL.
 * Pausing and resuming the controllers stands for returning to the list and to the mine tab, and
 * then the message's dot and the unread badge must be gone. The second test checks eight-per-page
 * loading and that a resume goes back to page one.
 */
package com.solnelor.yiwushop.personal.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.solnelor.yiwushop.AppTest;
import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.StubServer;
import com.solnelor.yiwushop.Users;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

public class MyMessageActivityTest extends AppTest {

    @Test
    public void readingAMessageOpensItsPageAndClearsItsDotAndTheBadge() throws Exception {
        Users user = Users.loggedIn();
        MineTab tab = new MineTab();
        TextView badge = view(tab.mine(), R.id.m_message_num, TextView.class);
        // A newly logged-in user has one unread message, so the mine tab's badge reads 1.
        waitFor("one unread message", () -> badge.isShown() && badge.getText().toString().equals("1"));

        // The tapped row's intent is given to a controller the test keeps, so it can pause and
        // resume the list screen later.
        ActivityController<MyMessageActivity> controller = Robolectric.buildActivity(MyMessageActivity.class, tab.tap(R.id.m_message)).setup();
        ListView list = view(controller.get().getWindow().getDecorView(), R.id.m_Message_list, ListView.class);
        waitFor("the message", () -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("欢迎加入义乌商城", view(row, R.id.item_message_content, TextView.class).getText().toString());
        // A visible m_Icon_dian marks the message as unread.
        assertEquals(View.VISIBLE, view(row, R.id.m_Icon_dian, View.class).getVisibility());

        list.performItemClick(row, 0, 0);
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("0", intent.getStringExtra("is_show"));
        MessageWebActivity page = Robolectric.buildActivity(MessageWebActivity.class, intent).setup().get();
        String url = shadowOf(view(page.getWindow().getDecorView(), R.id.m_webview, WebView.class)).getLastLoadedUrl();
        String path = "/api/user/msgdetail?user_id=" + user.id + "&id=" + intent.getStringExtra("message_id");
        assertEquals("https://api.example" + path, url);
        assertTrue(StubServer.call(path, null).contains("欢迎加入义乌商城"));

        // The pause and resume act as the return from the page. The reload they cause shows the
        // dot gone.
        controller.pause().resume();
        waitFor("the message read", () -> list.getChildCount() == 1
                && view(list.getChildAt(0), R.id.m_Icon_dian, View.class).getVisibility() == View.GONE);
        // Reading the message cleared the unread count on the server, so msg_count is 0.
        assertEquals(0, Users.post("/api/user/index", "user_id", user.id).getAsJsonObject("data").get("msg_count").getAsInt());
        // Resuming the main controller refreshes the mine tab, whose badge is then hidden.
        tab.controller.pause().resume();
        waitFor("no badge", () -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void messagesComeEightAPageAndAReturnStartsAgainAtPageOne() throws Exception {
        Users user = Users.loggedIn();
        // Eight orders plus the welcome message make nine messages: eight on page 1 and one more
        // on load-more.
        for (int i = 0; i < 8; i++) {
            user.order("10", 1);
        }
        ActivityController<MyMessageActivity> controller = Robolectric.buildActivity(MyMessageActivity.class).setup();
        ListView list = view(controller.get().getWindow().getDecorView(), R.id.m_Message_list, ListView.class);
        waitFor("page 1", () -> list.getAdapter() != null && list.getAdapter().getCount() == 8);
        view(controller.get().getWindow().getDecorView(), R.id.m_refresh, BGARefreshLayout.class).beginLoadingMore();
        waitFor("page 2", () -> list.getAdapter().getCount() == 9);
        // The resume reloads from page 1, which drops the appended ninth row.
        controller.pause().resume();
        waitFor("page 1 again", () -> list.getAdapter().getCount() == 8);
    }
}
