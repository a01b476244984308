/*
 * Handles the pull itself in onTouchEvent by resizing a zero-height header row, and watches its
 * own scroll state to trigger loading at the end. The mRefreshing and mLoading flags keep a
 * refresh or load from starting twice and block loading during a refresh; they stay set until the
 * owner's stop calls.
 */
package com.ixvatro.huishoufang.HomePageViews.SmoothListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with a pull-down refresh header and a load-more footer. Loading more starts when the
 * list stops at its end or the footer is tapped; the owner ends each with stopRefresh/stopLoadMore.
 */
public class SmoothListView extends ListView implements AbsListView.OnScrollListener {

    public interface ISmoothListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private TextView mHeader;
    private TextView mFooter;
    /**
     * The 50dp pull threshold and footer height in pixels, e.g. 150 at density 3.
     */
    private int mRefreshHeight;
    /**
     * -1 marks no gesture in progress, so a move without a preceding down adds nothing.
     */
    private float mLastY = -1;
    private boolean mLoadMoreEnable, mRefreshing, mLoading;
    private ISmoothListViewListener mListener;
    private OnScrollListener mScrollListener;

    public SmoothListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshHeight = (int) (50 * getResources().getDisplayMetrics().density);
        mHeader = createText(context, "下拉刷新");
        LinearLayout header = new LinearLayout(context);
        header.addView(mHeader, LinearLayout.LayoutParams.MATCH_PARENT, 0);
        // The header starts at height 0 inside a wrapper row; false makes the row unselectable.
        addHeaderView(header, null, false);
        mFooter = createText(context, "加载更多");
        mFooter.setOnClickListener(v -> loadMore());
        LinearLayout footer = new LinearLayout(context);
        footer.addView(mFooter, LinearLayout.LayoutParams.MATCH_PARENT, mRefreshHeight);
        addFooterView(footer, null, false);
        // The footer stays hidden and loading disabled until the owner enables it.
        setLoadMoreEnable(false);
        // super is required because this class's own setOnScrollListener only stores the owner's
        // listener.
        super.setOnScrollListener(this);
    }

    private TextView createText(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        return tv;
    }

    public void setLoadMoreEnable(boolean enable) {
        mLoadMoreEnable = enable;
        mFooter.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setSmoothListViewListener(ISmoothListViewListener listener) {
        mListener = listener;
    }

    public void stopRefresh() {
        mRefreshing = false;
        // The header text is left as is; the next pull's moves set it again.
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        mLoading = false;
        mFooter.setText("加载更多");
    }

    private int headerHeight() {
        return mHeader.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        // Clamped at 0: a 20 px header pushed up by 60 px (-30 after halving) ends at 0, not -10.
        mHeader.getLayoutParams().height = Math.max(0, height);
        mHeader.requestLayout();
    }

    private void loadMore() {
        // The footer tap and reaching the end both go through here, so these guards apply to each.
        if (mLoadMoreEnable && !mLoading && !mRefreshing && mListener != null) {
            mLoading = true;
            mFooter.setText("正在加载...");
            mListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = mLastY == -1 ? 0 : ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Pulling down at the top stretches the header by half the finger's way.
                if (!mRefreshing && !canScrollVertically(-1) && (dy > 0 || headerHeight() > 0)) {
                    // With the header already open, a finger moving up gives a negative dy and
                    // shrinks it; 100 px of finger movement changes it by 50 px.
                    setHeaderHeight(headerHeight() + (int) (dy / 2));
                    mHeader.setText(headerHeight() > mRefreshHeight ? "松开刷新" : "下拉刷新");
                    // Pins the list to its first row and consumes the move, so the list does not
                    // scroll while the header stretches.
                    setSelection(0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                if (!mRefreshing && headerHeight() > 0) {
                    // Past the threshold with no listener set, the header just collapses, as on a
                    // short pull.
                    if (headerHeight() > mRefreshHeight && mListener != null) {
                        mRefreshing = true;
                        // Holds the header at exactly the threshold height while refreshing, until
                        // stopRefresh collapses it.
                        setHeaderHeight(mRefreshHeight);
                        mHeader.setText("正在刷新...");
                        mListener.onRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                    // A pull is no tap: the row under the finger must not be clicked.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * The owner's scroll listener is kept and called after the list's own handling.
     */
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mScrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer rows, so this fires when the footer row is on
        // screen as scrolling stops.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            loadMore();
        }
        if (mScrollListener != null) mScrollListener.onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Forwarded only; loading is decided on state changes, not on each scroll.
        if (mScrollListener != null) mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
}
