/*
 * Shows one reusable modal dialog holding a progress layout, sized from the screen width, and
 * hides it on request. The AlertDialog is created on the first show and reused afterward, so
 * dismiss only hides it.
 */
package com.cysario.taroko.zeromember

import android.app.Activity
import android.app.AlertDialog
import android.view.LayoutInflater

import com.ixletia.taroko.MyApplication
import com.ixletia.taroko.R

class ProgressDialogUtil {
    private var mAlertDialog: AlertDialog? = null

    fun showProgressDlg(context: Activity) {
        // The dialog is bound to the first Activity passed in, and later calls reuse it even with
        // a different activity.
        if (mAlertDialog == null) mAlertDialog = AlertDialog.Builder(context).create()
        val view = LayoutInflater.from(context).inflate(R.layout.alert_progress_bar, null)
        mAlertDialog?.setCanceledOnTouchOutside(false)
        // Skips showing when the activity is finishing or destroyed, although the dialog may
        // already have been created.
        if (context.isDestroyed || context.isFinishing) return
        mAlertDialog?.show()
        mAlertDialog?.setContentView(view)
        //Set size
        val metrics = MyApplication.getInstance().resources.displayMetrics
        val height = metrics.heightPixels
        val width = metrics.widthPixels
        mAlertDialog?.window?.apply {
            // Both sides use a third of the width, so a 1080 px wide screen gives a 360 by 360
            // dialog.
            setLayout(width/3, width/3)
        }
    }

    fun dismiss() {
        mAlertDialog?.dismiss()
    }


}
