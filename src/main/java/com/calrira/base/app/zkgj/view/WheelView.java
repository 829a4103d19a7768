/*
 * ScrollView holding one vertical LinearLayout of fixed-height TextView rows. setItems fills it
 * with the item names, padded by mOffset blank rows at each end; onMeasure makes the window
 * exactly 2*mOffset+1 rows tall; and onScrollChanged recolours the rows as the scroll moves. On
 * finger release the settle task polls the scroll position until it stops, then snaps to the
 * nearest item and reports it. Because of the padding, item i is centred when scrollY is i *
 * mItemHeight.
 */
package com.calrira.base.app.zkgj.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calrira.base.app.zkgj.bean.DepartInfo;

import java.util.ArrayList;

/**
 * 滚轮选择器：竖向滚动，停下后对齐到最近的一项，选中项在中间一行，并回调 onSelected。
 * offset 为选中行上下各显示的行数。
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, DepartInfo item);
    }

    private static final int ITEM_HEIGHT_DP = 40;
    private static final int COLOR_SELECTED = Color.parseColor("#333333");
    private static final int COLOR_NORMAL = Color.parseColor("#BBBBBB");

    private LinearLayout mContainer;
    private ArrayList<DepartInfo> mItems = new ArrayList<>();
    private int mOffset = 1;
    private int mItemHeight;
    private int mLastScrollY;
    private OnWheelViewListener mListener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        // Row height in pixels; at density 2 each row is 80 px.
        mItemHeight = (int) (ITEM_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        addView(mContainer);
    }

    /**
     * Call this before setItems and before layout, because both the padding rows and the measured
     * height read mOffset.
     */
    public void setOffset(int offset) {
        mOffset = offset;
    }

    public void setItems(ArrayList<DepartInfo> items) {
        mItems = items;
        mContainer.removeAllViews();
        // 上下各补 offset 个空行，首末项才能滚到中间
        for (int i = 0; i < mOffset; i++) {
            mContainer.addView(createRow(""));
        }
        for (DepartInfo item : items) {
            mContainer.addView(createRow(item.getName()));
        }
        for (int i = 0; i < mOffset; i++) {
            mContainer.addView(createRow(""));
        }
        // A new list restarts at the first item: it is scrolled to the top and coloured without
        // waiting for a scroll event.
        scrollTo(0, 0);
        refreshRows(0);
        requestLayout();
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        mListener = listener;
    }

    private TextView createRow(String text) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mItemHeight));
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setText(text);
        return tv;
    }

    /** 中间一行（第 index 项）深色，其余浅色 */
    private void refreshRows(int index) {
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            ((TextView) mContainer.getChildAt(i)).setTextColor(i == index + mOffset ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    private int indexAt(int scrollY) {
        // Nearest item to a scroll position, clamped into the list; with 80 px rows a scrollY of
        // 130 gives round(1.625) = 2, and an empty list gives 0.
        int index = Math.round((float) scrollY / mItemHeight);
        return Math.max(0, Math.min(index, mItems.size() - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With offset 1 and 80 px rows the view is exactly 240 px tall, whatever the parent
        // offers.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(mItemHeight * (mOffset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshRows(indexAt(t));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // -1 never equals a scroll position, so the first settle run always waits one more 50
            // ms round.
            mLastScrollY = -1;
            post(mSettleTask);
        }
        return handled;
    }

    // 松手后等惯性滚动停下，再对齐并回调
    private final Runnable mSettleTask = new Runnable() {
        @Override
        public void run() {
            int y = getScrollY();
            // While the view is still moving, this remembers the position and checks again in 50
            // ms; the snap happens only when two checks 50 ms apart agree.
            if (y != mLastScrollY) {
                mLastScrollY = y;
                postDelayed(this, 50);
                return;
            }
            if (mItems.isEmpty()) {
                return;
            }
            int index = indexAt(y);
            smoothScrollTo(0, index * mItemHeight);
            refreshRows(index);
            if (mListener != null) {
                mListener.onSelected(index, mItems.get(index));
            }
        }
    };
}
