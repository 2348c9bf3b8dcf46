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
 * sends the request immediately with the stored access token. Results arrive through InfoCB.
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
            if (mCB != null) {
                // The list is passed exactly as parsed and may be null.
                mCB.onGot(response.getData());
                mCB = null; // one answer per request: the shared listener also gets the answers of requests sent after this one
            }
        }

        @Override
        public void onFailToLoadData(Throwable ex, String action) {
            super.onFailToLoadData(ex, action);
        }
    }
}
