/*
 * Download button for one game; the caller stores that game's AppInfo in the view's tag.
 * getButtonState derives a state from the AppInfo status, InstallManager and the DownloadManager
 * task, and updateState maps that state to a label. onClick acts on the state saved by the last
 * update. While attached, the button listens to DownloadManager and refreshes only when the task
 * for its own game changes.
 */
package com.brivivia.android.ui.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brivivia.sdk.common.entity.AppInfo;

import java.util.HashMap;
import java.util.Map;

import account.UserManager;
import api.ApiClient;
import download.DownloadManager;
import helper.AsyncExecutor;
import manager.InstallManager;
import router.AppRouter;
import util.ToastUtil;

/**
 * 下载按钮：按游戏（tag 中的 AppInfo）的状态显示并执行下载、安装、打开或预约；该游戏的下载任务开始或结束时随之更新
 */
public class BaseMagicButton extends TextView implements View.OnClickListener, DownloadManager.OnTaskChangedListener {
    public static final int STATE_NOT_DOWNLOADED = 3, STATE_DOWNLOADING = 4, STATE_DOWNLOAD_FAILED = 6,
            STATE_DOWNLOADED = 8, STATE_INSTALLED = 9, STATE_SUBSCRIBE = 10, STATE_SUBSCRIBED = 11;

    public interface OnButtonClickListener {
        void onClick(View view);
    }

    public interface OnDownloadButtonStateCallBack {
        void onClick();
    }

    /**
     * onClick switches on this cached value and recomputes it after the action runs.
     */
    private int state = STATE_NOT_DOWNLOADED;
    private OnButtonClickListener buttonClickListener;
    private OnDownloadButtonStateCallBack downloadCallBack;

    public BaseMagicButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOnClickListener(this);
    }

    /**
     * subscribed：本次已预约该游戏；当前用户已预约的游戏由 AppInfo.isSubscribed 表明
     */
    public static int getButtonState(AppInfo appInfo, boolean subscribed) {
        // The checks run in priority order: status 1 overrides everything, then an installed
        // package, then the download task. For example, an installed game that also has a finished
        // task still shows as installed.
        if (appInfo.getStatus() == 1) {
            return subscribed || appInfo.isSubscribed() ? STATE_SUBSCRIBED : STATE_SUBSCRIBE;
        }
        if (InstallManager.getInstance().isInstalled(appInfo.getPackageName())) {
            return STATE_INSTALLED;
        }
        DownloadManager.Task task = DownloadManager.getTask(appInfo.getAppId());
        if (task == null) {
            return STATE_NOT_DOWNLOADED;
        }
        // Any task state other than downloading or done is reported as failed.
        return task.state == DownloadManager.STATE_DOWNLOADING ? STATE_DOWNLOADING
                : task.state == DownloadManager.STATE_DONE ? STATE_DOWNLOADED : STATE_DOWNLOAD_FAILED;
    }

    public void updateState() {
        if (!(getTag() instanceof AppInfo)) {
            return;
        }
        // Passes false, so here the subscribed state comes only from AppInfo.isSubscribed, which
        // subscribe sets after a successful call.
        state = getButtonState((AppInfo) getTag(), false);
        Map<Integer, String> texts = new HashMap<>();
        texts.put(STATE_NOT_DOWNLOADED, "下载");
        texts.put(STATE_DOWNLOADING, "下载中");
        texts.put(STATE_DOWNLOAD_FAILED, "重新下载");
        texts.put(STATE_DOWNLOADED, "安装");
        texts.put(STATE_INSTALLED, "打开");
        texts.put(STATE_SUBSCRIBE, "预约");
        texts.put(STATE_SUBSCRIBED, "已预约");
        setText(texts.get(state));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The button listens only while attached. The state is recomputed on attach because
        // downloads may have changed while the view was detached.
        DownloadManager.addListener(this);
        updateState();
    }

    @Override
    protected void onDetachedFromWindow() {
        DownloadManager.removeListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onTaskChanged(String appId) {
        // Each event carries an app id, and events for other games are ignored.
        if (getTag() instanceof AppInfo && appId.equals(((AppInfo) getTag()).getAppId())) {
            updateState();
        }
    }

    public int getState() {
        return state;
    }

    public void setButtonOnClickCallBack(OnButtonClickListener listener) {
        this.buttonClickListener = listener;
    }

    public void setDownLoadButtonStateCallBack(OnDownloadButtonStateCallBack callBack) {
        this.downloadCallBack = callBack;
    }

    @Override
    public void onClick(View view) {
        if (!(getTag() instanceof AppInfo)) {
            return;
        }
        AppInfo appInfo = (AppInfo) getTag();
        // The external listener runs on every click that has an AppInfo tag, before the state
        // action and regardless of the state.
        if (buttonClickListener != null) {
            buttonClickListener.onClick(view);
        }
        // The downloading and subscribed states have no case, so a click in those states only runs
        // the listener and refreshes.
        switch (state) {
            case STATE_NOT_DOWNLOADED:
            case STATE_DOWNLOAD_FAILED:
                DownloadManager.startDownload(appInfo, "magic_button", null);
                if (downloadCallBack != null) {
                    downloadCallBack.onClick();
                }
                break;
            case STATE_DOWNLOADED:
                // Relies on the task still existing, as it did when the state was last computed.
                InstallManager.getInstance().install(DownloadManager.getTask(appInfo.getAppId()).file, appInfo.getPackageName());
                break;
            case STATE_INSTALLED:
                InstallManager.getInstance().open(appInfo.getPackageName());
                break;
            case STATE_SUBSCRIBE:
                subscribe();
                break;
        }
        // The label updates here for changes the action makes immediately. Later changes arrive
        // through onTaskChanged or through subscribe's callback.
        updateState();
    }

    /**
     * 预约游戏（需登录），成功后显示“已预约”
     */
    public void subscribe() {
        // Without a signed-in user, no request is sent; instead the login screen opens and a
        // prompt is shown.
        if (!UserManager.isLogin()) {
            AppRouter.openLogin();
            ToastUtil.show("请先登录");
            return;
        }
        final AppInfo appInfo = (AppInfo) getTag();
        Map<String, String> params = new HashMap<>();
        params.put("appId", appInfo.getAppId());
        params.put("uid", UserManager.uid());
        AsyncExecutor.execute(() -> ApiClient.call(10402, params), result -> {
            // A null result counts as failure. The AppInfo is marked as subscribed only on
            // success, so the following updateState shows the subscribed label.
            if (result == null) {
                ToastUtil.show("预约失败");
                return;
            }
            appInfo.setSubscribed(true);
            updateState();
            ToastUtil.show("预约成功");
        });
    }
}
