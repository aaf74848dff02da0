/*
 * Sizes a frame so its height follows the aspect ratio of the image in its first child, while
 * keeping the width it was given. With no image child, or an image without an intrinsic size, it
 * measures as a normal FrameLayout.
 */
package com.brivivia.sdk.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 高度随第一个子图片的宽高比适配宽度
 */
public class AutoFitLayout extends FrameLayout {
    public AutoFitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        Drawable drawable = child instanceof ImageView ? ((ImageView) child).getDrawable() : null;
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Multiplies before dividing so integer division loses the least: a 1080px width with
            // a 400x200 drawable gives 1080*200/400 = 540px.
            int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
