/*
 * Checks two UI parts in isolation under Robolectric. The first test binds a fixed list of sign-in
 * days to SignDayListAdapter inside a bare activity. It reads each bound row back through a fresh
 * ChildViewHolder and compares text, icon resource, date colour and selection. It then changes the
 * adapter's today value and single items to check days that cross the year end. The second test
 * runs ButterKnife bindings on a started search screen and on an inflated list item, checking that
 * binding finds the views, that unbinding clears fields and listeners, and that a second unbind
 * throws.
 */
package com.brivivia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivia.android.common.entity.SignInInfo;
import com.brivivia.android.databinding.AppItemSearchSimpleBinding;
import com.brivivia.android.ui.activity.SearchAppActivity;
import com.brivivia.android.ui.activity.SearchAppActivity_ViewBinding;
import com.brivivia.android.ui.adapter.SearchAppRecommendClassAdapter;
import com.brivivia.android.ui.adapter.SignDayListAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class PartsTest extends AppTestBase {
    @Test
    public void signDaysShowEachDayKind() {
        // setup() leaves the plain Activity resumed with a window, so the list's rows get laid out
        // without starting any screen of the app.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        SignDayListAdapter adapter = new SignDayListAdapter();
        // today uses the MMdd form while item dates use MM-dd; each row's look depends on where
        // its date falls relative to today.
        adapter.today = "0615";
        // As the expectations below read them, the six items cover today unsigned and signed, the
        // day before signed, an earlier unsigned day, a later day and an empty date, with the last
        // argument 1 marking a signed day.
        adapter.addAll(Arrays.asList(new SignInInfo("今日", 5, 0), new SignInInfo("今日", 5, 1),
                new SignInInfo("06-14", 3, 1), new SignInInfo("06-13", 3, 0), new SignInInfo("06-16", 8, 0),
                new SignInInfo("", 2, 0)));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Every past row uses the hint colour, and only the rows dated today are selected.
        int hint = activity.getColor(R.color.ppx_text_hint);
        expectDay(row(list, 0), "今日", "待签到", R.drawable.app_img_sign_wait_to_sign, activity.getColor(R.color.ppx_text_light), true);
        expectDay(row(list, 1), "今日", "+5", R.drawable.app_img_sign_today_signed, activity.getColor(R.color.ppx_text_light), true);
        // The signed day just before today gets the yesterday icon, while the unsigned day before
        // that still shows +3 but only the default icon.
        expectDay(row(list, 2), "06-14", "+3", R.drawable.app_img_sign_yesterday_signed, hint, false);
        expectDay(row(list, 3), "06-13", "+3", R.drawable.app_img_sign_default, hint, false);
        // A day after today shows the same text and icon as unsigned today, but in the title
        // colour and unselected.
        expectDay(row(list, 4), "06-16", "待签到", R.drawable.app_img_sign_wait_to_sign, activity.getColor(R.color.ppx_text_title), false);
        // An empty date matches no day, so it gets the default icon and shows 0 instead of its
        // integral of 2.
        expectDay(row(list, 5), "", "0", R.drawable.app_img_sign_default, hint, false);
        // "MM-dd" has no year: days across the new year from today keep their order.
        adapter.today = "0103";
        // notifyItemChanged makes the list rebind this row under the new today; without it the old
        // binding would be read back.
        adapter.getData().set(2, new SignInInfo("12-31", 3, 1));
        adapter.notifyItemChanged(2);
        // With today in early January, the last day of December is still read as yesterday.
        expectDay(row(list, 2), "12-31", "+3", R.drawable.app_img_sign_yesterday_signed, hint, false);
        adapter.today = "1230";
        adapter.getData().set(3, new SignInInfo("01-02", 3, 0));
        adapter.notifyItemChanged(3);
        // With today at the end of December, an early January day counts as a later day, like row
        // 4 above.
        expectDay(row(list, 3), "01-02", "待签到", R.drawable.app_img_sign_wait_to_sign, activity.getColor(R.color.ppx_text_title), false);
        // Rows take the adapter's itemWidth as their layout width, which is a fifth of the screen
        // width less 62 dp, and the integer division drops any remainder.
        assertEquals(adapter.itemWidth, row(list, 0).getLayoutParams().width);
        assertEquals((activity.getResources().getDisplayMetrics().widthPixels - uiutil.DisplayUtil.dp(62)) / 5, adapter.itemWidth);
    }

    private void expectDay(View row, String date, String integrals, int icon, int dateColor, boolean selected) {
        // Wrapping an already bound row in a new holder gives access to its child views, so the
        // assertions read what the adapter bound.
        SignDayListAdapter.ChildViewHolder holder = new SignDayListAdapter.ChildViewHolder(row);
        assertEquals(date, holder.mTvDate.getText().toString());
        assertEquals(integrals, holder.mTvIntegrals.getText().toString());
        // The Robolectric shadow records which resource the drawable was created from, so the icon
        // is compared by resource id.
        assertEquals(icon, shadowOf(holder.mIvState.getDrawable()).getCreatedFromResId());
        assertEquals(dateColor, holder.mTvDate.getCurrentTextColor());
        assertEquals(selected, holder.mLayoutContent.isSelected());
    }

    @Test
    public void bindingsBindClickAndUnbindOnce() {
        SearchAppActivity activity = startApp(null);
        View root = activity.getWindow().getDecorView();
        // A second generated binding is built over the running screen's decor view, so its fields
        // are set again from the same views.
        SearchAppActivity_ViewBinding binding = new SearchAppActivity_ViewBinding(activity, root);
        assertSame(root.findViewById(R.id.et_keyword), activity.mEtKeyword);
        activity.mEtKeyword.setText("剑");
        click(root.findViewById(R.id.iv_delete));
        assertEquals("", activity.mEtKeyword.getText().toString());
        // unbind must null the bound fields and drop the click listeners, as the checks on
        // mEtKeyword and tv_search then show.
        binding.unbind();
        assertNull(activity.mEtKeyword);
        assertTrue(!root.findViewById(R.id.tv_search).hasOnClickListeners());
        expectSecondUnbindThrows(binding);

        // Inflating with a null parent gives a detached item whose holder ButterKnife can bind
        // directly.
        View item = LayoutInflater.from(activity).inflate(R.layout.app_item_search_app_recommend_class, null);
        SearchAppRecommendClassAdapter.ChildViewHolder holder = new SearchAppRecommendClassAdapter.ChildViewHolder(item);
        Unbinder unbinder = ButterKnife.bind(holder, item);
        assertSame(item.findViewById(R.id.tv_name), holder.mTvName);
        unbinder.unbind();
        assertNull(holder.mTvName);
        expectSecondUnbindThrows(unbinder);

        // The binding is built empty and given its root by hand, and getRoot must hand back that
        // same LinearLayout.
        AppItemSearchSimpleBinding simple = new AppItemSearchSimpleBinding();
        simple.rootView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.app_item_search_simple, null);
        assertSame(simple.rootView, simple.getRoot());
    }

    /**
     * fail() throws an AssertionError, which the catch for IllegalStateException does not take, so
     * the test fails if the second unbind returns normally.
     */
    private void expectSecondUnbindThrows(Unbinder unbinder) {
        try {
            unbinder.unbind();
            fail();
        } catch (IllegalStateException expected) {
        }
    }
}
