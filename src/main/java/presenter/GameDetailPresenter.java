/*
 * Loads a game's detail bundle and its coupons in the background and hands the results to the view
 * on the main thread. loadDetail shows the guide first, then reports either onLoadFailed or
 * onDetailLoaded with every part taken from one response. loadCoupons is independent and can run
 * before, after or alongside it.
 */
package presenter;

import com.brivivia.sdk.common.entity.AppInfo;
import com.brivivia.sdk.common.entity.CouponInfo;
import com.brivivia.sdk.common.entity.GiftInfo;
import com.brivivia.sdk.common.entity.ShareInfo;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import account.UserManager;
import api.ApiClient;
import api.CouponApi;
import helper.AsyncExecutor;
import util.ToastUtil;

/**
 * 游戏详情：详情数据与游戏的代金券
 */
public class GameDetailPresenter {
    public interface GameDetailView {
        void showFirstGuide();

        void onLoadFailed();

        void onCouponListLoaded(List<CouponInfo> couponInfoList);

        void onDetailLoaded(AppInfo appDetail, List<AppInfo> relatedAppList, List<GiftInfo> giftInfoList,
                            List<GiftInfo> publicGiftInfoList, ShareInfo shareDetail, Long subscribeCount);

        void refreshOpenServers();
    }

    private final GameDetailView view;

    public GameDetailPresenter(GameDetailView view) {
        this.view = view;
    }

    public void loadDetail(String appId) {
        // Called before the request starts, so the guide appears while the detail loads.
        view.showFirstGuide();
        Map<String, String> params = new HashMap<>();
        params.put("appId", appId);
        params.put("uid", UserManager.uid());
        AsyncExecutor.execute(() -> ApiClient.call(10201, params), (JsonObject data) -> {
            // AsyncExecutor gives null on any request error, and that is the only case treated as
            // a failure here.
            if (data == null) {
                view.onLoadFailed();
                return;
            }
            // Each part comes from a named field of the same response: app, related, gifts,
            // publicGifts, share and subscribeCount.
            view.onDetailLoaded(ApiClient.GSON.fromJson(data.get("app"), AppInfo.class),
                    ApiClient.list(data, "related", AppInfo.class),
                    ApiClient.list(data, "gifts", GiftInfo.class),
                    ApiClient.list(data, "publicGifts", GiftInfo.class),
                    ApiClient.GSON.fromJson(data.get("share"), ShareInfo.class),
                    data.get("subscribeCount").getAsLong());
        });
    }

    /**
     * silent 为 true 时（自动加载）失败不提示
     */
    public void loadCoupons(boolean silent, String appId) {
        // A null list means the request failed; the view is not called then, so any coupon list
        // shown earlier stays.
        AsyncExecutor.execute(() -> new CouponApi().getCoupons(appId), (List<CouponInfo> list) -> {
            if (list == null) {
                if (!silent) {
                    ToastUtil.show("代金券加载失败");
                }
                return;
            }
            view.onCouponListLoaded(list);
        });
    }
}
