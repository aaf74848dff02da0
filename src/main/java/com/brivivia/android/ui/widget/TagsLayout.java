/*
 * Row of plain text tags, rebuilt from scratch on each setTags call; right padding keeps the tags
 * apart.
 */
package com.brivivia.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 文字标签
 */
public class TagsLayout extends LinearLayout {
    public TagsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTags(List<String> tags) {
        removeAllViews();
        // The list must not be null, since it is iterated directly. An empty list leaves the row
        // empty.
        for (String tag : tags) {
            TextView tv = new TextView(getContext());
            tv.setText(tag);
            tv.setPadding(0, 0, 16, 0);
            addView(tv);
        }
    }
}
