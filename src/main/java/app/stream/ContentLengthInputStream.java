/*
 * Wraps a stream that should deliver a known number of bytes and counts bytes as reads return. If
 * the wrapped stream reports end of data before the count reaches length, the read throws an
 * IOException naming the expected and actual counts instead of returning -1.
 */
package app.stream;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ContentLengthInputStream extends FilterInputStream {
    public int bytesRead;
    public final long length;

    public ContentLengthInputStream(InputStream inputStream, long length) {
        super(inputStream);
        this.length = length;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public synchronized int available() throws IOException {
        // Reports at least the bytes still expected. For example, length 100 with 40 read and 5
        // available underneath gives 60.
        return (int) Math.max(this.length - this.bytesRead, in.available());
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public int read(byte[] buffer) throws IOException {
        // Routes through the three-argument read so the count is updated exactly once.
        return read(buffer, 0, buffer.length);
    }

    /**
     * A non-negative count is added to bytesRead. A negative count marks end of stream and throws
     * only while bytes are still expected, so an end at or past length passes.
     */
    public void updateCount(int count) throws IOException {
        if (count >= 0) {
            this.bytesRead += count;
        } else {
            long readSoFar = this.bytesRead;
            long expected = this.length;
            if (expected - readSoFar > 0) {
                StringBuilder message = new StringBuilder("Failed to read all expected data, expected: ");
                message.append(expected);
                message.append(", but read: ");
                message.append(this.bytesRead);
                throw new IOException(message.toString());
            }
        }
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public synchronized int read() throws IOException {
        int read;
        read = super.read();
        // A single byte counts as 1, and end of stream becomes -1 so the end-of-data check runs.
        updateCount(read >= 0 ? 1 : -1);
        return read;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public synchronized int read(byte[] buffer, int offset, int count) throws IOException {
        int read;
        read = super.read(buffer, offset, count);
        updateCount(read);
        return read;
    }
}
