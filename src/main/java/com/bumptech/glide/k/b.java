/*
 * Reads text lines from an input stream through a byte buffer, ending each line at LF and dropping
 * a CR just before it. f scans the buffered bytes from q up to r and calls b to refill when they
 * run out; e checks the end marker r == -1, and close discards the buffer and closes the stream.
 * Both f and close lock on the stream.
 */
package com.bumptech.glide.k;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

class b implements Closeable {
    // read buffer; null once closed
    private byte[] p;
    // charset used to decode lines
    private final Charset o;
    // end of valid data in the buffer; -1 once the stream is exhausted
    private int r = 0;
    // underlying stream, also used as the lock
    private final InputStream n;
    // next unread position in the buffer
    private int q;

    public b(InputStream in, Charset charset) {
        this(in, 8192, charset);
    }

    public b(InputStream in, int capacity, Charset charset) {
        if (in == null || charset == null) {
            throw new NullPointerException();
        } else if (capacity < 0) {
            throw new IllegalArgumentException("capacity <= 0");
        } else if (!charset.equals(c.a)) {
            throw new IllegalArgumentException("Unsupported encoding");
        } else {
            this.n = in;
            this.o = charset;
            this.p = new byte[capacity];
        }
    }

    /**
     * Refills the buffer from the stream; throws EOFException at end of stream.
     */
    private void b() throws IOException {
        int result = this.n.read(this.p, 0, this.p.length);
        // End of stream surfaces as an EOFException, so callers of f get that exception rather
        // than a null line.
        if (result == -1) {
            throw new EOFException();
        }
        this.q = 0;
        this.r = result;
    }

    @Override
    public void close() throws IOException {
        synchronized (this.n) {
            // A null buffer marks the reader as closed, so a second close does nothing and any
            // later f call throws.
            if (this.p != null) {
                this.p = null;
                this.n.close();
            }
        }
    }

    public boolean e() {
        return this.r == -1;
    }

    /**
     * Reads the next line, without its LF or CR LF terminator.
     */
    public String f() throws IOException {
        synchronized (this.n) {
            if (this.p == null) {
                throw new IOException("LineReader is closed");
            }
            if (this.q >= this.r) {
                b();
            }
            for (int i = this.q; i != this.r; i++) {
                if (this.p[i] == 10) {
                    // A CR is dropped only when it is inside the current line: for the bytes
                    // "ab\r\n" with q=0, the LF is at i=3 and p[2] is 13, so lineEnd=2, "ab" is
                    // returned and q becomes 4.
                    int lineEnd = (i == this.q || this.p[i - 1] != 13) ? i : i - 1;
                    String res = new String(this.p, this.q, lineEnd - this.q, this.o.name());
                    this.q = i + 1;
                    return res;
                }
            }
            // No LF is left in the buffer, so the line continues past a refill; its bytes collect
            // here, and toString drops a final CR that may have closed the previous buffer.
            ByteArrayOutputStream out = new ByteArrayOutputStream(this.r - this.q + 80) {
                @Override
                public String toString() {
                    int length = this.count;
                    if (length > 0 && this.buf[length - 1] == 13) {
                        length--;
                    }
                    try {
                        return new String(this.buf, 0, length, b.this.o.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };
            while (true) {
                out.write(this.p, this.q, this.r - this.q);
                // Setting r to -1 before refilling means that if b throws EOFException, e returns
                // true afterwards.
                this.r = -1;
                b();
                int i2 = this.q;
                while (i2 != this.r) {
                    if (this.p[i2] == 10) {
                        // An LF at the very start of the refilled buffer adds no bytes, so the
                        // empty write is skipped.
                        if (i2 != this.q) {
                            out.write(this.p, this.q, i2 - this.q);
                        }
                        this.q = i2 + 1;
                        return out.toString();
                    }
                    i2++;
                }
            }
        }
    }
}
