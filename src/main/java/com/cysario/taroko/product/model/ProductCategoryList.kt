/*
 * Holds one product category and its nested subcategories as a tree, filled by Gson from the JSON
 * keys on its fields and passed between Android components as a Parcelable.
 */
package com.cysario.taroko.product.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class ProductCategoryList(): Parcelable {
    @SerializedName("categoryId")
    var categoryId: Int = 0
    @SerializedName("categoryName")
    var categoryName: String? = null
    @SerializedName("subCategoryList")
    var subCategoryList: List<ProductCategoryList>? = null

    /**
     * Reads the int, string and typed list in the same order writeToParcel writes them, so
     * changing one order without the other would misread the fields.
     */
    constructor(parcel: Parcel) : this() {
        categoryId = parcel.readInt()
        categoryName = parcel.readString()
        // Subcategories are rebuilt through this same CREATOR, so each nested level round-trips
        // the same way as the top level.
        subCategoryList = parcel.createTypedArrayList(CREATOR)
    }

    /**
     * Leaves subCategoryList null, so a category built here has no children.
     */
    constructor(id: Int, name: String): this() {
        categoryId = id
        categoryName = name
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(categoryId)
        parcel.writeString(categoryName)
        parcel.writeTypedList(subCategoryList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductCategoryList> {
        override fun createFromParcel(parcel: Parcel): ProductCategoryList {
            return ProductCategoryList(parcel)
        }

        override fun newArray(size: Int): Array<ProductCategoryList?> {
            return arrayOfNulls(size)
        }
    }
}
