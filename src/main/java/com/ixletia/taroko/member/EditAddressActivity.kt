/*
 * Lets a member edit their postal address by picking a region, a street and a number from zip-code
 * data, then typing a free-text detail. The zip-code tree is parsed from a JSON asset on a
 * background task, or reused from the MyApplication cache. The stored AddressSave holds four
 * indices (city, region, road, roadSign) that walk that tree to rebuild the rows. Tapping a row
 * slides in a picker: scrolling previews the choice in the list, the positive button commits it,
 * and tapping the mask restores the rows saved at tap time. Saving sends a member-info request,
 * and success persists the address and returns the zip code and full address to the caller.
 */
package com.ixletia.taroko.member

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.AsyncTask
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.cysario.taroko.CysarioMainActivity
import com.cysario.taroko.skmpay.SkmPayUtility
import com.google.gson.Gson
import com.ixletia.animate.OutInAnimate
import com.ixletia.taroko.MyApplication
import com.ixletia.taroko.R
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.common.FormatRule
import com.ixletia.taroko.common.InfoAdapter
import com.ixletia.taroko.common.Utility
import com.ixletia.taroko.databinding.ActivityInfoListWithNewSaveButtonBinding
import com.ixletia.taroko.model.AddressSave
import com.ixletia.taroko.model.ZipCodeInfo
import com.ixletia.taroko.model.ZipCodeInfo.CityInfo
import com.ixletia.taroko.model.ZipCodeInfo.DistInfo
import com.ixletia.taroko.model.ZipCodeInfo.RangeInfo
import com.ixletia.taroko.model.ZipCodeInfo.RoadInfo
import com.ixletia.taroko.network.SKM_API
import com.ixletia.taroko.network.SkmApi
import com.ixletia.taroko.network.Trans
import com.ixletia.taroko.widget.TwoScrollPickerMenuView

import java.io.IOException
import java.nio.charset.StandardCharsets

/**
 * The rows live in `list` and are shown through InfoAdapter. The constants below index that list,
 * so the row order built in initViews must match them.
 */
class EditAddressActivity : BaseActivity() {
    /**
     * Placeholder rows showing hint text. They are put back into `list` whenever a higher-level
     * choice makes the lower rows stale, for example when a new region clears street and number.
     */
    private lateinit var emptyArea: InfoAdapter.AdapterData
    private lateinit var emptyRoadSign: InfoAdapter.AdapterData
    private lateinit var emptyRoad: InfoAdapter.AdapterData
    private lateinit var emptyZipCode: InfoAdapter.AdapterData
    private var hintColor: Int = 0
    /**
     * Indices into `list`. Index 0 is the label row, so the address rows run from 1 to 5.
     * onListItemClick compares against them after subtracting the ListView header count.
     */
    private val ADDRESS_ZIP_CODE = 1
    private val ADDRESS_REGION = 2
    private val ADDRESS_STREET = 3
    private val ADDRESS_NUMBER = 4
    private val ADDRESS_DETAIL = 5

    /**
     * Carries the chosen indices plus detail and version. Picker commits write into it, and
     * confirm hands this same instance to the save listener.
     */
    private var addressSaveOld: AddressSave? = null

    /**
     * Parsed zip-code tree, shared with MyApplication so later launches can skip the asset parse.
     */
    private var zipCodeInfo: ZipCodeInfo? = null
    /**
     * Committed selections. confirm requires city, district, road and range to be non-null, and
     * each picker resets the levels below it to null.
     */
    private var cityInfo: CityInfo? = null
    private var distInfo: DistInfo? = null
    private var roadInfo: RoadInfo? = null
    private var rangeInfo: RangeInfo? = null

    private lateinit var headerView: HeaderView

    private lateinit var list: ArrayList<InfoAdapter.AdapterData>
    /**
     * Preview selections set while a picker scrolls. They change only the displayed rows, never
     * addressSaveOld.
     */
    private var cityInfoTmp: CityInfo? = null
    private var distInfoTmp: DistInfo? = null
    private var roadInfoTmp: RoadInfo? = null
    private var rangeInfoTmp: RangeInfo? = null
    /**
     * Snapshot of rows 1–4 taken on every row tap. OnMaskListener restores it when a picker is
     * dismissed without confirming.
     */
    private lateinit var zipCodeTmp: InfoAdapter.AdapterData
    private lateinit var areaTmp: InfoAdapter.AdapterData
    private lateinit var roadTmp: InfoAdapter.AdapterData
    private lateinit var roadSignTmp: InfoAdapter.AdapterData
    private lateinit var adapter: InfoAdapter
    private lateinit var progressDialog: ProgressDialog
    private lateinit var bindingEditAddressActivity: ActivityInfoListWithNewSaveButtonBinding
    override fun initViews() {
        bindingEditAddressActivity = ActivityInfoListWithNewSaveButtonBinding.inflate(layoutInflater)
        setContentView(bindingEditAddressActivity.root)
        progressDialog = Utility.newCommonProgressDialog(this)
        bindingEditAddressActivity.navbar.setTitle(R.string.address)
        bindingEditAddressActivity.navbar.rightImageView.setImageResource(R.drawable.ic_home)
        bindingEditAddressActivity.navbar.rightImageView.setOnClickListener { CysarioMainActivity.launchAsClickHomeIcon(this) }
        headerView = HeaderView(bindingEditAddressActivity.allGiftList)
        bindingEditAddressActivity.allGiftList.addHeaderView(headerView.view)
        bindingEditAddressActivity.btnConfirm.setText(R.string.save)

        // Header text comes from the extra that launchForResult puts under ADDRESS.
        headerView.tv_name!!.text = intent.getStringExtra(ADDRESS)
        hintColor = getColor(R.color.taroko_member_info_hint)
        // The zip row passes no colour arguments, unlike the three rows below, which pass label
        // and hint colours.
        emptyZipCode = InfoAdapter.AdapterData.newDisabledEditText(
            getString(R.string.address_zip_code),
            R.drawable.img_edit_zipcode,
            InfoAdapter.LineType.TOP_LINE,
            ""
        )
        emptyArea = InfoAdapter.AdapterData.newDisabledEditText(
            getString(R.string.address_region),
            R.drawable.img_edit_area,
            InfoAdapter.LineType.INNER_LINE,
            getString(R.string.hint_address_region),
            getColor(R.color.taroko_member_info_text_label),
            hintColor
        )
        emptyRoad = InfoAdapter.AdapterData.newDisabledEditText(
            getString(R.string.address_street),
            R.drawable.img_edit_road,
            InfoAdapter.LineType.INNER_LINE,
            getString(R.string.hint_address_street),
            getColor(R.color.taroko_member_info_text_label),
            hintColor
        )

        emptyRoadSign = InfoAdapter.AdapterData.newDisabledEditText(
            getString(R.string.address_number),
            R.drawable.img_edit_roadsign,
            InfoAdapter.LineType.INNER_LINE,
            getString(R.string.hint_address_number),
            getColor(R.color.taroko_member_info_text_label),
            hintColor
        )


        // Order here must match the ADDRESS_* constants: label 0, zip 1, region 2, street 3,
        // number 4, detail 5.
        list = arrayListOf<InfoAdapter.AdapterData>().apply {
            add(InfoAdapter.AdapterData.newLabelText(getString(R.string.update_address)))
            add(emptyZipCode)
            add(emptyArea)
            add(emptyRoad)
            add(emptyRoadSign)
            add(
                InfoAdapter.AdapterData.newEditText(
                    getString(R.string.address_detail),
                    getString(R.string.hint_address_detail),
                    R.drawable.img_edit_door,
                    InputType.TYPE_CLASS_TEXT,
                    InfoAdapter.LineType.BOTTOM_LINE
                )
            )
        }
        adapter = InfoAdapter(this, list)
        bindingEditAddressActivity.allGiftList.adapter = adapter
        Utility.setListViewFocus(this, bindingEditAddressActivity.allGiftList)

        zipCodeInfo = (applicationContext as MyApplication).zipCodeInfo
        addressSaveOld = MemberHelper.getAddress(this)
        // When the application flag is set, the asset is parsed first and fillData runs from
        // onPostExecute. Otherwise fillData runs now on the cached zipCodeInfo.
        if ((applicationContext as MyApplication).needLoadAddress) {
            initZipCodeInfo()
        } else {
            fillData()
        }

        bindingEditAddressActivity.btnConfirm.setOnClickListener { confirm() }
        // The raw position passed here still includes header views; onListItemClick removes that
        // offset.
        bindingEditAddressActivity.allGiftList.setOnItemClickListener { _, _, position, _ ->
            onListItemClick(
                position
            )
        }
    }

    private fun initZipCodeInfo() {
        // The dialog stays up until onPostExecute dismisses it, on both the success and the
        // failure path.
        progressDialog.show()
        LoadJSONFromAssetTask().execute("zipcode.json.txt")
    }

    /**
     * Errors are collected and shown together, one per line. Example: on a fresh address, fillData
     * set only cityInfo, so region, street and number all fail and the dialog lists three lines.
     */
    fun confirm() {
        val errors = ArrayList<String?>()
        if (cityInfo == null || distInfo == null) {
            errors.add(getString(R.string.address_region) + getString(R.string.required_field))
        }
        if (roadInfo == null) {
            errors.add(getString(R.string.address_street) + getString(R.string.required_field))
        }
        if (rangeInfo == null) {
            errors.add(getString(R.string.address_number) + getString(R.string.required_field))
        }

        // editText_2 of the detail row holds the typed text. Anything that fails
        // FormatRule.isLegalRequired becomes an empty string.
        val addressDetail = list[ADDRESS_DETAIL].editText_2
        val addressDetailStr =
            if (FormatRule.isLegalRequired(addressDetail)) addressDetail else ""
        // Detail and version are written onto the shared AddressSave before the error check, so
        // they stay on it even when validation fails. The version lets a later asset with a
        // different version discard this address.
        addressSaveOld!!.detail = addressDetailStr
        addressSaveOld!!.version = zipCodeInfoVersion
        if (errors.isNotEmpty()) {
            Utility.showCommonDialog(this, TextUtils.join("\n", errors))
        } else {
            // The zip code is derived from the committed district and range, not read from the
            // displayed zip row.
            val zipCode = ZipCodeInfo.getZipCode(distInfo, rangeInfo)
            // Names are joined with no separator, for example city "A", district "B", road "C" and
            // detail "5F" give "ABC5F". The range name is not part of the text.
            val fullAddress = cityInfo!!.name + distInfo!!.name + roadInfo!!.name + addressDetailStr
            // Non-VIP members go through the stored-password check before saving; VIP members save
            // directly.
            if (!MemberHelper.isVip(this)) {
                showPasswordAlert(zipCode, fullAddress)
            } else {
                callSave(zipCode, fullAddress)
            }
        }
    }

    /**
     * fullAddress here is the full address text built in confirm(). The
     * same AddressSave instance is handed to the listener and persisted only on success.
     */
    private fun callSave(zipCode: String, fullAddress: String) {
        progressDialog.show()
        // The two nulls leave the other member fields out of this request. Only the zip code and
        // full address are sent.
        val request = SKM_API.SaveMemberInfoRequest(this, null, null, zipCode, fullAddress)
        SkmApi.callUmall(request, SaveMemberInfoRequestListener(this, addressSaveOld!!, zipCode, fullAddress))
    }

    /**
     * If a login password is already stored, this saves immediately. Otherwise it shows an input
     * dialog; a non-empty entry is stored as the login password and the save proceeds, while an
     * empty entry ends without saving.
     */
    private fun showPasswordAlert(zipCode: String, fullAddress: String) {
        val password = MemberHelper.getLoginPassword(this)
        if (password.isEmpty()) {
            SkmPayUtility.ShowAlertOneBtnWithInputDlg(this, "", "請輸入密碼", getString(R.string.confirm)) { inputPassword->
                if (!inputPassword.isNullOrEmpty()) {
                    MemberHelper.saveLoginPassword(this, inputPassword)
                    callSave(zipCode, fullAddress)
                }
            }
        } else {
            callSave(zipCode, fullAddress)
        }
    }

    /**
     * Falls back to "-1" when no zip-code tree is loaded, and that value is what gets stamped on
     * the AddressSave.
     */
    private val zipCodeInfoVersion: String
        get() = if (zipCodeInfo != null) {
            zipCodeInfo!!.version
        } else {
            "-1"
        }

    private inner class LoadJSONFromAssetTask : AsyncTask<String?, Void?, String?>() {
        /**
         * Reads the whole asset named by the first parameter into a buffer sized by available(),
         * with a single read, and decodes it as UTF-8.
         */
        override fun doInBackground(vararg params: String?): String? {
            return try {
                val `is` = assets.open(params[0]!!)
                val size = `is`.available()
                val buffer = ByteArray(size)
                `is`.read(buffer)
                `is`.close()
                String(buffer, StandardCharsets.UTF_8)
            } catch (ex: IOException) {
                ex.printStackTrace()
                null
            }
        }

        /**
         * Runs on the main thread. It checks the stored address against the parsed data before
         * fillData uses its indices.
         */
        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            if (result != null) {
                val zipCodeInfo = Gson().fromJson(result, ZipCodeInfo::class.java)
                if (addressSaveOld != null) {
                    if (zipCodeInfo != null) {
                        // Example: a stored version "3" against an asset version "4" removes the
                        // stored address. fillData then starts a fresh AddressSave stamped with
                        // the new version.
                        if (zipCodeInfo.version != addressSaveOld!!.version) {
                            MemberHelper.removeAddress(this@EditAddressActivity)
                            addressSaveOld = null
                        }
                    } else {
                        MemberHelper.removeAddress(this@EditAddressActivity)
                        addressSaveOld = null
                    }
                }
                // The local parse result shadows the field here, hence the qualified assignment.
                this@EditAddressActivity.zipCodeInfo = zipCodeInfo
                (applicationContext as MyApplication).zipCodeInfo = this@EditAddressActivity.zipCodeInfo
                fillData()
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
            } else {
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
                MemberHelper.removeAddress(this@EditAddressActivity)
            }
        }
    }

    /**
     * Rebuilds the rows from stored indices. Example: city=2, region=1, road=0, roadSign=3
     * resolves to city[2].dist[1].road[0].range[3], and each level comes from the one above it.
     */
    private fun fillData() {
        if (addressSaveOld != null) {
            cityInfo = zipCodeInfo!!.city[addressSaveOld!!.city]
            distInfo = cityInfo!!.dist[addressSaveOld!!.region]
            roadInfo = distInfo!!.road[addressSaveOld!!.road]
            rangeInfo = roadInfo!!.range[addressSaveOld!!.roadSign]

            // Fresh AdapterData objects replace rows 1–5, so the placeholder rows stay untouched
            // for later resets.
            list[ADDRESS_ZIP_CODE] = InfoAdapter.AdapterData.newDisabledEditText(
                getString(R.string.address_zip_code),
                R.drawable.img_edit_zipcode,
                InfoAdapter.LineType.TOP_LINE,
                ZipCodeInfo.getZipCode(distInfo, rangeInfo)
            )
            // The region row shows the city and district names concatenated.
            list[ADDRESS_REGION] = InfoAdapter.AdapterData.newDisabledEditText(
                getString(R.string.address_region),
                R.drawable.img_edit_area,
                InfoAdapter.LineType.INNER_LINE,
                cityInfo?.name + distInfo?.name
            )
            list[ADDRESS_STREET] = InfoAdapter.AdapterData.newDisabledEditText(
                getString(R.string.address_street),
                R.drawable.img_edit_road,
                InfoAdapter.LineType.INNER_LINE,
                roadInfo?.name
            )
            list[ADDRESS_NUMBER] = InfoAdapter.AdapterData.newDisabledEditText(
                getString(R.string.address_number),
                R.drawable.img_edit_roadsign,
                InfoAdapter.LineType.INNER_LINE,
                rangeInfo?.name
            )
            list[ADDRESS_DETAIL] = InfoAdapter.AdapterData.newEditText(
                getString(R.string.address_detail),
                R.drawable.img_edit_door,
                InputType.TYPE_CLASS_TEXT,
                InfoAdapter.LineType.BOTTOM_LINE,
                addressSaveOld!!.detail
            )
            adapter.notifyDataSetChanged()
        } else {
            // With no stored address, the first city is preselected so the region picker has a
            // district list. distInfo stays null, so street and number taps return early until a
            // region is committed.
            cityInfo = zipCodeInfo!!.city[0]
            // The zeroed indices match the preselected first city and its first district.
            addressSaveOld = AddressSave(0, 0, 0, 0, "", zipCodeInfoVersion)
        }
    }

    /**
     * The snapshot is taken before the null check, so OnMaskListener always has rows to restore.
     */
    fun onListItemClick(pos: Int) {
        zipCodeTmp = list[ADDRESS_ZIP_CODE]
        areaTmp = list[ADDRESS_REGION]
        roadTmp = list[ADDRESS_STREET]
        roadSignTmp = list[ADDRESS_NUMBER]

        if (zipCodeInfo == null) return

        // Example with one header view: the region row sits at list index 2, is drawn at position
        // 3, and gives position 2 here.
        val position = pos - bindingEditAddressActivity.allGiftList.headerViewsCount
        var view: View? = bindingEditAddressActivity.vgItem.findViewById(R.id.scroll_picker_menu)
        // The three pickers share this id and a hidden one stays in vgItem, so another row's picker
        // (or one listing an earlier choice's names) is dropped and this row's is built anew.
        if (view != null && position in ADDRESS_REGION..ADDRESS_NUMBER) { bindingEditAddressActivity.vgItem.removeView(view); view = null }
        var twoScrollPickerMenuView: TwoScrollPickerMenuView
        var outInAnimate: OutInAnimate

        // Only rows 2–4 open a picker. The label, the disabled zip row and the inline-editable
        // detail row fall through.
        when (position) {
            ADDRESS_REGION -> {
                if (view != null && view.tag != null) {
                    twoScrollPickerMenuView = view as TwoScrollPickerMenuView
                    outInAnimate = view.getTag() as OutInAnimate
                } else {
                    // The first column lists all cities. The second starts with the districts of
                    // the committed city.
                    twoScrollPickerMenuView = TwoScrollPickerMenuView(
                        this,
                        getString(R.string.address_region),
                        zipCodeInfo!!.cityNames,
                        cityInfo!!.distNames
                    )
                    view = twoScrollPickerMenuView
                    view.setBackgroundColor(Color.WHITE)
                    // The save button is hidden while a picker is open. The positive button and
                    // the mask both show it again.
                    bindingEditAddressActivity.btnConfirm.visibility = View.GONE
                    twoScrollPickerMenuView.setSelectedColor(resources.getColor(R.color.main_red))
                    // When the city column moves, the district column is reloaded for the
                    // previewed city. If the district is already at 0, the rows are previewed at
                    // once, with zip, street and number reset to placeholders; otherwise only the
                    // district column is moved back to its first entry.
                    twoScrollPickerMenuView.setOnPositionChangedListener1 { picker, _, _ ->
                        cityInfoTmp = zipCodeInfo!!.city[picker.pick1SelectedPosition]
                        picker.setPick2TextArray(cityInfoTmp?.getDistNames())
                        if (picker.pick2SelectedPosition == 0) {
                            distInfoTmp = cityInfoTmp!!.dist[0]
                            list[ADDRESS_ZIP_CODE] = emptyZipCode
                            list[ADDRESS_REGION] = InfoAdapter.AdapterData.newDisabledEditText(
                                getString(R.string.address_region),
                                R.drawable.img_edit_area,
                                InfoAdapter.LineType.INNER_LINE,
                                cityInfoTmp?.name + distInfoTmp?.name
                            )
                            list[ADDRESS_STREET] = emptyRoad
                            list[ADDRESS_NUMBER] = emptyRoadSign
                            adapter.notifyDataSetChanged()
                        } else {
                            picker.pick2SelectedPosition = 0
                        }
                    }
                    // A district change previews the region row and clears the zip, street and
                    // number rows, because those depend on the district.
                    twoScrollPickerMenuView.setOnPositionChangedListener2 { picker, _, _ ->
                        distInfoTmp = cityInfoTmp!!.dist[picker.pick2SelectedPosition]
                        list[ADDRESS_ZIP_CODE] = emptyZipCode
                        list[ADDRESS_REGION] = InfoAdapter.AdapterData.newDisabledEditText(
                            getString(R.string.address_region),
                            R.drawable.img_edit_area,
                            InfoAdapter.LineType.INNER_LINE,
                            cityInfoTmp!!.name + distInfoTmp?.name
                        )
                        list[ADDRESS_STREET] = emptyRoad
                        list[ADDRESS_NUMBER] = emptyRoadSign
                        adapter.notifyDataSetChanged()
                    }
                    outInAnimate = OutInAnimate(
                        view,
                        bindingEditAddressActivity.vgItem,
                        OutInAnimate.Condition.BOTTOM_HIDE,
                        250
                    )
                    // Tapping the mask discards the preview by restoring the snapshot taken on
                    // tap.
                    outInAnimate.setOnMaskListener(OnMaskListener(outInAnimate))
                    // The shared id lets the findViewById on the next tap locate this picker in
                    // vgItem.
                    view.setId(R.id.scroll_picker_menu)
                    view.setTag(outInAnimate)
                    twoScrollPickerMenuView.setOnPositiveButtonClickListener(object :
                        OnPickerPositiveClickListener(outInAnimate) {
                            override fun onClick(twoScrollPickerMenuView: TwoScrollPickerMenuView, btn: View) {
                                // Commits the two column positions as the stored indices. Road and
                                // range reset to index 0 and null, so confirm asks for street and
                                // number again.
                                addressSaveOld!!.city = twoScrollPickerMenuView.pick1SelectedPosition
                                addressSaveOld!!.region = twoScrollPickerMenuView.pick2SelectedPosition
                                addressSaveOld!!.road = 0
                                addressSaveOld!!.roadSign = 0
                                cityInfo = zipCodeInfo!!.city[addressSaveOld!!.city]
                                distInfo = cityInfo!!.dist[addressSaveOld!!.region]
                                roadInfo = null
                                rangeInfo = null
                                outInAnimate.hide()
                                bindingEditAddressActivity.btnConfirm.visibility = View.VISIBLE
                            }
                        })
                }
                outInAnimate.openDelay(100)
                // The selection is set after opening, so the picker shows the committed indices
                // rather than its defaults.
                twoScrollPickerMenuView.setPick1SelectedPosition(addressSaveOld!!.city)
                twoScrollPickerMenuView.setPick2SelectedPosition(addressSaveOld!!.region)
            }
            ADDRESS_STREET -> {
                // A street can only be chosen once a district has been committed.
                if (distInfo == null) return
                if (view != null && view.tag != null) {
                    twoScrollPickerMenuView = view as TwoScrollPickerMenuView
                    outInAnimate = view.getTag() as OutInAnimate
                } else {
                    // A single-column picker, listing the committed district's roads.
                    twoScrollPickerMenuView = TwoScrollPickerMenuView(
                        this,
                        getString(R.string.address_street),
                        distInfo!!.roadNames
                    )
                    view = twoScrollPickerMenuView
                    view.setBackgroundColor(Color.WHITE)
                    bindingEditAddressActivity.btnConfirm.visibility = View.GONE
                    twoScrollPickerMenuView.setSelectedColor(resources.getColor(R.color.main_red))
                    // Previews the street row and clears the zip and number rows, which depend on
                    // the road.
                    twoScrollPickerMenuView.setOnWidgetStateChangedListener { picker ->
                        roadInfoTmp = distInfo!!.road[picker.pick1SelectedPosition]
                        list[ADDRESS_ZIP_CODE] = emptyZipCode
                        list[ADDRESS_STREET] = InfoAdapter.AdapterData.newDisabledEditText(
                            getString(R.string.address_street),
                            R.drawable.img_edit_road,
                            InfoAdapter.LineType.INNER_LINE,
                            roadInfoTmp?.name
                        )
                        list[ADDRESS_NUMBER] = emptyRoadSign
                        adapter.notifyDataSetChanged()
                    }
                    outInAnimate = OutInAnimate(
                        view,
                        bindingEditAddressActivity.vgItem,
                        OutInAnimate.Condition.BOTTOM_HIDE,
                        250
                    )
                    outInAnimate.setOnMaskListener(OnMaskListener(outInAnimate))
                    view.setId(R.id.scroll_picker_menu)
                    view.setTag(outInAnimate)
                    twoScrollPickerMenuView.setOnPositiveButtonClickListener(object :
                        OnPickerPositiveClickListener(outInAnimate) {
                            override fun onClick(twoScrollPickerMenuView: TwoScrollPickerMenuView, btn: View) {
                                // Commits the road index. The range is cleared, so a number must
                                // be picked again.
                                addressSaveOld!!.road = twoScrollPickerMenuView.pick1SelectedPosition
                                addressSaveOld!!.roadSign = 0
                                roadInfo = distInfo!!.road[addressSaveOld!!.road]
                                rangeInfo = null
                                outInAnimate.hide()
                                bindingEditAddressActivity.btnConfirm.visibility = View.VISIBLE
                            }
                        })
                }
                outInAnimate.openDelay(100)
                twoScrollPickerMenuView.setPick1SelectedPosition(addressSaveOld!!.road)
            }
            ADDRESS_NUMBER -> {
                // A number can only be chosen once a road has been committed.
                if (roadInfo == null) return
                if (view != null && view.tag != null) {
                    twoScrollPickerMenuView = view as TwoScrollPickerMenuView
                    outInAnimate = view.getTag() as OutInAnimate
                } else {
                    twoScrollPickerMenuView = TwoScrollPickerMenuView(
                        this,
                        getString(R.string.address_number_title),
                        roadInfo!!.rangeNames
                    )
                    view = twoScrollPickerMenuView
                    view.setBackgroundColor(Color.WHITE)
                    bindingEditAddressActivity.btnConfirm.visibility = View.GONE
                    twoScrollPickerMenuView.setSelectedColor(resources.getColor(R.color.main_red))
                    twoScrollPickerMenuView.setOnWidgetStateChangedListener { picker ->
                        rangeInfoTmp = roadInfo!!.range[picker.pick1SelectedPosition]
                        list[ADDRESS_ZIP_CODE] = InfoAdapter.AdapterData.newDisabledEditText(
                            getString(R.string.address_zip_code),
                            R.drawable.img_edit_zipcode,
                            InfoAdapter.LineType.TOP_LINE,
                            ZipCodeInfo.getZipCode(distInfo, rangeInfoTmp)
                        )
                        list[ADDRESS_NUMBER] = InfoAdapter.AdapterData.newDisabledEditText(
                            getString(R.string.address_number),
                            R.drawable.img_edit_roadsign,
                            InfoAdapter.LineType.INNER_LINE,
                            rangeInfoTmp?.name
                        )
                        adapter.notifyDataSetChanged()
                    }
                    outInAnimate = OutInAnimate(
                        view,
                        bindingEditAddressActivity.vgItem,
                        OutInAnimate.Condition.BOTTOM_HIDE,
                        250
                    )
                    outInAnimate.setOnMaskListener(OnMaskListener(outInAnimate))
                    view.setId(R.id.scroll_picker_menu)
                    view.setTag(outInAnimate)
                    twoScrollPickerMenuView.setOnPositiveButtonClickListener(object :
                        OnPickerPositiveClickListener(outInAnimate) {
                        override fun onClick(twoScrollPickerMenuView: TwoScrollPickerMenuView, btn: View) {
                            // Commits the range index. After this, all four levels that confirm
                            // checks are set.
                            addressSaveOld!!.roadSign = twoScrollPickerMenuView.pick1SelectedPosition
                            rangeInfo = roadInfo!!.range[addressSaveOld!!.roadSign]
                            outInAnimate.hide()
                            bindingEditAddressActivity.btnConfirm.visibility = View.VISIBLE
                        }
                    })
                }
                outInAnimate.openDelay(100)
                twoScrollPickerMenuView.setPick1SelectedPosition(addressSaveOld!!.roadSign)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissed here so the dialog's window is not left attached after the activity is gone.
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    /**
     * Keeps the values needed after a successful save: the AddressSave to persist, and the zip
     * code and full address to return.
     */
    private inner class SaveMemberInfoRequestListener(
        context: Context?,
        private val addressSave: AddressSave,
        private val zipCode: String,
        private val fullAddress: String
    ) : SKM_API.BaseAPIListener<Trans>(context, Trans::class.java, false) {
        /**
         * Dismisses the progress dialog, then lets the base class handle the failure.
         */
        override fun onRequestFailure(e: Throwable) {
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
            super.onRequestFailure(e)
        }

        /**
         * Only the progress dialog is closed on this path; nothing is persisted.
         */
        override fun onResultRequestSuccessDataFailed(result: String) {
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
        }

        override fun onResultRequestSuccess(trans: Trans) {
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
            if (isSuccessRC) {
                // Persists only when the result code is a success. Dismissing the message returns
                // KEY_ZIP_CODE and KEY_ADDRESS_DETAIL, the latter holding the full address, with
                // RESULT_OK, then finishes.
                MemberHelper.saveAddress(context, addressSave)
                message = getString(R.string.msg_save_success)
                setDialogOnClickListener { dialog, which ->
                    dialog.dismiss()
                    val data = Intent()
                    data.putExtra(KEY_ZIP_CODE, zipCode)
                    data.putExtra(KEY_ADDRESS_DETAIL, fullAddress)
                    setResult(Activity.RESULT_OK, data)
                    finish()
                }
                showRequestDialog()
            } else {
                // On a failure result, VIP members just see the request dialog. For non-VIP
                // members an expired password clears the stored one, so the next confirm prompts
                // for input again.
                if (MemberHelper.isVip(this@EditAddressActivity)) {
                    showRequestDialog()
                } else {
                    if (isPasswordExpired) {
                        MemberHelper.saveLoginPassword(this@EditAddressActivity, "")
                        SkmPayUtility.ShowAlertOneButtonDlg(this@EditAddressActivity, "", getString(R.string.wrong_pwd), getString(R.string.confirm), null)
                    } else {
                        showRequestDialog()
                    }
                }
            }
        }
    }

    /**
     * Restores rows 1–4 from the snapshot taken on the row tap. The committed fields and
     * addressSaveOld are left unchanged.
     */
    inner class OnMaskListener(private val outInAnimate: OutInAnimate) :
        View.OnClickListener {
        override fun onClick(v: View) {
            list[ADDRESS_ZIP_CODE] = zipCodeTmp
            list[ADDRESS_REGION] = areaTmp
            list[ADDRESS_STREET] = roadTmp
            list[ADDRESS_NUMBER] = roadSignTmp
            adapter.notifyDataSetChanged()
            outInAnimate.hide()
            bindingEditAddressActivity.btnConfirm.visibility = View.VISIBLE
        }
    }

    /**
     * Carries the OutInAnimate so each picker's positive button can hide its own panel; subclasses
     * supply onClick.
     */
    abstract inner class OnPickerPositiveClickListener protected constructor(
        protected var outInAnimate: OutInAnimate
    ) : TwoScrollPickerMenuView.OnPositiveButtonClickListener

    /**
     * Inflates the list header, setting its fixed label and exposing the name text that initViews
     * fills.
     */
    inner class HeaderView(parent: ViewGroup?) {
        var view: View
        var label: TextView?
        var tv_name: TextView?

        init {
            view = LayoutInflater.from(this@EditAddressActivity).inflate(R.layout.header_address_edit, parent, false)
            label = view.findViewById(R.id.label)
            tv_name = view.findViewById(R.id.tv_name)
            label!!.setText(R.string.address)
        }
    }

    companion object {
        private const val TAG = "EditAddressActivity"
        private const val ADDRESS = "address"
        const val KEY_ZIP_CODE = "KEY_ZIP_CODE"
        const val KEY_ADDRESS_DETAIL = "KEY_ADDRESS_DETAIL"
        /**
         * Request code passed to startActivityForResult; callers match it when reading
         * KEY_ZIP_CODE and KEY_ADDRESS_DETAIL from the result.
         */
        const val REQUEST_CODE = 100

        /**
         * The address string is shown in the header and is not parsed into the picker rows.
         */
        fun launchForResult(activity: Activity, address: String?) {
            val intent = Intent(
                activity,
                EditAddressActivity::class.java
            )
            intent.putExtra(ADDRESS, address)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
