/*
 * Turns load results into an on-screen error panel. After the base class records the response code
 * or picks a message, this subclass chooses an image and text and shows the image, text and
 * container held by the ErrorView. Both constructors pass false to the base class, so the base
 * class never opens a dialog. onFailToLoadData sorts the error into no internet, timeout, no data,
 * HTTP failure or other; onDataLoaded shows the panel for a non-success code unless
 * ignoreOnDataFailToLoad is set.
 */
package com.cysario.taroko.common;

import android.content.Context;
import android.view.View;

import com.cysario.taroko.common.model.BaseCmdResponse;
import com.cysario.taroko.common.util.Logger;
import com.ixletia.taroko.R;
import com.ixletia.taroko.common.ErrorViewInterface;
import com.ixletia.taroko.common.Utility;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;

/******************************************************************
 * Use when you want to show 'ResponseErrorView' (image + message).
 * Note: It's not suitable for use in dialog
 ******************************************************************/
public class BaseOnResponseErrorViewListener<T extends BaseCmdResponse> extends BaseOnResponseListener<T> {
    protected static String TAG = BaseOnResponseListener.class.getSimpleName();
    /**
     * When true, a loaded response with a non-success code does not show the panel; failures in
     * onFailToLoadData still do.
     */
    boolean ignoreOnDataFailToLoad = false;
    /**
     * Image resource for the panel; it stays 0 until a failure branch or a show method sets it.
     */
    protected int drawableRId;
    private final ErrorViewInterface.ErrorView errorView;

    public BaseOnResponseErrorViewListener(Context context, ErrorViewInterface.ErrorView errorView, boolean ignoreOnDataFailToLoad) {
        super(context, false);
        this.errorView = errorView;
        this.ignoreOnDataFailToLoad = ignoreOnDataFailToLoad;
    }

    public BaseOnResponseErrorViewListener(Context context, ErrorViewInterface.ErrorView errorView) {
        super(context, false);
        this.errorView = errorView;
    }

    @Override
    public void onDataLoaded(BaseDataModelLoader baseDataModelLoader, T response, String requestApiName) {
        Logger.w(TAG, "BaseOnResponseErrorViewListener.onDataLoaded() " + requestApiName);
        super.onDataLoaded(baseDataModelLoader, response, requestApiName);

        // isResponseCodeSuccess reads the code stored by super.onDataLoaded; for a null response
        // that code is not updated, so the previous value (initially 0) decides. The text shown is
        // whatever message holds, by default the server-busy string set in the base constructor.
        if (!ignoreOnDataFailToLoad && !isResponseCodeSuccess()) {
            errorView.iv_retry.setImageResource(drawableRId);
            errorView.tv_retry.setText(message);
            errorView.vg_retry.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailToLoadData(Throwable e, String requestApiName) {
        // The base call sets message first; each branch below overrides it except the final else,
        // which keeps the base class's text.
        super.onFailToLoadData(e, requestApiName);
        Logger.e(TAG, "onFailToLoadData, api=" + requestApiName + ", View Message == " + message);

        // Tests the exception itself for UnknownHostException, whereas the base class tests its
        // cause; having no connection also lands here whatever the error type.
        if (e instanceof UnknownHostException || !Utility.hasNetworkConnection(context)) {
            Logger.e(TAG, "No Internet , error instanceof UnknownHostException");
            message = context.getString(R.string.noInternet);
            drawableRId = R.drawable.img_emptystatus_nointernet;

        } else if (e.getCause() instanceof SocketTimeoutException) {
            Logger.e(TAG, "SocketTimeoutException , error instanceof SocketTimeoutException");
            message = context.getString(R.string.internetTimeOut);
            drawableRId = R.drawable.img_emptystatus_timeout;

        } else if ("DataNotFound".equals(e.getMessage())) {
            message = context.getString(R.string.emptyData);
            drawableRId = R.drawable.img_emptystatus_nodata;
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            int responseCode = httpException.code();
            // For example, code 404 is formatted into the msg_server_http string; a code of 0 or
            // below falls back to the exception's own message.
            if (responseCode > 0) {
                message = context.getResources().getString(R.string.msg_server_http, responseCode);
            } else {
                message = httpException.getMessage();
            }
            // Returns early because showErrorView sets its own retry image and shows the panel
            // itself.
            showErrorView();
            return;
        } else {
            // Keeps the message chosen by the base class and only swaps the image.
            drawableRId = R.drawable.cysario_reload;
        }

        errorView.iv_retry.setImageResource(drawableRId);
        errorView.tv_retry.setText(message);
        errorView.vg_retry.setVisibility(View.VISIBLE);
    }

    protected void showEmptyView() {
        message = context.getString(R.string.emptyData);
        drawableRId = R.drawable.img_emptystatus_nodata;

        errorView.iv_retry.setImageResource(drawableRId);
        errorView.tv_retry.setText(message);
        errorView.vg_retry.setVisibility(View.VISIBLE);
    }

    protected void showErrorView() {
        drawableRId = R.drawable.img_retry;
        errorView.iv_retry.setImageResource(drawableRId);
        errorView.tv_retry.setText(message);
        errorView.vg_retry.setVisibility(View.VISIBLE);
    }

    /**
     * The parameter shadows the field, so this text is shown without updating message or what
     * getErrorMessage returns.
     */
    protected void showErrorView(String message) {
        drawableRId = R.drawable.img_retry;
        errorView.iv_retry.setImageResource(drawableRId);
        errorView.tv_retry.setText(message);
        errorView.vg_retry.setVisibility(View.VISIBLE);
    }
}
