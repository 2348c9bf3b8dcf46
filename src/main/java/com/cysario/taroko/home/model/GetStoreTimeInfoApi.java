/*
 * Fetches store time information through StoreTimeInfoRestClient and reports the result to the
 * listeners of SkmPayBaseDataLoader under the action name GetStoreTimeInfo. The first getInstance
 * call creates one shared instance, which later calls reuse.
 */
package com.cysario.taroko.home.model;

import com.cysario.taroko.common.util.Logger;
import com.cysario.taroko.network.AccessToken;
import com.cysario.taroko.network.StoreTimeInfoRestClient;
import com.cysario.taroko.skmpay.model.SkmPayBaseDataLoader;

import rx.Observer;

public class GetStoreTimeInfoApi extends SkmPayBaseDataLoader {
    private static GetStoreTimeInfoApi api;
    GetStoreTimeInfoApi() {}
    private static final String ACTION = "GetStoreTimeInfo";


    public static GetStoreTimeInfoApi getInstance() {
        if (api == null) {
            api = new GetStoreTimeInfoApi();
        }
        return api;
    }



    public void GetStoreTimeInfo(String storeIDs) {
        // The request carries the enum name getOPTime, the caller's store ID string unchanged and
        // an empty third argument. Each response is forwarded as is, with no check of its result
        // code, and errors go to the failure listeners.
        StoreTimeInfoRestClient.getInstance()
                .getStoreTimeInfo(new GetStoreTimeInfoApiRequest(ProgApiContent.getOPTime.toString(), storeIDs, ""), new Observer<GetStoreTimeInfoApiResponse>()
                {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.i("SkmPayApi "+ACTION, "Error : " + e.toString());
                        notifyNetworkDataFailedListener(ACTION, e);
                    }

                    @Override
                    public void onNext(GetStoreTimeInfoApiResponse response) {
                        notifyNetworkDataChangedListener(response, ACTION, null);
                    }
                });
    }

    @Override
    public void retryRequestWithRefreshedToken(AccessToken newToken, String action) {
    }





    enum ProgApiContent {
        getOPTime
    }
}
