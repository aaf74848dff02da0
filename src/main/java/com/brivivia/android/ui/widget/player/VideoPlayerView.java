/*
 * A frame that stacks a full-size cover image above a VideoView. setImageInfo loads the cover
 * through Glide, and tapping the cover calls play, which hides the cover and streams the ImageInfo
 * video URL. setupPlayer stores the video and app ids that sendDanmu posts with the text through
 * ApiClient on AsyncExecutor. The outcome reaches OnDanmuSendListener, and danmu input is capped
 * at DANMU_LIMIT characters.
 */
package com.brivivia.android.ui.widget.player;

import android.content.Context;
import android.net.Uri;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.brivivia.android.R;
import com.brivivia.sdk.common.entity.ImageInfo;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Map;

import api.ApiClient;
import helper.AsyncExecutor;

/**
 * 游戏视频：封面、播放（系统 VideoView）和弹幕发送
 */
public class VideoPlayerView extends FrameLayout {
    /**
     * Both the input filter and getDanmuContentLimit read this, so the text box limit and any
     * displayed limit always agree.
     */
    private static final int DANMU_LIMIT = 30;
    private final VideoView mVideoView;
    private final ImageView mIvCover;
    private ImageInfo imageInfo;
    private String videoId, appId;
    private PlayerListeners.OnPlayerLintener onPlayerLintener;
    private PlayerListeners.OnDanmuSendListener onDanmuSendListener;

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVideoView = new VideoView(context);
        mIvCover = new ImageView(context);
        mIvCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cover is added after the video, so it draws on top and takes taps until play hides
        // it.
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mIvCover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIvCover.setOnClickListener(v -> play());
    }

    public void setImageInfo(ImageInfo imageInfo) {
        this.imageInfo = imageInfo;
        Glide.with(getContext()).load(imageInfo.getCoverUrl()).placeholder(R.drawable.ppx_img_default_image).into(mIvCover);
    }

    public void setOnPlayerLintener(PlayerListeners.OnPlayerLintener listener) {
        this.onPlayerLintener = listener;
    }

    public void setOnDanmuSendListener(PlayerListeners.OnDanmuSendListener listener) {
        this.onDanmuSendListener = listener;
    }

    public void play() {
        // Tapping the cover before setImageInfo, or with a null or empty video URL, does nothing
        // and leaves the cover visible.
        if (imageInfo == null || TextUtils.isEmpty(imageInfo.getVideoUrl())) {
            return;
        }
        // The listener fires before the URI is set, so callers can show loading state before
        // buffering starts.
        if (onPlayerLintener != null) {
            onPlayerLintener.onVideoLoadStart();
        }
        // GONE reveals the VideoView underneath and stops the cover from catching further taps.
        mIvCover.setVisibility(View.GONE);
        mVideoView.setVideoURI(Uri.parse(imageInfo.getVideoUrl()));
        mVideoView.start();
    }

    public void setupPlayer(String videoId, String appId) {
        this.videoId = videoId;
        this.appId = appId;
    }

    /**
     * Only videoId is checked, so a null appId still counts as able to send.
     */
    public boolean canSendDanmu() {
        return !TextUtils.isEmpty(videoId);
    }

    public void sendDanmu(String content) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", appId);
        params.put("videoId", videoId);
        params.put("content", content);
        // The request runs in the background and the second lambda receives its result; a null
        // result is reported as failure and anything else as success.
        AsyncExecutor.execute(() -> ApiClient.call(10401, params), result -> {
            if (onDanmuSendListener != null) {
                onDanmuSendListener.onDanmuSend(result != null);
            }
        });
    }

    public InputFilter[] getDanmuContentFilter() {
        // A new array is built on each call; LengthFilter stops text from growing past 30
        // characters.
        return new InputFilter[]{new InputFilter.LengthFilter(DANMU_LIMIT)};
    }

    public int getDanmuContentLimit() {
        return DANMU_LIMIT;
    }
}
