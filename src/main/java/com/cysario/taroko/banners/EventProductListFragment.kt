/*
 * Shows an exhibition's product page: a horizontal row of top deals above a vertical list of
 * category deals, each backed by its own BannerProductListAdapter, plus a banner, a title and
 * links to details and precautions. onViewCreated must run initData, initView and callApi in that
 * order. initView creates the adapters with empty lists, and the API callback later pushes the
 * real lists into them using non-null assertions. Taps on products open ProductDetailActivity,
 * while the detail and precautions taps go to the host activity.
 */
package com.cysario.taroko.banners

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.cysario.taroko.banners.model.GetExhibitionContentResponse.CategoryDeals
import com.cysario.taroko.banners.model.GetExhibitionContentResponse.ExContent
import com.cysario.taroko.product.ProductDetailActivity
import com.cysario.taroko.product.model.Product
import com.ixletia.taroko.R
import com.ixletia.taroko.databinding.CysarioBannerPageBinding
import java.util.LinkedList

class EventProductListFragment : BaseEventFragment(), BannerProductListAdapter.onItemOnClickInterface {
    private lateinit var binding: CysarioBannerPageBinding
    private var parentIF: BannersActivityListener? = null

    /**
     * This is set only when a response arrives, so until then the detail and precautions taps do
     * nothing.
     */
    private var exContent: ExContent? = null
    private var mainProductAdapter: BannerProductListAdapter? = null
    private var productAdapter: BannerProductListAdapter? = null
    private var mainList: List<Product>? = null
    private var productList: List<CategoryDeals>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = CysarioBannerPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
        callApi()
    }

    private fun initData() {
        // The empty lists give the adapters non-null data to show before the response arrives.
        mainList = LinkedList()
        productList = LinkedList()
    }

    private fun initView() {
        with(binding) {
            rvMainProduct.apply {
                layoutManager = LinearLayoutManager(root.context, LinearLayoutManager.HORIZONTAL, false)
                itemAnimator = DefaultItemAnimator()

                // This fragment is the click listener for both adapters, so every product tap
                // lands in onItemOnClick. The main row adapter is built with true and the category
                // adapter with false.
                mainProductAdapter = BannerProductListAdapter(root.context, true, this@EventProductListFragment)
                adapter = mainProductAdapter
                mainProductAdapter!!.setTopData(mainList)
            }

            rvProduct.apply {
                layoutManager = LinearLayoutManager(root.context, LinearLayoutManager.VERTICAL, false)
                itemAnimator = DefaultItemAnimator()
                isNestedScrollingEnabled = false
                setHasFixedSize(true)

                productAdapter = BannerProductListAdapter(root.context, false, this@EventProductListFragment)
                adapter = productAdapter
                productAdapter!!.setCategoryData(productList)
            }

            clProductDetail.setOnClickListener {
                clickProductDetail()
            }

            tvPrecautions.setOnClickListener {
                clickPrecautions()
            }
        }
    }

    private fun clickProductDetail() {
        parentIF?.run {
            exContent?.run {
                showProductDetail(this)
            }
        }
    }

    private fun clickPrecautions() {
        parentIF?.run {
            exContent?.run {
                showPrecautions(this)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BannersActivityListener) {
            parentIF = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        parentIF = null
    }

    override fun onItemOnClick(product: Product) {
        // The product is identified to the next screen only by its bid.
        ProductDetailActivity.launch(activity, product.bid, false)
    }

    private fun callApi() {
        parentIF?.run {
            callGetExContent(sellerGuid, exId) { exContent ->
                exContent ?: return@callGetExContent
                setupExContent(exContent)
            }
        }
    }

    private fun setupExContent(exContent: ExContent) {
        // This is the same guard as on the detail page. A late callback, after the fragment has
        // left or its activity was destroyed, is dropped before requireActivity or Glide can fail.
        if (activity == null || requireActivity().isDestroyed) return

        this.exContent = exContent

        exContent.run {
            mainList = topDeals
            productList = categoryDeals

            // When topDeals has size 0, both the tag and the top row are gone. A non-empty list
            // shows them again, because isGone is set both ways on every response.
            with(binding) {
                // 如果沒有主打，看板名稱標籤直接隱藏
                rlMainTag.isGone = exContent.topDeals.size == 0

                // 如果沒有主打，rvMainProduct 也要隱藏
                rvMainProduct.isGone = exContent.topDeals.size == 0

                // The non-null assertions hold because initView created the adapters before
                // callApi ran. The adapters receive the response lists directly.
                mainProductAdapter!!.setTopData(exContent.topDeals)
                productAdapter!!.setCategoryData(exContent.categoryDeals)

                exContent.exhibitionName?.let {
                    parentIF?.navigationBar?.setTitle(it)
                    tvBannersDetail.text = it
                }

                // Unlike the detail page, a null or empty banner URL skips loading entirely.
                // ivBanner then keeps whatever it showed before instead of showing the error
                // drawable.
                if (!exContent.mainBanner.isNullOrEmpty()) {
                    Glide.with(requireActivity()).asBitmap().load(exContent.mainBanner).error(R.drawable.e17_banner_default).into(ivBanner)
                }
            }
        }
    }

    companion object {
        val TAG = "EventProductListFragment"
        fun newInstance(): EventProductListFragment {
            return EventProductListFragment()
        }
    }
}
