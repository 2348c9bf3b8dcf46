/*
 * Keeps two mutable integers, id and position, shared process-wide through the companion object.
 */
package com.cysario.taroko.banners

class AppierLog {

    companion object {
        var id = 0
        var position = 0
    }
}
