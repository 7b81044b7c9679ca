package com.zennedor.baselib.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Flow layout: children are placed left to right and wrap onto a new line when the next one does
 * not fit. Child margins are respected; horizontal/vertical space is added between children and
 * between lines. Each line is aligned by the horizontal gravity (Gravity.LEFT, RIGHT or
 * CENTER_HORIZONTAL; LEFT by default).
 */
public class WarpLinearLayout extends ViewGroup {

    private int gravity = Gravity.LEFT;
    private int horizontalSpace = 0;
    private int verticalSpace = 0;

    public WarpLinearLayout(Context context) {
        super(context);
    }

    public WarpLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WarpLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Horizontal alignment of each line, an android.view.Gravity value (3 = LEFT).
     */
    public void setGrivate(int gravity) {
        this.gravity = gravity;
        requestLayout();
    }

    /**
     * Space in px between two children of a line.
     */
    public void setHorizontal_Space(int horizontalSpace) {
        this.horizontalSpace = horizontalSpace;
        requestLayout();
    }

    /**
     * Space in px between two lines.
     */
    public void setVertical_Space(int verticalSpace) {
        this.verticalSpace = verticalSpace;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int paddingH = getPaddingLeft() + getPaddingRight();
        int paddingV = getPaddingTop() + getPaddingBottom();

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
        }

        int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - paddingH;
        List<Line> lines = breakLines(available);
        int contentWidth = 0;
        int contentHeight = 0;
        for (int i = 0; i < lines.size(); i++) {
            contentWidth = Math.max(contentWidth, lines.get(i).width);
            contentHeight += lines.get(i).height + (i > 0 ? verticalSpace : 0);
        }

        int width;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(contentWidth + paddingH, widthSize);
        } else {
            width = contentWidth + paddingH;
        }
        int height = resolveSize(contentHeight + paddingV, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int innerWidth = r - l - getPaddingLeft() - getPaddingRight();
        int horizontalGravity = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        int top = getPaddingTop();
        for (Line line : breakLines(innerWidth)) {
            int left = getPaddingLeft();
            if (horizontalGravity == Gravity.RIGHT) {
                left += innerWidth - line.width;
            } else if (horizontalGravity == Gravity.CENTER_HORIZONTAL) {
                left += (innerWidth - line.width) / 2;
            }
            for (View child : line.views) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int childLeft = left + lp.leftMargin;
                int childTop = top + lp.topMargin;
                child.layout(childLeft, childTop,
                        childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
                left += outerWidth(child) + horizontalSpace;
            }
            top += line.height + verticalSpace;
        }
    }

    /**
     * Splits the visible children into lines no wider than available; a child wider than that
     * gets a line of its own.
     */
    private List<Line> breakLines(int available) {
        List<Line> lines = new ArrayList<>();
        Line current = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = outerWidth(child);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (current == null
                    || (!current.views.isEmpty()
                    && (long) current.width + horizontalSpace + childWidth > available)) {
                current = new Line();
                lines.add(current);
            }
            current.width += (current.views.isEmpty() ? 0 : horizontalSpace) + childWidth;
            current.height = Math.max(current.height, childHeight);
            current.views.add(child);
        }
        return lines;
    }

    private int outerWidth(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }

    private static final class Line {
        final List<View> views = new ArrayList<>();
        int width;
        int height;
    }
}
