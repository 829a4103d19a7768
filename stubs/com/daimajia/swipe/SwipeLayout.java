package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for AndroidSwipeLayout's SwipeLayout (com.daimajia.swipe, not served): a row whose last
 * child (the surface) lies over its first child (the bottom view, kept at the right edge). Dragging
 * the surface to the left opens the row and shows the bottom view; dragging it back or close()
 * covers it again.
 */
public class SwipeLayout extends FrameLayout {

    private final int touchSlop;
    private float downX;
    private float downY;
    private float startTranslation;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public View getSurfaceView() {
        return getChildAt(getChildCount() - 1);
    }

    private View getBottomView() {
        return getChildAt(0);
    }

    public void close() {
        // This snaps shut at once; the library's close() animates.
        getSurfaceView().setTranslationX(0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The bottom view is revealed from the right, so it is laid against the right edge.
        View bottomView = getBottomView();
        int width = bottomView.getMeasuredWidth();
        bottomView.layout(right - left - getPaddingRight() - width, bottomView.getTop(), right - left - getPaddingRight(),
                bottomView.getBottom());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startTranslation = getSurfaceView().getTranslationX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    // From here on the gesture comes to onTouchEvent.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int max = getBottomView().getWidth();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                // Only a left drag is followed; the library can reveal bottom views from any edge.
                float t = Math.max(-max, Math.min(0, startTranslation + ev.getX() - downX));
                getSurfaceView().setTranslationX(t);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Released past half of the bottom view's width it opens, otherwise it closes.
                getSurfaceView().setTranslationX(getSurfaceView().getTranslationX() < -max / 2f ? -max : 0);
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
