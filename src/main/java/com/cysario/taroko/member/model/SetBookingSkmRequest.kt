/*
 * Holds a member's card, identity, contact and point values as a Parcelable, so it can be passed
 * between Android components. writeToParcel writes the seven strings and then the int in
 * constructor order, and createFromParcel reads them back in that same order. Because the fields
 * carry no tags, both lists must change together.
 */
package com.cysario.taroko.member.model

import android.os.Parcel
import android.os.Parcelable

import com.google.errorprone.annotations.Keep

@Keep
data class SetBookingSkmRequest(
    var cardNo: String,
    var idNbr: String,
    var birthday: String,
    var zipcode: String,
    var address: String,
    var mobile: String,
    var email: String,
    var point: Int
) : Parcelable {
    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cardNo)
        dest.writeString(idNbr)
        dest.writeString(birthday)
        dest.writeString(zipcode)
        dest.writeString(address)
        dest.writeString(mobile)
        dest.writeString(email)
        dest.writeInt(point)
    }

    /**
     * Naming the companion CREATOR gives Java the static CREATOR field that Android looks up to
     * rebuild this type from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<SetBookingSkmRequest> {
        /**
         * Each readString()!! throws if the parcel holds a null at that slot, so a parcel with
         * fewer or reordered fields fails here.
         */
        override fun createFromParcel(parcel: Parcel): SetBookingSkmRequest {
            return SetBookingSkmRequest(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        /**
         * The list is empty, so toArray returns the given array itself: for a size of 3 the result
         * is three nulls.
         */
        override fun newArray(size: Int): Array<SetBookingSkmRequest?> {
            return arrayListOf<SetBookingSkmRequest?>()
                .toArray(Array<SetBookingSkmRequest?>(size, { null as SetBookingSkmRequest? }))
        }
    }
}
