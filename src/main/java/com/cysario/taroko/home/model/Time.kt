package com.cysario.taroko.home.model

/**
 * Opening hours of one weekday, as the store-hours API sends them (e.g. "10:00" and "21:30").
 */
interface Time {
    var oBeginTime: String?
    var oEndTime: String?
}
