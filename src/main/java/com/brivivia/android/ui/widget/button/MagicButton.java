/*
 * Magic button type that adds nothing to BaseMagicButton; it only passes inflation arguments
 * through.
 */
package com.brivivia.android.ui.widget.button;

import android.content.Context;
import android.util.AttributeSet;

public class MagicButton extends BaseMagicButton {
    public MagicButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
