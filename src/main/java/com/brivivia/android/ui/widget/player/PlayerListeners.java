/*
 * Callback interfaces VideoPlayerView invokes when playback starts loading and when a danmu send
 * finishes.
 */
package com.brivivia.android.ui.widget.player;

public final class PlayerListeners {
    public interface OnPlayerLintener {
        void onVideoLoadStart();
    }

    public interface OnDanmuSendListener {
        void onDanmuSend(boolean success);
    }
}
