/*
 * Names the numeric result codes returned by the server and decides which of them call for a new
 * token.
 */
package com.cysario.taroko.network;

import com.cysario.taroko.common.util.Logger;

public class NetworkResultCode {

    public static final int OAUTH_TOKEN_EXPIRED = 1100;
    public static final int OAUTH_TOKEN_NOT_FOUND = 1110;
    public static final int MEMBER_NO_CARD_NUMBER = 1020;
    public static final int DATA_NOT_FOUND = 1140;

    public static final String DATA_NOT_FOUND_STRING = "DataNotFound";

    /**
     * Example: 1100 or 1110 logs the code and returns true; 1140 (DATA_NOT_FOUND) or 1020 returns
     * false without logging.
     */
    public static boolean isTokenNeedRefresh(int responseCode) {
        if (responseCode == OAUTH_TOKEN_EXPIRED ||
                responseCode == OAUTH_TOKEN_NOT_FOUND) {
            Logger.i("NetworkResultCode", "code=" + responseCode);
            return true;
        }
        return false;
    }
}
