/*
 * Sends seller-store API requests through the shared REST client and turns each reply into a
 * listener callback keyed by an action string. Each request method passes an anonymous RxJava
 * Observer. Transport errors go to the failed-data listener. For the store-list and promo
 * requests, a reply asking for a token refresh goes to the member loader, along with this loader
 * and the action, so it can be called back. Other replies are checked for missing data before the
 * changed-data listener fires. One shared instance is created lazily and cleared by release().
 */
package com.cysario.taroko.sellerstore;

import com.cysario.taroko.common.BaseDataModelLoader;
import com.cysario.taroko.common.util.Logger;
import com.cysario.taroko.home.model.GetAppContentResponse;
import com.cysario.taroko.member.MemberLoader;
import com.cysario.taroko.network.AccessToken;
import com.cysario.taroko.network.NetworkResultCode;
import com.cysario.taroko.network.SellerStoreRestClient;
import com.cysario.taroko.sellerstore.model.GetPromoIndexRequest;
import com.cysario.taroko.sellerstore.model.GetPromoIndexResponse;
import com.cysario.taroko.sellerstore.model.SellerStore;
import com.cysario.taroko.sellerstore.model.SellerStoreListResponse;

import java.util.ArrayList;

import rx.Observer;

public class SellerStoreLoader extends BaseDataModelLoader {

    /**
     * Action keys passed to every listener notification and to the token-refresh callback, so
     * listeners can tell which request a result belongs to.
     */
    public static class ACTION {
        public static final String GET_SELLER_STORE_LIST = "get_seller_store_list";
        public static final String GET_PROMO_INDEX = "get_promo_index";
        public static final String GET_APP_CONTENT = "get_app_content";
    }

    protected static String TAG = "SellerStoreLoader";
    private static SellerStoreLoader sSellerStoreLoader = null;
    private SellerStoreRestClient mSellerStoreRestClient;
    private ArrayList<SellerStore> mSellerStoreList = new ArrayList<>();

    /**
     * Lazily creates the shared instance on first call; after release() has cleared it, the next
     * call builds a fresh one.
     */
    public static SellerStoreLoader getInstance() {
        if (sSellerStoreLoader == null) {
            sSellerStoreLoader = new SellerStoreLoader();
        }

        return sSellerStoreLoader;
    }

    protected SellerStoreLoader() {}

    /**
     * Caches the REST client singleton in this loader and returns this for chaining; a later call
     * keeps the cached client.
     */
    public SellerStoreLoader createSellerStoreRestClient() {
        if (mSellerStoreRestClient == null) {
            mSellerStoreRestClient = SellerStoreRestClient.getInstance();
        }

        return this;
    }

    /**
     * API：商店列表
     */
    public void getSellerStoreList() {
        SellerStoreRestClient.getInstance().getSellerStoreList(
                new Observer<SellerStoreListResponse>() {
                    @Override
                    public void onCompleted() {
                        Logger.i(TAG, "onCompleted()");
                    }

                    @Override
                    public void onError(Throwable e) {
                        notifyNetworkDataFailedListener(ACTION.GET_SELLER_STORE_LIST, e);
                    }

                    @Override
                    public void onNext(SellerStoreListResponse response) {
                        // A token-refresh code is checked before anything else, so such a reply
                        // reaches neither listener from here; the member loader gets this loader
                        // and the action key so it can call back with the new token.
                        if (NetworkResultCode.isTokenNeedRefresh(response.getCode())) {
                            MemberLoader.getInstance().refreshAccessToken(
                                    SellerStoreLoader.this,
                                    ACTION.GET_SELLER_STORE_LIST);
                        } else {
                            // A data-not-found code and a null data list both report failure with
                            // a string reason instead of an exception, so listeners see one
                            // failure path for either case.
                            if (response.getCode() == NetworkResultCode.DATA_NOT_FOUND
                                    || response.data == null) {    // 查無資料
                                notifyNetworkDataFailedListener(ACTION.GET_SELLER_STORE_LIST, "DataNotFound");
                            } else {
                                notifyNetworkDataChangedListener(response, ACTION.GET_SELLER_STORE_LIST, null);
                            }
                        }
                    }
                }
        );
    }


    /**
     * API：取得主頁促銷資料
     */
    public void getPromoIndex(GetPromoIndexRequest request) {
        SellerStoreRestClient.getInstance().getPromoIndex(request, new Observer<GetPromoIndexResponse>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "onCompleted()");
            }

            @Override
            public void onError(Throwable e) {
                notifyNetworkDataFailedListener(ACTION.GET_PROMO_INDEX, e);
            }

            @Override
            public void onNext(GetPromoIndexResponse response) {
                // Same order as the store list: the token-refresh check first, then not-found or
                // null data becomes a failure, else the whole response goes to listeners.
                if (NetworkResultCode.isTokenNeedRefresh(response.getCode())) {
                    MemberLoader.getInstance().refreshAccessToken(
                            SellerStoreLoader.this,
                            ACTION.GET_PROMO_INDEX);
                } else {
                    if (response.getCode() == NetworkResultCode.DATA_NOT_FOUND
                            || response.getData() == null) {    // 查無資料
                        notifyNetworkDataFailedListener(ACTION.GET_PROMO_INDEX, "DataNotFound");
                    } else {
                        notifyNetworkDataChangedListener(response, ACTION.GET_PROMO_INDEX, null);
                    }
                }
            }
        });
    }

    /**
     * API：取得 APP 內容資料
     */
    public void getAppContent() {
        SellerStoreRestClient.getInstance().getAppContent(new Observer<GetAppContentResponse>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "onCompleted()");
            }

            @Override
            public void onError(Throwable e) {
                notifyNetworkDataFailedListener(ACTION.GET_APP_CONTENT, e);
            }

            @Override
            public void onNext(GetAppContentResponse getAppContentResponse) {
                // Unlike the other two requests, every reply here goes to the changed-data
                // listener as is, with no result-code or null-data check.
                notifyNetworkDataChangedListener(getAppContentResponse, ACTION.GET_APP_CONTENT, null);
            }
        });
    }

    @Override
    public void retryRequestWithRefreshedToken(AccessToken accessToken, String action) {
        switch (action) {
            case ACTION.GET_SELLER_STORE_LIST:
                break;
        }
    }

    public ArrayList<SellerStore> getDataList() {
        return mSellerStoreList;
    }

    /**
     * Release the instance of SellerStoreLoader for saving memory
     */
    @Override
    public void release() {
        // The parent release runs first; then the client reference and list are dropped. The
        // static instance is cleared only while it still points at this object, so releasing an
        // older instance does not discard a newer one.
        super.release();
        if(mSellerStoreRestClient!=null) {
            mSellerStoreRestClient = null;
        }
        if(mSellerStoreList!=null) {
            mSellerStoreList.clear();
            mSellerStoreList = null;
        }
        if(sSellerStoreLoader==this) {
            Logger.i(TAG, "release - sSellerStoreLoader = null;");
            sSellerStoreLoader = null;
        }
    }
}
