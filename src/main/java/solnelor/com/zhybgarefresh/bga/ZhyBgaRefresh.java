package solnelor.com.zhybgarefresh.bga;

import android.content.Context;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/**
 * The pull-to-refresh header and the load-more footer of the app's lists.
 */
public class ZhyBgaRefresh extends BGANormalRefreshViewHolder {

    public static final int REFRESH = 1;
    public static final int LOAD_MORE = 2;

    private final BGARefreshLayout mLayout;
    private final boolean mFooterImage;

    /**
     * @param footerImage whether the footer shows its spinning image before the first
     *                    setFooterTextOrImage; every list of the app loads more at its end
     */
    public ZhyBgaRefresh(Context context, BGARefreshLayout layout, boolean footerImage) {
        // true turns the load-more footer on.
        super(context, true);
        mLayout = layout;
        mFooterImage = footerImage;
        setPullDownRefreshText("下拉刷新");
        setReleaseRefreshText("释放刷新");
        setRefreshingText("正在刷新...");
        setLoadingMoreText("正在玩命加载中...");
    }

    @Override
    public View getLoadMoreFooterView() {
        // Checked before super, which makes the footer only on its first call; the image is hidden
        // only then, so a later setFooterTextOrImage is not undone.
        boolean made = mLoadMoreFooterView == null;
        View footer = super.getLoadMoreFooterView();
        if (made && !mFooterImage) {
            mFooterChrysanthemumIv.setVisibility(View.GONE);
        }
        return footer;
    }

    /**
     * Ends the refresh (REFRESH) or the loading of more (LOAD_MORE) after the given delay in ms.
     */
    public void endRefreshOrLoad(final int which, int delay) {
        // Posted on the layout, so the end runs on the main thread after the delay; any value of
        // which other than REFRESH ends loading more.
        mLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (which == REFRESH) {
                    mLayout.endRefreshing();
                } else {
                    mLayout.endLoadingMore();
                }
            }
        }, delay);
    }

    /**
     * The footer's text, with or without its spinning image.
     */
    public void setFooterTextOrImage(String text, boolean showImage) {
        // Also stored, so a footer made later shows this text.
        setLoadingMoreText(text);
        // Both footer fields stay null until the footer is first made.
        if (mFooterStatusTv != null) {
            mFooterStatusTv.setText(text);
        }
        if (mFooterChrysanthemumIv != null) {
            mFooterChrysanthemumIv.setVisibility(showImage ? View.VISIBLE : View.GONE);
        }
    }
}
