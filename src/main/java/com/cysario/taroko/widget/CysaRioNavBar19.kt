/*
 * A navigation bar view that inflates its own layout into itself and implements CysaRioNavBarIF by
 * looking up a child view by id on each call, then setting its text, image, tint, visibility or
 * click listener. The only value it keeps is the stored title string. Every other setter changes
 * views directly, so calls take effect at once and may come in any order after construction. Init
 * paints the background white through changeColorWithCardLevel, which callers can also call again.
 */
package com.cysario.taroko.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixletia.taroko.R

class CysaRioNavBar19 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), CysaRioNavBarIF {
    /**
     * With attachToRoot true, inflate returns the root passed in, so view is this bar itself and
     * findViewById searches the inflated children.
     */
    private val view: View = LayoutInflater.from(context).inflate(R.layout.cysario_nav_bar_19, this, true)
    /**
     * Starts empty, so getTitle returns "" before any setTitle call and never null, even though
     * the interface allows null.
     */
    private var mStrTitle : String =""

    init {
        // Init runs after the property initializers above, so the layout is already inflated here.
        changeColorWithCardLevel()
    }

    override fun changeColorWithCardLevel() {
        setBackgroundColor(context.getColor(R.color.white))
    }

    override fun getTitle(): String {
        return mStrTitle
    }

    // Only stores the title; this layout does not display it
    override fun setTitle(text: String) {
        mStrTitle = text
    }

    override fun setTitle(title: Int) {
    }


    override fun setSubTitle(subTitle: String?) {
        // A null subtitle leaves the current text unchanged instead of clearing it.
        subTitle?.run {
            val tvSubTitle = view.findViewById<TextView>(R.id.subTitle)
            tvSubTitle.text=this
        }
    }

    override fun setSubTitleVisible(visibleSubTitle: Boolean) {
        // Hiding uses INVISIBLE, so the subtitle still takes up layout space; the back button and
        // right icon 1 setters behave the same way.
        view.findViewById<View>(R.id.subTitle).visibility = if (visibleSubTitle)  View.VISIBLE else View.INVISIBLE
    }

    override fun setBackBtnVisible(isVisible: Boolean) {
        view.findViewById<View>(R.id.btn_left).visibility = if (isVisible)  View.VISIBLE else View.INVISIBLE
    }

    override fun setBackBtnIcon(res: Int) {
        view.findViewById<ImageButton>(R.id.btn_left).setImageResource(res)
    }

    override fun setBackBtnListener(onClickListener: View.OnClickListener) {
        view.findViewById<ImageButton>(R.id.btn_left).setOnClickListener(onClickListener)
    }


    override fun setRightBtnIcon(res:Int) {
        // The image goes on ivRight0, while setRightIconGone, setRightButtonVisibility and
        // setRightBtnListener act on the cl_right0 container.
        view.findViewById<ImageView>(R.id.ivRight0).setImageResource(res)
    }

    override fun setRightIconGone(isVisible: Boolean) {
        // True shows cl_right0; false uses GONE, which also removes it from the layout.
        view.findViewById<View>(R.id.cl_right0).visibility = if (isVisible)  View.VISIBLE else View.GONE
    }

    override fun setRightBtnListener(onClickListener: View.OnClickListener) {
        view.findViewById<View>(R.id.cl_right0).setOnClickListener(onClickListener)
    }

    override fun setRightIcon1(res:Int) {
        view.findViewById<ImageView>(R.id.ivRight1).setImageResource(res)
    }

    override fun setRightIcon1Color(color: Int) {
        // setColorFilter with a color int tints the drawable using SRC_ATOP mode.
        view.findViewById<ImageView>(R.id.ivRight1).setColorFilter(color)
    }

    override fun setRightBtn1Visible(visible: Boolean) {
        // This acts on the cl_right1 container, while setRightIcon1Visible acts only on the
        // ivRight1 image.
        view.findViewById<View>(R.id.cl_right1).visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    override fun setRightBtn1Listener(onClickListener: View.OnClickListener) {
        view.findViewById<View>(R.id.cl_right1).setOnClickListener(onClickListener)
    }

    override fun setRightText1Name(name: String) {

    }

    override fun setRightText1Visible(visible: Boolean) {

    }
    override fun setRightTextName(name: String) {

    }

    override fun setRightTextVisible(visible: Boolean) {

    }

    override fun setRightIcon1Visible(visible: Boolean) {
        view.findViewById<View>(R.id.ivRight1).visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    override fun setRightButtonVisibility(visibility: Int) {
        // Takes a raw View visibility constant (VISIBLE, INVISIBLE or GONE) and applies it to the
        // same cl_right0 that setRightIconGone uses.
        view.findViewById<View>(R.id.cl_right0).visibility = visibility
    }

    override fun setTitleListener(onClickListener: View.OnClickListener) {
        view.findViewById<View>(R.id.ll_titles).setOnClickListener(onClickListener)
    }

    override fun setNotifyNum(num: Int) {
        view.findViewById<TextView>(R.id.tvMsgNum).apply {
            // Counts of zero or less hide the badge, but the text is still set. For example, 5
            // shows "5", 150 shows "99+", and -3 stays hidden with text "-3".
            visibility = if (num > 0) View.VISIBLE else View.INVISIBLE
            text = if (num > 99) "99+" else num.toString()
        }
    }


}
