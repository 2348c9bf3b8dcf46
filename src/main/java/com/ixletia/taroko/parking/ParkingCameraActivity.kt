/*
 * Shows a back-camera preview, takes one picture, turns it upright, shrinks it and writes it as a
 * JPEG to app-private storage under the file name passed in the launching intent, then finishes
 * with RESULT_OK. Once the preview surface exists, resetSurfaceView opens the camera, and
 * CameraHandler runs a repeating five-second autofocus loop. A tap on the preview focuses and then
 * shoots; the confirm button shoots at once. pictureCallback closes the camera, decodes and
 * rotates the JPEG, and passes it to savePicture, which starts SaveBitmapTask. The flags camera,
 * hasSurface, canFocus and isFocusing are shared by all these paths and decide which steps may
 * run.
 */
package com.ixletia.taroko.parking

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.hardware.Camera
import android.hardware.Camera.AutoFocusCallback
import android.hardware.Camera.PictureCallback
import android.hardware.Camera.ShutterCallback
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.AsyncTask
import android.os.Handler
import android.os.Message
import android.os.StatFs
import android.util.Log
import android.view.Surface
import android.view.SurfaceHolder
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.cysario.taroko.CysarioMainActivity
import com.ixletia.taroko.R
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.common.Utility
import com.ixletia.taroko.databinding.ActivityParkingCameraBinding
import java.io.FileNotFoundException
import java.io.IOException
import kotlin.jvm.JvmStatic

class ParkingCameraActivity : BaseActivity(), SurfaceHolder.Callback, AutoFocusCallback {

    /**
     * Passed to setDisplayOrientation and copied into displayOrientation. initViews sets it to 0
     * in landscape and 90 otherwise.
     */
    private var camera_degree = 90
    private lateinit var bindingParkingCameraActivity: ActivityParkingCameraBinding

    private var camera: Camera? = null
    private var surfaceHolder: SurfaceHolder? = null
    private var fileName: String? = null
    /**
     * This is true between surfaceCreated and surfaceDestroyed. It decides whether
     * resetSurfaceView opens the camera now or waits for the surface callback.
     */
    private var hasSurface = false
    /**
     * initCamera sets this when the camera supports FOCUS_MODE_AUTO. It gates both tap-to-focus
     * and the periodic focus message.
     */
    private var canFocus = false
    /**
     * Keeps a second autoFocus from starting while one is still pending. closeCamera clears it, so
     * the next camera session can focus again.
     */
    private var isFocusing = false

    /**
     * Set only on the first surfaceChanged that reaches the camera parameters. Later surface size
     * changes reuse it and don't fit the preview again.
     */
    private var rlp: RelativeLayout.LayoutParams? = null
    private var orientationListener: CameraOrientationListener? = null
    /**
     * Display rotation in degrees. It is added to displayOrientation and the remembered sensor
     * orientation to rotate the saved picture.
     */
    private var layoutOrientation = 0
    private var displayOrientation = 0

    private var tone: ToneGenerator? = null
    private var cameraHandler: CameraHandler? = null
    private lateinit var progressDialog: ProgressDialog

    /**
     * Builds the screen and reads the target file name from the intent. It also picks
     * camera_degree from the current configuration and records the orientations used later to
     * rotate the picture.
     */
    override fun initViews() {
        val context: Context = this@ParkingCameraActivity
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        bindingParkingCameraActivity = ActivityParkingCameraBinding.inflate(
            layoutInflater
        )
        setContentView(bindingParkingCameraActivity.root)
        progressDialog = Utility.newCommonProgressDialog(context)

        bindingParkingCameraActivity.navbar.setTitle(R.string.take_picture_record_space)

        bindingParkingCameraActivity.navbar.rightImageView.setImageResource(R.drawable.ic_home)

        bindingParkingCameraActivity.navbar.rightImageView.setOnClickListener {
            CysarioMainActivity.launchAsClickHomeIcon(this@ParkingCameraActivity)
        }

        hasSurface = false
        surfaceHolder = bindingParkingCameraActivity.previewView.holder
        fileName = intent.getStringExtra(FILE_NAME)
        orientationListener = CameraOrientationListener(context)

        camera_degree = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            0
        } else {
            90
        }

        // Must run after camera_degree is set, because it copies that value into
        // displayOrientation.
        determineDisplayOrientation()

        bindingParkingCameraActivity.btnConfirm.setOnClickListener { view ->
            onViewClicked(
                view
            )
        }

        // A tap opens the camera if it is closed. onViewClicked then runs a focus that ends in a
        // shot.
        bindingParkingCameraActivity.previewView.setOnClickListener { view ->
            if (camera == null) {
                initCamera()
            }
            onViewClicked(view)
        }
    }

    /**
     * Ignores fast double clicks and cancels the pending periodic focus message so it can't race
     * this tap. It opens the camera if needed. A preview tap focuses and then shoots, but only
     * when autofocus is supported; the confirm button shoots straight away.
     */
    fun onViewClicked(view: View) {
        if (Utility.isFastDoubleClick()) {
            return
        }
        cameraHandler?.quitSynchronously()
        if (camera == null) {
            initCamera()
        }
        when (view.id) {
            R.id.preview_view -> if (canFocus) {
                cameraFocus()
            }

            R.id.btn_confirm -> cameraShot()
        }
    }

    override fun onResume() {
        super.onResume()
        orientationListener!!.enable()
        resetSurfaceView()
        bindingParkingCameraActivity.ivFrame.visibility = View.GONE
        // closeCamera nulls the handler, so each resume after a pause starts exactly one new focus
        // timer.
        if (null == cameraHandler) {
            cameraHandler = CameraHandler()
            cameraHandler!!.sendFocusMessage()
        }
    }

    /**
     * With a live surface, the camera opens now. Otherwise this activity registers as the surface
     * callback, and surfaceCreated calls back here once the surface exists.
     */
    private fun resetSurfaceView() {
        surfaceHolder = bindingParkingCameraActivity.previewView.holder
        if (hasSurface) {
            initCamera()
        } else {
            surfaceHolder?.addCallback(this)
            surfaceHolder?.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
        }
    }

    override fun onPause() {
        super.onPause()
        orientationListener!!.disable()
        closeCamera()
    }

    override fun onDestroy() {
        super.onDestroy()
        closeCamera()
        tone?.release()
        tone = null
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    override fun onBackPressed() {
        closeCamera()
        super.onBackPressed()
    }

    //  自動對焦後，再拍照
    private fun cameraFocus() {
        // The picture is taken only when focus succeeds. A failed focus just clears the flag, so
        // the next tap can try again.
        if (isFocusing) {
            return
        }
        isFocusing = true
        camera!!.autoFocus { success, camera ->
            if (success) {
                cameraShot()
            }
            isFocusing = false
        }
    }

    private fun cameraShot() {
        // Captures the device orientation at the moment of the shot; pictureCallback adds it when
        // it rotates the bitmap.
        orientationListener!!.rememberOrientation()
        camera!!.takePicture(shutterCallback, null, pictureCallback)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        if (!hasSurface) {
            // The flag is set before resetSurfaceView so that the call opens the camera instead of
            // registering the callback again.
            hasSurface = true
            resetSurfaceView()
        }
    }

    /**
     * Sizes the preview view to the picture's aspect ratio. Example: picture 4000x3000,
     * camera_degree 90, portrait surface 1080x1920 gives height 1080*(4000/3000)=1440. In
     * landscape with camera_degree 0, a 1920x1080 surface gives width 1440 and height 1080.
     */
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        if (surfaceHolder!!.surface == null) {
            // preview surface does not exist
            return
        }
        try {
            // If the camera isn't open yet, this throws before rlp is assigned. The exception is
            // logged below, and a later surfaceChanged call tries again.
            val size = camera!!.parameters.pictureSize
            val viewWidth = size.width.toDouble()
            val viewHeight = size.height.toDouble()
            if (rlp == null) {
                rlp = bindingParkingCameraActivity.previewView.layoutParams as RelativeLayout.LayoutParams
                // This is true for camera_degree 90 (portrait) and false for 0, because (0-90)%180
                // is -90.
                if ((camera_degree - 90) % 180 == 0) {
                    if (width > height) {
                        rlp!!.width = (height * (viewHeight / viewWidth)).toInt()
                    } else {
                        rlp!!.height = (width * (viewWidth / viewHeight)).toInt()
                    }
                } else {
                    if (width > height) {
                        rlp!!.width = (height * (viewWidth / viewHeight)).toInt()
                        rlp!!.height = height
                    } else {
                        rlp!!.width = width
                        rlp!!.height = (width * (viewHeight / viewWidth)).toInt()
                    }
                }
                bindingParkingCameraActivity.previewView.layoutParams = rlp
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        closeCamera()
        hasSurface = false
    }

    /**
     * Opens the back camera and records whether it supports autofocus. It then binds the preview
     * to surfaceHolder. When no camera is available it returns early and leaves canFocus
     * unchanged.
     */
    private fun initCamera() {
        camera = getCameraInstance(camera_degree)
        if (camera == null) {
            return
        }
        try {
            // Get camera's parameters
            val parameters = camera!!.parameters
            canFocus = parameters.supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)
            camera!!.setPreviewDisplay(surfaceHolder)
            camera!!.startPreview()
        } catch (e: IOException) {
            Log.e(TAG, e.toString())
        }
    }

    /**
     * Releases the camera and stops the focus loop. A second call does nothing, because both
     * references are already null.
     */
    private fun closeCamera() {
        if (camera != null) {
            camera!!.cancelAutoFocus()
            isFocusing = false
            camera!!.stopPreview()
            camera!!.release()
            camera = null
        }
        if (cameraHandler != null) {
            cameraHandler!!.quitSynchronously()
            cameraHandler = null
        }
    }

    /**
     * Kept as fields so that SaveBitmapTask.onPostExecute can recycle them after a successful
     * save.
     */
    private var decodedBitmap: Bitmap? = null
    private var rotatedBitmap: Bitmap? = null

    /**
     * The tone is created on the first shot, reused for later shots and released in onDestroy.
     */
    var shutterCallback: ShutterCallback = ShutterCallback {
        if (tone == null) {
            tone = ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME)
        }
        tone!!.startTone(ToneGenerator.TONE_PROP_BEEP2)
    }

    /**
     * Closes the camera first, which also stops the focus timer. Any further use needs initCamera
     * again.
     */
    private val pictureCallback = PictureCallback { data, camera ->
        closeCamera()
        try {
            //  處理照片方向與大小
            val display_orientation = (displayOrientation
                    + orientationListener!!.getRememberedOrientation()
                    + layoutOrientation) % 360
            val bfo = BitmapFactory.Options()
            // A bounds-only decode reads the image size without allocating pixels. Utility then
            // picks a sample size from that size and the screen dimensions.
            bfo.inJustDecodeBounds = true
            BitmapFactory.decodeByteArray(data, 0, data.size, bfo)
            bfo.inSampleSize = Utility.calculateInSampleSize(
                bfo,
                Utility.getScreenHeight(this@ParkingCameraActivity),
                Utility.getScreenWidth(this@ParkingCameraActivity)
            )
            bfo.inJustDecodeBounds = false
            decodedBitmap = BitmapFactory.decodeByteArray(data, 0, data.size, bfo)
            val matrix = Matrix()
            matrix.postRotate(display_orientation.toFloat())
            rotatedBitmap = Bitmap.createBitmap(
                decodedBitmap!!, 0, 0, decodedBitmap?.width!!, decodedBitmap?.height!!, matrix, true
            )
            savePicture(fileName, rotatedBitmap!!)
        } catch (e: Exception) {
            Log.e(TAG, "onPictureTakenError$e")
        }
    }

    /**
     * Shows the progress dialog, then checks free space against the uncompressed bitmap size,
     * which is more than the JPEG will take. If space is short, it shows a message and dismisses
     * the dialog. Otherwise it writes the file on a background task.
     */
    private fun savePicture(fileName: String?, bitmap: Bitmap) {
        try {
            progressDialog.show()
            if (!checkSDCardSpace(bitmap.byteCount)) {
                Utility.showCommonDialog(
                    this@ParkingCameraActivity, getString(
                        R.string.not_enough_msg
                    )
                )
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
                return
            }
            SaveBitmapTask().setFileName(fileName).execute(bitmap)
        } catch (e: Exception) {
            Log.e(TAG, "savePictureError$e")
        }
    }

    /**
     * Writes the bitmap off the main thread. It then ends the activity with RESULT_OK on success,
     * or stays on the camera screen on failure.
     */
    private inner class SaveBitmapTask : AsyncTask<Bitmap, Void, Boolean>() {
        var mFileName: String? = null
        fun setFileName(fileName: String?): SaveBitmapTask {
            mFileName = fileName
            return this
        }

        override fun doInBackground(vararg params: Bitmap): Boolean {
            try {
                // Mode 0 is MODE_PRIVATE. The file goes into filesDir and replaces any existing
                // file with the same name.
                val out = applicationContext.openFileOutput(mFileName, 0)
                params[0].compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
                out.close()
                params[0].recycle()
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                return false
            } catch (e: IOException) {
                e.printStackTrace()
                return false
            }
            return true
        }

        /**
         * Only a successful write sets a result and finishes the activity. On failure the dialog
         * is dismissed and the screen stays open, with no result set.
         */
        override fun onPostExecute(aBoolean: Boolean) {
            super.onPostExecute(aBoolean)
            if (aBoolean) {
                decodedBitmap?.recycle()
                rotatedBitmap?.recycle()
                System.gc()
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
                setResult(RESULT_OK)
                finish()
            } else {
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
            }
        }
    }

    /**
     * Called when a focus started by CameraHandler finishes. It hides the focus frame and
     * schedules the next focus message, which keeps the loop going until quitSynchronously removes
     * it.
     */
    override fun onAutoFocus(success: Boolean, camera: Camera) {
        isFocusing = true
        bindingParkingCameraActivity.ivFrame.visibility = View.GONE
        cameraHandler!!.sendFocusMessage()
        isFocusing = false
    }

    private inner class CameraHandler : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_FOCUS) {
                // When the camera is closed, this opens it instead of focusing. No autoFocus runs
                // then, so onAutoFocus doesn't fire and no further message is scheduled.
                if (canFocus && !isFocusing) {
                    if (null == camera) {
                        initCamera()
                    } else {
                        camera!!.autoFocus(this@ParkingCameraActivity)
                    }
                    // The focus frame appears at 1.5x scale and shrinks to 1.0x over 1000 ms.
                    bindingParkingCameraActivity.ivFrame.visibility = View.VISIBLE
                    bindingParkingCameraActivity.ivFrame.scaleX = 1.5f
                    bindingParkingCameraActivity.ivFrame.scaleY = 1.5f
                    bindingParkingCameraActivity.ivFrame.animate().scaleX(1.0f).scaleY(1.0f)
                        .setDuration(1000)
                }
            }
        }

        fun quitSynchronously() {
            removeMessages(MSG_FOCUS)
        }

        /**
         * MSG_FOCUS is sent after a 5000 ms delay.
         */
        fun sendFocusMessage() {
            // The camera will auto focus after 5 seconds.
            sendEmptyMessageDelayed(MSG_FOCUS, 1000 * 5)
        }
    }

    /**
     * Measures the volume that holds filesDir, where openFileOutput writes. Doing the
     * multiplication in double keeps it from overflowing. Example: 10000 blocks of 4096 bytes is
     * 40,960,000 bytes, enough for a 1080x1440 ARGB_8888 bitmap of 6,220,800 bytes.
     */
    private fun checkSDCardSpace(length: Int): Boolean {
        val sf = StatFs(filesDir.path)
        val availCount = sf.availableBlocks
        val size = availCount * sf.blockSize.toDouble()
        return size >= length
    }

    /**
     * Determine the current display orientation and remember it for rotating
     * the taken picture
     */
    private fun determineDisplayOrientation() {
        // Clockwise rotation needed to align the window display to the natural position
        val rotation = windowManager.defaultDisplay.rotation
        // Any rotation value other than the four constants leaves degrees at 0.
        var degrees = 0
        when (rotation) {
            Surface.ROTATION_0 -> degrees = 0
            Surface.ROTATION_90 -> degrees = 90
            Surface.ROTATION_180 -> degrees = 180
            Surface.ROTATION_270 -> degrees = 270
        }

        displayOrientation = camera_degree
        layoutOrientation = degrees
    }

    companion object {
        /**
         * The intent extra key shared by both launchers and initViews.
         */
        private const val FILE_NAME = "fileName"
        private const val TAG = "ParkingCameraActivity"
        private const val MSG_FOCUS = 0x1
        /**
         * Both launchers pass this request code to startActivityForResult.
         */
        const val REQUEST_CODE = 100

        /**
         * @param fileName 檔名
         */
        @JvmStatic
        fun launchForResult(fragment: Fragment, fileName: String?) {
            val intent = Intent(fragment.activity, ParkingCameraActivity::class.java)
            intent.putExtra(FILE_NAME, fileName)
            fragment.startActivityForResult(intent, REQUEST_CODE)
        }

        /**
         * @param activity 使用該Activity回到原本頁面
         * @param fileName 存取的檔案名稱
         */
        fun launchForResult(activity: Activity, fileName: String?) {
            val intent = Intent(activity, ParkingCameraActivity::class.java)
            intent.putExtra(FILE_NAME, fileName)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }

        /**
         * @param degree 0=landscape 90=portrait
         */
        fun getCameraInstance(degree: Int): Camera? {
            var c: Camera? = null
            val numberOfCameras = Camera.getNumberOfCameras()
            try {
                for (i in 0 until numberOfCameras) {
                    val info = Camera.CameraInfo()
                    Camera.getCameraInfo(i, info)
                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        c = Camera.open(i)
                        break
                    }
                }
                // Camera.open() returns null when the device has no back-facing camera. Then c!!
                // throws, the catch block logs it and the method returns null.
                if (c == null) {
                    c = Camera.open()
                }
                c!!.setDisplayOrientation(degree)
            } catch (e: Exception) {
                Log.e("getCameraInstance", "camera is not available.")
            }
            return c
        }
    }
}
