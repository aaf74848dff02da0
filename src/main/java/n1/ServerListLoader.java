/*
 * Loads one page of a game's server list for the list presenter. On page 1 it also forwards the
 * game's info and count from the same response to the callback on the main thread, so no separate
 * request is needed.
 */
package n1;

import android.os.Handler;
import android.os.Looper;

import com.brivivia.sdk.common.base.list.ListPresenter;
import com.brivivia.sdk.common.entity.AppInfo;
import com.brivivia.sdk.common.entity.ServerInfo;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import account.UserManager;
import api.ApiClient;
import model.ListData;

/**
 * 开服列表：第一页同时带回游戏信息和预约人数，先交给 ServerListCallback
 */
public class ServerListLoader extends ListPresenter<ServerInfo> {
    public interface ServerListCallback {
        void onAppInfoLoaded(AppInfo appInfo, long appCnt);
    }

    private final ServerListCallback callback;
    private final String gameId;
    /**
     * Posts the callback to the main thread, wherever loadPage runs.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public ServerListLoader(ServerListCallback callback, String gameId) {
        this.callback = callback;
        this.gameId = gameId;
    }

    @Override
    public ListData<ServerInfo> loadPage(int page) throws Exception {
        Map<String, String> params = new HashMap<>();
        // A null gameId is sent as the text "null".
        params.put("id", gameId + "");
        params.put("page", String.valueOf(page));
        params.put("uid", UserManager.uid());
        JsonObject data = ApiClient.call(10202, params);
        final AppInfo appInfo = ApiClient.GSON.fromJson(data.get("app"), AppInfo.class);
        // A missing appCount is reported as 0.
        final long appCount = data.has("appCount") ? data.get("appCount").getAsLong() : 0;
        // Only the first page triggers the callback, so later pages never report the game info
        // again; a response without "app" skips it too.
        if (page == 1 && appInfo != null) {
            main.post(() -> callback.onAppInfoLoaded(appInfo, appCount));
        }
        return new ListData<>(ApiClient.list(data, "list", ServerInfo.class));
    }
}
