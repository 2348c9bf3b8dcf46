/*
 * Fetches one exhibition's content for a seller through BannerRestClient and passes the parsed
 * response, or the error, to listeners of this loader under the action name GetExhibitionContent.
 * getExhibitionContent stores its arguments before sending, so when a response's code calls for a
 * token refresh, MemberLoader is asked to refresh with this loader and ACTION, and
 * retryRequestWithRefreshedToken can resend the same seller and exhibition with the new token.
 */
package com.cysario.taroko.banners.model;

import com.cysario.taroko.common.util.Logger;
import com.cysario.taroko.member.MemberLoader;
import com.cysario.taroko.network.AccessToken;
import com.cysario.taroko.network.BannerRestClient;
import com.cysario.taroko.network.NetworkResultCode;
import com.cysario.taroko.skmpay.model.SkmPayBaseDataLoader;

import rx.Observer;

public class GetExhibitionContentApi extends SkmPayBaseDataLoader {

    /**
     * One lazily created instance shared by every caller of getInstance.
     */
    private static GetExhibitionContentApi api;
    private final static String ACTION = "GetExhibitionContent";
    private String mSellerGuid;
    private int mExhibitionId;


    GetExhibitionContentApi() {
    }

    @Override
    public void retryRequestWithRefreshedToken(AccessToken networkToken, String action) {
        // Other actions are ignored, so a refresh callback only replays the request this class
        // owns.
        if (action.equals(ACTION)) {
            getExhibitionContent(networkToken, mSellerGuid, mExhibitionId);
        }
    }

    public static GetExhibitionContentApi getInstance() {
        if (api == null) {
            api = new GetExhibitionContentApi();
        }
        return api;
    }

    /**
     *
     * @param networkToken rest api 參數
     * @param sellerGuid 店家guid
     * @param exhibitionId 展覽ID
     */
    public void getExhibitionContent(AccessToken networkToken, String sellerGuid, int exhibitionId) {
        if (sellerGuid == null) {
            return;
        }
        if (networkToken == null) {
            return;
        }

        // Stored only for a retry; each call overwrites them, so a retry replays the most recent
        // accepted call's arguments.
        mSellerGuid = sellerGuid;
        mExhibitionId = exhibitionId;
        BannerRestClient.getInstance(networkToken).GetExhibitionContent(new GetExhibitionContentRequest(sellerGuid,exhibitionId), new Observer<GetExhibitionContentResponse>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable error) {
                Logger.i("BannerApi GetExhibitionContent", "Error : " + error.toString());
                notifyNetworkDataFailedListener(ACTION, error);
            }

            @Override
            public void onNext(GetExhibitionContentResponse response) {
                // A response asking for a new token is not forwarded to listeners; control goes to
                // the token refresh instead.
                if (NetworkResultCode.isTokenNeedRefresh(response.getCode())) {
                    MemberLoader.getInstance().refreshAccessToken(GetExhibitionContentApi.this, ACTION);
                    return;
                }

                notifyNetworkDataChangedListener(response, ACTION, null);
            }
        });
    }
}
