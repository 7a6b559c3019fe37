/*
 * Turns an image file into a downsampled, upright JPEG byte array. decodeSampledBitmap first reads
 * only the bounds, picks a sample size through computeInSampleSize and calculateSampleRatio,
 * decodes the file, then rotates the result by its EXIF orientation. compressScaledJpeg encodes
 * that bitmap and then frees it.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * The target's smaller side caps the side length and the target's area caps the pixel count.
     * For example, a 4000x3000 source with a 960x640 target gives minScale
     * round(sqrt(12000000/614400)) = 4 and maxScale min(6, 4) = 4, so the ratio and the sample
     * size are both 4.
     */
    public static int computeInSampleSize(BitmapFactory.Options options, int width, int height) {
        int initialSampleRatio = calculateSampleRatio(options, Math.min(width, height), width * height);
        int sampleSize;

        // Powers of two up to 8, multiples of 8 above that
        if (initialSampleRatio <= 8) {
            sampleSize = 1;
            // Takes the smallest power of two at or above the ratio: 3 gives 4, and 5 gives 8.
            while (sampleSize < initialSampleRatio) {
                sampleSize <<= 1;
            }
        } else {
            // For example, a ratio of 10 gives ((10+7)/8)*8 = 16.
            sampleSize = ((initialSampleRatio + 7) / 8) * 8;
        }

        return sampleSize;
    }

    /**
     * Uses fixed bounds of 960x640 and JPEG quality 70.
     */
    public static byte[] compressImage(String path) {
        return compressScaledJpeg(path, 960, 640, 70);
    }

    public static byte[] compressScaledJpeg(String path, int targetWidth, int targetHeight, int quality) {
        Bitmap bitmap = decodeSampledBitmap(path, targetWidth, targetHeight);
        // Null when the file cannot be decoded.
        if (bitmap == null) {
            return null;
        }

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);

        try {
            outputStream.flush();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The bitmap is freed once it is encoded; the stream's bytes stay readable after close.
        bitmap.recycle();
        return outputStream.toByteArray();
    }

    /**
     * A value of -1 switches a limit off. The per-side divisor maxScale is returned unless it is
     * below the area-based minScale. With only maxPixels set, minScale is returned, and with both
     * limits off the result is 1.
     */
    public static int calculateSampleRatio(BitmapFactory.Options options, int maxSize, int maxPixels) {
        double width = options.outWidth;
        double height = options.outHeight;
        int minScale = maxPixels == -1 ? 1 : (int) Math.round(Math.sqrt(width * height / maxPixels));
        int maxScale = maxSize == -1 ? 128 : (int) Math.min(Math.floor(width / maxSize), Math.floor(height / maxSize));

        if (maxScale < minScale) {
            return minScale;
        }
        if (maxPixels == -1 && maxSize == -1) {
            return 1;
        }
        return maxSize == -1 ? minScale : maxScale;
    }

    public static Bitmap decodeSampledBitmap(String path, int targetWidth, int targetHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Because inJustDecodeBounds is set, this pass only fills outWidth and outHeight, which
        // the sample size is computed from.
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = computeInSampleSize(options, targetWidth, targetHeight);
        options.inJustDecodeBounds = false;

        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        int rotation = readExifRotation(path);
        return rotateBitmap(bitmap, rotation);
    }

    public static int readExifRotation(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        try {
            ExifInterface exif = new ExifInterface(path);
            // Only the plain 90, 180 and 270 rotations are mapped; mirrored orientations, a
            // missing tag and read errors all give 0.
            int orientation = exif.getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Draws the whole source through the rotation matrix into a new, filtered bitmap.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
