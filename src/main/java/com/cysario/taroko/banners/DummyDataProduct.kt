/*
 * Builds a fixed set of fake exhibition data. Constructing an instance fills mEvent with a banner
 * URL, a name, and content and rules text derived from the id. It then attaches ten top deals and
 * three categories of six deals each. Every deal comes from newData, whose values depend only on
 * its argument, mostly on that argument modulo the size of the shared mProductNames array. Top
 * deals use arguments 0..9 and each category uses 0..5, so deals with equal arguments, bids
 * included, repeat across the lists. The three categories therefore hold deals with identical
 * values.
 */
package com.cysario.taroko.banners

import com.cysario.taroko.banners.model.GetExhibitionContentResponse
import com.cysario.taroko.product.model.Product
import java.util.LinkedList

/**
 * The constructor id shapes only mEvent's banner, name, content and rules; it is never passed to
 * newData.
 */
internal class DummyDataProduct(id: Int) {
    var mEvent: GetExhibitionContentResponse.ExContent = GetExhibitionContentResponse.ExContent()
    var mProductTop: MutableList<Product> = LinkedList()
    var mProductCategory: MutableList<GetExhibitionContentResponse.CategoryDeals> = LinkedList()

    /**
     * Builds a new Product on each call, and equal ids give equal field values.
     */
    fun newData(id: Int): Product {
        val product = Product()

        // The bid is the decimal id joined to a fixed suffix; for example, id 3 gives "3959c-...".
        // Equal ids therefore share a bid.
        product.setBid("$id" + "959c-4d49-b196-a759c5b6d154")
        // Names cycle through the four entries: id 5 picks index 5 % 4 = 1. A negative id gives a
        // negative remainder, and this lookup throws.
        product.setDealName(mProductNames[id % mProductNames.size])
        product.setMiniDealName(mProductNames[id % mProductNames.size])
        product.setDealEventName(mProductNames[id % mProductNames.size])
        // Even ids get the p1 image URL and odd ids get p2.
        product.setSquareImagePath("http://localhost/p" + (if (id % 2 == 0) "1" else "2"))

        val arrayList = ArrayList<Int>()
        arrayList.add(25)
        product.setDealTags(arrayList)

        val ar = ArrayList<Int>()
        ar.add(2188)
        ar.add(2175)
        ar.add(2189)
        ar.add(2191)
        ar.add(2162)
        ar.add(185)
        ar.add(307)
        ar.add(2221)
        product.setCategories(ar)

        // Uses the same index as the name lookups. It sets seq to 1..4 and chooses the pricing
        // branch below; for example, id 6 gives i = 2 and seq = 3.
        val i = id % mProductNames.size
        // Default discount text, overridden only in branch 3.
        product.setDiscountString("優惠")
        product.setDealStartTime("20180705 000000 +0800")
        product.setDealEndTime("20180731 010000 +0800")
        product.setSoldNum(0)
        product.setSoldNumShow(0)
        product.setSoldOut(false)
        product.setTravelPlace("優惠")
        product.setIsFami(false)
        product.setBehaviorType(4)
        product.setIsExperience(false)
        product.setExperienceDealCollectCount("0人 已收藏")
        product.setExchangeDealCount("0人 已兌換")
        product.setShowExchangePrice(false)
        product.setExchangePrice(1)
        product.setSeq(i + 1)
        product.setShop("台北信義A11館")
        product.setStoreName("SKII")

        // The branches match index values 0..3, which covers every index only while mProductNames
        // has four entries. With a longer array, the extra indices skip these price, discount,
        // collect-count and icon settings. Branches 0 and 2 set identical values.
        when (i) {
            1 -> {
                product.setOriPrice(90.0)
                product.setPrice(0.0)
                product.setDiscountType(1)
                product.setDiscount(0)
                product.setIsSettlementDeal(false)
                product.setDealMemberCollectCount(0)
                product.setBurningEvent(true)
                product.setBurningPoint(10)
                // IconInfo takes a label and two hex colour strings.
                product.setIconInfo(Product.IconInfo("分店獨家", "#ffffff", "#EB5E02"))
            }

            2 -> {
                product.setOriPrice(0.0)
                product.setPrice(0.0)
                product.setDiscountType(3)
                product.setDiscount(8)
                product.setIsSettlementDeal(false)
                product.setDealMemberCollectCount(0)
                product.setBurningEvent(true)
                product.setBurningPoint(121)
                product.setIconInfo(Product.IconInfo("強檔限定", "#ffffff", "#D0021B"))
            }

            3 -> {
                product.setOriPrice(90.0)
                product.setPrice(0.0)
                // Replaces the default discount text set before the branch.
                product.setDiscountString("11.1 折")
                product.setDiscountType(1)
                product.setDiscount(100)
                product.setIsSettlementDeal(false)
                product.setDealMemberCollectCount(0)
                product.setBurningEvent(true)
                product.setBurningPoint(10)
                product.setIconInfo(Product.IconInfo("分店獨家", "#ffffff", "#EB5E02"))
            }

            0 -> {
                product.setOriPrice(0.0)
                product.setPrice(0.0)
                product.setDiscountType(3)
                product.setDiscount(8)
                product.setIsSettlementDeal(false)
                product.setDealMemberCollectCount(0)
                product.setBurningEvent(true)
                product.setBurningPoint(121)
                product.setIconInfo(Product.IconInfo("強檔限定", "#ffffff", "#D0021B"))
            }
        }
        return product


    }

    init {
        // The banner URL alternates with the constructor id's parity, the same way the square
        // image does in newData.
        mEvent.setMainBanner("http://localhost/b" + (if (id % 2 == 0) "1" else "2"))
        mEvent.setEventType(1)
        mEvent.setExhibitionName("商品策展測試$id")
        // Content and rules begin with the id, so each instance's text can be told apart. The rest
        // is a long fixed string.
        mEvent.setContent("$id" + " >>>>>" + "\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9\u5167\u5bb9")
        mEvent.setRules("$id" + " -------- " + "\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805\u6ce8\u610f\u4e8b\u9805")

        // Replaces the lists made by the field initializers. These same list objects are handed to
        // mEvent at the end of init.
        mProductTop = LinkedList<Product>()
        mProductCategory = LinkedList<GetExhibitionContentResponse.CategoryDeals>()

        // Top deals use ids 0..9, so indexes repeat: ids 0, 4 and 8 all get name 0 and the
        // branch-0 pricing.
        for (i in 0..9) {
            mProductTop.add(newData(i))
        }
        for (i in 0..2) {
            val cate = GetExhibitionContentResponse.CategoryDeals("測試分類$i")
            val deal = LinkedList<Product>()
            // Each category gets fresh Product objects for ids 0..5. All three categories
            // therefore hold equal deals, and they share bids with top deals 0..5.
            for (j in 0..5) {
                deal.add(newData(j))
            }
            cate.setDeals(deal)
            mProductCategory.add(cate)
        }
        mEvent.setTopDeals(mProductTop)
        mEvent.setCategoryDeals(mProductCategory)
    }

    companion object {
        /**
         * Shared by every instance and reassignable. Its size is the modulus used throughout
         * newData, and entries 0 and 2 are the same text.
         */
        var mProductNames = arrayOf(
                "麥克山丘-高暢 全櫃位優惠扣點打9折",
                "農民鮮奶1L測試純扣點",
                "麥克山丘-高暢 全櫃位優惠扣點打9折",
                "農民鮮奶1L測試指定商品扣點+兌換價"
        )
    }
}
