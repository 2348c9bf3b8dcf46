/*
 * Encodes text with QRCodeEncoder and reads the drawn bitmap back with ZXing's QRCodeReader, so a
 * pass shows the modules are readable, not only that a bitmap exists. Null content is checked
 * separately.
 */
package com.ixletia.taroko.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The member card's QR code: what the encoder draws reads back as the card number. */
@RunWith(RobolectricTestRunner.class)
public class QRCodeEncoderTest {

    private static String read(Bitmap bitmap) throws Exception {
        // Copies the ARGB pixels row by row, stride w, into one array; the reader turns them into
        // grey levels, thresholds them and throws when no code is found.
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    @Test
    public void cardNumberReadsBackFromTheQrCode() throws Exception {
        Bitmap qr = new QRCodeEncoder().encodeAsBitmap("2000123456789", BarcodeFormat.QR_CODE, 300, 300);
        // 300 by 300 is the size requested; the width check shows the bitmap was scaled to it.
        assertEquals(300, qr.getWidth());
        assertEquals("2000123456789", read(qr));
    }

    @Test
    public void nonLatinContentIsEncodedAsUtf8() throws Exception {
        // Mixed CJK and ASCII text only reads back intact when the encoder writes UTF-8 bytes.
        Bitmap qr = new QRCodeEncoder().encodeAsBitmap("會員卡 2000123", BarcodeFormat.QR_CODE, 300, 300);
        assertEquals("會員卡 2000123", read(qr));
    }

    @Test
    public void noContentGivesNoBitmap() throws Exception {
        assertNull(new QRCodeEncoder().encodeAsBitmap(null, BarcodeFormat.QR_CODE, 300, 300));
    }
}
