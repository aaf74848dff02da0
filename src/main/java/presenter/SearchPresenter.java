/*
 * Pages through keyword search results for the list presenter and separately loads
 * recommendations. search stores the keyword and asks the view to reload, which leads back to
 * loadPage with the new keyword.
 */
package presenter;

import android.text.TextUtils;

import com.brivivia.android.common.entity.ClassInfo;
import com.brivivia.android.common.entity.RollMsgInfo;
import com.brivivia.sdk.common.base.list.ListPresenter;
import com.brivivia.sdk.common.entity.AppInfo;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.ApiClient;
import helper.AsyncExecutor;
import model.ListData;

/**
 * 搜索：按关键字分页搜索游戏；推荐数据（热门游戏、热门分类、滚动消息）
 */
public class SearchPresenter extends ListPresenter<AppInfo> {
    public interface SearchView extends ListPresenter.ListView<AppInfo> {
        void showRecommendLoading();

        void showRecommendData(List<AppInfo> recommendAppList, List<ClassInfo> recommendClassList, List<RollMsgInfo> rollMsgList);

        void reloadList();
    }

    private final SearchView view;
    /**
     * Starts empty, so lists loaded before any search come back empty.
     */
    private String keyword = "";

    public SearchPresenter(SearchView view) {
        this.view = view;
    }

    public void search(String keyword) {
        // Set before reloadList so the reload reads the new keyword.
        this.keyword = keyword;
        view.reloadList();
    }

    @Override
    public ListData<AppInfo> loadPage(int page) throws Exception {
        // An empty or null keyword returns an empty page without a network call.
        if (TextUtils.isEmpty(keyword)) {
            return new ListData<>(Collections.emptyList());
        }
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("page", String.valueOf(page));
        return new ListData<>(ApiClient.list(ApiClient.call(10101, params), "list", AppInfo.class));
    }

    public void loadRecommendData() {
        view.showRecommendLoading();
        AsyncExecutor.execute(() -> ApiClient.call(10102, Collections.emptyMap()), (JsonObject data) -> {
            // On failure all three lists are null, so showRecommendData must accept nulls; the
            // loading state was shown before the request.
            if (data == null) {
                view.showRecommendData(null, null, null);
            } else {
                view.showRecommendData(ApiClient.list(data, "apps", AppInfo.class),
                        ApiClient.list(data, "classes", ClassInfo.class),
                        ApiClient.list(data, "rollMsgs", RollMsgInfo.class));
            }
        });
    }
}
