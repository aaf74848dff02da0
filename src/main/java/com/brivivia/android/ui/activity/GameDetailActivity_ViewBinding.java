/*
 * Wires a GameDetailActivity to the views under a source view. The constructor looks up each view
 * by id, stores it in the activity's fields (cast where needed) and gives the clickable ones a
 * debouncing listener that forwards to target.onClick. The binder keeps its own reference to each
 * clickable view, including one the activity has no field for, so unbind can detach those
 * listeners after nulling every activity field. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.brivivia.android.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.TagInfosLayout;
import com.brivivia.android.ui.widget.TagsLayout;
import com.brivivia.android.ui.widget.button.BigMagicButton;
import com.brivivia.android.ui.widget.player.VideoPlayerView;
import com.brivivia.android.ui.widget.stickynavlayout.StickyNavLayout;
import com.brivivia.sdk.ui.widget.SimpleViewPagerIndicator;
import com.brivivia.sdk.ui.widget.button.AlphaButton;
import com.brivivia.sdk.ui.widget.button.AlphaImageView;
import com.brivivia.sdk.ui.widget.button.AlphaLinearLaoyut;

public class GameDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as already cleared.
   */
  public GameDetailActivity target;

  /**
   * Holds the clickable views apart from the activity's fields, so unbind can still reach them to
   * remove their listeners; the eleven View fields here all follow this pattern.
   */
  public View reportDiscountLayout;

  public View bossBillLayout;

  public View shareLayout;

  public View publicLayout;

  public View bottomInputLayout;

  public View rechargeTipView;

  public View startToPlayButton;

  public View moreActivityLayout;

  public View moreServerLayout;

  public View gameVideoLiveLayout;

  /**
   * The only binder-held view with no matching activity field: the send view is bound purely for
   * its click.
   */
  public View bottomSendView;

  /**
   * Runs on the UI thread. An id that cannot be found, or a view of the wrong type, makes
   * butterknife throw IllegalStateException, which leaves the activity partly bound.
   */
  @UiThread
  public GameDetailActivity_ViewBinding(final GameDetailActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener.
    View view;
    // The quoted text only names the target in the error message thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.layout_report_discount, "field 'mLayoutReportDiscount' and method 'onClick'");
    target.mLayoutReportDiscount = view;
    reportDiscountLayout = view;
    // butterknife's debouncing listener drops a click that arrives before its re-enable step,
    // posted to the main thread, has run, so fast repeated taps produce one doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener captured the final constructor parameter, so it keeps calling onClick
        // after unbind nulls this.target, until the listener itself is removed.
        target.onClick(p0);
      }
    });
    // Views without clicks are looked up and cast in one call; no reference is kept here because
    // unbind only needs to null them on the activity.
    target.mTvReportDiscountTips = Utils.findRequiredViewAsType(source, R.id.tv_report_discount_tips, "field 'mTvReportDiscountTips'", TextView.class);
    target.mIvReportDiscount = Utils.findRequiredViewAsType(source, R.id.iv_report_discount, "field 'mIvReportDiscount'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_boss_bill, "field 'mLayoutBossBill' and method 'onClick'");
    target.mLayoutBossBill = view;
    bossBillLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvBossBillTips = Utils.findRequiredViewAsType(source, R.id.tv_boss_bill_tips, "field 'mTvBossBillTips'", TextView.class);
    target.mIvBossBill = Utils.findRequiredViewAsType(source, R.id.iv_boss_bill, "field 'mIvBossBill'", ImageView.class);
    // Stored as a plain View, so these two lookups do no cast and no type check.
    target.mLayoutTitleBar = Utils.findRequiredView(source, R.id.layout_titlebar, "field 'mLayoutTitleBar'");
    target.mLayoutTitleDownloadManager = Utils.findRequiredView(source, R.id.layout_title_download_manager, "field 'mLayoutTitleDownloadManager'");
    target.mIvTitleService = Utils.findRequiredViewAsType(source, R.id.iv_title_service, "field 'mIvTitleService'", AlphaImageView.class);
    target.mIvTitleDownloadManager = Utils.findRequiredViewAsType(source, R.id.iv_title_download_manager, "field 'mIvTitleDownloadManager'", AlphaImageView.class);
    target.mTvTitleDownloadManager = Utils.findRequiredViewAsType(source, R.id.tv_title_download_num, "field 'mTvTitleDownloadManager'", TextView.class);
    // The text mBtnTitlebarBack appears only in a missing-view message; the value is stored in
    // titleBackView.
    target.titleBackView = Utils.findRequiredViewAsType(source, R.id.btn_titlebar_back, "field 'mBtnTitlebarBack'", AlphaImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_share, "field 'mLayoutShare' and method 'onClick'");
    target.mLayoutShare = view;
    shareLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view; all eleven listeners call the same onClick, so this argument is
        // all it receives to tell the sources apart.
        target.onClick(p0);
      }
    });
    // Stores the BigMagicButton for the activity; no listener is attached to it here.
    target.mBigMagicBtn = Utils.findRequiredViewAsType(source, R.id.big_magic_btn, "field 'mBigMagicBtn'", BigMagicButton.class);
    view = Utils.findRequiredView(source, R.id.layout_public, "field 'mLayoutPublic' and method 'onClick'");
    target.mLayoutPublic = view;
    publicLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", LinearLayout.class);
    // The input row's container takes clicks, while the EditText inside it is bound below without
    // one.
    view = Utils.findRequiredView(source, R.id.layout_bottom_input, "field 'mLayoutBottomInput' and method 'onClick'");
    target.mLayoutBottomInput = view;
    bottomInputLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdBottomInput = Utils.findRequiredViewAsType(source, R.id.et_bottom_input, "field 'mEdBottomInput'", EditText.class);
    target.mViewDividerBottom = Utils.findRequiredView(source, R.id.view_divider_bottom, "field 'mViewDividerBottom'");
    // Only the reference is bound; unbind drops it without calling anything on the player.
    target.mVideoPlayerView = Utils.findRequiredViewAsType(source, R.id.view_video, "field 'mVideoPlayerView'", VideoPlayerView.class);
    target.mIvGameIcon = Utils.findRequiredViewAsType(source, R.id.iv_game_icon, "field 'mIvGameIcon'", ImageView.class);
    // Looked up as a plain View first, so the untyped reference can take the listener and be kept
    // for unbind; it is then cast to ImageView for the activity field.
    view = Utils.findRequiredView(source, R.id.iv_recharge_tip, "field 'mIvRechargeTip' and method 'onClick'");
    target.mIvRechargeTip = Utils.castView(view, R.id.iv_recharge_tip, "field 'mIvRechargeTip'", ImageView.class);
    // Kept as the uncast View, since unbind only needs setOnClickListener, which every View has.
    rechargeTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start_to_play, "field 'mBtnStartToPlay' and method 'onClick'");
    // Casting to AlphaButton throws IllegalStateException if the layout holds another view type
    // under btn_start_to_play.
    target.mBtnStartToPlay = Utils.castView(view, R.id.btn_start_to_play, "field 'mBtnStartToPlay'", AlphaButton.class);
    startToPlayButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Header text and tag views, none of which take clicks here.
    target.mTvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'mTvGameName'", TextView.class);
    target.mTaginfosLayout = Utils.findRequiredViewAsType(source, R.id.taginfos_layout, "field 'mTaginfosLayout'", TagInfosLayout.class);
    target.mTagsLayout = Utils.findRequiredViewAsType(source, R.id.tags_layout, "field 'mTagsLayout'", TagsLayout.class);
    target.mTvGameType = Utils.findRequiredViewAsType(source, R.id.tv_game_type, "field 'mTvGameType'", TextView.class);
    target.mTvFileSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'mTvFileSize'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mIvScore = Utils.findRequiredViewAsType(source, R.id.iv_score, "field 'mIvScore'", ImageView.class);
    target.mLayoutSomeInfos = Utils.findRequiredViewAsType(source, R.id.layout_some_infos, "field 'mLayoutSomeInfos'", LinearLayout.class);
    target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mLayoutHeader'", RelativeLayout.class);
    // layout_top and layout_activities stay untyped Views, like the title-bar containers above.
    target.mLayoutTop = Utils.findRequiredView(source, R.id.layout_top, "field 'mLayoutTop'");
    target.mLayoutActivities = Utils.findRequiredView(source, R.id.layout_activities, "field 'mLayoutActivities'");
    view = Utils.findRequiredView(source, R.id.layout_more_activity, "field 'mLayoutMoreActivity' and method 'onClick'");
    target.mLayoutMoreActivity = view;
    moreActivityLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerViewActivitys = Utils.findRequiredViewAsType(source, R.id.recycler_view_activitys, "field 'mRecyclerViewActivitys'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_more_server, "field 'mLayoutMoreServer' and method 'onClick'");
    target.mLayoutMoreServer = view;
    moreServerLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerViewOpenServer = Utils.findRequiredViewAsType(source, R.id.recycler_view_open_server, "field 'mRecyclerViewOpenServer'", RecyclerView.class);
    target.mLayoutServers = Utils.findRequiredViewAsType(source, R.id.layout_servers, "field 'mLayoutServers'", LinearLayout.class);
    target.mTvDynamicTips = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_tips, "field 'mTvDynamicTips'", TextView.class);
    // The indicator, ViewPager and StickyNavLayout are bound in the same pass; this binder does
    // not connect them to each other.
    target.mIdStickynavlayoutIndicator = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_indicator, "field 'mIdStickynavlayoutIndicator'", SimpleViewPagerIndicator.class);
    target.mIdStickynavlayoutViewgroup = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_viewgroup, "field 'mIdStickynavlayoutViewgroup'", ViewPager.class);
    target.mStickynavlayout = Utils.findRequiredViewAsType(source, R.id.stickynavlayout, "field 'mStickynavlayout'", StickyNavLayout.class);
    target.mLayoutDiscountTips = Utils.findRequiredViewAsType(source, R.id.layout_discount_tips, "field 'mLayoutDiscountTips'", RelativeLayout.class);
    target.mTvDiscountTips = Utils.findRequiredViewAsType(source, R.id.tv_discount_tips, "field 'mTvDiscountTips'", TextView.class);
    // The field and description keep the spelling mLayoutGameVdeoLive, and the cast target is
    // AlphaLinearLaoyut; both have to match the activity's declarations exactly.
    view = Utils.findRequiredView(source, R.id.layout_game_video_live, "field 'mLayoutGameVdeoLive' and method 'onClick'");
    target.mLayoutGameVdeoLive = Utils.castView(view, R.id.layout_game_video_live, "field 'mLayoutGameVdeoLive'", AlphaLinearLaoyut.class);
    gameVideoLiveLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvVideoLive = Utils.findRequiredViewAsType(source, R.id.tv_video_live, "field 'mTvVideoLive'", TextView.class);
    target.mIvFloatView = Utils.findRequiredViewAsType(source, R.id.iv_float_view, "field 'mIvFloatView'", ImageView.class);
    target.mTvSuffixTag = Utils.findRequiredViewAsType(source, R.id.tv_suffix_tag, "field 'mTvSuffixTag'", TextView.class);
    // With no field to fill, the description mentions only the method; a missing tv_bottom_send
    // still throws.
    view = Utils.findRequiredView(source, R.id.tv_bottom_send, "method 'onClick'");
    bottomSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before clearing the field, so the code below can still reach the
    // activity while any later call sees null and throws.
    GameDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be collected even if the activity object lives on;
    // reading one of these fields afterwards yields null.
    target.mLayoutReportDiscount = null;
    target.mTvReportDiscountTips = null;
    target.mIvReportDiscount = null;
    target.mLayoutBossBill = null;
    target.mTvBossBillTips = null;
    target.mIvBossBill = null;
    target.mLayoutTitleBar = null;
    target.mLayoutTitleDownloadManager = null;
    target.mIvTitleService = null;
    target.mIvTitleDownloadManager = null;
    target.mTvTitleDownloadManager = null;
    target.titleBackView = null;
    target.mLayoutShare = null;
    target.mBigMagicBtn = null;
    target.mLayoutPublic = null;
    target.mLayoutBottom = null;
    target.mLayoutBottomInput = null;
    target.mEdBottomInput = null;
    target.mViewDividerBottom = null;
    target.mVideoPlayerView = null;
    target.mIvGameIcon = null;
    target.mIvRechargeTip = null;
    target.mBtnStartToPlay = null;
    target.mTvGameName = null;
    target.mTaginfosLayout = null;
    target.mTagsLayout = null;
    target.mTvGameType = null;
    target.mTvFileSize = null;
    target.mTvScore = null;
    target.mIvScore = null;
    target.mLayoutSomeInfos = null;
    target.mLayoutHeader = null;
    target.mLayoutTop = null;
    target.mLayoutActivities = null;
    target.mLayoutMoreActivity = null;
    target.mRecyclerViewActivitys = null;
    target.mLayoutMoreServer = null;
    target.mRecyclerViewOpenServer = null;
    target.mLayoutServers = null;
    target.mTvDynamicTips = null;
    target.mIdStickynavlayoutIndicator = null;
    target.mIdStickynavlayoutViewgroup = null;
    target.mStickynavlayout = null;
    target.mLayoutDiscountTips = null;
    target.mTvDiscountTips = null;
    target.mLayoutGameVdeoLive = null;
    target.mTvVideoLive = null;
    target.mIvFloatView = null;
    target.mTvSuffixTag = null;

    // Removing each listener drops the anonymous class that holds the activity and stops taps from
    // reaching onClick after unbind; each view reference is nulled right after.
    reportDiscountLayout.setOnClickListener(null);
    reportDiscountLayout = null;
    bossBillLayout.setOnClickListener(null);
    bossBillLayout = null;
    shareLayout.setOnClickListener(null);
    shareLayout = null;
    publicLayout.setOnClickListener(null);
    publicLayout = null;
    bottomInputLayout.setOnClickListener(null);
    bottomInputLayout = null;
    rechargeTipView.setOnClickListener(null);
    rechargeTipView = null;
    startToPlayButton.setOnClickListener(null);
    startToPlayButton = null;
    moreActivityLayout.setOnClickListener(null);
    moreActivityLayout = null;
    moreServerLayout.setOnClickListener(null);
    moreServerLayout = null;
    gameVideoLiveLayout.setOnClickListener(null);
    gameVideoLiveLayout = null;
    // bottomSendView is cleared here too, even though no activity field points at it.
    bottomSendView.setOnClickListener(null);
    bottomSendView = null;
  }
}
