package com.cysario.taroko.common;

import com.cysario.taroko.network.AccessToken;

/**
 * Called after a token refresh so the request named by requestApiName can be retried.
 */
public interface OnRefreshAccessTokenListener {
    /**
     *
     * @param accessToken refresh token
     * @param requestApiName request api-name used to dispatch
     */
    void onAccessTokenRefresh(AccessToken accessToken, String requestApiName);
}
