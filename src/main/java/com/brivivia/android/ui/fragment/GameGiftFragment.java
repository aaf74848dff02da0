/*
 * Gift tab of the game detail page. setData stores the game's AppInfo and two gift lists, and they
 * are rendered as plain text rows inside a scrolling vertical layout. bind rebuilds the whole
 * layout on every call. It does nothing until both the view and the AppInfo exist, so data may
 * arrive before or after onCreateView.
 */
package com.brivivia.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivivia.sdk.common.entity.AppInfo;
import com.brivivia.sdk.common.entity.GiftInfo;

import java.util.List;

/**
 * “礼包”标签：游戏礼包和公共礼包
 */
public class GameGiftFragment extends Fragment {
    public LinearLayout mLayoutGift;
    private AppInfo appInfo;
    private List<GiftInfo> gifts, publicGifts;

    public static GameGiftFragment newInstance() {
        return new GameGiftFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView root = new ScrollView(getContext());
        mLayoutGift = new LinearLayout(getContext());
        mLayoutGift.setOrientation(LinearLayout.VERTICAL);
        root.addView(mLayoutGift);
        bind();
        return root;
    }

    public void setData(AppInfo appInfo, List<GiftInfo> gifts, List<GiftInfo> publicGifts) {
        this.appInfo = appInfo;
        this.gifts = gifts;
        this.publicGifts = publicGifts;
        bind();
    }

    private void bind() {
        if (mLayoutGift == null || appInfo == null) {
            return;
        }
        // Removing the old rows first makes every bind a full redraw, so calling setData twice
        // does not duplicate sections.
        mLayoutGift.removeAllViews();
        // The game's own gifts come first, under a heading built from the app name; for example, a
        // game named Alpha gets the heading Alpha礼包.
        addSection(appInfo.getAppName() + "礼包", gifts);
        addSection("公共礼包", publicGifts);
    }

    private void addSection(String title, List<GiftInfo> list) {
        // A null or empty list adds nothing, not even its heading.
        if (list == null || list.isEmpty()) {
            return;
        }
        addText(title);
        for (GiftInfo gift : list) {
            addText(gift.getTitle() + "\n" + gift.getContent());
        }
    }

    private void addText(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setPadding(24, 12, 24, 12);
        mLayoutGift.addView(tv);
    }
}
