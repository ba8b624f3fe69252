/*
 * Opens the web page screen with the extras that banner taps send and reads the URL its WebView
 * last loaded through the Robolectric shadow. It checks both page kinds and the back button.
 */
package com.solnelor.yiwushop.solnelor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.solnelor.yiwushop.AppTest;
import com.solnelor.yiwushop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class WebViewActivityTest extends AppTest {

    /** The page as BannerClickUtils opens it: index "1" for a web banner, "2" for an article. */
    private static WebViewActivity open(String index, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("index", index).putExtra("title", "").putExtra("url", url);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private static String loaded(WebViewActivity page) {
        return shadowOf((WebView) page.findViewById(R.id.m_webView)).getLastLoadedUrl();
    }

    @Test
    public void anArticleLoadsFromTheShopAndAWebBannerAsGiven() {
        WebViewActivity article = open("2", "/page/article/1");
        // Index "2" puts the shop's host in front of the relative path, so "/page/article/1" loads
        // under that host.
        assertEquals("http://shop.example/page/article/1", loaded(article));
        article.findViewById(R.id.m_title_return).performClick();
        assertTrue(article.isFinishing());

        WebViewActivity web = open("1", "http://m.webstudio.example/page/article/2");
        // Index "1" loads the given absolute URL unchanged.
        assertEquals("http://m.webstudio.example/page/article/2", loaded(web));
        // The empty title extra leaves the title bar empty.
        assertEquals("", ((TextView) web.findViewById(R.id.m_title_title)).getText().toString());
    }
}
