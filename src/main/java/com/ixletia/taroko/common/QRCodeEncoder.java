/*
 * Turns text into barcode bitmaps with the ZXing writer. encodeAsBitmap handles any supported
 * format at the requested size and paints each module black or white. createQRCode makes a square
 * QR code with high error correction, leaves light modules transparent and trims the quiet zone
 * down to a fixed margin.
 */
package com.ixletia.taroko.common;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Hashtable;
import java.util.Map;

public class QRCodeEncoder {

    private static final int WHITE = 0xFFFFFFFF;
    private static final int BLACK = 0xFF000000;
    /**
     * Margin in pixels kept around the code when createQRCode crops away wider blank borders.
     */
    private static final int PADDING_SIZE_MIN = 20;

    /**
     * 產生QR code
     **/
    public Bitmap encodeAsBitmap(String contents, BarcodeFormat format, int desiredWidth, int desiredHeight) throws WriterException {
        if (contents == null) {
            return null;
        }

        Map<EncodeHintType, Object> hints = null;
        // A character set hint is set only when some character is above 0xFF; otherwise hints
        // stays null and the writer uses its default encoding.
        String encoding = guessAppropriateEncoding(contents);
        if (encoding != null) {
            hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, encoding);
        }
        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix result;
        try {
            result = writer.encode(contents, format, desiredWidth, desiredHeight, hints);
        } catch (IllegalArgumentException iae) {
            // Unsupported format
            return null;
        }
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                // Row-major fill: pixel (x, y) sits at y * width + x, the layout that setPixels
                // expects with a stride of width.
                pixels[offset + x] = result.get(x, y) ? BLACK : WHITE;
            }
        }

        // RGB_565 has no alpha channel, so the white background is opaque.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private static String guessAppropriateEncoding(CharSequence contents) {
        // Very crude at the moment
        for (int i = 0; i < contents.length(); i++) {
            // Characters up to 0xFF fit in one byte each; the first character above that switches
            // the whole text to UTF-8.
            if (contents.charAt(i) > 0xFF) {
                return "UTF-8";
            }
        }
        return null;
    }

    /**
     * 簡易產生QR code
     **/

    public static Bitmap createQRCode(String contents, int widthPix) throws WriterException {
        Bitmap qrcodeBitmap = null;
        boolean first = true;
        int left = 0;
        int top = 0;
        int width = widthPix;
        int height = widthPix;
        Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Level H lets about 30 percent of the code be restored, at the cost of more modules.
        hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

        BitMatrix bm = new MultiFormatWriter().encode(contents, BarcodeFormat.QR_CODE, width, height, hst);
        width = bm.getWidth();
        height = bm.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Only dark modules are written; the rest stay 0, which is fully transparent in
                // ARGB_4444. The first dark pixel in row order is the top-left corner of the
                // top-left finder pattern, so left and top are the quiet-zone widths.
                if (bm.get(x, y)) {
                    if (first) {
                        first = false;
                        top = y;
                        left = x;
                    }
                    pixels[y * width + x] = BLACK;
                }
            }
        }

        try {
            qrcodeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            qrcodeBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            // Crops only when the left margin exceeds 20 pixels, keeping 20 on each side and
            // assuming equal margins; width 400 with left 40 gives newLeft 20 and a 360-pixel
            // crop. With no dark pixel, left stays 0 and nothing is cropped.
            if (left > PADDING_SIZE_MIN) {
                int newLeft = left - PADDING_SIZE_MIN;
                int newTop = top - PADDING_SIZE_MIN;
                if (newLeft >= 0 && newTop >= 0) {
                    // 裁掉多餘的留白，並釋放原圖
                    Bitmap croppedBitmap = Bitmap.createBitmap(qrcodeBitmap, newLeft, newTop, width - newLeft * 2, height - newTop * 2);
                    if (!qrcodeBitmap.isRecycled()) {
                        qrcodeBitmap.recycle();
                    }
                    System.gc();
                    qrcodeBitmap = croppedBitmap;
                }
            }
        } catch (OutOfMemoryError e) {
            // Running out of memory releases any bitmap already made and returns null.
            if (qrcodeBitmap != null && !qrcodeBitmap.isRecycled()) {
                qrcodeBitmap.recycle();
                qrcodeBitmap = null;
            }
            System.gc();
        }
        return qrcodeBitmap;
    }

}
