/*
 * Adapts the platform ImageDecoder to the loader interface for two source kinds, chosen by
 * variant: a ByteBuffer or an InputStream. Decoding wraps the source as an ImageDecoder source and
 * passes it, with the requested width, height and options, to the shared decode routine. The
 * animation check asks the header parsers for the image type and accepts only animated WebP.
 */
package app.image.decode;

import android.graphics.ImageDecoder;

import app.image.engine.DecodedResource;
import app.image.load.AccountRepository;
import app.image.load.ContentLambda;
import app.image.pool.ArrayPool;
import app.image.support.ImageDecoderCore;
import app.stream.ByteBufferUtils;

import com.bumptech.glide.c;
import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class ImageDecoderWrapper implements AccountRepository {
    /** 0 reads from a ByteBuffer, any other value from an InputStream. */
    public final int variant;
    public final ImageDecoderCore decoderCore;

    public ImageDecoderWrapper(int i2, ImageDecoderCore imageDecoderCore) {
        this.variant = i2;
        this.decoderCore = imageDecoderCore;
    }

    @Override // app.image.load.AccountRepository
    public final DecodedResource decodeResource(Object obj, int i2, int i3, ContentLambda contentLambda) throws IOException {
        if (this.variant == 0) {
            return ImageDecoderCore.decode(ImageDecoder.createSource((ByteBuffer) obj), i2, i3, contentLambda);
        }
        // createSource has no InputStream overload, so the stream is converted first.
        return ImageDecoderCore.decode(ImageDecoder.createSource(ByteBufferUtils.fromStream((InputStream) obj)), i2, i3, contentLambda);
    }

    @Override // app.image.load.AccountRepository
    public final boolean isAnimated(Object obj, ContentLambda contentLambda) throws IOException {
        if (this.variant == 0) {
            ByteBuffer byteBuffer = (ByteBuffer) obj;
            // Only ANIMATED_WEBP counts, so other image types, animated GIF included, give false.
            return c.h((ArrayList) this.decoderCore.parsers, byteBuffer) == ImageHeaderParser.ImageType.ANIMATED_WEBP;
        }
        InputStream inputStream = (InputStream) obj;
        ImageDecoderCore imageDecoderCore = this.decoderCore;
        return c.g((ArrayList) imageDecoderCore.parsers, inputStream, (ArrayPool) imageDecoderCore.arrayPool) == ImageHeaderParser.ImageType.ANIMATED_WEBP;
    }
}
