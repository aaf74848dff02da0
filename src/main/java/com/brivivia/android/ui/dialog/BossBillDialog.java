/*
 * Message dialog with a fixed title and fixed close-button text; the caller supplies only the body
 * text.
 */
package com.brivivia.android.ui.dialog;

import android.app.Activity;

import dialog.MessageDialog;

/**
 * 老板账单说明
 */
public class BossBillDialog extends MessageDialog {
    public BossBillDialog(Activity activity, String content) {
        super(activity, content);
        setTitle("老板账单");
        setCloseButton("知道了");
    }
}
