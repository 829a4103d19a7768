/*
 * ListView with a pull-down header and a tap-to-load footer, driven by two flags. onTouchEvent
 * grows the header while the list is at the top; on release it either starts a refresh
 * (mPullRefreshing, onRefresh) or collapses, and stopRefresh ends the refresh. A footer tap runs
 * startLoadMore (mPullLoading, onLoadMore) until stopLoadMore is called. Each flag blocks a second
 * start while its action runs, and the listener is called only if one is set.
 */
package com.calrira.base.app.zkgj.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calrira.base.app.zkgj.R;

/**
 * 下拉刷新、点底部加载更多的 ListView。
 * 头部占一行，所以 onItemClick 的 position 比数据下标大 1。
 * mFooterView 是底部"查看更多"本身，隐藏它时底部行高度为 0。
 */
public class XListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    // 手指移动距离与头部拉开高度之比
    private static final float OFFSET_RADIO = 1.8f;

    public View mFooterView;

    private View mHeaderView;
    private View mHeaderContent;
    private TextView mHeaderHint;
    private int mHeaderViewHeight;
    private TextView mFooterHint;

    private IXListViewListener mListViewListener;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false;
    private boolean mEnablePullLoad;
    private boolean mPullLoading;
    private float mLastY = -1;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);

        // 头部外层随内容包裹，内层 xlistview_header 的高度就是拉开的高度（初始为 0）
        View header = inflater.inflate(R.layout.xlistview_header, null);
        mHeaderView = header.findViewById(R.id.xlistview_header);
        mHeaderContent = header.findViewById(R.id.xlistview_header_content);
        mHeaderHint = header.findViewById(R.id.xlistview_header_hint_textview);
        // The refresh threshold is the content's declared layout height, not a measured one.
        mHeaderViewHeight = mHeaderContent.getLayoutParams().height;
        addHeaderView(header, null, false);

        LinearLayout footer = (LinearLayout) inflater.inflate(R.layout.xlistview_footer, null);
        mFooterView = footer.findViewById(R.id.xlistview_footer_content);
        mFooterHint = footer.findViewById(R.id.xlistview_footer_hint_textview);
        addFooterView(footer, null, false);
        // The footer starts hidden; loading more stays off until the owner enables it.
        setPullLoadEnable(false);
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        mHeaderContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (enable) {
            // Enabling also clears mPullLoading, so a load that was never stopped no longer blocks
            // the next tap.
            mPullLoading = false;
            mFooterHint.setText("查看更多");
            mFooterView.setVisibility(View.VISIBLE);
            mFooterView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoadMore();
                }
            });
        } else {
            mFooterView.setVisibility(View.GONE);
            mFooterView.setOnClickListener(null);
        }
    }

    public void stopRefresh() {
        // Acts only while a refresh runs; since the flag is now false, resetHeaderHeight collapses
        // the header to 0.
        if (mPullRefreshing) {
            mPullRefreshing = false;
            mHeaderHint.setText("下拉刷新");
            resetHeaderHeight();
        }
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            mFooterHint.setText("查看更多");
        }
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    private void startLoadMore() {
        if (mPullLoading) {
            return;
        }
        mPullLoading = true;
        mFooterHint.setText("正在加载...");
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    private int getVisibleHeight() {
        return mHeaderView.getLayoutParams().height;
    }

    private void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = mHeaderView.getLayoutParams();
        // Heights below 0 are clamped, so pushing up past the start leaves the header closed.
        lp.height = Math.max(height, 0);
        mHeaderView.setLayoutParams(lp);
    }

    private void updateHeaderHeight(float delta) {
        setVisibleHeight(getVisibleHeight() + (int) delta);
        if (!mPullRefreshing) {
            // The hint flips once the header is pulled past its content height; during a refresh
            // it keeps its text.
            mHeaderHint.setText(getVisibleHeight() > mHeaderViewHeight ? "松开刷新数据" : "下拉刷新");
        }
        // setSelection(0) keeps the top of the list pinned while the header grows.
        setSelection(0);
    }

    /** 刷新中停在头部高度，否则收起 */
    private void resetHeaderHeight() {
        setVisibleHeight(mPullRefreshing ? mHeaderViewHeight : 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // -1 means there is no last position; it is set after every release, so the first event of
        // a new gesture takes its own position.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Pulling is tracked only at the top of the list, and once the header is open an
                // upward move can shrink it again.
                if (mEnablePullRefresh && getFirstVisiblePosition() == 0
                        && (getVisibleHeight() > 0 || deltaY > 0)) {
                    // Divided by OFFSET_RADIO, a 90 px finger move opens the header by 50 px.
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                }
                break;
            // Every other action, including up and cancel, ends the gesture; a header pulled past
            // its content height starts a refresh, and then the header settles at that height or
            // collapses.
            default:
                mLastY = -1;
                if (getFirstVisiblePosition() == 0) {
                    if (mEnablePullRefresh && !mPullRefreshing && getVisibleHeight() > mHeaderViewHeight) {
                        mPullRefreshing = true;
                        mHeaderHint.setText("正在刷新...");
                        if (mListViewListener != null) {
                            mListViewListener.onRefresh();
                        }
                    }
                    resetHeaderHeight();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
