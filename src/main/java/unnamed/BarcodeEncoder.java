/*
 * Renders text into Android bitmaps with ZXing, either as a square QR code at the requested width
 * or as a Code 128 barcode of fixed size. Both methods encode to a BitMatrix and copy each set
 * module into an ARGB pixel array as opaque black. The rest of the array stays zero, which
 * ARGB_8888 shows as transparent.
 */
package unnamed;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

/**
 * 标准条形码生成类
 */
public final class BarcodeEncoder {

	private static final int BLACK = 0xFF000000;

	public static Bitmap encodeQrCode(String text,int width) throws WriterException {
		Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
		// The UTF-8 hint makes non-ASCII characters, such as Chinese text, encode as UTF-8 bytes.
		hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
		BitMatrix result = new MultiFormatWriter().encode(text,
				BarcodeFormat.QR_CODE, width, width,
				hints);
		// Dimensions are read from the matrix rather than from width because the writer may return
		// a different size.
		int w = result.getWidth();
		int h = result.getHeight();
		int[] pixels = new int[w * h];
		for (int y = 0; y < h; y++) {
			// offset is the start of the row in the row-major array. For example, with w = 300,
			// pixel (5, 2) lands at index 605.
			int offset = y * w;
			for (int x = 0; x < w; x++) {
				// 未着色的像素保持透明
				if (result.get(x, y)) {
					pixels[offset + x] = BLACK;
				}
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
		return bitmap;
	}
	
	/**
	 * 生成Code128
	 */
	public static Bitmap encodeCode128(String text) throws WriterException {

		// Requests a fixed 800 by 200 size and passes no charset hint.
		BitMatrix result = new MultiFormatWriter().encode(text,
				BarcodeFormat.CODE_128, 800,
				200);
		int w = result.getWidth();
		int h = result.getHeight();
		int[] pixels = new int[w * h];
		for (int y = 0; y < h; y++) {
			int offset = y * w;
			for (int x = 0; x < w; x++) {
				if (result.get(x, y)) {
					pixels[offset + x] = BLACK;
				}
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
		
		
		return bitmap;
	}

}
