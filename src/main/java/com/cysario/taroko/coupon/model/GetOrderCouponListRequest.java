package com.cysario.taroko.coupon.model;

/**
 * Body of GetOrderCouponList. It has no fields: the server finds the member from the Bearer
 * token, so the body is sent as {}.
 */
public class GetOrderCouponListRequest {

    public GetOrderCouponListRequest() {
    }
}
