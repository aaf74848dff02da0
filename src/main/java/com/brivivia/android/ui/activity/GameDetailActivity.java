/*
 * Shows a game's detail page: a header with video, icon, tags, score and download button, above a
 * sticky tab pager of welfare, gift, comment and optional trade fragments. onCreate reads the
 * intent extras, builds the views and tabs, then asks the presenter for the detail. The presenter
 * answers through onDetailLoaded or onLoadFailed. onDetailLoaded stores appInfo, feeds the
 * fragments and calls bindAppInfo, which fills the header, activities and servers. Scroll events
 * from the sticky layout update scrollRatio, and updateTitleBarStyle turns that into the title
 * bar's opacity and icons. A single onClick handles the annotated views and the comment popup's
 * items by view id.
 */
package com.brivivia.android.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivia.android.R;
import com.brivivia.android.ThisApplication;
import com.brivivia.android.ui.adapter.GameDetailActivityListAdapter;
import com.brivivia.android.ui.adapter.GameDetailOpenServerAdapter;
import com.brivivia.android.ui.dialog.AppCouponListDialog;
import com.brivivia.android.ui.dialog.BossBillDialog;
import com.brivivia.android.ui.fragment.GameCommentListFragment;
import com.brivivia.android.ui.fragment.GameDetailFragment;
import com.brivivia.android.ui.fragment.GameGiftFragment;
import com.brivivia.android.ui.fragment.GameTradeListFragment;
import com.brivivia.android.ui.widget.TagInfosLayout;
import com.brivivia.android.ui.widget.TagsLayout;
import com.brivivia.android.ui.widget.button.BaseMagicButton;
import com.brivivia.android.ui.widget.button.BigMagicButton;
import com.brivivia.android.ui.widget.player.PlayerListeners;
import com.brivivia.android.ui.widget.player.VideoPlayerView;
import com.brivivia.android.ui.widget.stickynavlayout.StickyNavLayout;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.common.entity.AppInfo;
import com.brivivia.sdk.common.entity.CouponInfo;
import com.brivivia.sdk.common.entity.GameActivityInfo;
import com.brivivia.sdk.common.entity.GiftInfo;
import com.brivivia.sdk.common.entity.ImageInfo;
import com.brivivia.sdk.common.entity.ServerInfo;
import com.brivivia.sdk.common.entity.ShareInfo;
import com.brivivia.sdk.ui.adapter.ViewPagerAdapter;
import com.brivivia.sdk.ui.widget.SimpleViewPagerIndicator;
import com.brivivia.sdk.ui.widget.button.AlphaButton;
import com.brivivia.sdk.ui.widget.button.AlphaImageView;
import com.brivivia.sdk.ui.widget.button.AlphaLinearLaoyut;

import com.bumptech.glide.Glide;

import download.DownloadManager;

import router.AppRouter;
import common.BossBillRecord;

import stats.ActionLogger;
import stats.StatsReporter;

import account.UserManager;

import util.ActivityHelper;
import util.ImageLoader;
import util.ImageSizes;

import uiutil.DisplayUtil;
import uiutil.TextViewHelper;

import presenter.GameDetailPresenter;

import dialog.MessageDialog;

import share.ShareDialog;

import stack.ActivityStack;

import toolkit.NetworkUtil;
import util.ToastUtil;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import manager.InstallManager;
import manager.StickyHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * desc   : 游戏详情
 */
public class GameDetailActivity extends BaseTitleActivity<GameDetailPresenter> implements GameDetailPresenter.GameDetailView, View.OnClickListener {

    @BindView(R.id.layout_top)
    public View mLayoutTop;
    @BindView(R.id.layout_title_bar)
    public View mLayoutTitleBar;
    @BindView(R.id.iv_title_service)
    public AlphaImageView mIvTitleService;
    @BindView(R.id.iv_title_download_manager)
    public AlphaImageView mIvTitleDownloadManager;
    @BindView(R.id.layout_title_download_manager)
    public View mLayoutTitleDownloadManager;
    @BindView(R.id.tv_title_download_manager)
    public TextView mTvTitleDownloadManager;

    @BindView(R.id.stickynavlayout)
    public StickyNavLayout mStickynavlayout;
    @BindView(R.id.video_player_view)
    public VideoPlayerView mVideoPlayerView;
    @BindView(R.id.iv_game_icon)
    public ImageView mIvGameIcon;
    @BindView(R.id.tv_game_name)
    public TextView mTvGameName;
    @BindView(R.id.tv_suffix_tag)
    public TextView mTvSuffixTag;
    @BindView(R.id.taginfos_layout)
    public TagInfosLayout mTaginfosLayout;
    @BindView(R.id.tv_game_type)
    public TextView mTvGameType;
    @BindView(R.id.tv_file_size)
    public TextView mTvFileSize;
    @BindView(R.id.tv_score)
    public TextView mTvScore;
    @BindView(R.id.iv_score)
    public ImageView mIvScore;
    @BindView(R.id.btn_start_to_play)
    public AlphaButton mBtnStartToPlay;
    @BindView(R.id.layout_some_infos)
    public LinearLayout mLayoutSomeInfos;
    @BindView(R.id.magic_btn)
    public BigMagicButton mBigMagicBtn;
    @BindView(R.id.layout_share)
    public View mLayoutShare;
    @BindView(R.id.id_stickynavlayout_indicator)
    public SimpleViewPagerIndicator mIdStickynavlayoutIndicator;
    @BindView(R.id.id_stickynavlayout_viewpager)
    public ViewPager mIdStickynavlayoutViewgroup;
    @BindView(R.id.layout_discount_tips)
    public RelativeLayout mLayoutDiscountTips;
    @BindView(R.id.tv_discount_tips)
    public TextView mTvDiscountTips;
    @BindView(R.id.layout_activities)
    public View mLayoutActivities;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerViewActivitys;
    @BindView(R.id.tv_dynamic_tips)
    public TextView mTvDynamicTips;
    @BindView(R.id.layout_servers)
    public LinearLayout mLayoutServers;
    @BindView(R.id.layout_more_activity)
    public View mLayoutMoreActivity;
    @BindView(R.id.layout_more_server)
    public View mLayoutMoreServer;
    @BindView(R.id.view_divider_bottom)
    public View mViewDividerBottom;
    @BindView(R.id.layout_bottom)
    public LinearLayout mLayoutBottom;
    @BindView(R.id.layout_boss_bill)
    public View mLayoutBossBill;
    @BindView(R.id.iv_boss_bill)
    public ImageView mIvBossBill;
    @BindView(R.id.tv_boss_bill_tips)
    public TextView mTvBossBillTips;
    @BindView(R.id.tags_layout)
    public TagsLayout mTagsLayout;
    @BindView(R.id.iv_recharge_tip)
    public ImageView mIvRechargeTip;
    @BindView(R.id.layout_game_video_live)
    public AlphaLinearLaoyut mLayoutGameVdeoLive;
    @BindView(R.id.tv_video_live)
    public TextView mTvVideoLive;
    @BindView(R.id.layout_report_discount)
    public View mLayoutReportDiscount;
    @BindView(R.id.iv_report_discount)
    public ImageView mIvReportDiscount;
    @BindView(R.id.tv_report_discount_tips)
    public TextView mTvReportDiscountTips;

    // "公共的"布局
    @BindView(R.id.layout_public)
    public View mLayoutPublic;
    @BindView(R.id.iv_bottom_input)
    public EditText mEdBottomInput;
    @BindView(R.id.layout_bottom_input)
    public View mLayoutBottomInput;
    @BindView(R.id.recycler_view_open_server)
    public RecyclerView mRecyclerViewOpenServer;
    @BindView(R.id.iv_float_view)
    public ImageView mIvFloatView;
    /**
     * Lists the game's related activities; it is created in initViews and refilled by
     * bindActivities on every detail load.
     */
    public GameDetailActivityListAdapter gameActivityRelatedAdapter;

    /**
     * Tab to select on start, taken from the key_tab_index extra (default 0) and kept in step with
     * the pager by setCurrentTab.
     */
    public int tabIndex = 0;
    /**
     * Header scroll progress: currentY divided by 110dp, capped at 1, so 0 means the page is at
     * the top and 1 means scrolled 110dp or more.
     */
    public float scrollRatio = 0;
    /**
     * Tab titles must match the fragment order that initViewPager adds: detail, gift, comment,
     * then trade only when trading is shown.
     */
    public String[] tabTitlesWithTrade = {"福利", "礼包", "评价", "交易"};
    public String[] tabTitles = {"福利", "礼包", "评价"};

    /**
     * Both come from intent extras before any view is built; appId keys the fragments and the
     * detail request.
     */
    public String appId, appName;
    public boolean showGuide;
    public String source;
    /**
     * Filled once in initViewPager and handed to the pager adapter, so its order sets the tab
     * order.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public ViewPagerAdapter pagerAdapter;
    public AppInfo appInfo;
    public ShareInfo shareInfo;
    public StickyHelper stickyHelper;
    public GameDetailFragment detailFragment;
    public GameGiftFragment giftFragment;
    public GameCommentListFragment commentFragment;
    public GameTradeListFragment tradeFragment;
    public final ImageLoader imageLoader = new ImageLoader();
    /**
     * Kept from onDetailLoaded so bindServers can pass it to the open-server adapter.
     */
    public long subscribeCount;

    public ProgressDialog progressDialog;
    /**
     * Holds the coupon dialog now showing, so a new coupon result can dismiss it before opening
     * another.
     */
    public AppCouponListDialog couponDialog;
    /**
     * A mutated copy of the white colour drawable, so the alpha changes in updateTitleBarStyle
     * affect only this title background and not other users of the same resource.
     */
    public Drawable titleBackground;
    /**
     * Measured in onCreate before initViews, which uses it to size the top bar and the sticky
     * scroll limit.
     */
    public int statusBarHeight;
    public int titleBarHeight;

    public GameDetailOpenServerAdapter openServerAdapter;

    /**
     * Opens the activity's link through the router when there is one; an item without a link does
     * nothing, and the position is not used.
     */
    public static void openActivityInfo(int index, GameActivityInfo info) {
        if(info.getLink()!=null){
            AppRouter.openUrl(info.getLink());
        }

    }

    /**
     * 显示移动数据包流量提示
     */
    public static void showMobileDataWarning() {
        // Setting the flag on the first video load lets later detail loads autoplay on mobile
        // data; the toast shows only when the network type is neither unknown nor wifi.
        ThisApplication.mobileDataAllowed = true;
        String netType = NetworkUtil.getNetworkType();
        if (!"unknown".equalsIgnoreCase(netType) && !"wifi".equalsIgnoreCase(netType)) {
            ToastUtil.show("当前为手机移动网络状态，请留意手机流量。");
        }
    }

    /**
     * 上报下载行为数据
     */
    private void reportDownloadClick() {
        // lastPositionSub carries the KEY_SOURCE extra, which may be null when the caller did not
        // pass it.
        HashMap<String, String> params = new HashMap<>();
        params.put("appID", appInfo.getAppId());
        params.put("appName", appInfo.getAppName());
        params.put("lastPositionSub", source);
        StatsReporter.track("NEW_ACTION_GAME_DETAIL_CLICK_DOWNLOAD", params);
    }

    /**
     * Links the pager, the tab indicator and the sticky layout: page swipes move the indicator,
     * indicator taps switch the page, and vertical scrolls drive the title bar and the float
     * button.
     */
    public final void initListeners() {
        mIdStickynavlayoutViewgroup.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mIdStickynavlayoutIndicator.updateScroll(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                mIdStickynavlayoutIndicator.setCurrentPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mIdStickynavlayoutIndicator.setOnIndicatorItemClickListener(new SimpleViewPagerIndicator.OnIndicatorItemClickListener() {
            @Override
            public void onItemClick(int position) {
                setCurrentTab(position);
            }
        });
        // Half the screen height. While appInfo's float type is 1, the float button stays visible
        // until the header has scrolled past this distance.
        int scrollDistance = getResources().getDisplayMetrics().heightPixels / 2;
        mStickynavlayout.setOnStickyNavLayoutListener(new StickyNavLayout.OnStickyNavLayoutListener() {
            @Override
            public void onScroll(int currentY) {
                int maxDistance = DisplayUtil.dp(110);
                // For example, with 110dp equal to 330px, a scroll of 165px gives a ratio of 0.5
                // and a title background alpha of 127. Any scroll of 330px or more caps the ratio
                // at 1.
                scrollRatio = currentY * 1.0f / maxDistance;
                if (scrollRatio > 1.0f) {
                    scrollRatio = 1f;
                }
                updateTitleBarStyle();
                if (appInfo != null && appInfo.getFloatType() == 1) {
                    setFloatViewShown(currentY <= scrollDistance);
                }
            }

            @Override
            public void onStickyChanged(boolean isSticky) {

            }
        });

    }

    @Override
    public GameDetailPresenter createPresenter() {
        return new GameDetailPresenter(this);
    }

    /**
     * Must run after initParams and the status bar measurement: it uses statusBarHeight,
     * titleBackground, appId and tabIndex. It also creates the fragments that onDetailLoaded later
     * fills.
     */
    public final void initViews() {

        // The title gets half the screen width and is centered, leaving room for the back button
        // and the service and download icons.
        titleView.setWidth(DisplayUtil.getScreenSize()[0] / 2);
        titleView.setGravity(Gravity.CENTER);

        // The top overlay is the status bar height plus 49dp, so it covers both the status bar and
        // the title bar.
        mLayoutTop.getLayoutParams().height = statusBarHeight + DisplayUtil.dp(49);
        // A dialog the user cannot cancel. It is reused for sending danmu and closed only by the
        // danmu send listener set in onCreate.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在请求服务器...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        setTitleButtonClick(R.id.iv_title_service, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppRouter.openService();
                StatsReporter.track("NEW_ACTION_CLICK_SERVICE_GAME_DETAIL");
            }
        });
        setTitleButtonClick(R.id.iv_title_download_manager, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppRouter.openDownloadManager();
            }
        });
        mLayoutTitleDownloadManager.setVisibility(View.VISIBLE);
        // Sets the download badge right away; onReloadData refreshes it again later.
        refreshDownloadCount();

        titleBarHeight = (int) getResources().getDimension(R.dimen.ppx_common_title_height);
        //设置禁止到达的距离
        mStickynavlayout.setDonotToScrollDistance(titleBarHeight + statusBarHeight);
        mStickynavlayout.setDisableScoll(false);
        ((RelativeLayout) (mVideoPlayerView.getParent())).setMinimumHeight(titleBarHeight + statusBarHeight);
        //填充viewpager
        initViewPager();
        //设置TitleBar透明
        mLayoutTop.setBackgroundDrawable(titleBackground);
        mLayoutTitleBar.setBackgroundResource(android.R.color.transparent);
        mRecyclerViewActivitys.setHasFixedSize(false);
        mRecyclerViewActivitys.setNestedScrollingEnabled(false);
        mRecyclerViewActivitys.setLayoutManager(new LinearLayoutManager(this));
        gameActivityRelatedAdapter = new GameDetailActivityListAdapter();
        gameActivityRelatedAdapter.setOnItemClickListener((position, itemData) ->
                openActivityInfo(position, itemData));
        mRecyclerViewActivitys.setAdapter(gameActivityRelatedAdapter);
        mRecyclerViewOpenServer.setLayoutManager(new GridLayoutManager(this,3));

        openServerAdapter = new GameDetailOpenServerAdapter();
        mRecyclerViewOpenServer.setAdapter(openServerAdapter);
        initListeners();
        //默认tab
        setCurrentTab(tabIndex);
        getTabHelper().bindViewPager(mIdStickynavlayoutViewgroup);

        initFloatButton();
    }

    /**
     * Called by the presenter when the open-server data changes. The null check covers a call that
     * arrives before initViews has created the adapter.
     */
    @Override
    public void refreshOpenServers() {
        if (openServerAdapter != null) {
            openServerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 判断是否能写评论
     */
    public final boolean canWriteComment() {
        // Without a loaded detail the button state cannot be worked out, so commenting is refused
        // without any dialog.
        if (appInfo == null) {
            return false;
        }
        String packageName = appInfo.getPackageName();
        MessageDialog dialog;
        // Every state listed below shows an explanatory dialog and returns false. Any other state,
        // such as an installed game, lets the comment editor open.
        int state = BaseMagicButton.getButtonState(appInfo, false);
        switch (state) {
            case BaseMagicButton.STATE_NOT_DOWNLOADED:
            case BaseMagicButton.STATE_DOWNLOAD_FAILED:
            // Raw state code 15 is grouped with not-downloaded and download-failed and gets the
            // same download prompt.
            case 15:
                dialog = new MessageDialog(ActivityStack.getInstance().getTopContext(),
                        "你还未下载这款游戏，暂无法评价，请下载并安装完成后再进行游戏评价。");
                dialog.setTitle("写评价提示");
                dialog.setCloseButton("关闭");
                // The dialog's action simulates a tap on the main download button, so the download
                // starts along its usual path, including the download-click report.
                dialog.setActionButton("下载游戏", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
if(mBigMagicBtn != null) {
    mBigMagicBtn.performClick();
}
                    }
                });
                dialog.show();
                return false;
            case BaseMagicButton.STATE_DOWNLOADING:
                dialog = new MessageDialog(ActivityStack.getInstance().getTopContext(),
                        "游戏正在下载中，暂无法评价，请下载并安装完成后再进行游戏评价。");
                dialog.setTitle("写评价提示");
                dialog.setCloseButton("关闭");
                dialog.show();
                return false;
            // The downloaded state splits on whether an install is in progress. Only the
            // not-yet-installing case offers an install action.
            case BaseMagicButton.STATE_DOWNLOADED:
                if (InstallManager.getInstance().isInstalling(packageName)) {
                    dialog = new MessageDialog(ActivityStack.getInstance().getTopContext(),
                            "游戏正在安装中，暂无法评价，请安装完成后再进行游戏评价。");
                    dialog.setTitle("写评价提示");
                    dialog.setCloseButton("关闭");
                } else {
                    dialog = new MessageDialog(ActivityStack.getInstance().getTopContext(),
                            "你还未安装这款游戏，暂无法评价，请安装完成后再进行游戏评价。");
                    dialog.setTitle("写评价提示");
                    dialog.setCloseButton("关闭");
                    dialog.setActionButton("安装游戏", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(mBigMagicBtn != null) {
                                mBigMagicBtn.performClick();
                            }
                        }
                    });
                }
                dialog.show();
                return false;
            case BaseMagicButton.STATE_SUBSCRIBED:
                dialog = new MessageDialog(ActivityStack.getInstance().getTopContext(),
                        "游戏开放下载前暂无法评价，请耐心等待，游戏上线后，我们将通过短信通知您。");
                dialog.setTitle("写评价提示");
                dialog.setCloseButton("关闭");
                dialog.show();
                return false;
            // Only the subscribable state offers subscribing. The subscribed state just informs the
            // user.
            case BaseMagicButton.STATE_SUBSCRIBE:
                dialog = new MessageDialog(ActivityStack.getInstance().getTopContext(),
                        "游戏开放下载前暂无法评论，你可先预约游戏， 游戏开放下载后，我们将有消息通知你。");
                dialog.setTitle("写评价提示");
                dialog.setCloseButton("关闭");
                dialog.setActionButton("预约游戏", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mBigMagicBtn != null) {
                            mBigMagicBtn.subscribe();
                        }
                    }
                });
                dialog.show();
                return false;
        }
        return true;
    }

    /**
     * The badge counts every task the download manager holds and is hidden when there are none.
     */
    public void refreshDownloadCount() {
        int count = DownloadManager.getTasks().size();
        mTvTitleDownloadManager.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        mTvTitleDownloadManager.setText(String.valueOf(count));
    }

    /**
     * The gift, comment and trade fragments do not know about each other; the activity creates
     * them all here and later pushes the loaded data into the detail and gift fragments.
     */
    private void initViewPager() {
        detailFragment = GameDetailFragment.newInstance(this.appId);
        giftFragment = GameGiftFragment.newInstance();
        commentFragment = GameCommentListFragment.newInstance(this.appId);
        fragments.add(detailFragment);
        fragments.add(giftFragment);
        fragments.add(commentFragment);
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // With trading hidden only three fragments and three titles are used. Otherwise the trade
        // fragment is added fourth, matching the fourth title.
        if (DisplayUtil.isTradeHidden()) {
            mIdStickynavlayoutIndicator.setTitles(tabTitles);
        } else {
            tradeFragment = GameTradeListFragment.newInstance(this.appId);
            fragments.add(tradeFragment);
            mIdStickynavlayoutIndicator.setTitles(tabTitlesWithTrade);
        }
        pagerAdapter.setFragments(fragments);
        // The limit equals the fragment count, so every tab stays alive while the user switches.
        // For example, with trading shown the limit is 4.
        mIdStickynavlayoutViewgroup.setOffscreenPageLimit(fragments.size());
        mIdStickynavlayoutViewgroup.setAdapter(pagerAdapter);
        stickyHelper = new StickyHelper(mStickynavlayout);
        // Joins with an empty string so a missing name extra shows the text "null" rather than
        // failing.
        setTitle("" + appName);
    }

    /**
     * Needs appInfo to be set; onDetailLoaded assigns it before calling this.
     */
    public final void bindAppInfo() {
        setTitle("" + appInfo.getAppName());

        // 游戏视频
        if (!TextUtils.isEmpty(appInfo.getCoverUrl())) {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setVideoUrl(appInfo.getVideoUrl());
            imageInfo.setVideoTitle(appInfo.getVideoTitle());
            imageInfo.setVideoHeight(appInfo.getVideoHeight());
            imageInfo.setCoverUrl(appInfo.getCoverUrl());
            imageInfo.setVideoWidth(appInfo.getVideoWidth());
            mVideoPlayerView.setImageInfo(imageInfo);
            mVideoPlayerView.setOnPlayerLintener(new PlayerListeners.OnPlayerLintener() {
                @Override
                public void onVideoLoadStart() {
                    showMobileDataWarning();
                }
            });
            // Autoplay needs a video URL and either wifi or mobile data already allowed, which
            // showMobileDataWarning grants on the first video load.
            if (!TextUtils.isEmpty(appInfo.getVideoUrl())) {
                String netType = NetworkUtil.getNetworkType();
                if (ThisApplication.mobileDataAllowed || "wifi".equalsIgnoreCase(netType)) {
                    mVideoPlayerView.play();
                }
            }
        } else {
            mVideoPlayerView.setVisibility(View.GONE);
        }
        // Any non-zero recharge type shows the recharge tip; only type 2 also opens coupons
        // automatically below.
        mIvRechargeTip.setVisibility((appInfo.getRechargeType() != 0) ? View.VISIBLE : View.GONE);
        Activity topActivity = ActivityStack.getInstance().getPreviousActivity();
        // Coupons load automatically only for recharge type 2 and when this page was opened from
        // AllCouponListActivity. The 500ms delay runs on the tip view's message queue.
        if (appInfo.getRechargeType() == 2 && (topActivity instanceof AllCouponListActivity)) {
            mIvRechargeTip.postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.loadCoupons(true, appInfo.getAppId());

                }
            }, 500);
        }

        // The play button needs both play state 2 and start flag 1.
        mBtnStartToPlay.setVisibility(appInfo.getPlayState() == 2 && appInfo.getStartFlag() == 1
                ? View.VISIBLE : View.GONE);
        // 游戏信息
        mBigMagicBtn.setTag(appInfo);
        mBigMagicBtn.updateState();
        mBigMagicBtn.setButtonOnClickCallBack(new BaseMagicButton.OnButtonClickListener() {
            @Override
            public void onClick(View view) {
                //预约游戏
                if (mBigMagicBtn.getState() == BaseMagicButton.STATE_SUBSCRIBE) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("appID", appInfo.getAppId());
                    params.put("appName", appInfo.getAppName());
                    params.put("lastPositionSub", source);
                    StatsReporter.track("NEW_ACTION_CLICK_GAME_DETAIL_SUBSCRIBE", params);
                }
            }
        });
        mBigMagicBtn.setDownLoadButtonStateCallBack(new BaseMagicButton.OnDownloadButtonStateCallBack() {
            @Override
            public void onClick() {
                reportDownloadClick();
            }
        });
        Glide.with(this).load(appInfo.getIconUrl()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.app_img_default_icon).into(mIvGameIcon);

        mTvGameName.setText(appInfo.getAppName());

        //后缀标签
        TextViewHelper.setText(mTvSuffixTag, appInfo.getSuffixTag());

        mTaginfosLayout.setTagInfos(appInfo.getTagInfos());
        // Shows at most the first three tags. For example, five tags show tags 0 to 2, and an
        // empty or null list hides the row.
        if (appInfo.getTags() != null && appInfo.getTags().size() > 0) {
            mTagsLayout.setVisibility(View.VISIBLE);
            int size = appInfo.getTags().size();
            size = size > 3 ? 3 : size;
            mTagsLayout.setTags(appInfo.getTags().subList(0, size));
        } else {
            mTagsLayout.setVisibility(View.GONE);
        }

        mTvGameType.setText("" + appInfo.getGameType());
        mTvGameType.setVisibility(TextUtils.isEmpty(appInfo.getGameType()) ? View.GONE : View.VISIBLE);

        // A file size below 1 hides the size label.
        mTvFileSize.setVisibility((appInfo.getFileSize() < 1) ? View.GONE : View.VISIBLE);
        mTvFileSize.setText("" + DisplayUtil.formatSize(appInfo.getFileSize()));
        if (appInfo.getScoreInfo() != null) {
            mTvScore.setText(appInfo.getScoreInfo().getScore() + "分");
            mTvScore.setVisibility(View.VISIBLE);
        } else {
            mTvScore.setVisibility(View.GONE);
        }
        // The score icon copies the score text's visibility, so both hide when there is no score
        // info.
        mIvScore.setVisibility(mTvScore.getVisibility());
        if (commentFragment != null) {
            commentFragment.setScoreInfo(appInfo.getScoreInfo());
        }

        if (!TextUtils.isEmpty(appInfo.getDiscount())) {
            mLayoutDiscountTips.setVisibility(View.VISIBLE);
            mTvDiscountTips.setText(appInfo.getDiscount());
        } else {
            mLayoutDiscountTips.setVisibility(View.GONE);
        }
        //老板账单
        if (appInfo.getBossBillType() == 1) {
            mLayoutBossBill.setVisibility(View.VISIBLE);
            //弹窗
            if (!BossBillRecord.getInstance().isShown(appInfo.getAppId())) {
                new BossBillDialog(this, appInfo.getBossBillContent()).show();
                BossBillRecord.getInstance().markShown(appInfo.getAppId());
            }
            if (!TextUtils.isEmpty(appInfo.getBossBillTips())) {
                mTvBossBillTips.setText(Html.fromHtml(appInfo.getBossBillTips()));
            }
            imageLoader.loadImage(mIvBossBill, ImageSizes.Icon.SIZE,ImageSizes.Icon.SIZE, appInfo.getBossBillImage());
        } else {
            mLayoutBossBill.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(appInfo.getDiscount())) {
            mTvReportDiscountTips.setText("有更低折扣？来举报有奖励");
        } else {
            mTvReportDiscountTips.setText("其他平台有折扣？来举报有奖励");
        }
        // The lowercased constant decides the branch. In either branch the report-discount entry
        // is hidden whenever the boss-bill section is visible, so the two never show together.
        String channel = "BrandOne".toLowerCase(Locale.ROOT);
        if (channel.equals("brandtwo")) {
            mLayoutReportDiscount.setVisibility(View.GONE);
        } else {
            if (mLayoutBossBill.getVisibility() == View.VISIBLE) {
                mLayoutReportDiscount.setVisibility(View.GONE);
            } else {
                mLayoutReportDiscount.setVisibility(View.VISIBLE);
            }
        }
        // 游戏视频直播
        if (!TextUtils.isEmpty(appInfo.getLiveUrl()) && !TextUtils.isEmpty(appInfo.getLiveName())) {
            mLayoutGameVdeoLive.setVisibility(View.VISIBLE);
            mTvVideoLive.setText(appInfo.getLiveName());
        } else {
            mLayoutGameVdeoLive.setVisibility(View.GONE);
        }
        bindActivities();
        bindServers();
    }

    /**
     * Clears the adapter before adding, so reloading the detail replaces the activity list rather
     * than appending to it.
     */
    public final void bindActivities() {
        List<GameActivityInfo> list = appInfo.getActivities();
        if (list == null || list.size() == 0) {
            mLayoutActivities.setVisibility(View.GONE);
        } else {
            mLayoutActivities.setVisibility(View.VISIBLE);
            gameActivityRelatedAdapter.getData().clear();
            gameActivityRelatedAdapter.addAll(list);
        }
    }

    /**
     * 开服信息绑定
     */
    public final void bindServers() {
        // Server style 1 shows only the dynamic tips text in place of the server grid. Any other
        // style shows the grid and the more link.
        if (appInfo.getServerStyle() == 1) {
            mLayoutServers.setVisibility(View.VISIBLE);
            mLayoutMoreServer.setVisibility(View.GONE);
            mTvDynamicTips.setVisibility(View.VISIBLE);
            mRecyclerViewOpenServer.setVisibility(View.GONE);
        } else {
            mLayoutMoreServer.setVisibility(View.VISIBLE);
            mTvDynamicTips.setVisibility(View.GONE);
            mRecyclerViewOpenServer.setVisibility(View.VISIBLE);
            List<ServerInfo> list = appInfo.getServers();
            if (list == null || list.size() == 0) {
                mLayoutServers.setVisibility(View.GONE);
            } else {
                mLayoutServers.setVisibility(View.VISIBLE);
                openServerAdapter.getData().clear();
                openServerAdapter.setSubscribeCount(subscribeCount);
                // The grid gets one column per server, up to three. For example, five servers give
                // three columns with the first three shown, and two servers give two columns. An
                // empty list hides the section earlier, so the span count never drops below 1,
                // which GridLayoutManager rejects.
                int size = list.size() > 3 ? 3 : list.size();
                GridLayoutManager layoutManager = (GridLayoutManager) mRecyclerViewOpenServer.getLayoutManager();
                layoutManager.setSpanCount(size);
                openServerAdapter.setAppInfo(appInfo);
                openServerAdapter.addAll(list.subList(0,size));
                openServerAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * The page-change listener moves the indicator, so only the pager and tabIndex need updating
     * here.
     */
    public final void setCurrentTab(int index) {
        mIdStickynavlayoutViewgroup.setCurrentItem(index);
        tabIndex = index;
    }

    public final void updateTitleBarStyle() {
        // With no cover there is no video header, so the title bar keeps the look it was given and
        // ignores scrolling.
        if (appInfo == null || TextUtils.isEmpty(appInfo.getCoverUrl())) {
            return;
        }
        Drawable drawable = mLayoutTop.getBackground();
        if (drawable != null) {
            // Alpha runs from 0 to 255 with the scroll. For example, a ratio of 0.5 gives 127
            // after the int cast.
            drawable.setAlpha((int) (255 * scrollRatio));
        }
        // The title text shows only when fully scrolled, at ratio 1. At ratio 0 the video-style
        // back icon is used and the service and download icons are hidden.
        titleView.setAlpha(scrollRatio != 1 ? 0 : 1f);
        titleBackView.setImageResource(scrollRatio == 0 ? R.drawable.app_ic_video_back : R.drawable.ppx_ic_title_back);
        mIvTitleService.setVisibility(scrollRatio == 0 ? View.GONE : View.VISIBLE);
        mLayoutTitleDownloadManager.setVisibility(scrollRatio == 0 ? View.GONE : View.VISIBLE);
        // At the top the page uses immersive mode over the video. Once scrolled, the
        // light-status-bar flag gives dark status icons on the white bar.
        if (scrollRatio == 0) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Every extra except the tab index and guide flag can be null when the caller omits it.
     */
    public final void initParams() {
        appId = getIntent().getStringExtra("key_app_id");
        appName = getIntent().getStringExtra("key_app_name");
        tabIndex = getIntent().getIntExtra("key_tab_index", 0);
        showGuide = getIntent().getBooleanExtra("KEY_IS_SHOW_GUIDE", false);
        source = getIntent().getStringExtra("KEY_SOURCE");
        titleBackground = getResources().getDrawable(R.color.ppx_view_white).mutate();
    }

    /**
     * Holds the popup opened from the public layout, so choosing the danmu item can dismiss it
     * first.
     */
    public PopupWindow commentMenu = null;

    /**
     * 显示 "评论" 对应的菜单
     */
    public final PopupWindow showCommentMenu() {
        // The popup's items use the activity as their click listener, so their taps reach the same
        // onClick switch as the annotated views.
        View popView = LayoutInflater.from(this).inflate(R.layout.app_game_detail_comment_pop_menu, null);
        PopupWindow popMenu = new PopupWindow(popView, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);

        popView.findViewById(R.id.layout_public_danmu).setOnClickListener(this);
        popView.findViewById(R.id.layout_public_comment).setOnClickListener(this);
        popView.findViewById(R.id.layout_public_strategy).setOnClickListener(this);
        popView.findViewById(R.id.layout_public_qa).setOnClickListener(this);
        // Only on API levels 21 and 22 is the popup made touchable with a transparent background
        // drawable.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) { // 5.0 or 5.1
            popMenu.setTouchable(true);
            popMenu.setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
        }
        // The popup opens 27dp left of its anchor and above it. When the danmu row is shown it is
        // lifted 210dp instead of 175dp, giving 35dp of room for the extra row.
        if (mVideoPlayerView.canSendDanmu()) {
            popMenu.showAsDropDown(mLayoutPublic, -DisplayUtil.dp(27),
                    -DisplayUtil.dp(210));
            popView.findViewById(R.id.layout_public_danmu).setVisibility(View.VISIBLE);
        } else {
            popMenu.showAsDropDown(mLayoutPublic, -DisplayUtil.dp(27),
                    -DisplayUtil.dp(175));
            popView.findViewById(R.id.layout_public_danmu).setVisibility(View.GONE);
        }
        return popMenu;
    }

    @Override
    public void reportDuration() {
        // The duration value comes from the base class's super call; this adds a game-detail event
        // with the app id and name.
        super.reportDuration();
        HashMap<String, String> params = new HashMap<>();
        params.put("appID", this.appId);
        params.put("appName", this.appName);
        params.put("duration", String.valueOf(duration));
        StatsReporter.track("NEW_ACTION_DURATION_GAME_DETAIL", params);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_game_detail;
    }

    /**
     * The order matters: status bar height, then params, then views and fragments, then the detail
     * request, whose result fills those fragments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setStatusBarMode(true, this);
        statusBarHeight = ActivityHelper.getStatusBarHeight(GameDetailActivity.this);
        initParams();
        initViews();
        loadDetail();
        ActionLogger.logOpen("OPEN_GAME_DETAIL", appId, appName);
        // Sending danmu shows the progress dialog. This callback always closes it, and only on
        // success clears the input and hides the input bar.
        mVideoPlayerView.setOnDanmuSendListener(new PlayerListeners.OnDanmuSendListener() {
            @Override
            public void onDanmuSend(boolean success) {
                progressDialog.dismiss();
                if (success) {
                    mEdBottomInput.setText("");
                    mLayoutBottomInput.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void showFirstGuide() {
        // Does nothing once the activity is no longer alive. Otherwise the sticky helper's retry
        // action reloads the detail.
        if (!ActivityHelper.isAlive(this)) {
            return;
        }
        if (stickyHelper != null) {
            stickyHelper.setRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadDetail();
                }
            });
        }
    }

    /**
     * The presenter answers through onDetailLoaded or onLoadFailed.
     */
    public final void loadDetail() {
        presenter.loadDetail(appId);
    }

    @Override
    public void onLoadFailed() {
        // On failure the error view replaces the content, the bottom bar is hidden, and the title
        // bar is made fully opaque so it stays readable without scroll updates.
        if (stickyHelper != null) {
            stickyHelper.showError();
        }
        mLayoutBottom.setVisibility(View.GONE);
        mViewDividerBottom.setVisibility(View.GONE);
        Drawable drawable = mLayoutTop.getBackground();
        if (drawable != null) {
            drawable.setAlpha(255);
        }
        titleView.setAlpha(1f);
    }

    @Override
    public void onCouponListLoaded(List<CouponInfo> couponInfoList) {
        // Each coupon gets the current appInfo before display. A null or empty list still opens
        // the dialog.
        if (couponInfoList != null && couponInfoList.size() > 0) {
            for (CouponInfo couponInfo : couponInfoList) {
                couponInfo.setAppInfo(appInfo);
            }
        }
        if (couponDialog != null) {
            couponDialog.dismiss();
        }
        couponDialog = new AppCouponListDialog(GameDetailActivity.this, couponInfoList);
        couponDialog.show();
    }

    @Override
    public void onDetailLoaded(AppInfo appDetail, List<AppInfo> relatedAppList, List<GiftInfo> giftInfoList,
                               List<GiftInfo> publicGiftInfoList, ShareInfo shareDetail, Long subscribeCount) {
        // Results that arrive after the activity has died are dropped, before any view or field is
        // touched.
        if (!ActivityHelper.isAlive(this)) {
            return;
        }
        if (stickyHelper != null) {
            stickyHelper.showContent();
        }
        // A null Long here would fail when unboxed into the primitive field.
        this.subscribeCount = subscribeCount;

        // appInfo and subscribeCount must be set before bindAppInfo, which reads both through
        // bindServers.
        this.appInfo = appDetail;
        this.shareInfo = shareDetail;
        detailFragment.setData(appDetail, relatedAppList);
        giftFragment.setData(this.appInfo, giftInfoList, publicGiftInfoList);

        bindAppInfo();

        mLayoutBottom.setVisibility(View.VISIBLE);
        mViewDividerBottom.setVisibility(View.VISIBLE);
        updateTitleBarStyle();
        mVideoPlayerView.setupPlayer(appDetail.getVideoId(), appDetail.getAppId());
        // 直接下载
        if (SplashActivity.pendingApp != null) {
            DownloadManager.startDownload(appDetail, null, null);
            SplashActivity.pendingApp = null;
        }

        // The float button is shown right after loading. Later, scroll events hide or show it
        // against the half-screen distance.
        if (this.appInfo != null && this.appInfo.getFloatType() == 1) {
            setFloatViewShown(true);
        }
    }

    @OnClick({R.id.layout_bottom_input, R.id.iv_recharge_tip, R.id.tv_bottom_send,
            R.id.layout_public, R.id.layout_public_danmu, R.id.layout_public_comment,
            R.id.layout_public_strategy, R.id.layout_public_qa, R.id.layout_share, R.id.btn_start_to_play,
            R.id.layout_more_activity, R.id.layout_more_server, R.id.layout_game_video_live, R.id.layout_boss_bill, R.id.layout_report_discount})
    @Override
    public void onClick(View view) {
        // Most branches use appInfo, so these views are meant to be used after the detail has
        // loaded; the bottom bar holding many of them is shown only then.
        switch (view.getId()) {
            case R.id.btn_start_to_play:
                if(!TextUtils.isEmpty(appInfo.getStartUrl())){
                    AppRouter.openGameStart(appInfo.getStartUrl());
                }
                break;
            case R.id.iv_recharge_tip:
                ActionLogger.log("ACTION_CLICK_FIRST_PAY_GET", appInfo.getAppId());
                if (appInfo != null) {
                    presenter.loadCoupons(false, appInfo.getAppId());
                }
                break;
            case R.id.layout_boss_bill:
                StatsReporter.track("NEW_ACTION_CLICK_BOSS_BILL_GAME_DETAIL");
                AppRouter.openBossBill();
                break;
            case R.id.layout_share:
                if (shareInfo != null) {
                    new ShareDialog(GameDetailActivity.this, shareInfo).show();
                }
                break;
            // Tapping the input overlay closes it and hides the keyboard without sending.
            case R.id.layout_bottom_input:
                mLayoutBottomInput.setVisibility(View.GONE);
                hideKeyboard(this);
                break;

            case R.id.tv_bottom_send:
                // Empty input is ignored. Otherwise the progress dialog stays up until the
                // player's send listener reports back.
                String content = mEdBottomInput.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    progressDialog.setMessage("正在发送...");
                    progressDialog.show();
                    mVideoPlayerView.sendDanmu(content);
                }
                break;
            case R.id.layout_public_danmu:
                // Danmu, comments and discount reports require login; without it the login page
                // opens and the click goes no further.
                if (!UserManager.isLogin()) {
                    AppRouter.openLogin();
                    showToast("请先登录");
                    return;
                }
                if (null != commentMenu) {
                    commentMenu.dismiss();
                    commentMenu = null;
                }
                // The input takes its length filter and hint limit from the player, so both agree
                // with what sendDanmu accepts.
                mEdBottomInput.setFilters(mVideoPlayerView.getDanmuContentFilter());
                mEdBottomInput.setHint("最多可输入" + mVideoPlayerView.getDanmuContentLimit() + "个字");
                mLayoutBottomInput.setVisibility(View.VISIBLE);
                mEdBottomInput.requestFocus();
                //延时弹出软键盘
                mLayoutBottomInput.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showKeyboard();
                    }
                }, 500);
                break;
            case R.id.layout_public_comment: // 玩家评论
                if (!UserManager.isLogin()) {
                    AppRouter.openLogin();
                    showToast("请先登录");
                    return;
                }
                // canWriteComment shows its own explanation dialog whenever it refuses, so only
                // the allowed case needs handling here.
                if (canWriteComment()) {
                    AppRouter.openCommentEditor(1, appId, null, null);
                    ActionLogger.log("ACTION_CLICK_GAME_DETAIL_PUBLISH_COMMENT", appId);
                }
                break;
            case R.id.layout_public_strategy: // 玩法攻略
                AppRouter.openStrategy(appInfo.getAppId());
                break;
            case R.id.layout_public_qa: // 游戏问答
                AppRouter.openQa(appInfo.getAppId(), "");
                break;
            case R.id.layout_public:
                // Keeps the popup so the danmu branch can dismiss it.
                commentMenu = showCommentMenu();
                break;
            case R.id.layout_more_activity:
                AppRouter.openMoreActivity(appInfo.getAppId());
                break;
            case R.id.layout_more_server:
                AppRouter.openMoreServer(appInfo.getAppId());
                ActionLogger.log("ACTION_CLICK_GAME_DETAIL_OPEN_SERVER_MORE");
                break;
            case R.id.layout_game_video_live:
                // The live page receives only the live URL, wrapped in an ImageInfo as its video
                // URL.
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setVideoUrl(appInfo.getLiveUrl());
                AppRouter.openVideoLive(imageInfo);
                break;
            case R.id.layout_report_discount:
                if (!UserManager.isLogin()) {
                    AppRouter.openLogin();
                    showToast("请先登录");
                    return;
                }
                AppRouter.openReportDiscount(appInfo);
                break;
        }
    }

    /**
     * Refreshes only the download badge, since downloads may change while this page is in the
     * background.
     */
    @Override
    public void onReloadData() {
        refreshDownloadCount();
    }

    /**
     * When the intent asked for the guide and the activity is alive, the sticky layout scrolls
     * 100dp down; the view argument is not used.
     */
    public void setFirstNoviceGuide(View view) {
        if (showGuide && ActivityHelper.isAlive(this)) {
            mStickynavlayout.scrollTo(0, DisplayUtil.dp(100));
        }
    }

    @BindView(R.id.layout_header)
    public RelativeLayout mLayoutHeader;
    public final void initFloatButton(){
        // Tapping the float button opens the float service for this page's appId.
        mIvFloatView.setOnClickListener(this::onFloatViewClick);
    }

    public final void setFloatViewShown(boolean isShown){
        mIvFloatView.setVisibility(isShown ? View.VISIBLE : View.GONE);
    }

    /**
     * Lets fragments set a number on a tab of the indicator by its position.
     */
    public void updateIndicatorValue(int position, int value) {
        mIdStickynavlayoutIndicator.setItemValue(position, value);
    }

    private void onFloatViewClick(View view) {
        AppRouter.openFloatService(appId);
    }

}
