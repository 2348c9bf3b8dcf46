/*
 * Fetches the list of exhibition events for a seller and member card level through
 * BannerRestClient and reports the parsed response or the error to listeners of this loader under
 * the action GetExhibitionEvents. Arguments are saved before each send so that, after a response
 * signals an expired token and MemberLoader is asked to refresh with this loader and ACTION,
 * retryRequestWithRefreshedToken can resend them with the new token.
 */
package com.cysario.taroko.banners.model;

import com.cysario.taroko.common.util.Logger;
import com.cysario.taroko.member.MemberLoader;
import com.cysario.taroko.network.AccessToken;
import com.cysario.taroko.network.BannerRestClient;
import com.cysario.taroko.network.NetworkResultCode;
import com.cysario.taroko.skmpay.model.SkmPayBaseDataLoader;

import rx.Observer;

public class GetExhibitionEventsApi extends SkmPayBaseDataLoader {

    private static GetExhibitionEventsApi api;
    private final static String ACTION = "GetExhibitionEvents";

    GetExhibitionEventsApi(){
    }

    public static GetExhibitionEventsApi getInstance() {
        if (api == null) {
            api = new GetExhibitionEventsApi();
        }
        return api;
    }

    /**
     * Last seller GUID and card level sent; overwritten on each accepted call and read only by the
     * retry.
     */
    private String mSellGuid;
    private int mCard_level;

    @Override
    public void retryRequestWithRefreshedToken(AccessToken networkToken, String action) {
        if (action.equals(ACTION)) {
            getExhibitionEvents(networkToken, mSellGuid, mCard_level);
        }
    }

    /**
     *
     * @param networkToken rest api 參數
     * @param sellGuid 店家guid
     * @param card_level 目前會員卡級別
     */
    public void getExhibitionEvents(AccessToken networkToken, String sellGuid, int card_level) {
        // A null seller GUID or token drops the request silently: nothing is sent, no listener is
        // notified, and the stored retry arguments keep their previous values.
        if (sellGuid == null) {
            return;
        }
        if (networkToken == null) {
            return;
        }

        mSellGuid = sellGuid;
        mCard_level = card_level;
        BannerRestClient.getInstance(networkToken).GetExhibitionEvents(new GetExhibitionEventsRequest(sellGuid,card_level), new Observer<GetExhibitionEventsResponse>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable error) {
                Logger.i("BannerApi GetExhibitionEvents", "Error : " + error.toString());
                notifyNetworkDataFailedListener(ACTION, error);
            }

            @Override
            public void onNext(GetExhibitionEventsResponse response) {
                if (NetworkResultCode.isTokenNeedRefresh(response.getCode())) {
                    MemberLoader.getInstance().refreshAccessToken(GetExhibitionEventsApi.this, ACTION);
                    return;
                }

                notifyNetworkDataChangedListener(response, ACTION, null);
            }
        });
    }
}
