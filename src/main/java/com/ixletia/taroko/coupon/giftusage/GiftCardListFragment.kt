/*
 * Shows a header summary above a vertical list of ListCell rows, all read from arguments that
 * newInstance packs into a Bundle. onViewCreated fills the header from GiftInfo, builds the
 * adapter, then applies the stored list and gray title. When the host implements
 * GiftInfo.Listener, which onAttach captures before the view exists, tab changes and QA clicks are
 * forwarded to it. The host can also replace the rows or the label later through
 * GiftCardListFragmentIF, but only while the view is alive.
 */
package com.ixletia.taroko.coupon.giftusage

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixletia.taroko.R
import com.ixletia.taroko.databinding.FragmentGiftCardListBinding

/**
 * 我的商品券、我的儲值金、我的品牌廣場卡片 共用Fragment
 */
class GiftCardListFragment : Fragment(),GiftCardListFragmentIF {
    private var _binding : FragmentGiftCardListBinding? = null
    private val binding get() = _binding!!
    /**
     * Stays null if the host does not implement GiftInfo.Listener, and then the tab and QA clicks
     * are never wired.
     */
    private var mListener: GiftInfo.Listener? = null
    private var mInfo : GiftInfo? = null
    private var mAdapter: GiftUsageHistoryAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(context is GiftInfo.Listener)mListener = context
    }

    /**
     * The Activity form is checked too; both forms assign the same host, so running both does no
     * harm.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if(activity is GiftInfo.Listener)mListener = activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentGiftCardListBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mInfo = requireArguments().getParcelable(KEY_HEADER)
        //Header的4個TextView index 1為多餘items
        val itemTvs = ArrayList<TextView>(4)
        itemTvs.add(binding.lyHead.headContent.label0)
        itemTvs.add(binding.lyHead.headContent.label1)
        itemTvs.add(binding.lyHead.headContent.label2)
        itemTvs.add(binding.lyHead.headContent.label3)
        val headerLabelTvs = mInfo?.headers
        // Labels are filled only when exactly four header strings are given. With any other count,
        // or null headers, the labels keep the layout's own visibility.
        if(headerLabelTvs?.size == 4){//header Tvs 只支援4個TextView
            for (i in itemTvs.indices){
                val tv = itemTvs[i]
                val value = headerLabelTvs[i]
                if(value!=null && value.isNotEmpty()){
                    tv.visibility = View.VISIBLE
                    tv.text = value
                    // Index 1 is shown and then at once hidden, so with headers A, B, C, D only A,
                    // C and D appear.
                    if(i==1)tv.visibility = View.GONE
                }else tv.visibility = View.GONE
            }
        }
        binding.lyHead.headContent.btnDetail.visibility = View.GONE
        binding.lyHead.headContent.llPrice.visibility = View.VISIBLE
        binding.lyHead.headContent.tvPrice.text = mInfo?.header_price
        // hasQA and hasTabs are forced non-null here, so a missing KEY_HEADER parcel makes this
        // line throw.
        binding.lyHead.headContent.ibtnQa.visibility = if(mInfo?.hasQA!!) View.VISIBLE else View.GONE
        if(mInfo?.hasTabs!!)binding.lyHead.llRadiogroup.visibility = View.VISIBLE

        //icon
        mInfo?.let {
            val rid = it.left_img_rid
        }
        // Set the adapter
        binding.rvGiftList.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL,false)
        binding.rvGiftList.itemAnimator = DefaultItemAnimator()
        mAdapter = GiftUsageHistoryAdapter(activity, mListener)
        //setData and Event
        if(mListener!=null){
            if(mInfo?.hasTabs!!)setTabClick()
            if(mInfo?.hasQA!!)setQaBtnClick()
        }
        // The adapter reaches the RecyclerView only inside setAdapterData. With no list argument,
        // the list has no adapter until the host calls it.
        requireArguments().getParcelableArrayList<GiftInfo.ListCell>(KEY_DATA_LIST)?.let {
            setAdapterData(it)
        }
        // This runs after setTabClick, so a non-empty gray title replaces the STACK label text
        // that switchRadioBtn set.
        requireArguments().getString(KEY_GRAY_TITLE)?.let {
            if(it.isNotEmpty()){
                setGrayTitle(it)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setTabClick(){
        // STACK mode is set before the listener is attached, so checking rb_stack here does not
        // notify the host.
        switchRadioBtn("STACK")
        binding.lyHead.radioGroup.check(R.id.rb_stack)
        binding.lyHead.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            when(checkedId){
                R.id.rb_stack->{
                    switchRadioBtn("STACK")
                    mListener?.OnTabClick("STACK")
                }
                R.id.rb_usage_history->{
                    switchRadioBtn("USAGE")
                    mListener?.OnTabClick("USAGE")
                }
            }
        }
    }

    private fun setQaBtnClick(){
        binding.lyHead.headContent.ibtnQa.setOnClickListener {
            mListener?.OnQaBtnClick()
        }
    }

    /**
     * Toggles which of vg1 and vg2 is shown and sets the matching label; any other mode string
     * changes nothing.
     */
    private fun switchRadioBtn(mode: String){
        if(mode=="STACK"){
            binding.lyHead.vg1.visibility = View.VISIBLE
            binding.lyHead.vg2.visibility = View.GONE
            binding.lyHead.headLabel.label.text = getString(R.string.gift_card_stack)
        }else if(mode=="USAGE"){
            binding.lyHead.vg2.visibility = View.VISIBLE
            binding.lyHead.vg1.visibility = View.GONE
            binding.lyHead.headLabel.label.text = getString(R.string.use_brand_history)
        }
    }

    override fun setGrayTitle(title: String) {
        binding.lyHead.headLabel.label.text = title
    }

    override fun setAdapterData(list: List<GiftInfo.ListCell>) {
        // mAdapter is created in onViewCreated, so calling this through the interface before then
        // throws.
        mAdapter!!.setData(list)
        binding.rvGiftList.adapter = mAdapter
        mAdapter!!.notifyDataSetChanged()
    }

    companion object {
        private const val KEY_GRAY_TITLE = "KEY_GRAY_TITLE"
        private const val KEY_DATA_LIST = "KEY_DATA_LIST"
        private const val KEY_HEADER = "KEY_HEADER"
        @JvmStatic fun newInstance(info: GiftInfo? , datalist : ArrayList<GiftInfo.ListCell>?, grayText: String? ) =
            GiftCardListFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_HEADER,info)
                    if(datalist!=null)putParcelableArrayList(KEY_DATA_LIST,datalist)
                    if(grayText!=null && grayText.isNotEmpty()) putString(KEY_GRAY_TITLE,grayText)
                }
            }
    }
}
