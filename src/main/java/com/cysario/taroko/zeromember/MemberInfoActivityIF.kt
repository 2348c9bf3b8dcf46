/*
 * Callback that MemberCardRightFragment calls when its next button is tapped.
 */
package com.cysario.taroko.zeromember

interface MemberInfoActivityIF {
    fun memCardRightGoto()
}
