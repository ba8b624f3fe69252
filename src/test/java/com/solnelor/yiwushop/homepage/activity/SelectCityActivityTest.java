/*
 * Tests choosing a city from the home tab's title. The home page first loads two pages of hot
 * goods, then the city screen lists its letter groups. A touch on the letter bar shows that letter
 * as a hint and scrolls the list to its group. Picking a city stores its id and name, puts the
 * name in the home title, closes the screen and makes the home page reload from page 1 with that
 * city's goods. A letter with no cities shows an empty hint and leaves the list where it was.
 */
package com.solnelor.yiwushop.homepage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.solnelor.yiwushop.AppTest;
import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.solnelor.activity.MainActivity;
import com.solnelor.yiwushop.utils.UserInfoUtils;
import com.solnelor.yiwushop.utils.view.MyLetterListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

public class SelectCityActivityTest extends AppTest {

    /** The city screen as the home tab's title opens it, with its list loaded. */
    private SelectCityActivity openFromHome(MainActivity main) {
        main.findViewById(R.id.m_sweep_code).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectCityActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("home", intent.getStringExtra("biu"));
        SelectCityActivity city = Robolectric.buildActivity(SelectCityActivity.class, intent).setup().get();
        final ListView list = view(city.getWindow().getDecorView(), R.id.m_city_list, ListView.class);
        // Seven adapter items are the header plus six letter groups, which is why the H group sits
        // at position 3 below.
        waitFor("the cities", () -> list.getAdapter() != null && list.getAdapter().getCount() == 7);
        return city;
    }

    /** Touches the letter bar on the letter. */
    private static void touchLetter(MyLetterListView bar, char letter) {
        // The bar's height less its padding is split into 26 equal slots, one per letter from A to
        // Z.
        float height = bar.getHeight() - bar.getPaddingTop() - bar.getPaddingBottom();
        // Aims at the centre of the letter's slot. For 'H' (index 7) with a 520-pixel content
        // height and 10 pixels of top padding, y = 10 + 7.5 * 520 / 26 = 160.
        float y = bar.getPaddingTop() + (letter - 'A' + 0.5f) * height / 26;
        long now = SystemClock.uptimeMillis();
        // Both events share one time and one point, a tap with no movement; only y chooses the
        // letter.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        // The hint is asserted visible after the up event, so it must stay shown at least until
        // then.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, y, 0));
    }

    @Test
    public void aCityChosenFromTheHomeTitleIsStoredAndTheHomeReloadsForIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = main.getWindow().getDecorView();
        GridView goods = view(home, R.id.m_love_grid, GridView.class);
        waitFor("the hot goods", () -> goods.getAdapter() != null && goods.getAdapter().getCount() == 8);
        // A second page is loaded first so the reload after a city change can be seen to start
        // over, going from 16 goods back to 8.
        view(home, R.id.m_refresh, BGARefreshLayout.class).beginLoadingMore();
        waitFor("page 2", () -> goods.getAdapter().getCount() == 16);

        SelectCityActivity city = openFromHome(main);
        View root = city.getWindow().getDecorView();
        assertTrue(texts(root).containsAll(Arrays.asList("切换城市", "当前：", "义乌", "杭州", "上海", "A", "安庆", "B", "北京", "H")));

        touchLetter(view(root, R.id.m_letter_list, MyLetterListView.class), 'H');
        TextView hint = view(root, R.id.m_hint, TextView.class);
        assertEquals("H", hint.getText().toString());
        assertEquals(View.VISIBLE, hint.getVisibility());
        ListView list = view(root, R.id.m_city_list, ListView.class);
        // Six groups: the list scrolls as far as it can, the H group (position 3 after the header) in view.
        waitFor("the list moved to the H group", () -> list.getFirstVisiblePosition() > 0);
        // getChildAt counts only visible rows, so adapter position 3 becomes a child index once
        // the first visible position is subtracted.
        View group = list.getChildAt(3 - list.getFirstVisiblePosition());
        assertEquals("H", ((TextView) group.findViewById(R.id.m_name)).getText().toString());

        withText(group, "杭州").performClick();
        // Picking a city finishes the screen, and the stored id and name and the home title change
        // at once, with no wait.
        assertTrue(city.isFinishing());
        assertEquals("12", UserInfoUtils.getUserCityId(city));
        assertEquals("杭州", UserInfoUtils.getUserCity(city));
        assertEquals("杭州", ((TextView) main.findViewById(R.id.m_sweep_code)).getText().toString());
        // Both conditions are needed, because a count of 8 alone could still be the old city's
        // first page; the goods name tells the new city's page apart.
        waitFor("Hangzhou's goods from page 1", () -> goods.getAdapter().getCount() == 8
                && texts(goods.getChildAt(0)).contains("西湖龙井"));
    }

    @Test
    public void aLetterWithoutCitiesSaysSoAndTheArrowCloses() {
        SelectCityActivity city = openFromHome(Robolectric.buildActivity(MainActivity.class).setup().get());
        View root = city.getWindow().getDecorView();
        touchLetter(view(root, R.id.m_letter_list, MyLetterListView.class), 'Z');
        assertEquals("暂无数据", view(root, R.id.m_hint, TextView.class).getText().toString());
        // When a letter has no group, the list stays at its top.
        assertEquals(0, view(root, R.id.m_city_list, ListView.class).getFirstVisiblePosition());

        city.findViewById(R.id.m_title_return).performClick();
        assertTrue(city.isFinishing());
    }
}
