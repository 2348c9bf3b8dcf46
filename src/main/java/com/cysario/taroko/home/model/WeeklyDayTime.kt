/*
 * Holds up to seven optional per-day entries and moves them across a Parcel as one object.
 * writeToParcel walks the days from Sunday to Saturday and puts an int flag before each one.
 * createFromParcel calls readDay seven times in the constructor's parameter order, so both sides
 * must keep the same sequence. An absent day costs only its flag, while a present one is written
 * by its own writeToParcel and rebuilt by that day's CREATOR.
 */
package com.cysario.taroko.home.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The week's opening hours, WeeklyDayTime{oSunday…oSaturday} in the store-hours response.
 */
data class WeeklyDayTime(
    var oSunday: Sunday? = null,
    var oMonday: Monday? = null,
    var oTuesday: Tuesday? = null,
    var oWednesday: Wednesday? = null,
    var oThursday: Thursday? = null,
    var oFriday: Friday? = null,
    var oSaturday: Saturday? = null
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Each day is written inline after a 0/1 presence flag, Sunday first; CREATOR reads them back
     * in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The array is typed Parcelable? so one loop can serve seven different day types, and its
        // order is the order the readDay calls must follow.
        for (day in arrayOf<Parcelable?>(oSunday, oMonday, oTuesday, oWednesday, oThursday, oFriday, oSaturday)) {
            if (day == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                day.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        /**
         * Reads one flag. A 0 yields null and leaves the rest of the parcel alone, and any other
         * value hands the parcel to creator. For example, flags 1 then 0 give a Sunday and then a
         * null Monday.
         */
        private fun <T> Parcel.readDay(creator: Parcelable.Creator<T>): T? =
            if (readInt() == 0) null else creator.createFromParcel(this)

        @JvmField
        val CREATOR: Parcelable.Creator<WeeklyDayTime> = object : Parcelable.Creator<WeeklyDayTime> {
            override fun createFromParcel(source: Parcel): WeeklyDayTime = WeeklyDayTime(
                source.readDay(Sunday.CREATOR),
                source.readDay(Monday.CREATOR),
                source.readDay(Tuesday.CREATOR),
                source.readDay(Wednesday.CREATOR),
                source.readDay(Thursday.CREATOR),
                source.readDay(Friday.CREATOR),
                source.readDay(Saturday.CREATOR)
            )
            override fun newArray(size: Int): Array<WeeklyDayTime?> = arrayOfNulls(size)
        }
    }
}
