/*
 * A ListPresenter whose loadPage copies the configured params, adds the page number and, when
 * withUser is set, the current user's uid. It then calls the service by serviceId and reads the
 * response's list field into a ListData of T.
 */
package v2;

import android.content.Context;

import com.brivivia.sdk.common.base.list.ListPresenter;

import java.util.HashMap;
import java.util.Map;

import account.UserManager;
import api.ApiClient;
import model.ListData;

/**
 * 按页请求一个接口服务的列表（data.list）；withUser 为 true 时带上当前用户 uid
 */
public class PagedDataLoader<T> extends ListPresenter<T> {
    private final Class<T> type;
    private final int serviceId;
    private final boolean withUser;
    private Map<String, String> params = new HashMap<>();

    public PagedDataLoader(Context context, Class<T> type, int serviceId, boolean withUser) {
        this.type = type;
        this.serviceId = serviceId;
        this.withUser = withUser;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    @Override
    public ListData<T> loadPage(int page) throws Exception {
        // Copying keeps the page and uid keys out of the map given to setParams, so each page
        // starts from the same params.
        Map<String, String> request = new HashMap<>(params);
        request.put("page", String.valueOf(page));
        if (withUser) {
            request.put("uid", UserManager.uid());
        }
        return new ListData<>(ApiClient.list(ApiClient.call(serviceId, request), "list", type));
    }
}
