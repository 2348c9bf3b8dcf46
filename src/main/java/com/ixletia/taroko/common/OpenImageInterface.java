/*
 * Declares a callback pair for opening a bitmap image and closing it again.
 */
package com.ixletia.taroko.common;

import android.graphics.Bitmap;

public interface OpenImageInterface {
    void openImg(Bitmap bitmap);
    void closeImg();
}
