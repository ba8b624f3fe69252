/*
 * Tests the search screen reached from the home tab's search box. The five hot keywords load, and
 * a keyword typed and sent with Enter opens the results screen with its spaces trimmed. The server
 * then keeps that keyword as the user's history, which the screen shows after a restart. Hot and
 * history tags each open results for their keyword, the clear-history button empties both the
 * screen and the server's record, and a blank keyword is refused with a toast.
 */
package com.solnelor.yiwushop.homepage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.solnelor.yiwushop.AppTest;
import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.Users;
import com.solnelor.yiwushop.solnelor.activity.MainActivity;
import com.solnelor.yiwushop.utils.view.singletagview.SingleTagView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class SeekActivityTest extends AppTest {

    /** The search screen as the home tab's search box opens it, with its tags loaded. */
    private ActivityController<SeekActivity> openFromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.m_seek).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SeekActivity.class.getName(), intent.getComponent().getClassName());
        shadowOf(main).clearNextStartedActivities();
        ActivityController<SeekActivity> seek = Robolectric.buildActivity(SeekActivity.class, intent).setup();
        SingleTagView hot = view(seek.get().getWindow().getDecorView(), R.id.m_hot_grid, SingleTagView.class);
        // The hot tag view reaches five children only once the keywords have loaded.
        waitFor("the hot keywords", () -> hot.getChildCount() == 5);
        return seek;
    }

    private static String search(SeekActivity seek, String keyword) {
        EditText box = (EditText) seek.findViewById(R.id.m_seek);
        box.setText(keyword);
        // Only Enter's key-down is sent; that alone triggers the search.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Intent next = shadowOf(seek).getNextStartedActivity();
        // No started activity means the keyword was refused, and null lets callers assert that.
        if (next == null) {
            return null;
        }
        assertEquals(SeekResultActivity.class.getName(), next.getComponent().getClassName());
        // The results screen asks the server, which keeps the keyword as the user's history.
        Robolectric.buildActivity(SeekResultActivity.class, next).setup();
        // Returns the keyword as the results screen received it, so callers can check that it was
        // trimmed.
        return next.getStringExtra("key");
    }

    @Test
    public void hotWordsAndTheUsersHistoryOpenResultsAndTheHistoryClears() throws Exception {
        Users user = Users.loggedIn();
        ActivityController<SeekActivity> controller = openFromHome();
        SeekActivity seek = controller.get();
        View root = seek.getWindow().getDecorView();
        assertTrue(texts(root).containsAll(Arrays.asList("T恤", "衬衫", "耳机", "收纳", "龙井")));
        SingleTagView history = view(root, R.id.m_history_grid, SingleTagView.class);
        assertEquals(0, history.getChildCount());

        // The spaces around the keyword are trimmed before the results screen gets it.
        assertEquals("耳机", search(seek, " 耳机 "));
        // The server's history for this user in city 2 is polled until it holds one record, since
        // the results screen's request is what writes it.
        waitFor("the server's record", () -> Users.post("/api/index/search", "user_id", user.id, "city_id", "2")
                .getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonArray("searchRecord").size() == 1);
        // The stop, restart and resume cycle makes the screen reload its history. The activity is
        // not rebuilt, so the history view reference taken above is still the one on screen.
        controller.pause().stop().restart().start().resume();
        waitFor("the history", () -> history.getChildCount() == 1);
        assertEquals("耳机", ((android.widget.TextView) history.getChildAt(0)).getText().toString());

        // Each started intent is read right after its click, so each key belongs to that click.
        withText(view(root, R.id.m_hot_grid, SingleTagView.class), "龙井").performClick();
        assertEquals("龙井", shadowOf(seek).getNextStartedActivity().getStringExtra("key"));
        history.getChildAt(0).performClick();
        assertEquals("耳机", shadowOf(seek).getNextStartedActivity().getStringExtra("key"));

        // Clearing must empty both the tag view and the server's record, and the server is checked
        // only after the view has emptied.
        seek.findViewById(R.id.m_cancel_history).performClick();
        waitFor("the history cleared", () -> history.getChildCount() == 0);
        JsonObject page = Users.post("/api/index/search", "user_id", user.id, "city_id", "2");
        assertEquals(0, page.getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonArray("searchRecord").size());
    }

    @Test
    public void aBlankKeywordIsRefused() {
        SeekActivity seek = openFromHome().get();
        // Three spaces trim to nothing, so no activity starts and the refusal toast is the latest
        // one.
        assertNull(search(seek, "   "));
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
    }
}
