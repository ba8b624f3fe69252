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

    public ZhyBgaRefresh(Context context, BGARefreshLayout layout, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
        mLayout = layout;
        setPullDownRefreshText("下拉刷新");
        setReleaseRefreshText("释放刷新");
        setRefreshingText("正在刷新...");
        setLoadingMoreText("正在玩命加载中...");
    }

    /**
     * Ends the refresh (REFRESH) or the loading of more (LOAD_MORE) after the given delay in ms.
     */
    public void endRefreshOrLoad(final int which, int delay) {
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
        setLoadingMoreText(text);
        if (mFooterStatusTv != null) {
            mFooterStatusTv.setText(text);
        }
        if (mFooterChrysanthemumIv != null) {
            mFooterChrysanthemumIv.setVisibility(showImage ? View.VISIBLE : View.GONE);
        }
    }
}
