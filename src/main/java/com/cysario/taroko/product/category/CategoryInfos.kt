/*
 * Turns a GroupListInfo response into two sets of menu data, one from the SkmPay category list and
 * one from the zero list. Each set is a main-name list headed by the response's own name, plus a
 * map from main name to sub-names. switchMode points currentMainList and currentSubMap at one set,
 * and because initAll refills those same collections in place, the current references stay valid
 * after a reload. Lookups map menu index 0 to the head item and index i to the i-th named category
 * of the current mode.
 */
package com.cysario.taroko.product.category

import com.cysario.taroko.product.model.GroupListInfo
import com.cysario.taroko.product.model.ProductCategoryList

class CategoryInfos
(
    var mApiResponse: GroupListInfo
)
{
    var mainPosition : Int = 0
    var tempMainPosition : Int = 0
    private var mSkmpaySubMap : HashMap<String, List<String>>
    private var mSkmpayMainList : ArrayList<String>
    private var mShopSubMap: HashMap<String, List<String>>
    private var mShopMainList: ArrayList<String>
    // Name shown at index 0 of both main lists. It must be set before initArrays runs, because
    // initArrays copies it in.
    private var headItem: String
    var subPosition: Int
    var isSkmpay: Boolean
    var currentSubMap: Map<String, List<String>>
    var currentMainList: List<String>

    init{
        mSkmpaySubMap = HashMap()
        mSkmpayMainList   = ArrayList<String>()
        mShopSubMap = HashMap()
        mShopMainList = ArrayList<String>()
        headItem = ""
        // NONE_SEL (-1) marks that no sub-category is selected yet.
        subPosition = NONE_SEL
        isSkmpay = true
        // Runs before the current references are assigned, so both sets are already filled when
        // SkmPay mode becomes the default.
        initAll(mApiResponse)
        currentSubMap = mSkmpaySubMap
        currentMainList =  mSkmpayMainList
    }

    fun initAll(apiData: GroupListInfo) {
        mApiResponse = apiData
        headItem = if (mApiResponse.categoryName.isNullOrEmpty()) "" else mApiResponse.getCategoryName()
        initArrays(mSkmpayMainList, mSkmpaySubMap, mApiResponse.getCategoryListBySkmPay())
        initArrays(mShopMainList, mShopSubMap, mApiResponse.getCategoryListByZero())
        // Only the main position resets on reload, while subPosition, tempMainPosition and the
        // mode keep their values.
        mainPosition = 0
    }

    fun hasCategory(): Boolean {
        // True when the current mode has at least one named main category, because index 1 is the
        // first one after the head.
        return getMainProductCategory(1) != null
    }

    fun hasSubMenu(posision: Int): Boolean {
        val category: ProductCategoryList? = getMainProductCategory(posision)
        if (category != null) {
            val list: List<ProductCategoryList>? = category.subCategoryList
            if (list != null) {
                return !list.isEmpty()
            }
        }
        return false
    }

    // Position 0 is the head item built from the response itself; others map to the list at position - 1.
    fun getMainProductCategory(posision: Int): ProductCategoryList? {
        return if (posision > 0) {
            getMainFromApiData(posision - 1, namedCategories())
        } else {
            ProductCategoryList(
                mApiResponse.categoryId,
                mApiResponse.getCategoryName()
            )
        }
    }

    fun getSubProductCategory(mainPos: Int, subPosition: Int): ProductCategoryList? {
        return getSubFromApiData(mainPos, subPosition, namedCategories())
    }

    // The current mode's main categories as initArrays lists them: only those with a name.
    private fun namedCategories(): List<ProductCategoryList> =
        (if (isSkmpay) mApiResponse.getCategoryListBySkmPay() else mApiResponse.getCategoryListByZero())
            .filter { it.categoryName != null }

    private fun getMainFromApiData(posision: Int, apiData: List<ProductCategoryList>): ProductCategoryList? {
        return if (posision < apiData.size) {
            apiData[posision]
        } else {
            null
        }
    }

    private fun getSubFromApiData(mainPos: Int, subPosision: Int, apiData: List<ProductCategoryList>): ProductCategoryList? {
        // mainPos 0, the head item, yields null just as an out-of-range index does.
        return if (mainPos > 0 && mainPos - 1 < apiData.size) {
            val list = apiData[mainPos - 1].subCategoryList
            if (list == null || subPosision >= list.size) {
                null
            } else {
                list[subPosision]
            }
        } else {
            null
        }
    }

    // Fills the given collections in place and skips categories without a name. A category gets a
    // map entry only if its sub list is non-empty, and that entry holds the sub-names that are
    // neither null nor empty. For example, A with subs x, an unnamed one and y, followed by B with
    // none, gives the main list [head, A, B] and the map {A: [x, y]}. A repeated main name keeps
    // the later entry in the map.
    private fun initArrays(mainList: ArrayList<String>, subMap : HashMap<String, List<String>>, apiResult: List<ProductCategoryList>) {
        val mMainList : ArrayList<String> = mainList
        mMainList.clear()
        mMainList.add(headItem)
        subMap.clear()

        for (item: ProductCategoryList in apiResult) {
            val name: String? = item.categoryName
            if (name != null) {
                mMainList.add(name)
                val subCategroy: List<ProductCategoryList>? = item.subCategoryList
                val subList = arrayListOf<String>()
                if ((subCategroy != null) && (subCategroy.isNotEmpty())) {
                    for (ch in subCategroy.iterator()) {
                        if (ch.categoryName.isNullOrEmpty()) {
                            continue;
                        }
                        subList.add(ch.categoryName!!)
                    }
                    subMap.put(name, subList);
                }
            }
        }
    }

    fun switchMode(bSkmpay: Boolean) {
        isSkmpay = bSkmpay
        if (bSkmpay) {
            currentMainList = mSkmpayMainList
            currentSubMap = mSkmpaySubMap
        }
        else {
            currentMainList = mShopMainList
            currentSubMap = mShopSubMap
        }

    }

    companion object {
        @JvmField
        val NONE_SEL = -1
    }
}
