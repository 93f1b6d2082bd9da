/*
 * Encodes a QR code and a Code128 barcode with BarcodeEncoder and decodes each with ZXing,
 * expecting the same text back. scan paints transparent pixels white before building the luminance
 * source.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.oned.Code128Reader;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The payment code's QR and the card's Code128, read back as a scanner reads the screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the encoder needs no app set-up
public class BarcodeEncoderTest {

    @Test
    public void qrCodeAndCode128ReadBackAsTheirText() throws Exception {
        assertEquals("pay:6217001234567890", scan(BarcodeEncoder.encodeQrCode("pay:6217001234567890", 300), new QRCodeReader()));
        assertEquals("110101199001011234", scan(BarcodeEncoder.encodeCode128("110101199001011234"), new Code128Reader()));
    }

    /** Transparent pixels show the white page behind them. */
    private static String scan(Bitmap bitmap, Reader reader) throws Exception {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            // The unsigned shift leaves only the alpha byte, 0 to 255. RGBLuminanceSource reads
            // only the colour bits, so a transparent 0x00000000 pixel would count as black.
            if (pixels[i] >>> 24 == 0) {
                pixels[i] = 0xFFFFFFFF;
            }
        }
        // HybridBinarizer turns the luminance into black and white for the reader; decode throws
        // if no code is found.
        return reader.decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }
}
