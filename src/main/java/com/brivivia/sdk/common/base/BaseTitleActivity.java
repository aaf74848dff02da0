/*
 * Activity base with a title bar. onCreate reads intent data, sets getLayoutId's layout, and finds
 * the title and back views. It then binds ButterKnife, creates the presenter and calls initView,
 * in that order. Each resume records a timestamp and calls onReloadData, and each pause turns the
 * elapsed time into whole seconds in duration. Title changes are routed to the title bar.
 * TabHelper reports ViewPager tab selections tagged with the concrete activity class.
 */
package com.brivivia.sdk.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.brivivia.android.R;

import java.util.Collections;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import stats.StatsReporter;
import util.ToastUtil;

/**
 * 带标题栏的页面基类：布局来自 getLayoutId，视图由 ButterKnife 绑定，presenter 由 createPresenter 创建
 */
public abstract class BaseTitleActivity<P> extends FragmentActivity {
    public P presenter;
    public TextView titleView;
    public ImageView titleBackView;
    /**
     * 本次停留时长（秒），在 reportDuration 中计算
     */
    public long duration;
    /**
     * Set by onResume from elapsedRealtime, which is unaffected by wall-clock changes.
     */
    private long resumeTime;
    private Unbinder unbinder;
    private final TabHelper tabHelper = new TabHelper();

    public abstract int getLayoutId();

    public abstract P createPresenter();

    public void getIntentData() {
    }

    public void initView() {
    }

    public void onReloadData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before setContentView, so subclasses can read extras that affect the layout.
        getIntentData();
        setContentView(getLayoutId());
        titleView = findViewById(R.id.tv_titlebar_title);
        titleBackView = findViewById(R.id.btn_titlebar_back);
        // The bind happens after setContentView, because bound views must already exist in the
        // hierarchy.
        unbinder = ButterKnife.bind(this);
        // Layouts without a back button are allowed; when one is present, it acts like the system
        // back action.
        if (titleBackView != null) {
            titleBackView.setOnClickListener(v -> onBackPressed());
        }
        // The presenter is created before initView, because initView overrides such as
        // BaseListActivity's use it.
        presenter = createPresenter();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeTime = SystemClock.elapsedRealtime();
        // This also runs on the first resume after onCreate, so data loaded in initView can be
        // requested again here.
        onReloadData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        reportDuration();
    }

    @Override
    protected void onDestroy() {
        // Views are unbound before the superclass tears the activity down.
        unbinder.unbind();
        super.onDestroy();
    }

    public void reportDuration() {
        // Integer division truncates. Example: resume at 10000ms and pause at 73500ms gives 63.
        duration = (SystemClock.elapsedRealtime() - resumeTime) / 1000;
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // This keeps setTitle calls in sync with the custom title bar; it does nothing when the
        // layout has no title view.
        setTitleText(title);
    }

    public void setTitleText(CharSequence title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setTitleButtonClick(int viewId, View.OnClickListener listener) {
        // The view must exist in the current layout, because its id is looked up without a null
        // check.
        findViewById(viewId).setOnClickListener(listener);
    }

    public TabHelper getTabHelper() {
        return tabHelper;
    }

    public void showToast(String text) {
        ToastUtil.show(text);
    }

    public void hideKeyboard(Activity activity) {
        // Focus is read from the given activity, but the InputMethodManager comes from this one.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            inputMethodManager().hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public void showKeyboard() {
        View focus = getCurrentFocus();
        // This does nothing when no view has focus, so focus a field before calling it.
        if (focus != null) {
            inputMethodManager().showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private InputMethodManager inputMethodManager() {
        return (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 页面里的标签页：切换时上报所选标签
     */
    public class TabHelper {
        public void bindViewPager(ViewPager viewPager) {
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // As an inner class, the enclosing activity's runtime class names the event.
                    // Example: tab 2 in a class FooActivity tracks TAB_SELECTED_FooActivity with
                    // tab "2".
                    StatsReporter.track("TAB_SELECTED_" + BaseTitleActivity.this.getClass().getSimpleName(),
                            Collections.singletonMap("tab", String.valueOf(position)));
                }
            });
        }
    }
}
