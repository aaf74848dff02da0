/*
 * Tab strip that lays out one equal-width, centred title per entry, colours the current one and
 * draws a bar under the titles that follows a fractional page offset. setTitles builds the tabs
 * and resets to page 0. setCurrentPage recolours the titles and moves the bar, updateScroll only
 * moves the bar, and a click reports the tab index to the listener.
 */
package com.brivivia.sdk.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标签栏：每个标题一格，下方指示线随页面滑动，当前页标题高亮
 */
public class SimpleViewPagerIndicator extends LinearLayout {
    public interface OnIndicatorItemClickListener {
        void onItemClick(int position);
    }

    private static final int COLOR_NORMAL = 0xFF666666, COLOR_SELECTED = 0xFFFF6A00;
    private final Paint paint = new Paint();
    private String[] titles = new String[0];
    /**
     * Page index plus scroll fraction, measured in tab widths from the left edge.
     */
    private float scrollOffset;
    private OnIndicatorItemClickListener listener;

    public SimpleViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(COLOR_SELECTED);
        setWillNotDraw(false);
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
        removeAllViews();
        // Each tab gets width 0 and weight 1, so all tabs split the strip width evenly.
        for (int i = 0; i < titles.length; i++) {
            // The loop index is copied into a final local so each click lambda captures its own
            // position.
            final int position = i;
            TextView tv = new TextView(getContext());
            tv.setText(titles[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            });
            addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Runs after the tabs exist, so the first tab is coloured and the bar starts under it.
        setCurrentPage(0);
    }

    public void setOnIndicatorItemClickListener(OnIndicatorItemClickListener listener) {
        this.listener = listener;
    }

    public void updateScroll(int position, float offset) {
        // For example, position 1 with offset 0.25 gives 1.25, which puts the bar a quarter of the
        // way from tab 1 to tab 2.
        scrollOffset = position + offset;
        invalidate();
    }

    public void setCurrentPage(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
        updateScroll(position, 0);
    }

    /**
     * 在标题后显示数量，如 "评价(12)"
     */
    public void setItemValue(int position, int value) {
        ((TextView) getChildAt(position)).setText(titles[position] + "(" + value + ")");
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children so the bar sits on top of the title views.
        super.dispatchDraw(canvas);
        // With no titles there is no tab width to divide by, so nothing is drawn.
        if (titles.length > 0) {
            // With a 600px strip and three titles each tab is 200px, so a scrollOffset of 1.5
            // draws the 6px bar from x=300 to x=500.
            float width = getWidth() / (float) titles.length;
            canvas.drawRect(scrollOffset * width, getHeight() - 6, (scrollOffset + 1) * width, getHeight(), paint);
        }
    }
}
