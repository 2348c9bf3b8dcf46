/*
 * Lets a screen hand out its retry widgets, an icon, a label and the view holding them, bundled in
 * the ErrorView holder class.
 */
package com.ixletia.taroko.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public interface ErrorViewInterface {

    ErrorView getErrorView();

    class ErrorView {
        public ImageView iv_retry;
        public TextView tv_retry;
        public View vg_retry;

        public ErrorView(ImageView iv_retry, TextView tv_retry, View vg_retry) {
            this.iv_retry = iv_retry;
            this.tv_retry = tv_retry;
            this.vg_retry = vg_retry;
        }
    }
}
