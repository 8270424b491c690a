/*
 * Forwards InputStream calls to a BufferedStream delegate. For reads and skips, it records any
 * IOException in the exception field before rethrowing it, so the failure can still be inspected
 * after the throw. The delegate must be assigned before any call. A static pool deque is created
 * when the class loads.
 */
package app.stream;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

import streams.BufferedStream;

public final class ExceptionCatchingInputStream extends InputStream {
    public static final ArrayDeque pool;
    public BufferedStream delegate;
    public IOException exception;

    static {
        char[] chars = EventMapListCallbacks.CHAR_TABLE;
        pool = new ArrayDeque(0);
    }

    /**
     * available, close, mark and reset forward to the delegate without recording errors.
     */
    @Override // java.io.InputStream
    public final int available() {
        return this.delegate.available();
    }

    @Override // java.io.InputStream
    public final void close() throws IOException {
        this.delegate.close();
    }

    @Override // java.io.InputStream
    public final void mark(int readLimit) {
        this.delegate.mark(readLimit);
    }

    /**
     * Returns true without asking the delegate; the getClass call only makes a null delegate fail
     * with NullPointerException.
     */
    @Override // java.io.InputStream
    public final boolean markSupported() {
        this.delegate.getClass();
        return true;
    }

    @Override // java.io.InputStream
    public final int read() throws IOException {
        try {
            return this.delegate.read();
        } catch (IOException e) {
            // The exception is stored and then rethrown, so the caller still sees it. Nothing here
            // ever clears the field.
            this.exception = e;
            throw e;
        }
    }

    @Override // java.io.InputStream
    public final synchronized void reset() {
        this.delegate.reset();
    }

    @Override // java.io.InputStream
    public final long skip(long count) throws IOException {
        try {
            return this.delegate.skip(count);
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }

    @Override // java.io.InputStream
    public final int read(byte[] buffer) throws IOException {
        try {
            return this.delegate.read(buffer);
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }

    @Override // java.io.InputStream
    public final int read(byte[] buffer, int offset, int count) throws IOException {
        try {
            return this.delegate.read(buffer, offset, count);
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }
}
