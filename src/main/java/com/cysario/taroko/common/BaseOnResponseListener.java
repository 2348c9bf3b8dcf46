/*
 * Default listener that records the response code of a loaded result and turns failures into a
 * user-facing message, showing it in a dialog when isDialogShown was set at construction. Title
 * and message start as the app name and the server-busy text. onFailToLoadData replaces the
 * message based on the error and its cause, and showRequestDialog displays the current title and
 * message. Subclasses read responseCode, message and isResponseCodeSuccess after calling these
 * super methods.
 */
package com.cysario.taroko.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.cysario.taroko.common.model.BaseCmdResponse;
import com.cysario.taroko.common.util.Logger;
import com.ixletia.taroko.R;
import com.ixletia.taroko.common.Utility;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;

/******************************************************************
 * Use when you want to show 'Dialog'. Use extend-able class to override 'onDataLoaded'
 * Note: It's not suitable for use for 'ResponseErrorView'(image and message)
 ******************************************************************/
public class BaseOnResponseListener<T extends BaseCmdResponse> implements OnDataLoadedListener<T> {
    protected static String TAG = BaseOnResponseListener.class.getSimpleName();

    private String title;
    protected String message;
    private DialogInterface.OnClickListener onClickListener;

    protected Context context;
    /**
     * Chosen at construction; when false, neither callback opens a dialog, and only message and
     * responseCode change.
     */
    private boolean isDialogShown;

    /**
     * Last code from a non-null response; it stays 0 until one arrives and is not reset by
     * failures.
     */
    protected int responseCode;
    protected T responseResultData;
    protected String requestedApiName;

    protected BaseOnResponseListener(Context context, boolean isDialogShown) {
        this.context = context;
        this.isDialogShown = isDialogShown;

        onClickListener = null;
        // context must be non-null here, because both string lookups dereference it.
        title = context.getString(R.string.app_name);
        message = context.getString(R.string.msg_server_busy);
    }

    public String getErrorMessage() {
        return message;
    }

    protected void showRequestDialog() {
        if (context == null) {
            return;
        }
        if (context.isRestricted()) {
            return;
        }

        if (onClickListener != null) {
            AlertDialog.Builder itemDialogBuilder = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Dismisses first, then forwards the click to the stored listener with
                            // the same dialog and button index.
                            dialog.dismiss();
                            onClickListener.onClick(dialog, which);
                        }
                    });
            AlertDialog dialog = itemDialogBuilder.create();
            dialog.show();
        } else {
            // Without a click listener, the shared dialog helper shows the same title and message.
            Utility.showCommonDialog(context, title, message);
        }
    }

    @Override
    public void onDataLoaded(BaseDataModelLoader baseDataModelLoader, T response, String requestApiName) {
        Logger.w(TAG, "super.onDataLoaded() ");
        // A null response only shows the dialog with the current message and leaves responseCode
        // unchanged.
        if (response == null) {
            if (isDialogShown) {
                showRequestDialog();
            }
            return;
        }
        responseCode = response.getCode();
    }

    @Override
    public void onFailToLoadData(Throwable e, String requestApiName) {
        Logger.e(TAG, "super.onFailToLoadData() " + requestApiName);
        // Logs the cause and prints the stack trace only when a cause exists; a Throwable built
        // from a plain message has none.
        if (e.getCause() != null) {
            Logger.i(TAG, e.getCause().toString());
            e.printStackTrace();
        }

        // No-internet is chosen from the cause or from the live connectivity check, so a wrapped
        // UnknownHostException and an offline device both select this text.
        if (e.getCause() instanceof UnknownHostException || !Utility.hasNetworkConnection(context)) {
            message = context.getString(R.string.msg_noInternet);
        } else if (e.getCause() instanceof SocketTimeoutException) {
            Logger.e(TAG, "SocketTimeoutException");
            message = context.getString(R.string.msg_internetTimeOut);
        } else {
            // Fixed fallback text, replaced below when the error is an HttpException.
            message = "發生錯誤了，請稍候再試。";
            if (e instanceof HttpException) {
                HttpException httpException = (HttpException) e;
                int responseCode = httpException.code();
                // A positive HTTP code such as 500 is formatted into msg_server_http; otherwise
                // the exception's own message is used.
                if (responseCode > 0) {
                    message = context.getResources().getString(R.string.msg_server_http, responseCode);
                } else {
                    message = httpException.getMessage();
                }
            } else {
                Logger.w(TAG, "not retrofit error");
                // Logs the file and line of a fixed frame in the current thread's stack trace as
                // the call site.
                Logger.w(TAG, e + "  (" +
                        Thread.currentThread().getStackTrace()[3].getFileName() + ":" +
                        Thread.currentThread().getStackTrace()[3].getLineNumber() + ")");
            }
        }

        if (isDialogShown) {
            Logger.e(TAG, "isDialogShown");
            showRequestDialog();
        }
    }

    protected boolean isResponseCodeSuccess() {
        // Success is exactly code 1000, so the initial 0 counts as failure.
        return responseCode == 1000;
    }
}
