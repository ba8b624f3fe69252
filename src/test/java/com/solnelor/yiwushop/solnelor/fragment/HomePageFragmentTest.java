/*
 * Checks that the home tab, on Wi-Fi, asks the server for its version and shows an update dialog
 * when a newer one is set. onWifi marks the Wi-Fi entry connected before the activity starts. The
 * test raises the server version only for its own run.
 */
package com.solnelor.yiwushop.solnelor.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.solnelor.yiwushop.AppTest;
import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.Users;
import com.solnelor.yiwushop.solnelor.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class HomePageFragmentTest extends AppTest {

    /** The device on Wi-Fi (Robolectric's Wi-Fi network starts disconnected). */
    private static void onWifi() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only entries of the Wi-Fi type change; other networks keep their state.
        for (NetworkInfo info : manager.getAllNetworkInfo()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                shadowOf(info).setConnectionStatus(NetworkInfo.State.CONNECTED);
            }
        }
    }

    @Test
    public void onWifiTheHomeTabOffersANewerVersion() throws Exception {
        onWifi();
        Users.post("/admin/version", "v", "1.1.0");
        try {
            // Building the main screen is all the test does; the home tab's version check leads to
            // the dialog.
            Robolectric.buildActivity(MainActivity.class).setup();
            waitFor("the new version", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("发现新版本", view(dialog.getWindow().getDecorView(), R.id.m_dialog_title, TextView.class).getText().toString());
            assertEquals("立即更新", view(dialog.getWindow().getDecorView(), R.id.m_dialog_right, TextView.class).getText().toString());
        } finally {
            // The server version goes back to 1.0.0 in finally, even when an assertion fails, so
            // later tests do not meet the newer version.
            Users.post("/admin/version", "v", "1.0.0");
        }
    }
}
