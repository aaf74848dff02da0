/*
 * Wraps the two coupon services. getCoupons sends the app id and the current uid, returns the list
 * array as CouponInfo objects, and lets failures propagate. receiveCoupon turns any IOException
 * into a CouponResult, so its caller checks isSuccess instead of catching.
 */
package api;

import com.brivivia.sdk.common.entity.CouponInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import account.UserManager;

/**
 * 代金券接口
 */
public class CouponApi {
    /**
     * On success, data holds the receipt string and message is null. On failure, data is null and
     * message holds the exception text.
     */
    public static class CouponResult {
        private final boolean success;
        private final String data, message;

        public CouponResult(boolean success, String data, String message) {
            this.success = success;
            this.data = data;
            this.message = message;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getData() {
            return data;
        }

        public String getMessage() {
            return message;
        }
    }

    public List<CouponInfo> getCoupons(String appId) throws IOException {
        Map<String, String> params = new HashMap<>();
        params.put("appId", appId);
        // When nobody is signed in, the uid is sent as an empty string.
        params.put("uid", UserManager.uid());
        return ApiClient.list(ApiClient.call(10301, params), "list", CouponInfo.class);
    }

    public CouponResult receiveCoupon(String couponId, String appId, int couponType) {
        Map<String, String> params = new HashMap<>();
        params.put("couponId", couponId);
        params.put("appId", appId);
        params.put("couponType", String.valueOf(couponType));
        params.put("uid", UserManager.uid());
        try {
            return new CouponResult(true, ApiClient.call(10302, params).get("receipt").getAsString(), null);
        } catch (IOException e) {
            return new CouponResult(false, null, e.getMessage());
        }
    }
}
