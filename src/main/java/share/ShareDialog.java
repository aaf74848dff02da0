/*
 * Confirmation dialog that shows the share title and content. Its share button sends the title and
 * link as plain text through the system chooser, and cancel only closes it.
 */
package share;

import android.app.Activity;
import android.content.Intent;

import com.brivivia.sdk.common.entity.ShareInfo;

import dialog.MessageDialog;

/**
 * Stand-in for the sharing service: confirms, then hands the share text to the system's share sheet.
 */
public class ShareDialog extends MessageDialog {
    public ShareDialog(Activity activity, ShareInfo shareInfo) {
        super(activity, shareInfo.getTitle() + "\n" + shareInfo.getContent());
        setTitle("分享");
        setCloseButton("取消");
        // The sent text joins title and URL with a space, while the message body joins title and
        // content with a newline.
        setActionButton("分享", v -> activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND)
                .setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareInfo.getTitle() + " " + shareInfo.getUrl()), "分享")));
    }
}
