/*
 * Single-method contract that maps a RewardPoint to a CharSequence description.
 */
package com.ixletia.taroko.coupon;

import com.ixletia.taroko.model.RewardPoint;

public interface GetRewardPointString {
    CharSequence getDescString(RewardPoint rewardPoint);
}
