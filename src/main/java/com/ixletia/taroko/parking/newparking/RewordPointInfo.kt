/*
 * Holds the point and parking-minute figures for a parking discount, and hasBadData flags records
 * that still lack required values.
 */
package com.ixletia.taroko.parking.newparking

import com.ixletia.taroko.model.GiftInfo

data class RewordPointInfo(
    // 停車折抵分鐘數是否滿額
    var isDiscountMinFull: Boolean
) {
    // 會員目前點數
    var myPoint: Int = 0
    // 預計折抵點數
    var usedPoint: Int = 0
    // 車格總停車時間(分)
    var parkingMin: Int = 0
    // 車位類別
    var parkingType: Int = 0
    // 一次性回饋點數
    var oneTimePoint: Int = 0
    // 一次性回饋點數所需的消費分鐘數
    var oneTimeMin: Int = 0
    var parkingDiscountMin: Int = 0
    var giftInfos: List<GiftInfo>? = null

    fun hasBadData(): Boolean {
        // One gap is enough to make the record bad: myPoint of 0 returns true even when every
        // other field is set.
        val isBadData = myPoint == 0 || parkingMin == 0 || parkingType == 0 || giftInfos == null

        return isBadData
    }
}
