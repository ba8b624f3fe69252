/*
 * Keeps one manager per wrapped host view in a static map, so repeated requests on the same host
 * reuse one frame instead of nesting frames. On first use, wrap swaps the host for a FrameLayout
 * holding the host and three full-size state views. show then leaves exactly one of the four
 * visible. A manager made without a host has no frame, and its show calls return at once.
 */
package solnelor.com.asyhttp.empty;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Puts a loading, an empty and a retry view in the place of a host view: the host is moved into
 * a frame that takes its place, its id and its layout parameters. Without a host, every call does
 * nothing.
 */
public class LoadingAndRetryManager {

    /**
     * Keyed by host view, so generate finds the manager of a host that was already wrapped.
     */
    private static final Map<View, LoadingAndRetryManager> MANAGERS = new WeakHashMap<>();

    private final View mContentView;
    private FrameLayout mFrame;
    private View mLoadingView;
    private View mEmptyView;
    private View mRetryView;
    private Runnable mOnRetry;

    private LoadingAndRetryManager(View contentView) {
        mContentView = contentView;
    }

    /**
     * The manager of this host view, made on the first request that shows state views for it.
     */
    public static LoadingAndRetryManager generate(View contentView) {
        // A host with no ViewGroup parent cannot be swapped in place, so it gets a hostless
        // manager. That manager is not stored, so a later call can still wrap the host once it is
        // attached.
        if (contentView == null || !(contentView.getParent() instanceof ViewGroup)) {
            return new LoadingAndRetryManager(null);
        }
        LoadingAndRetryManager manager = MANAGERS.get(contentView);
        if (manager == null) {
            manager = new LoadingAndRetryManager(contentView);
            manager.wrap();
            MANAGERS.put(contentView, manager);
        }
        return manager;
    }

    private void wrap() {
        ViewGroup parent = (ViewGroup) mContentView.getParent();
        // The index and layout parameters are read before removal so the frame takes exactly the
        // host's slot. Because the frame copies the host's id, lookups by that id now reach the
        // frame first.
        int index = parent.indexOfChild(mContentView);
        ViewGroup.LayoutParams params = mContentView.getLayoutParams();
        parent.removeViewAt(index);
        mFrame = new FrameLayout(mContentView.getContext());
        mFrame.setId(mContentView.getId());
        parent.addView(mFrame, index, params);
        // The host fills the frame unless a dimension was WRAP_CONTENT. For example, a width of
        // MATCH_PARENT or 200 px becomes MATCH_PARENT inside the frame, since the frame now
        // carries the original size.
        mFrame.addView(mContentView, new FrameLayout.LayoutParams(
                params.width == ViewGroup.LayoutParams.WRAP_CONTENT ? params.width : ViewGroup.LayoutParams.MATCH_PARENT,
                params.height == ViewGroup.LayoutParams.WRAP_CONTENT ? params.height : ViewGroup.LayoutParams.MATCH_PARENT));
        Context context = mContentView.getContext();
        LinearLayout loading = stateView(context);
        loading.addView(new ProgressBar(context));
        loading.addView(text(context, "加载中..."));
        mLoadingView = loading;
        LinearLayout empty = stateView(context);
        empty.addView(text(context, "暂无数据"));
        mEmptyView = empty;
        LinearLayout retry = stateView(context);
        retry.addView(text(context, "加载失败，点击重试"));
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setOnRetry is called do nothing.
                if (mOnRetry != null) {
                    mOnRetry.run();
                }
            }
        });
        mRetryView = retry;
        // The state views are added after the host, so they draw on top of it in the frame.
        mFrame.addView(mLoadingView);
        mFrame.addView(mEmptyView);
        mFrame.addView(mRetryView);
        // Only the host is visible at first, so wrapping alone changes nothing on screen.
        show(mContentView);
    }

    private LinearLayout stateView(Context context) {
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.WHITE);
        // Clickable, so the state view consumes touches on its area.
        view.setClickable(true);
        // At least 160 dp tall, for example 480 px at density 3.0, so the message shows even when
        // the host wraps to a small height.
        view.setMinimumHeight((int) (160 * context.getResources().getDisplayMetrics().density));
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    private TextView text(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.rgb(0x66, 0x66, 0x66));
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private void show(View shown) {
        // Hostless managers never get a frame, which is why showLoading and the other show calls
        // do nothing for them.
        if (mFrame == null) {
            return;
        }
        // All four views are set on every call, so only the requested one stays visible.
        for (View view : new View[]{mContentView, mLoadingView, mEmptyView, mRetryView}) {
            view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * What the retry view does when tapped: the library sends the failed request again.
     */
    public void setOnRetry(Runnable onRetry) {
        mOnRetry = onRetry;
    }

    public void showLoading() {
        show(mLoadingView);
    }

    public void showContent() {
        show(mContentView);
    }

    public void showEmpty() {
        show(mEmptyView);
    }

    public void showRetry() {
        show(mRetryView);
    }
}
