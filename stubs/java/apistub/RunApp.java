package apistub;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivia.android.AppTestBase;
import com.brivivia.android.ui.activity.GameDetailActivity;
import com.brivivia.android.ui.activity.SearchAppActivity;

import org.junit.Test;

/**
 * The README's run command: starts the API stand-in, launches the app from SplashActivity in
 * Robolectric, follows the screens it opens (search, then a tap on the first hot game) and prints
 * the text each screen shows.
 */
public class RunApp extends AppTestBase {
    @Test
    public void run() {
        SearchAppActivity search = startApp(null);
        waitFor(() -> !search.mIsLoadingRecommend);
        print(search);
        View hotGame = row(search.mRecyclerViewRecommend, 0);
        if (hotGame != null) {
            click(hotGame.findViewById(com.brivivia.android.R.id.ll_rootview));
            GameDetailActivity detail = launch(nextIntent());
            waitFor(() -> detail.appInfo != null || !detail.mStickynavlayout.isShown());
            print(detail);
        }
    }

    private static void print(android.app.Activity activity) {
        StringBuilder out = new StringBuilder("== " + activity.getClass().getSimpleName() + "\n");
        collect(activity.getWindow().getDecorView(), out);
        System.out.println(out);
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText().toString().replace('\n', ' ')).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
