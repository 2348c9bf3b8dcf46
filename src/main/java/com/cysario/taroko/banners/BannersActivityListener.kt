/*
 * Declares what a host must give banner screens: its navigation bar, exhibition id and seller
 * guid, plus callbacks for going back and showing content details or precautions.
 */
package com.cysario.taroko.banners

import com.cysario.taroko.banners.model.GetExhibitionContentResponse
import com.cysario.taroko.widget.CysaRioNavBar

interface BannersActivityListener {

    val navigationBar: CysaRioNavBar

    val exId: Int

    val sellerGuid: String

    fun onBack(bCloseBannerActivity: Boolean)

    fun showProductDetail(exContent: GetExhibitionContentResponse.ExContent)

    fun showPrecautions(exContent: GetExhibitionContentResponse.ExContent)
}
