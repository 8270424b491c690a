/*
 * Makes keys equal only when both are ImageKey instances and the parent's equality also holds.
 */
package app.image.decode;

import com.bumptech.glide.p_2;

public final class ImageKey extends p_2 {
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ImageKey) || !super.equals(obj)) {
            return false;
        }
        return true;
    }
}
