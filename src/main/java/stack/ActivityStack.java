/*
 * Keeps Activities in creation order, adding on create and removing on destroy, once it is
 * registered as lifecycle callbacks; the other callbacks do nothing. The last entry is the top
 * used by the router. getTopContext falls back to the application context, so callers always get a
 * Context.
 */
package stack;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.brivivia.framework.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 已创建且未销毁的 Activity，按创建顺序
 */
public final class ActivityStack implements Application.ActivityLifecycleCallbacks {
    private static final ActivityStack INSTANCE = new ActivityStack();
    /**
     * Ordered by creation, so the top is the newest live Activity, which need not be the one in
     * front.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public Activity getTopActivity() {
        // An empty list gives null.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * 栈顶之下的 Activity，即打开当前页面的页面
     */
    public Activity getPreviousActivity() {
        // Needs at least two live Activities; otherwise null.
        return activities.size() < 2 ? null : activities.get(activities.size() - 2);
    }

    public Context getTopContext() {
        Activity top = getTopActivity();
        return top != null ? top : BaseApplication.getAppContext();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removing drops the reference, so this list does not keep destroyed Activities alive.
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
