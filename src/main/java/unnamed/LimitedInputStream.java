/*
 * Wraps a stream so that at most a given number of bytes can be read or skipped through it, and it
 * reports end of stream once that count is used up.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class LimitedInputStream extends FilterInputStream {
    /**
     * Bytes still allowed; both reads and skip lower it by what the underlying stream actually
     * delivered.
     */
    private int remaining;

    LimitedInputStream(InputStream input, int size) {
        super(input);
        this.remaining = size;
    }

    @Override
    public int available() throws IOException {
        return Math.min(super.available(), this.remaining);
    }

    @Override
    public int read() throws IOException {
        int result = -1;
        if (this.remaining > 0) {
            result = super.read();
            if (result >= 0) {
                this.remaining--;
            }
        }
        return result;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int result = -1;
        if (this.remaining > 0) {
            // Caps the request at the remaining budget: with 3 left, read(b, 0, 10) asks for at
            // most 3 bytes and leaves 0.
            result = super.read(b, off, Math.min(len, this.remaining));
            if (result >= 0) {
                this.remaining -= result;
            }
        }
        return result;
    }

    @Override
    public long skip(long n) throws IOException {
        long result = super.skip(Math.min(n, (long) this.remaining));
        if (result >= 0) {
            this.remaining = (int) (((long) this.remaining) - result);
        }
        return result;
    }
}
