/*
 * Wraps Glide loads of a string source into an ImageView with fixed presets: fit-center,
 * center-crop, circle, and 10 dp rounded corners. Some of these use the event drawable as a
 * placeholder. The remaining helpers set a ShapeableImageView's corner sizes from a dimension
 * resource or tint an ImageView. Each request is started from the target view's own context.
 */
package app.ui.util;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.syletro.common.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.imageview.ShapeableImageView;


public abstract class ImageLoader {

    public static final void loadImage(ImageView imageView, String str) {

        // fitCenter scales the whole image to fit inside the view without cropping, and no
        // placeholder is set.
        RequestBuilder<Drawable> requestBuilder = Glide.with(imageView.getContext())
                .load(str)
                .fitCenter();

        requestBuilder
                .into(imageView);
    }

    public static final void loadCenterCropImage(ImageView imageView, String str) {
        // centerCrop fills the view and crops whatever overflows, showing the event drawable until
        // the image is ready.
        Glide.with(imageView.getContext()).load(str).placeholder(R.drawable.event).centerCrop().into(imageView);
    }

    public static final void loadCircleImage(ImageView imageView, String str) {

        RequestBuilder<Drawable> circleRequestBuilder = Glide.with(imageView.getContext()).load(str).fitCenter();

        CircleCrop circleCrop = new CircleCrop();
        // The CircleCrop transform is applied through RequestOptions on top of the fit-center
        // request, giving a circular image.
        RequestOptions requestOptions = new RequestOptions().transform(circleCrop);

        circleRequestBuilder
                .apply(requestOptions)
                .into(imageView);
    }

    public static final void loadRoundedImage(ImageView imageView, String str) {

        RequestBuilder<Drawable> requestBuilder = Glide.with(imageView.getContext()).load(str).placeholder(R.drawable.event).fitCenter();

        // radius of 10 dp
        RoundedCorners roundedCorners = new RoundedCorners(ContextUtils.dpToPx(imageView.getContext(), 10));
        // RoundedCorners takes a radius in pixels, hence the dpToPx conversion; at density 3 the
        // radius is 30 px.
        RequestOptions requestOptions = new RequestOptions().transform(roundedCorners);

        requestBuilder
                .apply(requestOptions)
                .into(imageView);
    }

    public static final void loadPlaceholderImage(ImageView imageView, String str) {
        Glide.with(imageView.getContext()).load(str).placeholder(R.drawable.event).fitCenter().into(imageView);
    }

    public static final void setBottomCornerRadius(ShapeableImageView shapeableImageView, int dimenRes) {
        // Only the two bottom corners change; the top corners keep their sizes from the existing
        // shape model. getDimension returns pixels already scaled for density.
        float dimension = shapeableImageView.getContext().getResources().getDimension(dimenRes);
        shapeableImageView.setShapeAppearanceModel(shapeableImageView.getShapeAppearanceModel().toBuilder().setBottomLeftCornerSize(dimension).setBottomRightCornerSize(dimension).build());
    }

    public static final void setAllCornerRadius(ShapeableImageView shapeableImageView, int dimenRes) {
        // Same as setBottomCornerRadius, but sets all four corners to the dimension.
        shapeableImageView.setShapeAppearanceModel(shapeableImageView.getShapeAppearanceModel().toBuilder().setAllCornerSizes(shapeableImageView.getContext().getResources().getDimension(dimenRes)).build());
    }

    public static final void setTint(ImageView imageView, int colorRes) {
        // SRC_ATOP paints the color only where the image is opaque, so the icon keeps its shape
        // and changes color.
        imageView.setColorFilter(ContextCompat.getColor(imageView.getContext(), colorRes), PorterDuff.Mode.SRC_ATOP);
    }
}
