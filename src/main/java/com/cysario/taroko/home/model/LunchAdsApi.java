/*
 * Requests ads through BannerRestClient with a given access token and reports the result to loader
 * listeners under the action LunchAds. A response whose code calls for a token refresh is not
 * delivered. Instead, MemberLoader is asked to refresh, with this loader and the action passed
 * along. retryRequestWithRefreshedToken sends the request again when it is given that action.
 */
package com.cysario.taroko.home.model;

import com.cysario.taroko.common.util.Logger;
import com.cysario.taroko.member.MemberLoader;
import com.cysario.taroko.network.AccessToken;
import com.cysario.taroko.network.BannerRestClient;
import com.cysario.taroko.network.NetworkResultCode;
import com.cysario.taroko.skmpay.model.SkmPayBaseDataLoader;

import rx.Observer;

public class LunchAdsApi extends SkmPayBaseDataLoader {
    private static LunchAdsApi api;
    LunchAdsApi() {}
    private static final String ACTION = "LunchAds";


    public static LunchAdsApi getInstance() {
        if (api == null) {
            api = new LunchAdsApi();
        }
        return api;
    }

    @Override
    public void retryRequestWithRefreshedToken(AccessToken newToken, String action) {
        // Other action names are ignored, so only this loader's own request is sent again.
        if (action.equals(ACTION)) {
            request(newToken);
        }
    }




    public void request(AccessToken token) {
        BannerRestClient.getInstance(token)
                .LunchAds(new Observer<LunchAdsResponse>()
                {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.i("BannerApi "+ACTION, "Error : " + e.toString());
                        notifyNetworkDataFailedListener(ACTION, e);
                    }

                    @Override
                    public void onNext(LunchAdsResponse response) {
                        // The check runs before listeners are notified, so they only see responses
                        // that did not need a token refresh.
                        if (NetworkResultCode.isTokenNeedRefresh(response.getCode())) {
                            MemberLoader.getInstance().refreshAccessToken(LunchAdsApi.this, ACTION);
                        } else {
                            notifyNetworkDataChangedListener(response, ACTION, null);
                        }
                    }
                });
    }
}
