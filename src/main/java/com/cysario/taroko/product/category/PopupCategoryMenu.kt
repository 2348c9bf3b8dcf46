/*
 * Shows a two-level category picker in a PopupWindow directly below a parent view. Call
 * setParentView before initWindow, or no window is created. initWindow inflates the layout, sizes
 * the window to reach screenHeight, fills the main list and slides it in. When that animation
 * ends, it scrolls to the preset main item and opens that item's sub list through showSubMenu.
 * Main clicks report to mCb and reopen the sub list; sub clicks only report.
 */
package com.cysario.taroko.product.category

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.PopupWindow

import androidx.recyclerview.widget.RecyclerView

import com.ixletia.taroko.R

class PopupCategoryMenu(val mContext: Context, val mCb: OnClickListener) {

    interface OnClickListener {
        fun OnClick(bMainMenu: Boolean, position: Int)
        fun OnDissmiss()
    }

    var mPopWin: PopupWindow? = null
    private var mDataMap: Map<String, List<String>>? = null
    private var mDataMainList: List<String>? = null

    /**
     * Within this class only initWindow assigns these, so clicks never move the remembered
     * selection.
     */
    var mainPosition = 0
    var subPosition = -1
    var mLogMainName: String = ""

    private var mParentView: View? = null
    fun setParentView(view: View) {
        mParentView = view
    }

    /**
     * Sub clicks just forward the position with bMainMenu false. The sub list is left as it is.
     */
    val mOnSubListItemClick = object: CategoryDropdownAdapter.OnClickListener {
        override fun OnClick(position: Int, itemName: String) {
            mCb.OnClick(false, position)
        }
    }

    val mOnMainListItemClick = object: CategoryDropdownAdapter.OnClickListener {
        override fun OnClick(position: Int, itemName: String) {
            mCb.OnClick(true, position)
            // The sub selection is kept only when the stored main item is clicked again. With
            // mainPosition 2 and subPosition 4, clicking 2 shows its sub list with 4 selected,
            // while clicking 3 passes -1.
            showSubMenu(position, if(position == mainPosition) subPosition else -1)
            mLogMainName = itemName
        }
    }

    private lateinit var mView: View
    private lateinit var mMainAdapter: CategoryDropdownAdapter
    private lateinit var mSubAdapter: CategoryDropdownAdapter

    fun dismiss() {
        mPopWin?.dismiss()
    }

    // Returns true when the selected main category has sub items to show
    fun showSubMenu(mainMenuPosition: Int, subPosition: Int): Boolean =
        (mDataMap?.takeIf { it.isNotEmpty() }?.run{ mDataMainList?.takeIf { it.isNotEmpty() }?.get(mainMenuPosition) })?.let {
            // The main name at mainMenuPosition keys into mDataMap. The result is false if either
            // collection is null or empty, the name has no entry, or its list is empty. An
            // out-of-range index throws. This needs initWindow first, since mView and mSubAdapter
            // are lateinit.
            mDataMap?.get(it)?.takeIf { it.isNotEmpty() }?.let {
                mSubAdapter.mSelPosition = subPosition
                mSubAdapter.setData(it, true)
                mSubAdapter.notifyDataSetChanged()

                mView.findViewById<View>(R.id.vg1).visibility = View.VISIBLE
                mView.findViewById<FrameLayout>(R.id.fl_right).visibility = View.VISIBLE
                mView.findViewById<RecyclerView>(R.id.rvSubCategoryList).startAnimation(AnimationUtils.loadAnimation(mView.context, R.anim.slide_in_right))
                true
            }
        } ?: false

    fun initWindow(screenHeight: Int, mainList: List<String>, categoryMap: Map<String, List<String>>, mainPosition: Int, subPosition: Int) {

        val layoutInflater = LayoutInflater.from(mContext)
        mView = layoutInflater.inflate(R.layout.cysario_category_popupwin, null, false)
        val rvMain = mView.findViewById<RecyclerView>(R.id.rvMainCategoryList)
        val rvSub = mView.findViewById<RecyclerView>(R.id.rvSubCategoryList)

        mDataMap = categoryMap
        mDataMainList = mainList

        // The sub pane stays hidden until showSubMenu finds sub items.
        mView.findViewById<FrameLayout>(R.id.fl_right).visibility = View.GONE
        mView.findViewById<View>(R.id.vg1).visibility = View.GONE

        //Main category
        mMainAdapter = CategoryDropdownAdapter(mOnMainListItemClick, mainPosition)
        rvMain.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(mView.context, androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false)
        rvMain.adapter = mMainAdapter

        // The parameters shadow the fields, so this qualifier is required.
        this.mainPosition = mainPosition
        this.subPosition = subPosition

        val location = IntArray(2)
        //Popupwin
        mParentView?.let {
            //parent的位置 => Y= location[1] + parent.getHeight();
            it.getLocationOnScreen(location)

            // For screenHeight 1920 and a parent at y 300 with height 150, the window is 1470 tall
            // and placed at y 450.
            val height: Int = screenHeight - location[1] - it.height
            mPopWin = PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, height, false)
            mPopWin!!.isOutsideTouchable = true
            mPopWin!!.showAtLocation(it, Gravity.NO_GRAVITY, 0, location[1] + it.height)
            // Every dismissal route, including dismiss(), reaches OnDissmiss.
            mPopWin!!.setOnDismissListener {
                mCb.OnDissmiss()
            }
        }

        mDataMainList?.let {
            mMainAdapter.setData(it, false)
            mMainAdapter.notifyDataSetChanged()

            val top = AnimationUtils.loadAnimation(mView.context, androidx.appcompat.R.anim.abc_slide_in_top)
            top.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                // Opening the sub list waits for the main list to finish sliding in.
                // it[mainPosition] throws if mainPosition is outside mainList.
                override fun onAnimationEnd(animation: Animation?) {
                    rvMain.smoothScrollToPosition(mainPosition)
                    mLogMainName = it[mainPosition]
                    showSubMenu(mainPosition, subPosition)
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })

            rvMain.startAnimation(top)
        }

        //Sub category
        mSubAdapter = CategoryDropdownAdapter(mOnSubListItemClick, -1)
        rvSub.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(mView.context, androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false)
        rvSub.adapter = mSubAdapter
    }


}
