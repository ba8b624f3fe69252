/*
 * Tests the settings screen opened from the mine tab. It covers update checks on and off Wi-Fi
 * against the version set through /admin/version, clearing the cache, opening the about and
 * support web pages, and logging out. Tests that raise the version to 1.0.1 set it back to 1.0.0
 * in a finally block, so a failure does not leave later checks offering an update.
 */
package com.solnelor.yiwushop.personal.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;
import android.widget.TextView;

import com.solnelor.yiwushop.AppTest;
import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.Users;
import com.solnelor.yiwushop.solnelor.activity.MainActivity;
import com.solnelor.yiwushop.utils.UserInfoUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

public class SettingActivityTest extends AppTest {

    /** The page at the URL, fetched as the WebView would. */
    private static String page(String url) throws Exception {
        // The \A delimiter matches only the start of input, so next() returns the whole stream as
        // one token. An empty page would make next() throw NoSuchElementException.
        // try-with-resources closes both the Scanner and the stream.
        try (InputStream in = new URL(url).openStream(); Scanner all = new Scanner(in, StandardCharsets.UTF_8.name())) {
            return all.useDelimiter("\\A").next();
        }
    }

    /** The device on Wi-Fi (Robolectric's Wi-Fi network starts disconnected). */
    private static void onWifi() {
        // Each NetworkInfo of Wi-Fi type is marked connected. Other network types keep their
        // state.
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : manager.getAllNetworkInfo()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                shadowOf(info).setConnectionStatus(NetworkInfo.State.CONNECTED);
            }
        }
    }

    private static String message(Dialog dialog) {
        // Reads the text of the shared dialog layout's message view.
        return view(dialog.getWindow().getDecorView(), R.id.m_dialog_message, TextView.class).getText().toString();
    }

    /** Installed with targetSdkVersion 22, the app holds its storage permission from the start. */
    @Before
    public void storageGranted() {
        // Runs before each test, so the download path starts with READ_EXTERNAL_STORAGE already
        // granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void checkForUpdateSaysLatestOrOffersTheNewVersionForDownload() throws Exception {
        SettingActivity settings = new MineTab().open(R.id.m_seeting, SettingActivity.class);
        // onWifi runs after the screen opens and before the click, so this check sees Wi-Fi and
        // skips the off-Wi-Fi prompt that the second test meets.
        onWifi();
        settings.findViewById(R.id.m_check_update).performClick();
        waitFor("the answer", () -> "当前是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // Raising the server version to 1.0.1, above the app's v1.0.0, makes the next check offer
        // the download dialog.
        Users.post("/admin/version", "v", "1.0.1");
        try {
            settings.findViewById(R.id.m_check_update).performClick();
            waitFor("the new version", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("是否下载并安装新版本？", message(dialog));
            dialog.findViewById(R.id.m_dialog_right).performClick();
            // The dialog closes and the download is queued within the same click, so the request
            // count can be read right away.
            assertFalse(dialog.isShowing());
            DownloadManager downloads = (DownloadManager) settings.getSystemService(Context.DOWNLOAD_SERVICE);
            assertEquals(1, shadowOf(downloads).getRequestCount());
            // ShadowDownloadManager's static queueCounter holds the id that the last enqueue
            // returned. It is read by reflection to fetch that request and compare its URI.
            long last = ReflectionHelpers.<Long>getStaticField(ShadowDownloadManager.class, "queueCounter");
            assertEquals("http://shop.example/app/yiwushop.apk", shadowOf(shadowOf(downloads).getRequest(last)).getUri().toString());
            assertEquals("正在下载新版本", ShadowToast.getTextOfLatestToast());
        } finally {
            Users.post("/admin/version", "v", "1.0.0");
        }
    }

    @Test
    public void offWifiCheckForUpdateAsksFirstThenDownloadsAtOnce() throws Exception {
        SettingActivity settings = new MineTab().open(R.id.m_seeting, SettingActivity.class);
        Users.post("/admin/version", "v", "1.0.1");
        try {
            settings.findViewById(R.id.m_check_update).performClick();
            // Without onWifi the Wi-Fi network stays disconnected, so the click shows the prompt
            // at once. Confirming it queues the download directly.
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("您现在不处于WIFI环境中", message(dialog));
            dialog.findViewById(R.id.m_dialog_right).performClick();
            waitFor("the download", () -> "正在下载新版本".equals(ShadowToast.getTextOfLatestToast()));
            DownloadManager downloads = (DownloadManager) settings.getSystemService(Context.DOWNLOAD_SERVICE);
            assertEquals(1, shadowOf(downloads).getRequestCount());
            // The latest dialog is still the Wi-Fi prompt, so no download dialog followed it.
            assertEquals(dialog, ShadowDialog.getLatestDialog());
        } finally {
            Users.post("/admin/version", "v", "1.0.0");
        }
    }

    @Test
    public void clearsTheCacheAndOpensTheAboutAndSupportPages() throws Exception {
        SettingActivity settings = new MineTab().open(R.id.m_seeting, SettingActivity.class);
        // A file placed in the cache directory beforehand shows that the clear really deletes
        // cache contents.
        File cached = new File(settings.getCacheDir(), "old.img");
        assertTrue(cached.createNewFile());
        settings.findViewById(R.id.m_seeting_clean).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要清除缓存吗", message(dialog));
        dialog.findViewById(R.id.m_dialog_right).performClick();
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());

        settings.findViewById(R.id.m_seeting_about).performClick();
        // The about row's intent is built into AboutUsActivity. The URL its WebView loaded is then
        // fetched with page() to check the content.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        String aboutUrl = shadowOf(view(about.getWindow().getDecorView(), R.id.m_webView, WebView.class)).getLastLoadedUrl();
        assertEquals("https://wholesale.webstudio.example/api/index/about", aboutUrl);
        assertTrue(page(aboutUrl).contains("客服邮箱：service@yiwushop.example"));

        settings.findViewById(R.id.m_solnelor).performClick();
        // The support row works the same way through AboutSolnelorActivity.
        AboutSolnelorActivity support = Robolectric.buildActivity(AboutSolnelorActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        String supportUrl = shadowOf(view(support.getWindow().getDecorView(), R.id.m_webView, WebView.class)).getLastLoadedUrl();
        assertEquals("http://m.webstudio.example", supportUrl);
        assertTrue(page(supportUrl).contains("技术支持"));
    }

    @Test
    public void logOutForgetsTheUserAndTheMineTabOffersLogInAgain() throws Exception {
        Users.loggedIn();
        MineTab tab = new MineTab();
        // The screen is built from the mine tab's own tap, so the tab's MainActivity is still
        // there to receive the intent that logout starts.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, tab.tap(R.id.m_seeting)).setup().get();
        assertTrue(settings.findViewById(R.id.m_exit).isEnabled());
        settings.findViewById(R.id.m_exit).performClick();
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());
        // Logout clears the stored user id to the empty string and finishes the screen.
        assertEquals("", UserInfoUtils.getId(settings));
        Intent main = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        // Logout's intent is delivered to the existing MainActivity through newIntent, and the
        // mine tab is reopened. The wait ends when the tab shows 注册 and 登录.
        tab.controller.newIntent(main);
        tab.main.findViewById(R.id.m_wode_click).performClick();
        waitFor("log-in and register", () -> withText(tab.mine(), "注册") != null && withText(tab.mine(), "登录") != null);
    }
}
