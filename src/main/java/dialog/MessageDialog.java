/*
 * Alert dialog built from a message, with a negative button that closes it and an optional
 * positive button that forwards the click to a View listener.
 */
package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/**
 * 提示对话框：消息、关闭按钮和可选的操作按钮
 */
public class MessageDialog extends AlertDialog {
    public MessageDialog(Context context, String message) {
        super(context);
        setMessage(message);
    }

    public void setCloseButton(String text) {
        setButton(BUTTON_NEGATIVE, text, (dialog, which) -> dismiss());
    }

    public void setActionButton(String text, View.OnClickListener listener) {
        // getButton(which) hands the listener the positive Button itself as the clicked view; like
        // any AlertDialog button, both setters must run before show.
        setButton(BUTTON_POSITIVE, text, (dialog, which) -> listener.onClick(getButton(which)));
    }
}
