/*
 * Bundles a discount rule (type, burned points, buy/free counts, event and payment flags) so it
 * can travel through a Parcel. writeToParcel and Creator.createFromParcel must handle the same
 * seven ints in the same order. The two booleans are stored as 1 or 0.
 */
package com.cysario.taroko.common

import android.os.Parcel
import android.os.Parcelable

data class CysarioPriceInfo(
    var discount: Int,
    var discountType: Int,
    var burningPoint: Int,
    var bBurningEvent: Boolean,
    var buy: Int,
    var free: Int,
    var isSkmpay: Boolean = false
) : Parcelable {
    /**
     * Fields are read back by position, so reordering either side shifts every later value.
     */
    class Creator : Parcelable.Creator<CysarioPriceInfo> {
        override fun createFromParcel(parcel: Parcel): CysarioPriceInfo =
            CysarioPriceInfo(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<CysarioPriceInfo?> =
            arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(discount)
            writeInt(discountType)
            writeInt(burningPoint)
            writeInt(if (bBurningEvent) 1 else 0)
            writeInt(buy)
            writeInt(free)
            writeInt(if (isSkmpay) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CysarioPriceInfo> = Creator()
    }
}
