/*
 * Splits a byte stream into lines. When the terminating LF is already buffered, readLine serves
 * the line straight from the internal buffer; otherwise it gathers the pieces in a LineBuffer
 * across refills. Reads and close are synchronized on the stream, and a null buffer marks the
 * reader closed.
 */
package app.disklru;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Reads LF-terminated lines from a file through an 8192-byte buffer. Only US-ASCII is
 * accepted.
 */
public final class StrictLineReader implements Closeable {
    public final InputStream inputStream;
    public final Charset charset;
    public byte[] buffer;
    public int pos;
    public int end;

    public StrictLineReader(FileInputStream inputStream, Charset charset) {
        if (charset == null) {
            // A null charset ends in a NullPointerException before the encoding check runs.
            throw null;
        }
        if (!charset.equals(java.nio.charset.StandardCharsets.US_ASCII)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.inputStream = inputStream;
        this.charset = charset;
        this.buffer = new byte[8192];
    }

    public final String readLine() throws IOException {
        synchronized (this.inputStream) {
            if (this.buffer == null) {
                throw new IOException("LineReader is closed");
            }
            // On the first call pos and end are both 0, so the buffer is filled here.
            if (this.pos >= this.end) {
                this.fillBuf();
            }
            for (int i = this.pos; i != this.end; ++i) {
                if (this.buffer[i] != 10) continue;
                // A CR right before the LF is dropped. For "ab\r\n" at pos 0 the LF is at 3, n is
                // 2, the line is "ab" and pos moves to 4.
                int n = (i != this.pos && this.buffer[i - 1] == 13) ? i - 1 : i;
                String str = new String(this.buffer, this.pos, n - this.pos, this.charset.name());
                this.pos = i + 1;
                return str;
            }
            // No LF is in the buffered bytes, so they are copied out and the buffer keeps
            // refilling; the initial capacity is the leftover count plus 80.
            LineBuffer os = new LineBuffer(this, this.end - this.pos + 80);
            while (true) {
                os.write(this.buffer, this.pos, this.end - this.pos);
                // Marks the copied bytes as consumed first, so if fillBuf throws at end of stream
                // a later call refills instead of returning those bytes again; an unterminated
                // last line therefore ends in EOFException.
                this.end = -1;
                this.fillBuf();
                int i = this.pos;
                while (i != this.end) {
                    if (this.buffer[i] == 10) {
                        // The bytes written stop before the LF but may end in a CR, whether from
                        // this fill or the previous one; LineBuffer.toString removes it.
                        if (i != this.pos) {
                            os.write(this.buffer, this.pos, i - this.pos);
                        }
                        this.pos = i + 1;
                        return os.toString();
                    }
                    ++i;
                }
            }
        }
    }

    private void fillBuf() throws IOException {
        int n = this.inputStream.read(this.buffer, 0, this.buffer.length);
        // read returns -1 only at end of stream, which is reported as EOFException.
        if (n == -1) {
            throw new EOFException();
        }
        this.pos = 0;
        this.end = n;
    }

    @Override
    public final void close() throws IOException {
        synchronized (this.inputStream) {
            // A second call does nothing; only the first nulls the buffer and closes the stream.
            if (this.buffer != null) {
                this.buffer = null;
                this.inputStream.close();
            }
        }
    }
}
