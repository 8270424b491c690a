package app.ui.util;

import android.graphics.PorterDuff;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.syletro.common.R;
import com.bumptech.glide.m_2;
import com.google.android.material.imageview.ShapeableImageView;

import l3.b0_2;

public abstract class ImageLoader {

    public static final void loadImage(ImageView imageView, String str) {

        m_2 requestBuilder = (m_2) com.bumptech.glide.b.d(imageView.getContext())
                .p(str)
                .j();

        requestBuilder
                .N(imageView);
    }

    public static final void loadCenterCropImage(ImageView imageView, String str) {
        ((m_2) ((m_2) com.bumptech.glide.b.d(imageView.getContext()).p(str).w(R.drawable.event)).c()).N(imageView);
    }

    public static final void loadCircleImage(ImageView imageView, String str) {

        m_2 circleRequestBuilder = (m_2) com.bumptech.glide.b.d(imageView.getContext()).p(str).j();

        l3.j_2 circleCrop = new l3.j_2();
        u3.g requestOptions = (u3.g) new u3.g().E(circleCrop, true);

        circleRequestBuilder
                .K_2(requestOptions)
                .N(imageView);
    }

    public static final void loadRoundedImage(ImageView imageView, String str) {

        m_2 requestBuilder = (m_2) ((m_2) com.bumptech.glide.b.d(imageView.getContext()).p(str).w(R.drawable.event)).j();

        // radius of 10 dp
        b0_2 roundedCorners = new b0_2(ContextUtils.dpToPx(imageView.getContext(), 10));
        // The radius above depends on density: 10 dp at density 3.0 is 30 px, truncated for
        // fractional densities.
        u3.g requestOptions = (u3.g) new u3.g().E(roundedCorners, true);

        requestBuilder
                .K_2(requestOptions)
                .N(imageView);
    }

    public static final void loadPlaceholderImage(ImageView imageView, String str) {
        ((m_2) ((m_2) com.bumptech.glide.b.d(imageView.getContext()).p(str).w(R.drawable.event)).j()).N(imageView);
    }

    /**
     * Only the bottom corners change, and the top corners keep their current size. getDimension
     * returns pixels, e.g. an 8 dp dimen at density 2.0 gives 16.0.
     */
    public static final void setBottomCornerRadius(ShapeableImageView shapeableImageView, int dimenRes) {
        float dimension = shapeableImageView.getContext().getResources().getDimension(dimenRes);
        shapeableImageView.setShapeAppearanceModel(shapeableImageView.getShapeAppearanceModel().toBuilder().setBottomLeftCornerSize(dimension).setBottomRightCornerSize(dimension).build());
    }

    /**
     * All four corners get the same size, replacing any per-corner sizes set before.
     */
    public static final void setAllCornerRadius(ShapeableImageView shapeableImageView, int dimenRes) {
        shapeableImageView.setShapeAppearanceModel(shapeableImageView.getShapeAppearanceModel().toBuilder().setAllCornerSizes(shapeableImageView.getContext().getResources().getDimension(dimenRes)).build());
    }

    public static final void setTint(ImageView imageView, int colorRes) {
        // SRC_ATOP paints the colour only over opaque pixels, so transparent areas of the image
        // stay transparent.
        imageView.setColorFilter(ContextCompat.getColor(imageView.getContext(), colorRes), PorterDuff.Mode.SRC_ATOP);
    }
}
