/*
 * Holds the home screen's app content, namely banner and side-menu lists plus link and text
 * strings, and converts it to and from an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must stay in step: both lists come first, then the eleven strings in
 * constructor order. Reading any field out of order would shift every later value into the wrong
 * property.
 */
package com.cysario.taroko.home.model

import android.os.Parcel
import android.os.Parcelable

data class GetAppContentData(
    var bannerImages: List<BannerImages>?,    //Banner圖片陣列
    var hamburgerMenu: List<HamburgerMenu>?,   //側切
    var officialWebsiteUS: String? = "",    //官方網站
    var facebook: String? = "",             //Facebook
    var instagram: String? = "",            //Instagram
    var phone: String? = "",                //飯店熱線
    var cardBenefit: String? = "",          //會員卡權益
    var memberRights: String? = "",         //會員權益
    var vipCardVsAppMember: String? = "",   //會員卡與本App會員之間的關係
    var removeAppMember: String? = "",      //如何刪除本App的會員帳號
    var contactUs: String? = "",            //客服專員網路詢問單
    var paymentNotice: String? = "",        //付款須知
    var termsOfService: String? = ""        //消費條款
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each list is written as a presence flag, then its size and its items
        val bannerImages = bannerImages
        if (bannerImages == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bannerImages.size)
            for (images in bannerImages) {
                // Each item writes itself into the same parcel, so the reader must decode exactly
                // size items before reading the next list.
                images.writeToParcel(parcel, flags)
            }
        }
        val hamburgerMenu = hamburgerMenu
        if (hamburgerMenu == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(hamburgerMenu.size)
            for (menu in hamburgerMenu) {
                menu.writeToParcel(parcel, flags)
            }
        }
        // writeString accepts null, and readString later returns it as null.
        parcel.writeString(officialWebsiteUS)
        parcel.writeString(facebook)
        parcel.writeString(instagram)
        parcel.writeString(phone)
        parcel.writeString(cardBenefit)
        parcel.writeString(memberRights)
        parcel.writeString(vipCardVsAppMember)
        parcel.writeString(removeAppMember)
        parcel.writeString(contactUs)
        parcel.writeString(paymentNotice)
        parcel.writeString(termsOfService)
    }

    /**
     * Zero means no special objects such as file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetAppContentData> {
        override fun createFromParcel(parcel: Parcel): GetAppContentData {
            var bannerImages: ArrayList<BannerImages>? = null
            // A flag of 0 leaves the list null rather than empty; an empty list is written as flag
            // 1 with size 0.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // For example, a size of 3 reads three BannerImages in turn, each consuming its
                // own slice of the parcel.
                bannerImages = ArrayList(size)
                for (i in 0 until size) {
                    bannerImages.add(BannerImages.CREATOR.createFromParcel(parcel))
                }
            }
            var hamburgerMenu: ArrayList<HamburgerMenu>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                hamburgerMenu = ArrayList(size)
                for (i in 0 until size) {
                    hamburgerMenu.add(HamburgerMenu.CREATOR.createFromParcel(parcel))
                }
            }
            // These positional readString calls must match the write order, or a swap would put
            // facebook's value into instagram.
            return GetAppContentData(
                bannerImages,
                hamburgerMenu,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        /**
         * Used by the framework to create arrays when a list of these objects is read from a
         * parcel.
         */
        override fun newArray(size: Int): Array<GetAppContentData?> {
            return arrayOfNulls(size)
        }
    }

}
