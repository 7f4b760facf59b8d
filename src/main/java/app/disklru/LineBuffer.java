/*
 * Collects the bytes of a line that spans several StrictLineReader fills and decodes them with
 * that reader's charset.
 */
package app.disklru;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class LineBuffer extends ByteArrayOutputStream {
    public final StrictLineReader lineReader;

    public LineBuffer(StrictLineReader strictLineReader, int n) {
        super(n);
        this.lineReader = strictLineReader;
    }

    @Override
    public final String toString() {
        int n = this.count;
        // Drops one trailing carriage return (13), because in its slow path the reader copies
        // bytes up to the LF without checking for a CR.
        if (n > 0 && this.buf[n - 1] == 13) {
            --n;
        }
        try {
            return new String(this.buf, 0, n, this.lineReader.charset.name());
        }
        catch (UnsupportedEncodingException unsupportedEncodingException) {
            throw new AssertionError(unsupportedEncodingException);
        }
    }
}
