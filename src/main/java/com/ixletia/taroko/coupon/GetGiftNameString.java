/*
 * Single-method contract that maps a model GiftInfo to a String.
 */
package com.ixletia.taroko.coupon;

import com.ixletia.taroko.model.GiftInfo;

public interface GetGiftNameString {
    String getGiftNameString(GiftInfo gift);
}
