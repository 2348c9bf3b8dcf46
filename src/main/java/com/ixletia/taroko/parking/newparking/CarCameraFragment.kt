/*
 * Runs the parking-photo screen. It checks the camera permission, then launches
 * ParkingCameraActivity so the user can photograph the car. It shows that photo, decoded at
 * reduced size from the app-private file PrefParking.PHOTO_NAME. It keeps the chosen floor and
 * space number in PrefParking, and asks the server for parking time and payment. onViewCreated
 * restores the saved fields, attaches the space-number watcher, loads the photo, wires the clicks
 * and sends the request. The reply goes through GetParkingTimeAndPaymentListener, which dismisses
 * the progress dialog and hands the data to receiveGetParkingTimeAndPayment. The binding is usable
 * only between onCreateView and onDestroyView.
 */
package com.ixletia.taroko.parking.newparking

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.cysario.taroko.common.util.Logger
import com.cysario.taroko.skmpay.SkmPayUtility
import com.cysario.taroko.zeromember.ProgressDialogUtil
import com.ixletia.taroko.MyApplication
import com.ixletia.taroko.R
import com.ixletia.taroko.common.Utility
import com.ixletia.taroko.databinding.FragmentUserParkingCarCameraBinding
import com.ixletia.taroko.member.MemberHelper
import com.ixletia.taroko.model.UserParkingInfo
import com.ixletia.taroko.network.SKM_API
import com.ixletia.taroko.network.SkmApi
import com.ixletia.taroko.parking.ParkingCameraActivity
import com.ixletia.taroko.parking.ParkingCarType
import com.ixletia.taroko.parking.ParkingInterface
import com.ixletia.taroko.parking.ParkingServiceActivity
import java.io.ByteArrayOutputStream
import java.io.IOException

class CarCameraFragment : Fragment() {


    /**
     * Decoded photo currently shown in ivPhoto; it is handed to openImg when the photo is tapped
     * and recycled in onDestroyView.
     */
    private var mBitmap: Bitmap? = null
    /**
     * Exit buffer chosen in receiveGetParkingTimeAndPayment: 15 when the garage lookup fails,
     * otherwise the garage's car or bike value.
     */
    private var mBufferTime = 0f
    /**
     * Epoch milliseconds of the most recent payment; stays 0 until the server reports one.
     */
    private var mRecentParkingPaymentTime: Long = 0
    /**
     * Index into the host activity's parkingGarages; the floor picker lists floors of that garage,
     * the first one by default.
     */
    var parkingGarageArrayListSelectIndex = 0

    /**
     * Set in onAttach only when the host implements ParkingInterface; otherwise it stays null.
     */
    private var mParent: ParkingInterface? = null
    private var _binding: FragmentUserParkingCarCameraBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView clears
     * _binding.
     */
    private val binding get() = _binding!!

    // Progress Dialog
    private var mProgressDialog: ProgressDialogUtil? = null
    /**
     * If the system says a rationale should be shown, a one-button dialog explains the need and
     * requests the permission on confirm; otherwise it requests straight away. Either way the
     * answer arrives in onRequestPermissionsResult under REQUEST_CAMERA.
     */
    private fun requestCameraPermission() {
        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            SkmPayUtility.ShowAlertOneButtonDlg(
                activity,
                getString(R.string.message_permission_camera_picture),
                "",
                getString(R.string.confirm)
            ) { requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA) }
        } else {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA)
        }
    }


    /**
     * The camera opens only when exactly one result came back and it is granted; a denial does
     * nothing. Other request codes go to the superclass.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == REQUEST_CAMERA) {
            if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ParkingCameraActivity.launchForResult(this, PrefParking.PHOTO_NAME)
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Both capture views lead here. The photo result comes back to onActivityResult under
     * ParkingCameraActivity.REQUEST_CODE, whether the permission was already held or had to be
     * requested.
     */
    private fun takePicture() {
        val cameraPermission = ContextCompat.checkSelfPermission(
            requireActivity(),
            Manifest.permission.CAMERA
        )
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            Logger.i(TAG, "0. != PackageManager.PERMISSION_GRANTED")
            requestCameraPermission()
        } else {
            Logger.i(TAG, "1. CAMERA permission has already been granted")
            ParkingCameraActivity.launchForResult(this, PrefParking.PHOTO_NAME)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentUserParkingCarCameraBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Create progress dialog
        mProgressDialog = ProgressDialogUtil()
        binding.navbar.visibility = View.GONE
        binding.clCarNumber.visibility = View.GONE

        // The restored values are set before initSpaceNumberWatcher attaches its watcher, so restoring
        // the space number does not save it again.
        binding.tvPicker.text = PrefParking.getFloor(view.context)

        binding.edParkingLoc.setText(PrefParking.getSpaceNum(view.context))
        initSpaceNumberWatcher()



        // The photo is loaded before the listeners are wired, so mBitmap is already set if the
        // saved file exists when ivPhoto becomes clickable.
        updatePicture()
        initListeners()
        setupTitleBar()
        // Sent every time the view is created, so returning to this screen refreshes the entry
        // time.
        callGetParkingTimeAndPayment()
    }

    /**
     * 初始化標題列
     */
    fun setupTitleBar() {
        binding.navbar.setTitle(R.string.parking_service)
        binding.navbar.setBackBtnVisible(true)

        binding.navbar.setBackBtnListener {
            requireActivity().onBackPressed()
        }

        binding.navbar.rightImageView.setImageResource(R.drawable.member_card)
        binding.navbar.rightImageView.setOnClickListener {
            mParent!!.showMemberCard()
        }
        binding.navbar.changeColorWithCardLevel(activity)
    }

    private fun initListeners() {
        binding.clBtnCapture.setOnClickListener { view -> onViewClicked(view) }
        binding.btnCapture.setOnClickListener { view -> onViewClicked(view) }
        binding.btnDel.setOnClickListener { view -> onViewClicked(view) }
        binding.tvPicker.setOnClickListener { view -> onViewClicked(view) }
        binding.ivPhoto.setOnClickListener { view -> onViewClicked(view) }
    }

    /**
     * Dispatches on the view id, so the same handler serves every view wired in initListeners.
     */
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.cl_btn_capture, R.id.btn_capture -> {
                takePicture()
            }
            R.id.btn_del -> {
                run { fileDelete(PrefParking.PHOTO_NAME) }
            }
            R.id.ivPhoto -> {
                (requireActivity() as ParkingServiceActivity).openImg(mBitmap!!)
            }
            // The floors come from the garage at parkingGarageArrayListSelectIndex. If the
            // activity has no garage list, the tap does nothing. A chosen floor is shown and saved
            // through PrefParking.saveFloor.
            R.id.tv_picker -> {
                if ((requireActivity() as ParkingServiceActivity).parkingGarages != null) {
                    val parkingFloors =
                        (requireActivity() as ParkingServiceActivity).parkingGarages?.get(parkingGarageArrayListSelectIndex)?.parkingLotFloor
                    val strings = parkingFloors?.toTypedArray()
                    Utility.showCommonPickerDialog(view.context, binding.tvPicker, strings) { dialog, which ->
                        val floor = strings?.get(which)
                        binding.tvPicker.text = floor
                        PrefParking.saveFloor(view.context, floor)
                    }
                }
            }
            else -> {

            }
        }
    }

    /**
     * Each non-empty value is saved, but clearing the field saves nothing. Deleting "B12" one
     * character at a time saves "B1", then "B", then skips the empty text, so "B" stays in
     * preferences.
     */
    private fun initSpaceNumberWatcher() {
        binding.edParkingLoc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                //s:改變前文字 , start : 開始改變位置 , count : 要被取代的的字元數量 , after : 新字元數量
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                Log.d("Edit", "onTextChanged$s")
                //s:改變後文字 , start : 開始改變位置 , before : 被取代的的字元數量 , count : 新字元數量
            }

            override fun afterTextChanged(s: Editable) {
                Log.d("Edit", "afterTextChanged$s")
                // s為改變後的文字
                if (s.toString().isNotEmpty()) {
                    PrefParking.saveSpaceNum(requireActivity(), s.toString())
                }
            }
        })
    }

    ///***加圖片****///
    private fun updatePicture() {
        // This is null when the file is absent or unreadable, and then the views keep their
        // current state.
        mBitmap = fileReadBitmap(PrefParking.PHOTO_NAME)
        if (mBitmap != null) {
            binding.clRecapture.visibility = View.VISIBLE
            binding.clBtnCapture.visibility = View.GONE
            // The previous image's bitmap is recycled before the new one is set; the cast expects
            // the view to hold a BitmapDrawable.
            if (binding.ivPhoto.drawable != null) {
                val oldImg = binding.ivPhoto.drawable as BitmapDrawable
                if (oldImg.bitmap != null) {
                    oldImg.bitmap.recycle()
                }
            }
            binding.ivPhoto.setImageBitmap(mBitmap)
        }
    }

    /**
     * Reads the whole file from app-private storage into memory in DEFAULT_BUFFER_SIZE chunks. A
     * missing file throws from openFileInput, which fileReadBitmap catches.
     */
    private fun fileRead(filename: String): ByteArray {
        val fStream = requireActivity().openFileInput(filename)
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        val baos = ByteArrayOutputStream()
        var bytesRead: Int
        while (fStream.read(buffer).also { bytesRead = it } != -1) {
            baos.write(buffer, 0, bytesRead)
        }
        val result = baos.toByteArray()
        baos.close()
        fStream.close()
        return result
    }

    /**
     * Decodes in two passes. The first, with inJustDecodeBounds, fills in only the image size
     * without allocating pixels. calculateInSampleSize then picks a sample size from the screen
     * height and width, and the second pass decodes at that size. With a sample size of 4, a
     * 4000x3000 image decodes as 1000x750.
     */
    private fun fileReadBitmap(filename: String): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            val data = fileRead(filename)
            BitmapFactory.decodeByteArray(data, 0, data.size, options)

            //Returns the sample size
            options.inSampleSize = Utility.calculateInSampleSize(
                options,
                Utility.getScreenHeight(requireActivity()),
                Utility.getScreenWidth(requireActivity())
            )

            //Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.size, options)
        } catch (e: IOException) {
        }
        // Any IOException, including a missing file, leaves this null.
        return bitmap
    }

    ///***刪圖片****///
    private fun fileDelete(filename: String) {
        // Removes the saved photo and switches from the recapture container back to the capture
        // button.
        requireActivity().deleteFile(filename)
        binding.clRecapture.visibility = View.GONE
        binding.clBtnCapture.visibility = View.VISIBLE
    }

    /**
     * Only RESULT_OK reloads the photo from the file; a cancelled capture leaves the current one
     * shown.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            ParkingCameraActivity.REQUEST_CODE -> if (resultCode == Activity.RESULT_OK) {
                updatePicture()
            }
        }
    }

    override fun onDestroyView() {
        Log.d("Fragment", "onDestroyView")
        // Null out the Drawable from ImageView if you haven't already,
        // to guarantee that it isn't holding onto the Bitmap which
        // lets the GC collect earlier.
        if (binding.ivPhoto.drawable != null) {
            val bitmapDrawable = binding.ivPhoto.drawable as BitmapDrawable
            if (bitmapDrawable.bitmap != null) {
                val bitmap = bitmapDrawable.bitmap
                binding.ivPhoto.setImageDrawable(null)
                if (bitmap != null) bitmap.recycle()
                if (mBitmap != null) {
                    mBitmap!!.recycle()
                    mBitmap = null
                }
                System.gc() // 強制執行GC。※可不用。
            }
        }
        super.onDestroyView()
        // Cleared after super so that later use of binding fails fast instead of touching a
        // destroyed view.
        _binding = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ParkingInterface) {
            mParent = context
        }
    }

    /**
     * Runs only while attached to an activity and when a parking lot is saved. The request carries
     * the member card number, the stored photo id and the lot's storeId. The progress dialog shown
     * here is dismissed by each listener callback.
     */
    fun callGetParkingTimeAndPayment() {
        if (activity != null) {
            if (PrefParking.getParkingLot(requireActivity()) != null) {
                mProgressDialog!!.showProgressDlg(requireActivity())
                val memberCardNum = MemberHelper.getCardNumber(requireActivity())
                val photoId: String? = PrefParking.getPhotoId(requireActivity())
                val parkingLot = PrefParking.getParkingLot(requireActivity())!!
                val storeId: String = parkingLot.storeId
                val request = SKM_API.GetParkingTimeAndPaymentRequest(requireActivity(), memberCardNum, photoId, storeId)
                SkmApi.callUmall(request, GetParkingTimeAndPaymentListener(requireActivity()))
            }
        }
    }

    /**
     * Acts only when the reply includes an entry time. It saves and shows the entry time, picks
     * the exit buffer, saves the lot again from the reply and the garage's storeID, records the
     * latest payment time and sets the flag from parkingDiscountMin.
     */
    private fun receiveGetParkingTimeAndPayment(trans: UserParkingInfo) {
        if (activity != null) {
            if (trans.parkingEntryTime != null) {
                val entryTime = trans.getParkingEntryTime()
                PrefParking.saveEnterTime(requireActivity(), entryTime!!)
                binding.constraintLayoutEnterTime.visibility = View.VISIBLE
                val enterTime = Utility.formatShowDate(entryTime)
                binding.textViewEnterTime.text = enterTime
                val parkingGarage = MyApplication.getInstance().getParkingGarage(trans.parkingLotID)
                // With no matching garage the buffer is 15. Otherwise a type equal to
                // ParkingCarType.Car.value takes carExitBufferTime, and any other type takes
                // bikeExitBufferTime.
                if (parkingGarage == null) {
                    mBufferTime = 15f
                } else {
                    mBufferTime =
                        (if (trans.parkingCarType == ParkingCarType.Car.value) parkingGarage.carExitBufferTime else parkingGarage.bikeExitBufferTime).toFloat()
                    PrefParking.saveParkingLot(
                        requireActivity(),
                        PrefParking.ParkingLot(
                            trans.parkingLotName!!,
                            parkingGarage.storeID!!,
                            trans.parkingLotID!!,
                            trans.parkingLotFloor
                        )
                    )
                }
                if (trans.recentParkingPaymentTime != null) {
                    // "00" is appended to the server string before parsing, and Date.time stores
                    // the result as epoch milliseconds.
                    mRecentParkingPaymentTime =
                        Utility.stringParseToDate(trans.recentParkingPaymentTime + "00").time
                }
                // The flag is true only for exactly 999999; any other value clears it.
                if (trans.parkingDiscountMin == 999999) {
                    PrefParking.setIs999999(true)
                } else {
                    PrefParking.setIs999999(false)
                }
            }
        }
    }

    /**
     * Every outcome dismisses the progress dialog. Only a success that passes isSuccessRC forwards
     * the data. A transport failure also goes to the base class; a data failure does not.
     */
    private inner class GetParkingTimeAndPaymentListener(context: Context) :
        SKM_API.BaseAPIListener<UserParkingInfo>(context, UserParkingInfo::class.java, true) {
        override fun onRequestFailure(e: Throwable) {
            mProgressDialog!!.dismiss()
            super.onRequestFailure(e)
        }

        override fun onResultRequestSuccessDataFailed(result: String) {
            mProgressDialog!!.dismiss()
        }

        override fun onResultRequestSuccess(trans: UserParkingInfo) {
            mProgressDialog!!.dismiss()
            if (isSuccessRC()) {
                receiveGetParkingTimeAndPayment(trans)
            }
        }
    }

    companion object {
        private const val TAG = "CarCameraFragment"
        /**
         * Matched in onRequestPermissionsResult to pick out this fragment's camera request.
         */
        private const val REQUEST_CAMERA = 188

        @JvmStatic
        fun newInstance(): CarCameraFragment = CarCameraFragment()
    }
}
