/*
 * Reads the rotation recorded in a photo's EXIF data and turns a bitmap by that many degrees.
 * Passing the first result to the second shows a sideways photo upright.
 */
package com.bellalor.yubeitd.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * Photo orientation.
 */
public class PicUtils {

	/** The rotation (0, 90, 180 or 270) recorded in the photo's EXIF orientation */
	public static int readBitmapDegree(String path) {
		try {
			ExifInterface exif = new ExifInterface(path);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					return 90;
				case ExifInterface.ORIENTATION_ROTATE_180:
					return 180;
				case ExifInterface.ORIENTATION_ROTATE_270:
					return 270;
				default:
					// Normal, flipped and transposed orientations all give 0, so mirroring is not
					// undone.
					return 0;
			}
		} catch (IOException e) {
			e.printStackTrace();
			// A file whose EXIF cannot be read is left unrotated.
			return 0;
		}
	}

	/** The bitmap turned clockwise by degree */
	public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
