/*
 * A vertical layout holding a header, a tab bar with the indicator id, and a content page as the
 * last child. Scrolling is clamped to maxScroll, so the tab bar stops donotToScrollDistance from
 * the top. onMeasure sizes the content page to exactly fill the space below the pinned bar. Touch
 * handling takes vertical drags over 10px and turns them into scrollBy calls. Once pinned, only
 * downward drags are taken, so upward drags reach the content. Every scroll is reported to the
 * listener, along with changes in the sticky state.
 */
package com.brivivia.android.ui.widget.stickynavlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.brivivia.android.R;

/**
 * 竖直排列的头部、标签栏（R.id.id_stickynavlayout_indicator）和内容页：向上滑动时头部移出，
 * 标签栏停在距顶部 donotToScrollDistance 处，内容页占满其下的空间
 */
public class StickyNavLayout extends LinearLayout {
    public interface OnStickyNavLayoutListener {
        void onScroll(int currentY);

        void onStickyChanged(boolean isSticky);
    }

    private OnStickyNavLayoutListener listener;
    /**
     * Gap in pixels left above the tab bar when fully scrolled; set it before layout, because both
     * onMeasure and maxScroll read it.
     */
    private int donotToScrollDistance;
    private boolean disableScroll;
    private boolean sticky;
    private float lastY;

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnStickyNavLayoutListener(OnStickyNavLayoutListener listener) {
        this.listener = listener;
    }

    public void setDonotToScrollDistance(int distance) {
        this.donotToScrollDistance = distance;
    }

    public void setDisableScoll(boolean disable) {
        this.disableScroll = disable;
    }

    /**
     * Worked example: indicator top 600 and distance 100 give 500, so scrolling 500 puts the bar
     * 100px from the top. If the distance exceeds the top, the result is clamped to 0 and the
     * layout cannot scroll.
     */
    private int maxScroll() {
        View indicator = findViewById(R.id.id_stickynavlayout_indicator);
        return Math.max(0, indicator.getTop() - donotToScrollDistance);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The layout must contain a view with this id, because its top and height are read without
        // a null check.
        View indicator = findViewById(R.id.id_stickynavlayout_indicator);
        View content = getChildAt(getChildCount() - 1);
        // Example: a 1920px layout with a 120px bar and a 100px distance gives 1700. The pinned
        // bar sits at 100 to 220, and the content fills 220 to 1920.
        int height = getMeasuredHeight() - indicator.getMeasuredHeight() - donotToScrollDistance;
        // super.onMeasure has already measured all children; this re-measures only the last child
        // at an exact height, and the layout keeps its own measured size.
        content.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY));
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public void scrollTo(int x, int y) {
        // scrollBy goes through scrollTo, so every scroll, including touch drags, is clamped to
        // between 0 and maxScroll.
        y = Math.max(0, Math.min(y, maxScroll()));
        super.scrollTo(x, y);
        if (listener != null) {
            listener.onScroll(y);
            // Sticky means fully scrolled; when maxScroll is 0, y is never above 0, so the layout
            // never becomes sticky.
            boolean nowSticky = y > 0 && y == maxScroll();
            if (nowSticky != sticky) {
                sticky = nowSticky;
                listener.onStickyChanged(sticky);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // lastY is set only on DOWN here, so the 10px threshold is measured from where the finger
        // first touched.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
        }
        // When sticky, an upward drag (y falling) is left to the children so the content page can
        // scroll; a downward drag is taken to bring the header back.
        return !disableScroll && ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - lastY) > 10
                && (!sticky || ev.getY() > lastY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE && !disableScroll) {
            // A finger moving up makes lastY - y positive, which scrolls the header out. Example:
            // lastY 500 and y 470 scroll by 30.
            scrollBy(0, (int) (lastY - ev.getY()));
        }
        lastY = ev.getY();
        // Consuming every event keeps the rest of the gesture here once it reaches this view.
        return true;
    }
}
