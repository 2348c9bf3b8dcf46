package com.cysario.taroko.coupon.model;

import com.cysario.taroko.common.model.SkmAvailability;

/**
 * A store of the coupon store list. CouponFinishActivity sends the coupon's SkmAvailability list
 * under "storeList", and CouponStoreListActivity reads it back as Store and hands it to the
 * SkmAvailability adapter, so a Store is an SkmAvailability.
 */
public class Store extends SkmAvailability {

    public Store() {
    }
}
