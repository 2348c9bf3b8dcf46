/*
 * Drives a fixed grid of nine home-screen tiles, where the index 0–8 links five parallel lists of
 * containers, icons, labels, default drawables and default strings, so every list must keep the
 * same order. setNineBlockListData turns server boards into exactly nine slots by their sort
 * value, then repaints every tile, using the bundled icon and label where a board lacks them. A
 * tap on tile i reads slot i and either shows an error dialog, follows a deeplink or opens the
 * link in WebViewActivity.
 */
package com.cysario.taroko.home.nineBlock

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.cysario.taroko.DeeplinkTool
import com.cysario.taroko.sellerstore.model.CustomizedBoard
import com.cysario.taroko.skmpay.SkmPayUtility
import com.ixletia.taroko.R
import com.ixletia.taroko.WebViewActivity
import com.ixletia.taroko.databinding.MainNineBlockBinding

class NineBlockHelper(val activity: FragmentActivity, bingNineBlock: MainNineBlockBinding) {

    private val nineBlockViewList: ArrayList<ConstraintLayout> = arrayListOf(
        bingNineBlock.clNineBlockShopping, bingNineBlock.clNineBlockFood, bingNineBlock.clNineBlockStore,
        bingNineBlock.clNineBlockRecommend, bingNineBlock.clNineBlockService, bingNineBlock.clNineBlockFunInfo,
        bingNineBlock.clNineBlockMember, bingNineBlock.clNineBlockParking, bingNineBlock.clNineBlockParadise)

    private val imageViewList: ArrayList<ImageView> = arrayListOf(
        bingNineBlock.imgNineBlockShopping, bingNineBlock.imgNineBlockFood, bingNineBlock.imgNineBlockStore,
        bingNineBlock.imgNineBlockRecommend, bingNineBlock.imgNineBlockService, bingNineBlock.imgNineBlockFunInfo,
        bingNineBlock.imgNineBlockMember, bingNineBlock.imgNineBlockParking, bingNineBlock.imgNineBlockParadise)

    private val textViewList: ArrayList<TextView> = arrayListOf(
        bingNineBlock.tvNineBlockShopping, bingNineBlock.tvNineBlockFood, bingNineBlock.tvNineBlockStore,
        bingNineBlock.tvNineBlockRecommend, bingNineBlock.tvNineBlockService,  bingNineBlock.tvNineBlockFunInfo,
        bingNineBlock.tvNineBlockMember, bingNineBlock.tvNineBlockParking, bingNineBlock.tvNineBlockParadise)

    private val defaultImageList: ArrayList<Int> = arrayListOf(R.drawable.icon_nine_block_shopping,R.drawable.icon_nine_block_food,
        R.drawable.icon_nine_block_store,R.drawable.icon_nine_block_recommend,R.drawable.icon_nine_block_service,
        R.drawable.icon_nine_block_fun_info,R.drawable.icon_nine_block_member,R.drawable.icon_nine_block_parking,R.drawable.icon_nine_block_paradise)

    private val defaultTextList: ArrayList<Int> = arrayListOf(R.string.nine_block_shopping, R.string.nine_block_food,
        R.string.nine_block_store, R.string.nine_block_recommend, R.string.nine_block_service,
        R.string.nine_block_fun_info, R.string.nine_block_member, R.string.nine_block_parking, R.string.nine_block_paradise)

    /**
     * Starts empty rather than null, so until data arrives getOrNull yields null and every tap
     * shows the dialog; after setNineBlockListData it always holds nine entries, which
     * refreshIconInfo relies on when it calls get(index).
     */
    private var customizedBoardList: List<CustomizedBoard>? = listOf()

    init {
        // The lambda reads clickListener only when a tap happens, after construction, so the
        // property is already set even though it is declared below this block.
        nineBlockViewList.forEachIndexed { index, view ->
            view.setOnClickListener {
                clickListener(index)
            }
        }
    }

    /**
     * The title falls back to the tile's bundled string when the board or its title is null, e.g.
     * index 1 with no data uses R.string.nine_block_food; an empty or missing link is checked
     * first and overrides both other branches.
     */
    val clickListener: (Int) -> Unit = {
        val linkUrl = customizedBoardList?.getOrNull(it)?.linkUrl
        val title = customizedBoardList?.getOrNull(it)?.title ?: activity.getText(defaultTextList[it]).toString()

        when {
            linkUrl.isNullOrEmpty() -> showAlert()

            DeeplinkTool.isDeepLinkUrl(linkUrl) -> DeeplinkTool.doDeeplink(activity, linkUrl)

            else -> WebViewActivity.launch(activity, title, "", linkUrl)
        }
    }

    fun setNineBlockListData(customizedBoardList: List<CustomizedBoard>?) {
        this.customizedBoardList = sortCustomizedBoardListData(customizedBoardList)

        refreshIconInfo()
    }

    /**
     * Builds a nine-element list where slot i holds the first board whose sort equals i+1; e.g.
     * boards with sort 3 and 1 land in slots 2 and 0, and the other seven slots get a default
     * CustomizedBoard. Boards with a sort outside 1–9 are dropped, later duplicates of a sort are
     * ignored, and a null input yields nine defaults.
     */
    private fun sortCustomizedBoardListData(customizedBoardList: List<CustomizedBoard>?): List<CustomizedBoard> {
        val mainCustomizedBoardList = arrayListOf<CustomizedBoard>()

        val order = 9

        for (index in 0 until order) {
            var customizedBoard: CustomizedBoard? = null

            for (item in customizedBoardList ?: listOf()) {
                if (item.sort== index+1) {
                    customizedBoard = item
                    break
                }
            }

            if (customizedBoard == null) {
                customizedBoard = CustomizedBoard()
            }

            mainCustomizedBoardList.add(customizedBoard)
        }

        return mainCustomizedBoardList
    }

    private fun refreshIconInfo() {
        for (index in 0 until 9) {
            // With a null URL or a failed load Glide shows the error drawable, so the tile keeps
            // the bundled icon for its index.
            val iconUrl = customizedBoardList?.get(index)?.imageUrl

            Glide.with(activity)
                .load(iconUrl)
                .error(defaultImageList[index])
                .into(imageViewList[index])

            textViewList[index].text = customizedBoardList?.get(index)?.title ?: activity.getText(defaultTextList[index]).toString()
        }
    }

    private fun showAlert() {
        SkmPayUtility.ShowAlertOneButtonDlg(activity, "", activity.getString(R.string.click_url_error), activity.getString(R.string.confirm), null)
    }
}
