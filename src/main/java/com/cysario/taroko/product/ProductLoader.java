/*
 * Sends three kinds of product request through the shared ProductRestClient and reports each
 * outcome to the listeners kept by BaseDataModelLoader, tagged with an ACTION name. Each request
 * method first stores its request in a static field, so the request can be sent again later. When
 * a response code asks for a token refresh, MemberLoader.refreshAccessToken is given this loader
 * and the action name. retryRequestWithRefreshedToken then uses that action to resend the stored
 * request with a new token. A single static hasRetried flag allows one resend, and a second call
 * reports REFRESH_TOKEN_FAILED instead.
 */
package com.cysario.taroko.product;

import com.cysario.taroko.common.BaseDataModelLoader;
import com.cysario.taroko.common.util.Logger;
import com.cysario.taroko.member.MemberLoader;
import com.cysario.taroko.network.AccessToken;
import com.cysario.taroko.network.NetworkResultCode;
import com.cysario.taroko.network.ProductRestClient;
import com.cysario.taroko.product.model.GetDealSynopsesListByDealTypeResponse;
import com.cysario.taroko.product.model.GetDealSynopsesListDataRequest;
import com.cysario.taroko.product.model.GetDealSynopsesListDataResponse;
import com.cysario.taroko.product.model.GetProductDetailRequest;
import com.cysario.taroko.product.model.GetProductListByDealTypeRequest;
import com.cysario.taroko.product.model.ProductDetailResponse;

import rx.Observer;

public class ProductLoader extends BaseDataModelLoader {

    protected static String TAG = "ProductLoader";
    /**
     * Set only by createProductRestClient and cleared by release; the request methods call
     * ProductRestClient.getInstance() directly and do not read this field.
     */
    private static ProductRestClient sProductRestClient;
    /**
     * Shared by all three actions because it is static: a retry used by one action also counts
     * against the others until it is reset by createProductRestClient or by the failure branch of
     * retryRequestWithRefreshedToken.
     */
    private static boolean hasRetried = false;
    /**
     * Last request sent for each action, kept so retryRequestWithRefreshedToken can send it again;
     * a newer call of the same kind overwrites it.
     */
    private static GetProductDetailRequest sGetProductDetailRequest;
    private static GetProductListByDealTypeRequest sGetProductListByDealTypeRequest;
    private static GetDealSynopsesListDataRequest sGetDealSynopsesListDataRequest;
    /**
     * Singleton instance, created lazily by getInstance and cleared by release only when it is
     * this object.
     */
    private static ProductLoader sProductLoader;

    /**
     * Action names passed to the listeners with each result and used by
     * retryRequestWithRefreshedToken to choose which stored request to resend;
     * REFRESH_TOKEN_FAILED is only ever reported, never requested.
     */
    public static class ACTION {
        public final static String GET_DEALSYNOPSESLIST_BYDEALTYPE = "get_dealsynopseslist_bydealtype";
        public final static String GET_PRODUCT_DETAIL = "get_product_detail";
        public final static String REFRESH_TOKEN_FAILED = "refresh_token_failed";
        public final static String GET_PRODUCT_LIST_DATA = "get_product_list_data";
    }

    /**
     * Creates the instance on first call; after release has cleared sProductLoader, the next call
     * builds a new one.
     */
    public static ProductLoader getInstance() {
        if (sProductLoader == null) {
            sProductLoader = new ProductLoader();
        }

        return sProductLoader;
    }

    protected ProductLoader() {
    }

    /**
     * Returns this so a request can be chained right after it, and clears hasRetried so the next
     * request sequence gets its own single retry.
     */
    public ProductLoader createProductRestClient() {
        if (sProductRestClient == null) {
            sProductRestClient = ProductRestClient.getInstance();
        }
        hasRetried = false;
        return this;
    }

    /**
     * Stores the request, applies the token as bearer auth, then sends the request. A refresh code
     * goes to MemberLoader, DATA_NOT_FOUND or null data is reported as a failure with
     * "DataNotFound", and anything else goes to the data-changed listeners.
     */
    public void getProductListByDealType(GetProductListByDealTypeRequest getProductListByDealTypeRequest, AccessToken token) {
        sGetProductListByDealTypeRequest = getProductListByDealTypeRequest;
        // Applies the token to the client before the request below is sent.
        ProductRestClient.getInstance().generateRestAdapterBearerAuth(token);
        ProductRestClient.getInstance().getProductListByDealType(getProductListByDealTypeRequest, new Observer<GetDealSynopsesListByDealTypeResponse>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "onCompleted()");
            }

            @Override
            public void onError(Throwable e) {
                Logger.i(TAG, "onError, e : " + e.toString());
                notifyNetworkDataFailedListener(ACTION.GET_DEALSYNOPSESLIST_BYDEALTYPE, e);
            }

            @Override
            public void onNext(GetDealSynopsesListByDealTypeResponse getDealSynopsesListByDealTypeResponse) {
                // The refresh check comes first, so a code that needs a new token leads to a
                // refresh and retry rather than being reported as missing data.
                if (NetworkResultCode.isTokenNeedRefresh(getDealSynopsesListByDealTypeResponse.getCode())) {
                    MemberLoader.getInstance().refreshAccessToken(ProductLoader.this, ACTION.GET_DEALSYNOPSESLIST_BYDEALTYPE);
                } else if (getDealSynopsesListByDealTypeResponse.getCode() == NetworkResultCode.DATA_NOT_FOUND || getDealSynopsesListByDealTypeResponse.data == null) {
                    notifyNetworkDataFailedListener(ACTION.GET_DEALSYNOPSESLIST_BYDEALTYPE, "DataNotFound");
                } else {
                    notifyNetworkDataChangedListener(getDealSynopsesListByDealTypeResponse, ACTION.GET_DEALSYNOPSESLIST_BYDEALTYPE, null);
                }
            }
        });
    }

    /**
     * Works like getProductListByDealType. Code 1010 also triggers a token refresh, and
     * MEMBER_NO_CARD_NUMBER is reported as a failure with "NO_CARD_NUMBER" before the
     * data-not-found check.
     */
    public void getProductDetail(final GetProductDetailRequest getProductDetailRequest, AccessToken token) {
        sGetProductDetailRequest = getProductDetailRequest;
        ProductRestClient.getInstance().generateRestAdapterBearerAuth(token);
        ProductRestClient.getInstance().getProductDetail(getProductDetailRequest, new Observer<ProductDetailResponse>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "onCompleted()");
            }

            @Override
            public void onError(Throwable e) {
                Logger.i(TAG, "Error : " + e.toString());
                notifyNetworkDataFailedListener(ACTION.GET_PRODUCT_DETAIL, e);
            }

            @Override
            public void onNext(ProductDetailResponse productDetailResponse) {
                Logger.i(TAG, "onNext(), getCode = " + productDetailResponse.getCode());
                // Code 1010 is handled here exactly like the codes isTokenNeedRefresh accepts.
                if (NetworkResultCode.isTokenNeedRefresh(productDetailResponse.getCode()) || productDetailResponse.getCode() == 1010) {
                    MemberLoader.getInstance().refreshAccessToken(ProductLoader.this, ACTION.GET_PRODUCT_DETAIL);
                } else if (productDetailResponse.getCode() == NetworkResultCode.MEMBER_NO_CARD_NUMBER) {
                    Logger.w(TAG, "productDetailResponse.getCode() == 1020");
                    notifyNetworkDataFailedListener(ACTION.GET_PRODUCT_DETAIL, "NO_CARD_NUMBER");
                } else if (productDetailResponse.getCode() == NetworkResultCode.DATA_NOT_FOUND || productDetailResponse.data == null) {
                    notifyNetworkDataFailedListener(ACTION.GET_PRODUCT_DETAIL, "DataNotFound");
                } else {
                    notifyNetworkDataChangedListener(productDetailResponse, ACTION.GET_PRODUCT_DETAIL, null);
                }
            }

        });
    }

    /**
     * Unlike the other two methods, this one takes no token and does not call
     * generateRestAdapterBearerAuth, so the request goes out with whatever auth the client already
     * holds; the retry path applies the token before calling it.
     */
    public void getProductListData(GetDealSynopsesListDataRequest getDealSynopsesListDataRequest) {
        sGetDealSynopsesListDataRequest = getDealSynopsesListDataRequest;
        ProductRestClient.getInstance().getProductListData(getDealSynopsesListDataRequest, new Observer<GetDealSynopsesListDataResponse>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "onCompleted()");
            }

            @Override
            public void onError(Throwable e) {
                Logger.i(TAG, "Error : " + e.toString());
                notifyNetworkDataFailedListener(ACTION.GET_PRODUCT_LIST_DATA, e);
            }

            @Override
            public void onNext(GetDealSynopsesListDataResponse getDealSynopsesListDataResponse) {
                Logger.i(TAG, "onNext(), getCode = " + getDealSynopsesListDataResponse.getCode());
                if (NetworkResultCode.isTokenNeedRefresh(getDealSynopsesListDataResponse.getCode())) {
                    MemberLoader.getInstance().refreshAccessToken(ProductLoader.this, ACTION.GET_PRODUCT_LIST_DATA);
                } else if (getDealSynopsesListDataResponse.getCode() == NetworkResultCode.DATA_NOT_FOUND || getDealSynopsesListDataResponse.data == null) {
                    // The failure carries the server's message rather than a fixed string, so
                    // listeners may see any text, including null.
                    notifyNetworkDataFailedListener(ACTION.GET_PRODUCT_LIST_DATA, getDealSynopsesListDataResponse.getMessage());
                } else {
                    notifyNetworkDataChangedListener(getDealSynopsesListDataResponse, ACTION.GET_PRODUCT_LIST_DATA, null);
                }
            }

        });
    }
    /*
     * 當接收到Retoken時，會回應
     */
    @Override
    public void retryRequestWithRefreshedToken(AccessToken token,String action) {

        // First call since the flag was reset: resend the stored request. Second call: give up and
        // report a failure. Example: a refresh code leads to a retry, which sets the flag; if the
        // resend gets a refresh code again, this method runs again, takes the else branch and
        // reports REFRESH_TOKEN_FAILED.
        if (hasRetried != true) {

            Logger.i(TAG, "1. hasRetried != true");

            // Set before resending, so that a refresh code on the resent request ends in failure
            // instead of another retry.
            hasRetried = true;

            // The request for the given action is sent again. Any other action uses up the retry
            // without a new request.
            switch (action) {
                case ACTION.GET_PRODUCT_DETAIL:
                    getProductDetail(sGetProductDetailRequest, token);
                    break;
                case ACTION.GET_DEALSYNOPSESLIST_BYDEALTYPE:
                    getProductListByDealType(sGetProductListByDealTypeRequest, token);
                    break;
                case ACTION.GET_PRODUCT_LIST_DATA:
                    // getProductListData does not apply a token itself, so the refreshed token is
                    // applied here first.
                    ProductRestClient.getInstance().generateRestAdapterBearerAuth(token);
                    getProductListData(sGetDealSynopsesListDataRequest);
                    break;
                default:
                    break;
            }
        } else {
            Logger.i(TAG, "2 .hasRetried == true");
            // Cleared so that a later, unrelated request can use its own retry.
            hasRetried = false;
            // Reported through the data-changed listeners with null data and a Throwable, not
            // through the failed listeners.
            notifyNetworkDataChangedListener(null, ACTION.REFRESH_TOKEN_FAILED, new Throwable());
        }

    }

    @Override
    public void release() {
        // Does nothing while any listener is still registered or once the list is null. Only the
        // product detail request and the client field are cleared here; the other two stored
        // requests are left as they are.
        if (mOnDataLoadedListenerList != null && mOnDataLoadedListenerList.size() == 0) {
            super.release();
            sGetProductDetailRequest = null;
            sProductRestClient = null;
            // Nulls the shared listener list and singleton only when this object is the current
            // singleton, so releasing an older instance leaves the current one intact.
            if (sProductLoader == this) {
                mOnDataLoadedListenerList = null;
                sProductLoader = null;
            }
        }
    }
}
