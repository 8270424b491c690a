/*
 * Decodes an image file, scales it so it fits within 1500 pixels while keeping its aspect ratio,
 * and writes it to another file as JPEG at quality 60. Write failures are not thrown but recorded
 * through the EventTracker's Crashlytics logger. Both bitmaps are recycled once the write is done.
 */
package app.datetime;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.Pair;

public final class ImageCompressor {
    public final EventTracker tracker;

    public ImageCompressor(final EventTracker tracker) {
        this.tracker = tracker;
    }

    // Scales the image so its longer side is at most 1500 px and saves it as JPEG.
    public void compressImage(final File file, final File outputFile) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Both ratios are worked out in advance, but a branch uses at most one. For 3000x2000,
        // ratioWidth is 0.5, giving 1500x1000.
        double ratioWidth = 1500.0 / width;
        double ratioHeight = 1500.0 / height;
        // Images with no side over 1500 fall through every branch and keep their size.
        if (width == height) {
            if (width > 1500) {
                width = 1500;
                height = 1500;
            }
        } else if (width > height) {
            if (width > 1500) {
                // The cast truncates: 4000x1001 gives 1001 × 0.375 = 375.375, so the height
                // becomes 375.
                int newHeight = (int) ((double) height * ratioWidth);
                width = 1500;
                height = newHeight;
            }
        } else if (height > width && height > 1500) {
            // For a portrait image, 1200x2400 gives ratioHeight 0.625, so the result is 750x1500.
            int newWidth = (int) ((double) width * ratioHeight);
            width = newWidth;
            height = 1500;
        }

        Pair<Integer, Integer> size = new Pair(width, height);
        Bitmap scaledBitmap = Bitmap
                .createScaledBitmap(bitmap, (int) size.getFirst(), (int) size.getSecond(), true);
        try (FileOutputStream fOut = new FileOutputStream(outputFile)) {
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 60, fOut);
            fOut.flush();
            fOut.close();

        } catch (Exception e) {
            e.toString();
            tracker.logger.recordException(e);
        }

        bitmap.recycle();
        // Neither bitmap may be used after this point.
        scaledBitmap.recycle();
    }
}
