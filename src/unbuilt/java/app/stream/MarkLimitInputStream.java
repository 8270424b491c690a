/*
 * Limits reads and skips after mark() to the mark's read limit. remaining holds the bytes left
 * since the mark, and Integer.MIN_VALUE means no limit is active. allowedReadCount caps each
 * request, updateRemaining subtracts what was actually consumed, and reset() clears the limit.
 */
package app.stream;

import java.io.FilterInputStream;
import java.io.IOException;

public final class MarkLimitInputStream extends FilterInputStream {
    public int remaining = Integer.MIN_VALUE;

    public MarkLimitInputStream(ExceptionCatchingInputStream exceptionCatchingInputStream) {
        super(exceptionCatchingInputStream);
    }

    // Returns -1 once the mark limit is used up, otherwise the count capped at what remains.
    public long allowedReadCount(long requested) {
        int limit = this.remaining;
        if (limit == 0) {
            return -1L;
        }
        // For example, remaining 5 and a request of 8 give 5, while a remaining of MIN_VALUE
        // returns the request unchanged.
        return (limit == Integer.MIN_VALUE || requested <= ((long) limit)) ? requested : limit;
    }

    public void updateRemaining(long consumed) {
        int limit = this.remaining;
        // An end-of-stream result of -1 leaves remaining unchanged, and with no mark the sentinel
        // is kept.
        if (limit != Integer.MIN_VALUE && consumed != -1) {
            this.remaining = (int) (limit - consumed);
        }
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public int available() throws IOException {
        if (this.remaining == Integer.MIN_VALUE) {
            return super.available();
        }
        // Never reports more than the remaining mark budget.
        return Math.min(this.remaining, super.available());
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public synchronized void mark(int readLimit) {
        super.mark(readLimit);
        this.remaining = readLimit;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public int read() throws IOException {
        // Once the budget is spent, this reports end of stream without touching the wrapped
        // stream.
        if (allowedReadCount(1L) == -1) {
            return -1;
        }
        int read = super.read();
        updateRemaining(1L);
        return read;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public synchronized void reset() throws IOException {
        super.reset();
        this.remaining = Integer.MIN_VALUE;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public long skip(long count) throws IOException {
        long allowedReadCount = allowedReadCount(count);
        // With the budget spent, skip returns 0 rather than -1, following the skip contract.
        if (allowedReadCount == -1) {
            return 0L;
        }
        long skip = super.skip(allowedReadCount);
        updateRemaining(skip);
        return skip;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public int read(byte[] buffer, int offset, int count) throws IOException {
        // The capped value is never larger than count, so it fits in an int.
        int allowedReadCount = (int) allowedReadCount(count);
        if (allowedReadCount == -1) {
            return -1;
        }
        int read = super.read(buffer, offset, allowedReadCount);
        updateRemaining(read);
        return read;
    }
}
