/*
 * Horizontal strip of colored tag labels. Each call to setTagInfos discards the previous labels
 * and adds one text view per tag, with white text on the tag's color.
 */
package com.brivivia.android.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivia.sdk.common.entity.AppInfo;

import java.util.List;

/**
 * 彩色标签（如“首发”），无标签时隐藏
 */
public class TagInfosLayout extends LinearLayout {
    public TagInfosLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTagInfos(List<AppInfo.TagInfo> tagInfos) {
        removeAllViews();
        // Null and empty lists both hide the strip. A null list then returns early, while an empty
        // list simply adds nothing.
        setVisibility(tagInfos == null || tagInfos.isEmpty() ? View.GONE : View.VISIBLE);
        if (tagInfos == null) {
            return;
        }
        for (AppInfo.TagInfo tagInfo : tagInfos) {
            TextView tv = new TextView(getContext());
            tv.setText(tagInfo.getName());
            tv.setTextColor(Color.WHITE);
            // Color.parseColor expects a form such as #RRGGBB and throws IllegalArgumentException
            // for anything it cannot parse.
            tv.setBackgroundColor(Color.parseColor(tagInfo.getColor()));
            tv.setPadding(8, 2, 8, 2);
            addView(tv);
        }
    }
}
