/*
 * Declares a single no-argument callback, update(), for implementers to provide.
 */
package com.cysario.taroko.banners

interface CysaRioBannerListInterface {
    fun update()
}
