/*
 * Wraps a decoded drawable as a cached resource, with a variant flag choosing between plain
 * drawable handling and animated GIF handling. Callers get copies from get, a byte-size estimate
 * from getSize, an early draw preparation from initialize, and a teardown from recycle. For a GIF,
 * recycle stops playback and hands the frame loader's bitmaps and buffers back to their pools; for
 * variant 0 it does nothing.
 */
package app.image.decode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.image.engine.DecodedResource;
import app.image.engine.Initializable;
import app.image.gif.FrameTarget;
import app.image.gif.GifFrameLoader;
import app.image.gifdecoder.GifDecoderState;
import app.image.pool.ArrayPool;
import app.image.pool.BitmapPool;
import app.image.support.ImageDecoderCore;
import app.stream.Preconditions;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class DrawableResource implements DecodedResource, Initializable {
    /** 0 wraps a plain drawable, any other value a GifDrawable. */
    public final int variant;
    public final Drawable drawable;

    public DrawableResource(Drawable drawable, int i2) {
        this.variant = i2;
        // Rejects a null drawable, since every method here dereferences it.
        Preconditions.checkNotNullWithMessage(drawable, "Argument must not be null");
        this.drawable = drawable;
    }

    private final void reset() {
    }

    @Override // app.image.engine.DecodedResource
    public final Class getResourceClass() {
        // A plain drawable reports its own runtime class, and a GIF variant always reports
        // GifDrawable.
        if (this.variant == 0) {
            return this.drawable.getClass();
        }
        return GifDrawable.class;
    }

    @Override // app.image.engine.DecodedResource
    public final Object get() {
        Drawable drawable = this.drawable;
        // A constant state yields a new drawable built from that state, so each caller gets its
        // own instance; without one, the same shared instance is returned.
        Drawable.ConstantState constantState = drawable.getConstantState();
        if (constantState != null) {
            return constantState.newDrawable();
        }
        return drawable;
    }

    @Override // app.image.engine.DecodedResource
    public final int getSize() {
        if (this.variant == 0) {
            Drawable drawable = this.drawable;
            // Estimates four bytes per pixel from the intrinsic size, with a floor of 1: a 100 by
            // 50 drawable gives 20000, while a size of -1 on only one side makes the product
            // negative and the max lifts it to 1.
            return Math.max(1, drawable.getIntrinsicHeight() * drawable.getIntrinsicWidth() * 4);
        }
        GifFrameLoader gifFrameLoader = ((GifDrawable) this.drawable).state.frameLoader;
        GifDecoderState gifDecoderState = gifFrameLoader.state;
        // Adds the frame size, the decoder's block buffer and data bytes, and four bytes per pixel
        // entry: frameSize 40000, a 256-byte block buffer, a data limit of 1000 and 10000 pixels
        // give 81256.
        return gifFrameLoader.frameSize + gifDecoderState.blockBuffer.length + gifDecoderState.data.limit() + (gifDecoderState.pixels.length * 4);
    }

    @Override // app.image.engine.Initializable
    public void initialize() {
        // Variant 1 goes straight to the GIF's first frame, while every other value, 0 included,
        // checks the drawable's type, so a GifDrawable or BitmapDrawable is still prepared; any
        // other drawable is left alone.
        switch (this.variant) {
            case 1:
                ((GifDrawable) this.drawable).state.frameLoader.firstFrame.prepareToDraw();
                return;
            default:
                Drawable drawable = this.drawable;
                if (drawable instanceof BitmapDrawable) {
                    ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
                    return;
                } else {
                    if (drawable instanceof GifDrawable) {
                        ((GifDrawable) drawable).state.frameLoader.firstFrame.prepareToDraw();
                        return;
                    }
                    return;
                }
        }
    }

    @Override // app.image.engine.DecodedResource
    public final void recycle() {
        // Variant 0 leaves the drawable untouched; any other value casts it to GifDrawable, so
        // such a resource must hold one.
        switch (this.variant) {
            case 0:
                break;
            default:
                GifDrawable gifDrawable = (GifDrawable) this.drawable;
                // Playback is stopped and the drawable flagged recycled before the loader's
                // resources are freed beneath it.
                gifDrawable.stop();
                gifDrawable.isRecycled = true;
                GifFrameLoader gifFrameLoader = gifDrawable.state.frameLoader;
                gifFrameLoader.frameQueue.clear();
                Bitmap bitmap = gifFrameLoader.firstFrame;
                // The first frame goes back to the bitmap pool and the field is cleared, so the
                // loader no longer holds a bitmap the pool may hand out again.
                if (bitmap != null) {
                    gifFrameLoader.bitmapPool.put(bitmap);
                    gifFrameLoader.firstFrame = null;
                }
                gifFrameLoader.isRunning = false;
                RequestManager requestManager = gifFrameLoader.requestManager;
                FrameTarget frameTarget = gifFrameLoader.nextFrame;
                // Each of the three frame targets is cleared through the request manager and
                // nulled, cancelling its load so that no frame arrives after the teardown.
                if (frameTarget != null) {
                    requestManager.clear(frameTarget);
                    gifFrameLoader.nextFrame = null;
                }
                FrameTarget frameTarget2 = gifFrameLoader.pendingFrame;
                if (frameTarget2 != null) {
                    requestManager.clear(frameTarget2);
                    gifFrameLoader.pendingFrame = null;
                }
                FrameTarget frameTarget3 = gifFrameLoader.loadingFrame;
                if (frameTarget3 != null) {
                    requestManager.clear(frameTarget3);
                    gifFrameLoader.loadingFrame = null;
                }
                GifDecoderState gifDecoderState = gifFrameLoader.state;
                gifDecoderState.previousBitmap = null;
                byte[] bArr = gifDecoderState.blockBuffer;
                ImageDecoderCore imageDecoderCore = gifDecoderState.decoderCore;
                // The block, pixel and raw buffers go back to the array pool only when the decoder
                // core has one; otherwise they are simply dropped.
                if (bArr != null) {
                    ArrayPool arrayPool = (ArrayPool) imageDecoderCore.arrayPool;
                    if (arrayPool != null) {
                        arrayPool.put(bArr);
                    }
                }
                int[] iArr = gifDecoderState.pixels;
                if (iArr != null) {
                    ArrayPool arrayPool2 = (ArrayPool) imageDecoderCore.arrayPool;
                    if (arrayPool2 != null) {
                        arrayPool2.put(iArr);
                    }
                }
                Bitmap bitmap2 = gifDecoderState.frameBitmap;
                // The decoded frame bitmap is returned to the pool held by the decoder core, then
                // the frame, data and frame info references are cleared.
                if (bitmap2 != null) {
                    ((BitmapPool) imageDecoderCore.parsers).put(bitmap2);
                }
                gifDecoderState.frameBitmap = null;
                gifDecoderState.data = null;
                gifDecoderState.frameInfo = null;
                byte[] bArr2 = gifDecoderState.rawBuffer;
                if (bArr2 != null) {
                    ArrayPool arrayPool3 = (ArrayPool) imageDecoderCore.arrayPool;
                    if (arrayPool3 != null) {
                        arrayPool3.put(bArr2);
                    }
                }
                // Set only after every resource above has been released.
                gifFrameLoader.recycled = true;
                return;
        }
    }
}
