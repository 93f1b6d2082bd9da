package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * Pictures carried as Base64 text (the health-card code image from the server).
 */
public class BitmapCodec {

    /**
     * Decodes Base64 picture data (PNG, JPEG ...); null when the text holds no picture.
     */
    public static Bitmap decodeBase64ToBitmap(String base64) {
        if (base64 == null) {
            return null;
        }
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
