/*
 * Opens the points-rules screen for a logged-in user and checks that its web view loads the
 * server's rule page for that user's id. It then fetches the same path from StubServer to check
 * what the page says.
 */
package com.solnelor.yiwushop.personal.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.solnelor.yiwushop.AppTest;
import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.StubServer;
import com.solnelor.yiwushop.Users;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class IntegraRuleActivityTest extends AppTest {

    @Test
    public void loadsTheRulesPageOfTheServerForTheUser() throws Exception {
        Users user = Users.loggedIn();
        // The order is placed before the screen opens. The page fetched below then reports a
        // balance of 53.
        user.order("12", 1);
        IntegraRuleActivity rules = Robolectric.buildActivity(IntegraRuleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IntegraRuleActivity.class)).setup().get();
        assertTrue(texts(rules.getWindow().getDecorView()).contains("积分规则"));
        String url = shadowOf(view(rules.getWindow().getDecorView(), R.id.m_webview, WebView.class)).getLastLoadedUrl();
        assertEquals("https://shop-api.example/api/jifen/jifenOrderRule?user_id=" + user.id, url);
        // Only the part from "/api/" on is passed, since StubServer.call takes the path without
        // the host. The null is the call's second argument.
        String page = StubServer.call(url.substring(url.indexOf("/api/")), null);
        assertTrue(page.contains("当前积分：53"));
        assertTrue(page.contains("按订单实付金额每 1 元得 1 积分"));
    }
}
