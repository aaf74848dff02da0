/*
 * Downloads a game's package to the app's files directory on a background thread and tracks each
 * download as a Task in a static map keyed by appId. startDownload registers the task and notifies
 * the listeners. The result callback runs on the main thread, sets the file and the final state,
 * notifies again and then runs the caller's callback. Listeners see every start and end, whichever
 * screen started the download.
 */
package download;

import com.brivivia.framework.base.BaseApplication;
import com.brivivia.sdk.common.entity.AppInfo;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.ApiClient;
import helper.AsyncExecutor;
import stats.StatsReporter;

/**
 * 下载游戏安装包（{base}download/appId）到应用目录
 */
public final class DownloadManager {
    /**
     * A Task starts as STATE_DOWNLOADING and is set once to STATE_DONE or STATE_FAILED; nothing
     * here sets it back to downloading.
     */
    public static final int STATE_DOWNLOADING = 1, STATE_DONE = 2, STATE_FAILED = 3;

    public static class Task {
        public final String appId;
        public int state = STATE_DOWNLOADING;
        public File file;

        Task(String appId) {
            this.appId = appId;
        }
    }

    /**
     * 任务开始或结束时于主线程通知，不论是谁开始的下载
     */
    public interface OnTaskChangedListener {
        void onTaskChanged(String appId);
    }

    private static final Map<String, Task> TASKS = new HashMap<>();
    private static final List<OnTaskChangedListener> LISTENERS = new ArrayList<>();

    public static void addListener(OnTaskChangedListener listener) {
        LISTENERS.add(listener);
    }

    public static void removeListener(OnTaskChangedListener listener) {
        LISTENERS.remove(listener);
    }

    private static void notifyChanged(String appId) {
        // Iterates a copy so a listener may add or remove listeners during its callback without a
        // ConcurrentModificationException.
        for (OnTaskChangedListener listener : new ArrayList<>(LISTENERS)) {
            listener.onTaskChanged(appId);
        }
    }

    public static Collection<Task> getTasks() {
        // Returns the map's live values view, not a snapshot.
        return TASKS.values();
    }

    public static Task getTask(String appId) {
        return TASKS.get(appId);
    }

    /**
     * onChanged（可为 null）在下载结束时于主线程调用
     */
    public static void startDownload(AppInfo appInfo, String source, Runnable onChanged) {
        final Task task = new Task(appInfo.getAppId());
        // Starting again for the same appId replaces the stored Task; the earlier download still
        // finishes into its own Task object but notifies with the same appId.
        TASKS.put(task.appId, task);
        notifyChanged(task.appId);
        // Concatenating with "" turns a null source into the text "null".
        StatsReporter.track("DOWNLOAD_START", Collections.singletonMap("source", source + ""));
        final File file = new File(BaseApplication.getAppContext().getFilesDir(), "downloads/" + task.appId + ".apk");
        AsyncExecutor.execute(() -> {
            file.getParentFile().mkdirs();
            try (InputStream in = new URL(ApiClient.baseUrl() + "download/" + task.appId).openStream()) {
                // REPLACE_EXISTING lets a repeat download overwrite an earlier file instead of
                // throwing FileAlreadyExistsException.
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            return file;
        }, result -> {
            task.file = result;
            // AsyncExecutor yields null when the copy throws, so any network or file error ends as
            // STATE_FAILED.
            task.state = result != null ? STATE_DONE : STATE_FAILED;
            notifyChanged(task.appId);
            if (onChanged != null) {
                onChanged.run();
            }
        });
    }
}
