/*
 * Shows the selected seller store's deals, with a horizontal category bar and a popup category
 * menu that filter them. initViews wires the views and calls loadData, which registers one
 * ProductListListener with the shared ProductLoader and requests the deal list. The listener
 * stores every deal and a CategoryInfos built from the reply, then selectCategory(0) shows them
 * all. Taps in the bar or the popup update the positions in CategoryInfos and re-filter allDeals
 * locally, without a new request. onDestroy unregisters the listener and releases the loader.
 */
package com.cysario.taroko.product

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.cysario.taroko.common.BaseDataModelLoader
import com.cysario.taroko.common.BaseOnResponseListener
import com.cysario.taroko.common.model.BaseCmdResponse
import com.cysario.taroko.common.util.PreferenceUtil
import com.cysario.taroko.featuredproduct.adapter.FeaturedProductListAdapter
import com.cysario.taroko.product.category.CategoryAdapter
import com.cysario.taroko.product.category.CategoryInfos
import com.cysario.taroko.product.category.PopupCategoryMenu
import com.cysario.taroko.product.model.GetDealSynopsesListDataRequest
import com.cysario.taroko.product.model.GetDealSynopsesListDataResponse
import com.cysario.taroko.product.model.Product
import com.ixletia.taroko.R
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.databinding.CysarioActivityProductBinding

/**
 * Featured products of the selected store (tab bar FEATURED_PRODUCT): a category bar, a category
 * popup and the deal list. Tapping a deal opens ProductDetailActivity.
 */
class ProductActivity : BaseActivity() {

    private lateinit var binding: CysarioActivityProductBinding
    private lateinit var productAdapter: FeaturedProductListAdapter
    private lateinit var categoryAdapter: CategoryAdapter
    /**
     * Null until the first list reply arrives, so selectCategory and showCategoryMenu do nothing
     * before then.
     */
    private var categoryInfos: CategoryInfos? = null
    private var popupMenu: PopupCategoryMenu? = null
    /**
     * Every deal from the last reply; selectCategory filters this list instead of reloading it.
     */
    private var allDeals: List<Product> = listOf()
    /**
     * Created by the first loadData, so refreshes and retries reuse a single registration; a
     * non-null value also tells onDestroy to unregister and release.
     */
    private var listener: ProductListListener? = null

    override fun initViews() {
        binding = CysarioActivityProductBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.navbar.setTitle(R.string.featured_product)
        binding.navbar.setBackBtnListener { finish() }

        productAdapter = FeaturedProductListAdapter(this)
        productAdapter.setOnItemClickListener(object : FeaturedProductListAdapter.onItemOnClickInterface {
            override fun onItemOnClick(product: Product?, position: Int) {
                ProductDetailActivity.launch(this@ProductActivity, product?.bid, false)
            }

            override fun onFavoriteClick(position: Int) {}
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = productAdapter

        val categoryLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        categoryAdapter = CategoryAdapter(object : CategoryAdapter.ItemClick {
            override fun onClick(view: View?, position: Int) {
                // A bar tap picks a main category with no sub category, so the filter uses the
                // main category's id.
                selectCategory(position, CategoryInfos.NONE_SEL)
            }
        }, categoryLayoutManager)
        binding.rvCategory.layoutManager = categoryLayoutManager
        binding.rvCategory.adapter = categoryAdapter
        binding.ibtnExpand.setOnClickListener { showCategoryMenu() }

        binding.fab.setOnClickListener { binding.recyclerView.scrollToPosition(0) }
        // Pull-to-refresh and the retry view both rerun loadData, which fetches again and rebuilds
        // the categories from the new reply.
        binding.swiperefreshlayout.setOnRefreshListener { loadData() }
        binding.vgRetry.root.visibility = View.GONE
        binding.vgRetry.root.setOnClickListener { loadData() }
        loadData()
    }

    private fun loadData() {
        binding.vgRetry.root.visibility = View.GONE
        if (listener == null) {
            listener = ProductListListener(this)
            ProductLoader.getInstance().addOnDataLoadedListener(listener)
        }
        // The listener turns the spinner off when the list call replies or fails.
        binding.swiperefreshlayout.isRefreshing = true
        ProductLoader.getInstance().createProductRestClient()
            .getProductListData(GetDealSynopsesListDataRequest(PreferenceUtil.getInstance(this).sellerStoreGuid))
    }

    /**
     * Main position 0 is the head item and shows every deal; otherwise the deals carrying the
     * chosen main or sub category id.
     */
    private fun selectCategory(mainPosition: Int, subPosition: Int) {
        val infos = categoryInfos ?: return
        infos.mainPosition = mainPosition
        infos.subPosition = subPosition
        // Example: main 0 gives null, so every deal passes; main 2 with sub 1 uses that sub
        // category's id; main 2 with NONE_SEL uses main category 2's id. A lookup that finds no
        // category also gives null and shows every deal.
        val categoryId: Int? = when {
            mainPosition == 0 -> null
            subPosition != CategoryInfos.NONE_SEL -> infos.getSubProductCategory(mainPosition, subPosition)?.categoryId
            else -> infos.getMainProductCategory(mainPosition)?.categoryId
        }
        // A deal whose categories are null matches only when no id is chosen.
        val deals = allDeals.filter { categoryId == null || it.categories?.contains(categoryId) == true }
        productAdapter.setData(deals.toMutableList())
        productAdapter.notifyDataSetChanged()
        binding.recyclerView.scrollToPosition(0)
    }

    private fun showCategoryMenu() {
        val infos = categoryInfos ?: return
        // Any open popup is dismissed first, so a second tap replaces the window instead of
        // stacking a new one on top.
        popupMenu?.dismiss()
        popupMenu = PopupCategoryMenu(this, object : PopupCategoryMenu.OnClickListener {
            override fun OnClick(bMainMenu: Boolean, position: Int) {
                if (bMainMenu) {
                    // A main tap only records the main position when that category has sub items.
                    // The popup stays open for a sub pick, which is then paired with this stored
                    // tempMainPosition.
                    infos.tempMainPosition = position
                    if (!infos.hasSubMenu(position)) {
                        popupMenu?.dismiss()
                        // Scrolls the bar to the chosen category so that the bar and the list
                        // agree.
                        categoryAdapter.gotoPosition(this@ProductActivity, position)
                        selectCategory(position, CategoryInfos.NONE_SEL)
                    }
                } else {
                    popupMenu?.dismiss()
                    categoryAdapter.gotoPosition(this@ProductActivity, infos.tempMainPosition)
                    selectCategory(infos.tempMainPosition, position)
                }
            }

            override fun OnDissmiss() {}
        })
        popupMenu!!.setParentView(binding.clGroups)
        popupMenu!!.initWindow(resources.displayMetrics.heightPixels, infos.currentMainList,
            infos.currentSubMap, infos.mainPosition, infos.subPosition)
    }

    override fun onDestroy() {
        popupMenu?.dismiss()
        if (listener != null) {
            ProductLoader.getInstance().removeOnDataLoadedListener(listener)
            // Release runs only when this screen registered a listener, which happens once
            // loadData has run.
            ProductLoader.getInstance().release()
        }
        super.onDestroy()
    }

    /**
     * Typed on BaseCmdResponse because ProductLoader is shared: only GET_PRODUCT_LIST_DATA replies
     * are read.
     */
    inner class ProductListListener(context: Context) : BaseOnResponseListener<BaseCmdResponse>(context, false) {
        override fun onDataLoaded(dataLoader: BaseDataModelLoader, response: BaseCmdResponse?, requestedApiName: String) {
            super.onDataLoaded(dataLoader, response, requestedApiName)
            // A reply for any other action name returns here without touching the UI.
            if (requestedApiName != ProductLoader.ACTION.GET_PRODUCT_LIST_DATA) return
            binding.swiperefreshlayout.isRefreshing = false
            // A reply of another type, or one with null data, keeps the old deals and categories
            // on screen; the spinner is already off by this point.
            val data = (response as? GetDealSynopsesListDataResponse)?.data ?: return
            allDeals = data.dealList
            val infos = CategoryInfos(data)
            categoryInfos = infos
            // The expand button follows the bar, so with no categories the popup cannot be opened
            // either.
            binding.rvCategory.visibility = if (infos.hasCategory()) View.VISIBLE else View.GONE
            binding.ibtnExpand.visibility = binding.rvCategory.visibility
            categoryAdapter.setData(infos.currentMainList)
            categoryAdapter.notifyDataSetChanged()
            // Resets to the head item, so after each reply every deal is shown again.
            selectCategory(0, CategoryInfos.NONE_SEL)
        }

        override fun onFailToLoadData(error: Throwable, requestedApiName: String) {
            super.onFailToLoadData(error, requestedApiName)
            if (requestedApiName != ProductLoader.ACTION.GET_PRODUCT_LIST_DATA) return
            binding.swiperefreshlayout.isRefreshing = false
            // Only a failed list call shows the retry view; loadData hides it again.
            binding.vgRetry.root.visibility = View.VISIBLE
        }
    }
}
