/*
 * Holds a list of entertainment events, each with an id, name, link, image link and sequence
 * number, on top of BaseCmdResponse.
 */
package com.cysario.taroko.entertainment.model

import com.cysario.taroko.common.model.BaseCmdResponse

data class EntertainmentListResponse(
        var data: List<EntertainmentListData>
) : BaseCmdResponse() {
    data class EntertainmentListData(
            var eventId: String,
            var eventName: String,
            var url: String,
            var imageUrl: String,
            var seq: Int
    )
}
