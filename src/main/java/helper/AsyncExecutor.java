/*
 * Runs a task on a cached thread pool and posts its result to the main looper, so the callback is
 * always invoked exactly once on the main thread.
 */
package helper;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在后台线程执行任务，结果回到主线程；任务出错时结果为 null
 */
public final class AsyncExecutor {
    public interface Task<T> {
        T execute() throws Exception;
    }

    public interface Callback<T> {
        void onResult(T result);
    }

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static <T> void execute(Task<T> task, Callback<T> callback) {
        EXECUTOR.execute(() -> {
            T result = null;
            try {
                result = task.execute();
            } catch (Exception e) {
                Log.w("AsyncExecutor", "task failed", e);
            }
            // Copied into a final local because result is reassigned and so cannot be captured by
            // the posted lambda.
            final T value = result;
            MAIN.post(() -> callback.onResult(value));
        });
    }
}
