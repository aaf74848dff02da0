/*
 * Lists a game's open servers below a header with the game's icon, name and a MagicButton. The
 * header factory inflates the header and stores its views in the activity's fields. When
 * ServerListLoader reports the app info through onAppInfoLoaded, the activity hands it to the
 * adapter kept from createAdapter and fills those header views. The loader gets the game id that
 * onCreate reads from the intent.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.button.MagicButton;
import com.brivivia.framework.base.BaseApplication;
import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.base.list.BaseListActivity;
import com.brivivia.sdk.common.base.list.ListPresenter;
import com.brivivia.sdk.common.entity.AppInfo;
import com.brivivia.sdk.common.entity.ServerInfo;
import com.brivivia.sdk.ui.adapter.OpenServerListAdapter;
import com.bumptech.glide.Glide;

import java.lang.ref.SoftReference;

import n1.ServerListLoader;

import v2.AbstractHeaderAdapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 开服信息界面
 */
public class GameServerListActivity extends BaseListActivity<ServerListLoader, ServerInfo> implements ServerListLoader.ServerListCallback {

    /**
     * Kept from createAdapter so onAppInfoLoaded can pass the app info and count to the same
     * adapter the list uses.
     */
    public OpenServerListAdapter mServerListAdapter;
    public String mGameId;
    public AppInfo mAppInfo;

    public ImageView mIvIcon;
    public TextView mTvAppName;
    public MagicButton mMagicButton;

    /**
     * Requires createHeaderView to have run. Otherwise mTvAppName, mMagicButton and mIvIcon are
     * still null here.
     */
    @Override
    public void onAppInfoLoaded(AppInfo appInfo, long appCnt) {
        mAppInfo = appInfo;
        mServerListAdapter.setAppInfo(appInfo);
        mServerListAdapter.setAppCount(appCnt);

        // A null app name shows as the text "null", because concatenation turns null into that
        // string.
        mTvAppName.setText(appInfo.getAppName() + "");
        // The tag is set to the new AppInfo before updateState is called.
        mMagicButton.setTag(mAppInfo);
        mMagicButton.updateState();
        // Loads through the application context, so the request follows the app's lifecycle rather
        // than this activity's; DATA caches the fetched source data on disk, and the default icon
        // shows until the image arrives.
        Glide.with(BaseApplication.getAppContext()).load(appInfo.getIconUrl()).diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(R.drawable.app_img_default_icon).into(mIvIcon);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate, so mGameId is already set if the base class creates the
        // presenter during that call.
        mGameId = getIntent().getStringExtra("intent_key_id");
        super.onCreate(savedInstanceState);
        setTitleText("开服信息");
    }

    @Override
    public ListPresenter.ListAdapterFactory createHeaderAdapter() {
        return new ServerHeaderFactory(this);
    }

    @Override
    public ServerListLoader createPresenter() {
        return new ServerListLoader(this, mGameId);
    }

    @Override
    @Nullable
    public BaseRecyclerAdapter<ServerInfo, ?> createAdapter() {
        return mServerListAdapter = new OpenServerListAdapter();
    }

    /**
     * Server rows do nothing when tapped.
     */
    @Override
    public void onItemClick(int position, ServerInfo itemData) {
    }

    /**
     * 列表头部：游戏图标、名称和下载按钮
     */
    public static class ServerHeaderFactory extends AbstractHeaderAdapter<ServerInfo> {
        /**
         * A soft reference lets the factory outlive a reclaimed activity; createHeaderView then
         * falls back to the base header.
         */
        public final SoftReference<GameServerListActivity> activityRef;

        public ServerHeaderFactory(GameServerListActivity activity) {
            super(activity.recyclerView, activity.listHelper);
            activityRef = new SoftReference<>(activity);
        }

        @Override
        public View createHeaderView() {
            GameServerListActivity activity = activityRef.get();
            if (activity == null)
                return super.createHeaderView();
            View headerView = LayoutInflater.from(activity).inflate(R.layout.app_view_header_game_server_list, null);
            activity.mIvIcon = headerView.findViewById(R.id.iv_icon);
            activity.mTvAppName = headerView.findViewById(R.id.tv);
            activity.mMagicButton = headerView.findViewById(R.id.magic_button);
            return headerView;
        }
    }
}
