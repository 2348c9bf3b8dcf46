package com.cysario.taroko.home;

import android.content.Context;

import com.cysario.taroko.common.BaseDataModelLoader;
import com.cysario.taroko.common.BaseOnResponseListener;
import com.cysario.taroko.common.util.PreferenceUtil;
import com.cysario.taroko.home.model.LunchAdsApi;
import com.cysario.taroko.home.model.LunchAdsResponse;

import java.util.List;

/**
 * Wraps a single ads request. The constructor registers a listener on the shared LunchAdsApi and
 * sends the request immediately with the stored access token (registering clears the listener of
 * an earlier wrapper). Results arrive through InfoCB; the listener removes itself once an answer
 * or a failure reaches it.
 */
public class GetLunchAds {
    InfoCB mCB;
    public interface InfoCB{
        void onGot(List<LunchAdsResponse.AdsInfo> info);
    }

    public GetLunchAds(Context context, InfoCB InfoCB) {
        mCB = InfoCB;
        LunchAdsApi.getInstance().addOnDataLoadedListener(new GetLunchAdsListener(context));
        LunchAdsApi.getInstance().request(PreferenceUtil.getInstance(context).getAccessToken());
    }

    class GetLunchAdsListener extends BaseOnResponseListener<LunchAdsResponse> {
        public GetLunchAdsListener(Context context) {
            super(context, false);
        }

        @Override
        public void onDataLoaded(BaseDataModelLoader loader, LunchAdsResponse response, String action) {
            super.onDataLoaded(loader, response, action);
            LunchAdsApi.getInstance().removeOnDataLoadedListener(this);
            if (mCB != null) {
                // The list is passed exactly as parsed and may be null.
                mCB.onGot(response.getData());
                mCB = null; // one answer per request: the registered listener also gets the answers of other requests in flight
            }
        }

        @Override
        public void onFailToLoadData(Throwable ex, String action) {
            super.onFailToLoadData(ex, action);
            LunchAdsApi.getInstance().removeOnDataLoadedListener(this);
        }
    }
}
