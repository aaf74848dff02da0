/*
 * Swaps a content view with a generated error text view that sits in the same parent; after
 * showError or showContent exactly one of the two is visible.
 */
package manager;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 内容与加载失败视图之间切换；失败视图点击重试
 */
public class StickyHelper {
    private final View contentView;
    private final TextView errorView;

    /**
     * The content view must already be attached to a ViewGroup parent, because the error view is
     * added to that parent with the content view's layout params.
     */
    public StickyHelper(View contentView) {
        this.contentView = contentView;
        errorView = new TextView(contentView.getContext());
        errorView.setText("加载失败，点击重试");
        errorView.setGravity(Gravity.CENTER);
        // Hidden until showError, so the content shows first.
        errorView.setVisibility(View.GONE);
        ((ViewGroup) contentView.getParent()).addView(errorView, contentView.getLayoutParams());
    }

    public void setRetryListener(View.OnClickListener listener) {
        errorView.setOnClickListener(listener);
    }

    public void showError() {
        contentView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    public void showContent() {
        errorView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }
}
