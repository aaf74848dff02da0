package com.brivivia.android;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.brivivia.android.ui.activity.SearchAppActivity;

import org.junit.Test;

public class SearchAppActivityTest extends AppTestBase {
    @Test
    public void openShowsRecommendations() {
        SearchAppActivity activity = startApp(null);
        waitFor(() -> activity.mRecommendAdapter.getItemCount() > 0);
        assertEquals(View.VISIBLE, activity.mLayoutHotGames.getVisibility());
        assertEquals(4, activity.mRecommendAdapter.getItemCount());
    }
}
