/*
 * Encodes text with ZXing into a bit matrix and paints each set module black, the rest white, on a
 * new bitmap.
 */
package com.telnevex.yugou.suppershopping.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class QRUtil {

	/**
	 * A black-on-white QR code of size x size pixels.
	 */
	public static Bitmap createQRCode(String content, int size) throws WriterException {
		BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size);
		// Read back from the matrix, which ZXing makes larger than requested when the code needs
		// more room.
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Row-major: with width 200, pixel (3, 2) lands at index 403.
				pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}
}
