/*
 * Search screen for apps. While the keyword box is empty it shows a recommendation panel (hot
 * apps, hot classes and a message banner) loaded through the presenter. Once text is entered it
 * hides that panel and shows the presenter's search results in the inherited list. Typing runs a
 * search with the result adapter in simple mode on every change, while the keyboard search action
 * and the search button run it in full mode and hide the keyboard. The presenter callbacks each
 * re-check the keyword text to choose the visible panel, so the field's current text is the shared
 * state that picks what is shown.
 */
package com.brivivia.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivia.android.R;
import com.brivivia.android.common.core.Actions;
import com.brivivia.android.common.entity.ClassInfo;
import com.brivivia.android.common.entity.RollMsgInfo;
import com.brivivia.android.ui.adapter.SearchAppAdapter;
import com.brivivia.android.ui.adapter.SearchAppRecommendClassAdapter;
import com.brivivia.android.ui.adapter.SearchRecommendAdapter;
import com.brivivia.framework.base.BaseApplication;
import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.base.list.BaseListActivity;
import com.brivivia.sdk.common.base.list.ListPresenter;
import com.brivivia.sdk.common.entity.AppInfo;
import com.brivivia.sdk.common.entity.JumpInfo;
import com.brivivia.sdk.ui.widget.AutoFitLayout;
import com.bumptech.glide.Glide;

import config.AppStrings;

import router.AppRouter;

import java.util.List;

import presenter.SearchPresenter;

import util.LocalBroadcastHelper;
import util.ToastUtil;

import v2.AbstractHeaderAdapter;

import model.ListData;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import stats.StatsReporter;

/**
 * 搜索游戏页面
 */
public class SearchAppActivity
        extends BaseListActivity<SearchPresenter, AppInfo>
        implements SearchPresenter.SearchView, View.OnClickListener {

    // 返回按钮
    @BindView(R.id.btn_back)
    public ImageButton mBtnBack;

    // 搜索按钮
    @BindView(R.id.tv_search)
    public TextView mTvSearch;

    // 删除
    @BindView(R.id.iv_delete)
    public ImageView mIvDelete;

    // 搜索关键字
    @BindView(R.id.et_keyword)
    public EditText mEtKeyword;

    // 未取到的推荐游戏提示
    @BindView(R.id.tv_no_recommend_data_tips)
    public TextView mTvNoRecommendDataTips;

    // 无数据提示
    @BindView(R.id.tv_no_data_tips)
    public TextView mTvNoDataTips;

    // 推荐游戏列表
    @BindView(R.id.recycler_view_recommend)
    public RecyclerView mRecyclerViewRecommend;

    // 热门分类
    @BindView(R.id.recycler_view_hot_classes)
    public RecyclerView mRecyclerViewHotClasses;

    // 搜索结果列表
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    // 消息公告
    @BindView(R.id.layout_msg_banner)
    public AutoFitLayout mLayoutMsgBanner;

    @BindView(R.id.iv_msg_banner)
    public ImageView mIvMsgBanner;

    // 推荐游戏
    @BindView(R.id.layout_recommend)
    public View mLayoutRecommend;

    // 热门游戏
    @BindView(R.id.layout_hot_games)
    public View mLayoutHotGames;

    // 热门分类
    @BindView(R.id.layout_hot_classes)
    public View mLayoutHotClasses;

    /**
     * Grid adapter for hot apps, created in initView and refilled by showRecommendData.
     */
    public SearchRecommendAdapter mRecommendAdapter;

    /**
     * Result adapter, also returned from createAdapter so the base list drives it; each search
     * switches its simple mode on or off depending on how the search was started.
     */
    public SearchAppAdapter mSearchAdapter;

    /**
     * Class grid adapter; its click listener reads the ClassInfo from the clicked view's tag.
     */
    public SearchAppRecommendClassAdapter mRecommendClassAdapter;

    // 是否正在加载推荐数据
    public boolean mIsLoadingRecommend = false;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_search_app;
    }

    /**
     * Keeps the new adapter in mSearchAdapter so the search handlers can toggle its mode later,
     * and hands the same instance to the base list.
     */
    @Override
    @Nullable
    public BaseRecyclerAdapter<AppInfo, ?> createAdapter() {
        mSearchAdapter = new SearchAppAdapter();
        return mSearchAdapter;
    }

    @Override
    public ListPresenter.ListAdapterFactory createHeaderAdapter() {
        // The controller reads mRecyclerView and listHelper from the activity, so it must be
        // created after view binding has filled those fields.
        return new SearchAppListController(this);
    }

    @Override
    public SearchPresenter createPresenter() {
        return new SearchPresenter(this);
    }

    /**
     * Opens the detail page of the tapped result by its id and name.
     */
    @Override
    public void onItemClick(int position, AppInfo data) {
        AppRouter.openAppDetail(data.getAppId(), data.getAppName());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatsReporter.track("OPEN_SEARCH_PAGE");
    }

    /**
     * After the base start handling, an empty keyword shows the recommendation panel; otherwise
     * the recommendation panel is shown with the no-data tip, and the list stays hidden until
     * onDataLoaded decides.
     */
    @Override
    public void onLoadStart() {
        super.onLoadStart();

        if (TextUtils.isEmpty(mEtKeyword.getText().toString())) {
            showRecommendLayout();
        } else {
            mLayoutRecommend.setVisibility(View.VISIBLE);
            mListLayout.setVisibility(View.GONE);
            mTvNoDataTips.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the loading flag so a tap on the tip view cannot start a second load. The same tip view
     * shows the loading message until showRecommendData clears the flag.
     */
    @Override
    public void showRecommendLoading() {
        mIsLoadingRecommend = true;
        mLayoutHotGames.setVisibility(View.GONE);
        mLayoutHotClasses.setVisibility(View.GONE);
        mTvNoRecommendDataTips.setVisibility(View.VISIBLE);
        mTvNoRecommendDataTips.setText(getString(R.string.app_loading_recommends));
    }

    /**
     * Shows recommendations and hides both the result list and the no-data tip; used whenever the
     * keyword becomes empty.
     */
    public final void showRecommendLayout() {
        mLayoutRecommend.setVisibility(View.VISIBLE);
        mListLayout.setVisibility(View.GONE);
        mTvNoDataTips.setVisibility(View.GONE);
    }

    /**
     * With an empty keyword the base class reloads the list; with a keyword only the list helper
     * refreshes, and only when it exists. In both cases the result list is then made visible over
     * the recommendation panel.
     */
    @Override
    public void reloadList() {
        if (TextUtils.isEmpty(mEtKeyword.getText().toString())) {
            super.reloadList();
        } else {
            if (listHelper != null) {
                listHelper.refresh();
            }
        }

        mLayoutRecommend.setVisibility(View.GONE);
        mListLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Picks the panel after the base class has taken the data. An empty keyword gives
     * recommendations, and a non-empty result gives the list. A null or size-0 result gives
     * recommendations plus the no-data tip.
     */
    @Override
    public void onDataLoaded(ListData<AppInfo> data, boolean isRefresh) {
        super.onDataLoaded(data, isRefresh);

        if (TextUtils.isEmpty(mEtKeyword.getText().toString())) {
            showRecommendLayout();
        } else if (data != null && data.getList() != null && data.getList().size() > 0) {
            mLayoutRecommend.setVisibility(View.GONE);
            mListLayout.setVisibility(View.VISIBLE);
            mTvNoDataTips.setVisibility(View.GONE);
            // 搜索结果默认头部
            LinearLayoutManager lm = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            // The cast above assumes the result list uses a LinearLayoutManager; position 0 with
            // offset 0 puts the first result at the top edge, and stacking is anchored to the top
            // rather than the end.
            lm.scrollToPositionWithOffset(0, 0);
            lm.setStackFromEnd(false);
        } else {
            mLayoutRecommend.setVisibility(View.VISIBLE);
            mListLayout.setVisibility(View.GONE);
            mTvNoDataTips.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets up the two recommendation grids and the keyword listeners, then starts on the
     * recommendation panel and asks the presenter for recommendation data; super.initView runs
     * first.
     */
    @Override
    public void initView() {
        super.initView();

        mRecyclerViewRecommend.setHasFixedSize(false);
        mRecyclerViewRecommend.setNestedScrollingEnabled(false);
        // Hot apps use a 4-column grid, and the adapter is given the same count of 4.
        mRecommendAdapter = new SearchRecommendAdapter(4);
        mRecyclerViewRecommend.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerViewRecommend.setAdapter(mRecommendAdapter);

        // A class tap hides the keyboard, routes to another page, then sends a local SELECT_CLASS
        // broadcast carrying the class id; views without a ClassInfo tag are ignored.
        mRecommendClassAdapter = new SearchAppRecommendClassAdapter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClassInfo data = (ClassInfo) v.getTag();
                if (data != null) {
                    // 隐藏键盘
                    hideKeyboard(SearchAppActivity.this);
                    AppRouter.jumpToPage(10001, 0, null);

                    Intent intent = new Intent(Actions.SELECT_CLASS);
                    intent.putExtra("classId", data.getClassId());
                    LocalBroadcastHelper.sendBroadcast(intent);
                }
            }
        });
        // Hot classes are laid out 3 per row.
        mRecyclerViewHotClasses.setLayoutManager(new GridLayoutManager(SearchAppActivity.this, 3));
        mRecyclerViewHotClasses.setAdapter(mRecommendClassAdapter);

        mEtKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Fires on every edit. Clearing the text, for example with the delete button, shows
            // recommendations, and any other text starts a simple-mode search. The delete icon is
            // visible only while text is present.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    showRecommendLayout();
                } else {
                    mSearchAdapter.setSimpleMode(true);
                    presenter.search(mEtKeyword.getText().toString());
                }
                mIvDelete.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 设置键盘上搜索按钮
        mEtKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Only the keyboard's search action starts a full search; returning false leaves the
            // event to the default handling as well.
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mSearchAdapter.setSimpleMode(false);
                    presenter.search(mEtKeyword.getText().toString());
                    hideKeyboard(SearchAppActivity.this);
                }
                return false;
            }
        });

        // Start on the recommendation panel; the result list stays hidden until a search or load
        // changes it.
        mLayoutRecommend.setVisibility(View.VISIBLE);
        mListLayout.setVisibility(View.GONE);

        mEtKeyword.setHint(AppStrings.searchHint);
        presenter.loadRecommendData();
    }

    /**
     * Does nothing once the activity is finishing. Otherwise it clears the loading flag and shows
     * each section only when its list has items. With no apps and no classes, the tip view
     * switches to a not-found message that can be tapped to retry.
     */
    @Override
    public void showRecommendData(List<AppInfo> recommendAppList, List<ClassInfo> recommendClassList, List<RollMsgInfo> rollMsgList) {
        if (isFinishing()) {
            return;
        }
        mIsLoadingRecommend = false;
        boolean hasRecommendApp = recommendAppList != null && recommendAppList.size() > 0;
        boolean hasRecommendClass = recommendClassList != null && recommendClassList.size() > 0;
        if (!hasRecommendApp && !hasRecommendClass) {
            mLayoutHotGames.setVisibility(View.GONE);
            mLayoutHotClasses.setVisibility(View.GONE);
            mTvNoRecommendDataTips.setVisibility(View.VISIBLE);
            mTvNoRecommendDataTips.setText(getString(R.string.app_not_get_recommends));
        } else {
            mTvNoRecommendDataTips.setVisibility(View.GONE);
        }

        if (hasRecommendApp) {
            mLayoutHotGames.setVisibility(View.VISIBLE);
            mRecommendAdapter.getData().clear();
            mRecommendAdapter.addAll(recommendAppList);
            mRecommendAdapter.notifyDataSetChanged();
        } else {
            mLayoutHotGames.setVisibility(View.GONE);
        }

        if (hasRecommendClass) {
            mLayoutHotClasses.setVisibility(View.VISIBLE);
            mRecommendClassAdapter.getData().clear();
            mRecommendClassAdapter.addAll(recommendClassList);
            mRecommendClassAdapter.notifyDataSetChanged();
        } else {
            mLayoutHotClasses.setVisibility(View.GONE);
        }

        // Only the first roll message is used. Its JumpInfo is stored on the banner under the
        // banner's own id as the tag key, which onClick reads back. With no messages the banner's
        // visibility is left as it was.
        if (rollMsgList != null && rollMsgList.size() > 0) {
            mLayoutMsgBanner.setVisibility(View.VISIBLE);
            RollMsgInfo rollMsg = rollMsgList.get(0);
            if (rollMsg != null) {
                // Loads through the application context, so the request is not bound to this
                // activity's lifecycle; the source data is kept in Glide's disk cache.
                Glide.with(BaseApplication.getAppContext())
                        .load(rollMsg.getImageUrl())
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(R.drawable.ppx_img_default_image)
                        .centerCrop()
                        .into(mIvMsgBanner);
                // The activity itself becomes the click listener, replacing the one set during
                // binding, so banner taps reach onClick.
                mIvMsgBanner.setOnClickListener(this);
                mIvMsgBanner.setTag(mIvMsgBanner.getId(), rollMsg.getJumpInfo());
            }
        }
    }


    /**
     * Shared click handler for every bound clickable view, chosen by view id.
     */
    @Override
    @OnClick({R.id.btn_back, R.id.iv_delete, R.id.tv_search, R.id.tv_no_recommend_data_tips, R.id.iv_msg_banner})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                hideKeyboard(this);
                onBackPressed();
                break;
            // Clearing the text triggers the text watcher, which switches back to recommendations
            // and hides this button.
            case R.id.iv_delete:
                mEtKeyword.setText("");
                break;
            // Searches in full mode, the same as the keyboard action; an empty keyword only shows
            // a toast asking for a game name or class.
            case R.id.tv_search:
                if (TextUtils.isEmpty(mEtKeyword.getText().toString())) {
                    ToastUtil.show("请输入游戏名称/分类进行搜索");
                } else {
                    mSearchAdapter.setSimpleMode(false);
                    presenter.search(mEtKeyword.getText().toString());
                    hideKeyboard(this);
                }
                break;
            // The tip doubles as a retry button for recommendations, blocked while a load is
            // running.
            case R.id.tv_no_recommend_data_tips:
                if (mIsLoadingRecommend) {
                    ToastUtil.show("正在加载推荐数据...");
                    return;
                }
                presenter.loadRecommendData();
                break;
            // Follows the target that showRecommendData stored on the banner, read back with the
            // banner's id as the key.
            case R.id.iv_msg_banner:
                JumpInfo jumpInfo = (JumpInfo) mIvMsgBanner.getTag(mIvMsgBanner.getId());
                AppRouter.handleJump(jumpInfo);
                break;
        }
    }

    // 搜索结果列表的控制器
    public static class SearchAppListController extends AbstractHeaderAdapter<AppInfo> {
        /**
         * Wraps the activity's result RecyclerView and list helper with the header turned off, so
         * results show with no header row.
         */
        public SearchAppListController(SearchAppActivity activity) {
            super(activity.mRecyclerView, activity.listHelper);
            this.setHeaderEnabled(false);
        }
    }
}
