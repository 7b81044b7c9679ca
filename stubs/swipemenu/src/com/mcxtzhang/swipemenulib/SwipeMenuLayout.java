// Stand-in for the SwipeMenuLayout library (not served by Maven Central), written for this project.
package com.mcxtzhang.swipemenulib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A list row: the first child is the content, the following children are menu buttons laid out
 * past its right edge and revealed by swiping the row left. Let go past half the menu width and it
 * opens; a tap on the content of an open row closes it.
 */
public class SwipeMenuLayout extends ViewGroup {

    private static final int SETTLE_DURATION_MS = 200;

    private final int touchSlop;
    private final Scroller scroller;

    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;
    private boolean closeOnUp;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The swipeEnable, ios and leftSwipe XML attributes that the library reads are ignored in this
     * stub, so every row always swipes, and always to the left.
     */
    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    /** Closes the menu at once, without animation. */
    public void quickClose() {
        scroller.abortAnimation();
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View content = getChildAt(0);
        measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
        MarginLayoutParams contentLp = (MarginLayoutParams) content.getLayoutParams();
        int width = resolveSize(content.getMeasuredWidth() + contentLp.leftMargin + contentLp.rightMargin
                + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(content.getMeasuredHeight() + contentLp.topMargin + contentLp.bottomMargin
                + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) menu.getLayoutParams();
            int menuWidthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.UNSPECIFIED),
                    lp.leftMargin + lp.rightMargin, lp.width);
            int menuHeightSpec = MeasureSpec.makeMeasureSpec(
                    Math.max(0, innerHeight - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY);
            menu.measure(menuWidthSpec, menuHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }
        View content = getChildAt(0);
        MarginLayoutParams contentLp = (MarginLayoutParams) content.getLayoutParams();
        int left = getPaddingLeft() + contentLp.leftMargin;
        int top = getPaddingTop() + contentLp.topMargin;
        content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());

        int menuLeft = getMeasuredWidth();
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) menu.getLayoutParams();
            int childLeft = menuLeft + lp.leftMargin;
            int childTop = getPaddingTop() + lp.topMargin;
            menu.layout(childLeft, childTop, childLeft + menu.getMeasuredWidth(), childTop + menu.getMeasuredHeight());
            menuLeft = childLeft + menu.getMeasuredWidth() + lp.rightMargin;
        }
    }

    private int menuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() != GONE) {
                MarginLayoutParams lp = (MarginLayoutParams) menu.getLayoutParams();
                width += menu.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
        }
        return width;
    }

    /**
     * The library keeps at most one row open and closes it when another row is touched; in this
     * stub each row closes only itself, so several rows can stay open at once.
     */
    private void onDown(MotionEvent ev) {
        scroller.abortAnimation();
        downX = ev.getX();
        downY = ev.getY();
        lastX = downX;
        dragging = false;
        // A touch on the visible part of the content of an open row only closes it.
        closeOnUp = getScrollX() > 0 && ev.getX() < getWidth() - getScrollX();
    }

    /** True once the finger has moved further sideways than the touch slop and than it moved up or down. */
    private boolean startsDrag(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
            dragging = true;
            lastX = ev.getX();
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                return closeOnUp;
            case MotionEvent.ACTION_MOVE:
                return dragging || startsDrag(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging || startsDrag(ev)) {
                    int x = getScrollX() + Math.round(lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
                    lastX = ev.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    int menuWidth = menuWidth();
                    smoothScrollTo(getScrollX() > menuWidth / 2 ? menuWidth : 0);
                } else if (closeOnUp) {
                    smoothScrollTo(0);
                }
                dragging = false;
                closeOnUp = false;
                break;
            default:
                break;
        }
        return true;
    }

    private void smoothScrollTo(int x) {
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, SETTLE_DURATION_MS);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
