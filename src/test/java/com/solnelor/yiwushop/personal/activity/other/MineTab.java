package com.solnelor.yiwushop.personal.activity.other;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.solnelor.yiwushop.AppTest;
import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.solnelor.activity.MainActivity;
import com.solnelor.yiwushop.solnelor.fragment.MyFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The app started and its mine tab opened, as a user does; a row tapped gives the screen it starts. */
final class MineTab {

    /**
     * The whole main screen is set up so the mine tab is reached the way a user reaches it.
     */
    final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    final MainActivity main = controller.get();
    final View root = main.getWindow().getDecorView();

    MineTab() {
        // The mine tab's content loads after the tap. The address row being shown marks it as
        // ready.
        main.findViewById(R.id.m_wode_click).performClick();
        AppTest.waitFor("the mine tab", () -> AppTest.view(mine(), R.id.m_adress, View.class).isShown());
    }

    /** The mine tab's own views (the home tab has ids of the same names). */
    View mine() {
        // The lookup goes through the MyFragment's own view, because searching the decor view
        // could hit a home-tab view with the same id.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyFragment) {
                return fragment.getView();
            }
        }
        // Fails the test if the tab was never created.
        throw new AssertionError("no mine tab");
    }

    /** Taps the tab's view of that id and returns the intent it started. */
    Intent tap(int id) {
        AppTest.view(mine(), id, View.class).performClick();
        // Takes the next queued started intent, or null if the tap started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Taps the row and builds the screen it starts, with the extras it was given. */
    <T extends android.app.Activity> T open(int id, Class<T> type) {
        // The screen is built from the tapped intent, so it sees the same extras the app set.
        return Robolectric.buildActivity(type, tap(id)).setup().get();
    }
}
