/*
 * A top bar for main screens that inflates its layout through view binding. It exposes an icon and
 * click listener for the menu, bar code, notice and English web buttons, visibility setters for
 * the last three, a title and a message badge. Init reads three styleable attributes once to
 * choose between showing a logo and showing a title. Either the back flag or the home flag swaps
 * icons, hides the logo and reveals the title text. After init, each setter writes straight to its
 * bound view.
 */
package com.cysario.taroko.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixletia.taroko.R
import com.ixletia.taroko.databinding.MainNavBarBinding

class MainNavBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr),MainNavBarIF {
    private val binding = MainNavBarBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Indices 0, 1 and 2 are positions in the R.styleable.MainNavBar array and must match the
        // back flag, home flag and title attributes in that order.
        val t = context.obtainStyledAttributes(attrs, R.styleable.MainNavBar)
        val isIconBack = t.getBoolean(0,false)
        val isIconHome = t.getBoolean(1,false)
        if (isIconBack) {
            binding.btnMenu.setImageResource(R.drawable.ic_back)
        }

        // Home mode replaces the bar code icon with a home icon and removes the notice icon from
        // the layout.
        if (isIconHome) {
            binding.ivBarCode.setImageResource(R.drawable.ic_home)
            binding.ivNotice.visibility = View.GONE
        }

        // For example, back=true and home=false gives a back icon on the menu button, no logo and
        // a visible title. With both false, the logo stays and the title keeps its layout-defined
        // visibility.
        if (isIconBack || isIconHome) {
            binding.llLogo.visibility = View.GONE
            binding.tvTitle.visibility = View.VISIBLE
        }

        val strTitle = t.getString(2)
        // The title is read before recycle, because the TypedArray must not be used after it is
        // recycled.
        t.recycle()
        // A missing title attribute reads as null and becomes an empty title.
        binding.tvTitle.text = strTitle ?: ""
    }
    override fun changeColorWithCardLevel() {
        setBackgroundColor(context.getColor(R.color.white))
    }

    override fun setMenuIcon(res: Int) {
        binding.btnMenu.setImageResource(res)
    }

    override fun setMenuListener(onClickListener: View.OnClickListener) {
        binding.btnMenu.setOnClickListener(onClickListener)
    }

    override fun setBarCodeVisible(visible: Boolean) {
        // INVISIBLE keeps the icon's space in the layout, as do the notice and English web
        // setters.
        binding.ivBarCode.visibility = if (visible)  View.VISIBLE else View.INVISIBLE
    }

    override fun setBarCodeIcon(res: Int) {
        binding.ivBarCode.setImageResource(res)
    }

    override fun setBarCodeListener(onClickListener: View.OnClickListener) {
        binding.ivBarCode.setOnClickListener(onClickListener)
    }

    override fun setNoticeVisible(visible: Boolean) {
        binding.ivNotice.visibility = if (visible)  View.VISIBLE else View.INVISIBLE
    }

    override fun setNoticeIcon(res: Int) {
        binding.ivNotice.setImageResource(res)
    }

    override fun setNoticeListener(onClickListener: View.OnClickListener) {
        binding.ivNotice.setOnClickListener(onClickListener)
    }

    override fun setEnglishWebVisible(visible: Boolean) {
        binding.ivEnglishWeb.visibility = if (visible)  View.VISIBLE else View.INVISIBLE
    }

    override fun setEnglishWebIcon(res: Int) {
        binding.ivEnglishWeb.setImageResource(res)
    }

    override fun setEnglishWebListener(onClickListener: View.OnClickListener) {
        binding.ivEnglishWeb.setOnClickListener(onClickListener)
    }

    override fun setNotifyNum(num: Int) {
        binding.tvMsgNum.visibility = if (num > 0) View.VISIBLE else View.INVISIBLE
        // Same badge rule as CysaRioNavBar19: zero or less hides it, and values over 99 show
        // "99+".
        binding.tvMsgNum.text = if (num > 99) "99+" else num.toString()
    }

    override fun setTitle(title: String) {
        binding.tvTitle.text = title
    }
}
