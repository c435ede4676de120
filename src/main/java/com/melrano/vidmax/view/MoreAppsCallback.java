package com.melrano.vidmax.view;

import com.melrano.vidmax.data.AdInfo;
import com.melrano.vidmax.data.AppsResponse;
import com.melrano.vidmax.data.HistoryItem;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the first app of a successful more-apps reply in the more-apps dialog. A failure, an error
 * status or an empty list shows nothing.
 */
class MoreAppsCallback implements Callback<AppsResponse> {

    final MainActivity activity;

    MoreAppsCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<AppsResponse> call, Response<AppsResponse> response) {
        AppsResponse body = response.body();
        if (body == null || body.getApps() == null || body.getApps().isEmpty())
            return;
        AdInfo ad = body.getApps().get(0);
        final HistoryItem item = new HistoryItem();
        item.setId(ad.getId());
        item.setTitle(ad.getTitle());
        item.setUrl(ad.getLink());
        item.setThumbnailUrl(ad.getIconUrl());
        // The dialog must be built on the UI thread, whichever thread delivers the reply.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMoreAppDialog(item);
            }
        });
    }

    @Override
    public void onFailure(Call<AppsResponse> call, Throwable t) {

    }
}
