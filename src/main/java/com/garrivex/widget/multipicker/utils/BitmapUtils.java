/*
 * Fits an image size inside a maximum box, keeping its aspect ratio, and returns it as {width,
 * height}. Sizes already inside the box come back unchanged. Otherwise the bounding side is set to
 * its maximum, and the other side is scaled by the same ratio and truncated.
 */
package com.garrivex.widget.multipicker.utils;

public class BitmapUtils {

    public static int[] getScaledDimensions(int width, int height, int max_width, int max_height) {
        final int[] dimensions = new int[2];
        if (width <= max_width && height <= max_height) {
            dimensions[0] = width;
            dimensions[1] = height;
        } else if (height >= max_height && width <= max_width) {
            // Example: 50x300 into 100x100 scales the width to 50/300*100 = 16.67, which truncates
            // to 16.
            dimensions[0] = (int) (((float) width / height) * max_height);
            dimensions[1] = max_height;
        } else if (width >= max_width && height <= max_height) {
            dimensions[0] = max_width;
            dimensions[1] = (int) (max_width / ((float) width / height));
        } else if (width >= max_width && height >= max_height) {
            // Images relatively taller than the box are bounded by height. Others are bounded by width.
            if ((long) height * max_width > (long) width * max_height) {
                dimensions[0] = (int) (((float) width / height) * max_height);
                dimensions[1] = max_height;
            } else {
                // Example: 400x200 into 100x100 lands here because 200*100 is not above 400*100,
                // which gives 100 and 100/2.0 = 50.
                dimensions[0] = max_width;
                dimensions[1] = (int) (max_width / ((float) width / height));
            }
        }
        return dimensions;
    }

}
