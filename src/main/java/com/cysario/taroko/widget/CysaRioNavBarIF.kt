/*
 * Contract for a navigation bar with a title and subtitle, a back button, two right-hand buttons
 * with icon, tint and visibility setters, right-side text entries, a title click listener and a
 * notification badge count. Icon arguments are drawable resource ids passed as Ints, and every
 * listener is a View.OnClickListener.
 */
package com.cysario.taroko.widget

import android.view.View

interface CysaRioNavBarIF {
    fun changeColorWithCardLevel()
    /**
     * Declared nullable, so callers must handle null even though CysaRioNavBar19 always returns a
     * string.
     */
    fun getTitle(): String?
    fun setTitle(text: String)
    fun setTitle(title: Int)
    fun setSubTitle(subTitle: String?)
    fun setSubTitleVisible(visibleSubTitle: Boolean)

    fun setBackBtnVisible(isVisible: Boolean)
    fun setBackBtnIcon(res: Int)
    fun setBackBtnListener(onClickListener: View.OnClickListener)

    fun setRightBtnIcon(res: Int)
    fun setRightIconGone(isVisible: Boolean)
    fun setRightBtnListener(onClickListener: View.OnClickListener)

    fun setRightIcon1(res: Int)
    fun setRightIcon1Color(color: Int)
    fun setRightBtn1Visible(visible: Boolean)
    fun setRightBtn1Listener(onClickListener: View.OnClickListener)

    fun setRightText1Name(name: String)
    fun setRightText1Visible(visible: Boolean)
    fun setRightTextName(name: String)
    fun setRightTextVisible(visible: Boolean)

    fun setRightIcon1Visible(visible: Boolean)

    /**
     * Expects one of the View visibility constants rather than a Boolean.
     */
    fun setRightButtonVisibility(visibility: Int)

    fun setTitleListener(onClickListener: View.OnClickListener)
    fun setNotifyNum(num: Int)
}
