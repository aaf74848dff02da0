/*
 * LinearLayout that turns itself and its children to 60% opacity while pressed and back to full on
 * release, replacing any other alpha.
 */
package com.brivivia.sdk.ui.widget.button;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 按下时半透明
 */
public class AlphaLinearLaoyut extends android.widget.LinearLayout {
    public AlphaLinearLaoyut(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        setAlpha(pressed ? 0.6f : 1f);
    }
}
