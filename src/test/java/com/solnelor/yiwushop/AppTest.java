package com.solnelor.yiwushop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.solnelor.yiwushop.http.operation.W_RequestParams;
import com.solnelor.yiwushop.http.operation.Z_RequestParams;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import solnelor.com.asyhttp.InitSolnelorClass;

/**
 * Base of the tests: the stub server runs, and answers that loopj posts to the main thread are
 * delivered while a test waits.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    /**
     * Each test starts as a new process on a device would: a new event bus, so no screen of an
     * earlier test hears its events; no region until MainActivity sets it; the manifest's
     * permissions granted, as a device does at install for an app that targets SDK 22; and
     * networks with type names, which Robolectric leaves out (the home tab reads them to tell
     * Wi-Fi).
     */
    @Before
    public void newProcess() throws Exception {
        // Clears EventBus's cached default, so the next getDefault makes a new bus.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        W_RequestParams.mCityId = "";
        Z_RequestParams.mCityId = "";
        Application app = RuntimeEnvironment.getApplication();
        // Grants every permission the manifest requests, read from the package info.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : manager.getAllNetworkInfo()) {
            ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
    }

    /** Waits until every request sent so far has been answered, and its answer delivered. */
    public static void waitForAnswers() {
        // Reads the private client by field name; it exists only once a request was sent or init
        // was called.
        ThreadPoolExecutor requests = (ThreadPoolExecutor) ((AsyncHttpClient) ReflectionHelpers
                .getStaticField(InitSolnelorClass.class, "sClient")).getThreadPool();
        // No running and no queued request means every request has finished on its thread.
        waitFor("the answers", () -> requests.getActiveCount() == 0 && requests.getQueue().isEmpty());
        // Idled once more to deliver the answers posted after the last check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles the main looper until the condition holds; fails after ten seconds.
     */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                // Idled first, so posts to the main thread can change what the condition sees.
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for " + what);
                }
                // The sleep lets the request threads finish and post their answers.
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            // The timeout error passes through as is; any other exception from the condition
            // becomes an AssertionError.
            throw e;
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
    }

    /**
     * The first view under root with the id and of the type (a host view that the request library
     * moved into a frame shares its id with that frame).
     */
    public static <T extends View> T view(View root, int id, Class<T> type) {
        // Depth first, parent before children, so a frame of a fitting type matches before the
        // host inside it.
        if (root.getId() == id && type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = view(((ViewGroup) root).getChildAt(i), id, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts a person sees under root: every shown TextView's text, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts, null);
        return texts;
    }

    /** The shown TextView under root whose text is exactly this, or null. */
    public static TextView withText(View root, String text) {
        List<TextView> found = new ArrayList<>();
        // The text list is thrown away; only the views are wanted.
        collect(root, new ArrayList<String>(), found);
        for (TextView view : found) {
            if (view.getText().toString().equals(text)) {
                return view;
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts, List<TextView> views) {
        // A view that is not shown hides its whole subtree, so GONE state views add nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, both from the list and from withText.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
            if (views != null) {
                views.add((TextView) view);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts, views);
            }
        }
    }
}
