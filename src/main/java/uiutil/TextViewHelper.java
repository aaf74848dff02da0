/*
 * Sets a TextView's text and hides the view when the text is null or empty; the text is still set,
 * so showing the view later shows that empty text.
 */
package uiutil;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public final class TextViewHelper {
    /**
     * 设置文字；为空时隐藏
     */
    public static void setText(TextView textView, String text) {
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
