/*
 * An OkHttp request body that streams a ParcelFileDescriptor's content in reads of at most 2048
 * bytes. After each read it flushes and reports the running byte total and the content length to
 * an optional listener. writeTo closes the source, stream and descriptor in every case, so each
 * instance supplies one write.
 */
package com.garrivex.sdk;

import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

class ProgressRequestBody extends RequestBody {
    private static final String TAG = "ProgressRequestBody";
    /**
     * Upper bound per read, which also sets how often progress is reported.
     */
    private static final int SEGMENT_SIZE = 2048;

    private final ParcelFileDescriptor pfd;
    private final String contentType;
    private final IMKit.ProgressListener listener;

    public ProgressRequestBody(ParcelFileDescriptor pfd, String contentType, IMKit.ProgressListener listener) {
        this.pfd = pfd;
        this.contentType = contentType;
        this.listener = listener;
    }

    public static RequestBody create(final String contentType, final ParcelFileDescriptor content, final IMKit.ProgressListener listener) {
        if (content == null) throw new NullPointerException("content == null");
        return new ProgressRequestBody(content, contentType, listener);
    }

    @Override
    public MediaType contentType() {
        // MediaType.parse returns null for an unparseable string, and the body is then sent
        // without a content type.
        return MediaType.parse(contentType);
    }

    @Override
    public long contentLength() {
        // getStatSize returns -1 when the descriptor is not a regular file, which OkHttp treats as
        // an unknown length.
        return pfd.getStatSize();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Source source = null;

        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(pfd.getFileDescriptor());
            source = Okio.source(inputStream);

            long total = 0;
            long read;

            // Reads go straight into the sink's buffer, and flushing after each one keeps the
            // reported total in step with bytes handed to the network layer.
            while ((read = source.read(sink.buffer(), SEGMENT_SIZE)) != -1) {
                total += read;
                sink.flush();
                if (this.listener != null)
                    this.listener.transferred(total, contentLength());
            }
        } finally {
            Util.closeQuietly(source);
            Util.closeQuietly(inputStream);
            Util.closeQuietly(pfd);
        }
    }
}
