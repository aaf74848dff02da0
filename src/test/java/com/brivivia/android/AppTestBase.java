/*
 * Base for Robolectric tests. Before each test it starts an ApiServer, points the api.base
 * property at it, logs out and clears the pending app and the download tasks; after each test it
 * drains the main looper and stops the server. Its static helpers drive the app as a user would:
 * start SplashActivity, take the next started intent with nextIntent, build that activity with
 * launch, and poll with waitFor while background requests finish.
 */
package com.brivivia.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivia.android.ui.activity.GameDetailActivity;
import com.brivivia.android.ui.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import account.UserManager;
import apistub.ApiServer;
import download.DownloadManager;
import router.AppRouter;

/**
 * Starts the API stand-in for each test and follows the activities the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ApiServer server;

    @Before
    public void startServer() {
        // Port 0 lets the server take a free port, which is read back to build the base URL.
        server = ApiServer.start(0);
        System.setProperty("api.base", "http://127.0.0.1:" + server.port() + "/");
        UserManager.login(null);
        SplashActivity.pendingApp = null;
        DownloadManager.getTasks().clear();
    }

    @After
    public void stopServer() {
        // Runs ButterKnife's re-enable of debounced clicks, which is shared by all tests.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Runs the main looper until the condition holds (work runs on background threads). */
    public static void waitFor(BooleanSupplier condition) {
        // Polls for at most 10 seconds, idling the main looper each round so results posted from
        // background threads are delivered before the condition is checked.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity the app started, as the host would start it. */
    public static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            // The class comes from the intent's component, so an intent carrying only an action,
            // such as a router page intent, fails here with a NullPointerException.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Launcher, then the screen it opens. */
    public static <T extends Activity> T startApp(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // setup takes the splash through create, start and resume; whatever it starts is then
        // taken from the shadow application and launched, so T is the screen the splash opens.
        Robolectric.buildActivity(SplashActivity.class, intent).setup();
        return launch(nextIntent());
    }

    /** The search screen from the app's start, then the game's detail opened by the app's router, loaded. */
    public static GameDetailActivity openDetail(String appId) {
        startApp(null);
        AppRouter.openAppDetail(appId, null);
        GameDetailActivity detail = launch(nextIntent());
        // Also returns when the sticky layout is hidden, which is how a failed load shows, so a
        // failing detail does not end in a timeout.
        waitFor(() -> detail.appInfo != null || !detail.mStickynavlayout.isShown());
        return detail;
    }

    public static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out and returns its row view at position. */
    public static View row(RecyclerView list, int position) {
        // Measures at 1080 pixels wide and at most 1920 high, then lays out so the rows exist; a
        // position outside that height gives null from findViewByPosition.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getLayoutManager().findViewByPosition(position);
    }
}
