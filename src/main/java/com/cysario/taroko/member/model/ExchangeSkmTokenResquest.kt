/*
 * Carries the member id, card number and old and new token strings; deviceType starts at 1 and,
 * being outside the constructor, is left out of the data class equals, hashCode and copy.
 */
package com.cysario.taroko.member.model

data class ExchangeSkmTokenResquest(
    var shaMemberId: String,
    var memberCardNo: String,
    var oriSkmToken: String,
    var newSkmToken: String
) {
    var deviceType: Int = 1

}
