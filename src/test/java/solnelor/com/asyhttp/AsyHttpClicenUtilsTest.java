/*
 * Sends requests through AsyHttpClicenUtils inside a Robolectric activity whose content is one
 * TextView, host, and records what comes back through an IUpdateUI that also notes whether each
 * callback ran on the main looper. Each test posts once and then waits, because the answer arrives
 * asynchronously. The tests check three outcomes: a parsed answer, a server refusal that still
 * reaches update, and a failure that reaches sendFail, shows the retry view, and is sent again on
 * a click.
 */
package solnelor.com.asyhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.solnelor.yiwushop.AppTest;
import com.solnelor.yiwushop.personal.bean.VersionBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import solnelor.com.asyhttp.empty.LoadingAndRetryManager;

public class AsyHttpClicenUtilsTest extends AppTest {

    private Activity activity;
    private TextView host;
    private final List<VersionBean> answers = new ArrayList<>();
    private final List<ExceptionType> failures = new ArrayList<>();
    private boolean onMainThread = true;

    private final IUpdateUI<VersionBean> updateUI = new IUpdateUI<VersionBean>() {
        @Override
        public void update(VersionBean allData, LoadingAndRetryManager retryManager) {
            // The &= makes one callback off the main looper turn the flag false for the rest of
            // the test; with no callbacks at all it stays true.
            onMainThread &= Looper.myLooper() == Looper.getMainLooper();
            answers.add(allData);
        }

        @Override
        public void sendFail(ExceptionType type, LoadingAndRetryManager retryManager) {
            onMainThread &= Looper.myLooper() == Looper.getMainLooper();
            failures.add(type);
            // Showing the retry view here is what lets the third test find it and click it;
            // without this call the host would stay visible.
            retryManager.showRetry();
        }
    };

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so the content view below
        // is set on a running activity.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The host gets a parent of its own so that its place in the layout can later be taken by
        // the frame the third test reads through host.getParent().
        FrameLayout root = new FrameLayout(activity);
        host = new TextView(activity);
        host.setText("content");
        root.addView(host);
        activity.setContentView(root);
    }

    private void post(String url, RequestParams params) {
        AsyHttpClicenUtils.getNewInstance(host).asyHttpClicenUtils(activity, VersionBean.class, host, updateUI)
                .post(url, params, true);
    }

    @Test
    public void answerArrivesParsedOnTheMainThread() {
        post("https://shop-api.example/api/index/android", new RequestParams());
        // Exactly one answer is expected; a second one, or none before waitFor gives up, fails the
        // test.
        waitFor("the answer", () -> answers.size() == 1);
        assertTrue(answers.get(0).isSuccess());
        assertEquals("1.0.0", answers.get(0).getData().getAndroidversion());
        assertTrue(onMainThread);
        // On success the content stays shown, unlike the failure case, where the host is set to
        // GONE.
        assertEquals(View.VISIBLE, host.getVisibility());
    }

    @Test
    public void refusalAlsoReachesUpdateWithTheServersMessage() {
        RequestParams params = new RequestParams();
        params.put("user_id", "no-such-user");
        post("https://shop-api.example/api/user/index", params);
        waitFor("the answer", () -> answers.size() == 1);
        // A refusal comes through update with isSuccess false and the server's message, and never
        // through sendFail, so callers of update must check isSuccess themselves.
        assertFalse(answers.get(0).isSuccess());
        assertEquals("用户不存在", answers.get(0).getMsg());
        assertNull(answers.get(0).getData());
        assertTrue(failures.isEmpty());
    }

    @Test
    public void unreachableServerEndsInSendFailAndRetrySendsAgain() {
        post("http://shop.example:9/api/index/android", new RequestParams());
        waitFor("the failure", () -> failures.size() == 1);
        assertTrue(onMainThread);
        assertTrue(answers.isEmpty());
        // The host's place now holds the frame with the retry view, shown instead of the content.
        ViewGroup frame = (ViewGroup) host.getParent();
        // The retry view is taken as the frame's last child, shown on top of the hidden host.
        View retry = frame.getChildAt(frame.getChildCount() - 1);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(View.GONE, host.getVisibility());
        // The prompt is read from the retry view's first child.
        assertEquals("加载失败，点击重试", ((TextView) ((ViewGroup) retry).getChildAt(0)).getText().toString());

        // The click sends the same request again; it fails the same way, so a second failure is
        // recorded.
        retry.performClick();
        waitFor("the second failure", () -> failures.size() == 2);
    }
}
