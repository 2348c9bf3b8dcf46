/*
 * Contract for the main bar: menu, bar code, notice and English web each take an icon resource id
 * and a click listener. All of them except the menu also have a visibility setter, plus a title
 * and a badge count.
 */
package com.cysario.taroko.widget

import android.view.View

interface MainNavBarIF {
    fun changeColorWithCardLevel()
    fun setMenuIcon(res: Int)
    fun setMenuListener(onClickListener: View.OnClickListener)
    fun setBarCodeVisible(visible: Boolean)
    fun setBarCodeIcon(res: Int)
    fun setBarCodeListener(onClickListener: View.OnClickListener)
    fun setNoticeVisible(visible: Boolean)
    fun setNoticeIcon(res: Int)  // Notice顯示
    fun setNoticeListener(onClickListener: View.OnClickListener)
    fun setEnglishWebVisible(visible: Boolean)
    fun setEnglishWebIcon(res: Int)  // EnglishWeb顯示
    fun setEnglishWebListener(onClickListener: View.OnClickListener)
    fun setTitle(title: String)
    fun setNotifyNum(num: Int)
}
