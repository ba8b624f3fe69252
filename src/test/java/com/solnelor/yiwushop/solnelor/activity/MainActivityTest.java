/*
 * Starts the main screen in Robolectric and checks it against the test server. The tests cover the
 * home tab's hot goods, banner, paging and a stored setting; the category, cart and profile tabs
 * for a guest; the two-press back exit; and that tabs torn down before their requests answer
 * neither crash nor stay registered on the EventBus. Each test builds a fresh activity, through
 * start or through its own controller.
 */
package com.solnelor.yiwushop.solnelor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.solnelor.yiwushop.AppTest;
import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.Users;
import com.solnelor.yiwushop.utils.SharedDataUtils;
import com.solnelor.yiwushop.utils.view.MyGridView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

public class MainActivityTest extends AppTest {

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startsOnTheHomeTabWithTheServersGoodsAndLoadsPageTwo() {
        MainActivity main = start();
        View root = main.getWindow().getDecorView();
        final MyGridView grid = view(root, R.id.m_love_grid, MyGridView.class);
        // The first page of hot goods holds 8 items; loading more appends another 8, giving the 16
        // checked below.
        waitFor("the hot goods", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 8);
        assertTrue(texts(root).contains("纯棉T恤"));
        assertTrue(view(root, R.id.m_banner, ViewPager.class).getAdapter().getCount() > 0);
        assertEquals(1, view(root, R.id.m_viewpager, ViewPager.class).getAdapter().getCount());
        // A non-empty value in shared data shows that the home tab's setting request has answered
        // and been stored.
        waitFor("the storage setting", () -> !SharedDataUtils.getQiniu(main).equals(""));

        // Triggers the refresh layout's load-more path directly, as a pull-up gesture would.
        view(root, R.id.m_refresh, BGARefreshLayout.class).beginLoadingMore();
        waitFor("page 2", () -> grid.getAdapter().getCount() == 16);
    }

    @Test
    public void tabsShowCategoriesTheEmptyCartAndLogInForAGuest() {
        MainActivity main = start();
        View root = main.getWindow().getDecorView();

        main.findViewById(R.id.m_flassify_click).performClick();
        waitFor("the categories", () -> {
            // The list may not exist yet, or may lack an adapter until the tab's request answers,
            // so both are checked before the count.
            ListView list = view(root, R.id.m_classify_list, ListView.class);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == 3;
        });
        assertTrue(texts(root).contains("家居"));

        main.findViewById(R.id.m_gouwuc_click).performClick();
        waitFor("the empty cart", () -> withText(root, "去逛逛") != null);

        main.findViewById(R.id.m_wode_click).performClick();
        waitFor("log-in and register", () -> withText(root, "注册") != null);
        assertNotNull(withText(root, "登录"));
    }

    @Test
    public void backOnceWarnsAndTwiceLeaves() {
        MainActivity main = start();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press only warns with a toast and leaves the activity running.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertTrue(!main.isFinishing());

        // The second press ends the process: the exit is stopped here so the test JVM lives on.
        SecurityManager before = System.getSecurityManager();
        // An exit during the second press would end the whole test JVM, so checkExit throws a
        // SecurityException that carries the status. The empty checkPermission keeps the new
        // manager from refusing anything else.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        String exit = null;
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        } catch (SecurityException e) {
            exit = e.getMessage();
        } finally {
            // The earlier manager is restored in finally, even when the press throws something
            // other than the expected exception.
            System.setSecurityManager(before);
        }
        // Status 0 shows the second press asked for a normal exit, and the activity is also
        // finishing.
        assertEquals("exit 0", exit);
        assertTrue(main.isFinishing());
    }

    @Test
    public void tabsClosedBeforeTheirAnswersComeNeitherCrashNorHearLaterEvents() throws Exception {
        // A logged-in user makes the profile tab send its own requests, so that tab also has
        // answers pending.
        Users.loggedIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.m_flassify_click).performClick();
        main.findViewById(R.id.m_gouwuc_click).performClick();
        main.findViewById(R.id.m_wode_click).performClick();
        // The avatar tapped before the profile has come opens nothing.
        main.findViewById(R.id.m_icon).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        // The fragments are copied while the activity is alive, so each one can still be checked
        // after destruction.
        List<Fragment> tabs = new ArrayList<>(main.getSupportFragmentManager().getFragments());

        // The screen goes (as when the phone turns) while every tab still waits for its answer.
        controller.pause().stop().destroy();
        // Lets the pending requests answer after destruction; a tab that stayed registered fails
        // the check below.
        waitForAnswers();
        for (Fragment tab : tabs) {
            assertFalse(tab + " still hears events", EventBus.getDefault().isRegistered(tab));
        }
    }
}
