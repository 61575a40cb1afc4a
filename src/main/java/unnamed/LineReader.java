/*
 * Reads CRLF- or LF-terminated lines from a byte stream through its own buffer, decoding each line
 * with the single charset the constructor accepts. buf, pos and end mark the unread bytes;
 * readLine scans them for a line feed and refills from the stream when they run out, and close
 * drops the buffer so later reads fail. Both lock on the wrapped stream.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

class LineReader implements Closeable {

    private final InputStream stream;

    private final Charset charset;

    private byte[] buf;

    private int pos;

    private int end;


    public LineReader(InputStream stream, Charset charset) {
        this(stream, 8192, charset);
    }

    public LineReader(InputStream stream, int capacity, Charset charset) {
        if(stream != null && charset != null) {
            if(capacity < 0) {
                throw new IllegalArgumentException("capacity <= 0");
            } else if(!charset.equals(IoUtils.CHARSET)) {
                throw new IllegalArgumentException("Unsupported encoding");
            } else {
                this.stream = stream;
                this.charset = charset;
                this.buf = new byte[capacity];
            }
        } else {
            throw new NullPointerException();
        }
    }

    public void close() throws IOException {
        synchronized(this.stream) {
            if(this.buf != null) {
                this.buf = null;
                this.stream.close();
            }

        }
    }

    public String readLine() throws IOException {
        synchronized(this.stream) {
            if(this.buf == null) {
                throw new IOException("LineReader is closed");
            } else {
                int i;
                if(this.pos >= this.end) {
                    this.fill();
                }

                for(i = this.pos; i != this.end; ++i) {
                    if(this.buf[i] == 10) {
                        // A CR directly before the LF is dropped: for buffered bytes "ab\r\ncd"
                        // with pos 0, the LF sits at 3, lineEnd becomes 2, the line is "ab" and
                        // pos moves to 4.
                        int lineEnd = i != this.pos && this.buf[i - 1] == 13?i - 1:i;
                        String line = new String(this.buf, this.pos, lineEnd - this.pos, this.charset.name());
                        this.pos = i + 1;
                        return line;
                    }
                }

                // No line feed is left in the buffer, so the partial line is gathered here across
                // refills; toString drops one trailing CR, which also covers a CR ending one chunk
                // with its LF starting the next.
                ByteArrayOutputStream out = new ByteArrayOutputStream(this.end - this.pos + 80) {
                    public String toString() {
                        int length = this.count > 0 && this.buf[this.count - 1] == 13?this.count - 1:this.count;

                        try {
                            return new String(this.buf, 0, length, LineReader.this.charset.name());
                        } catch (UnsupportedEncodingException unsupportedEncodingException) {
                            throw new AssertionError(unsupportedEncodingException);
                        }
                    }
                };

                while(true) {
                    out.write(this.buf, this.pos, this.end - this.pos);
                    // Setting end to -1 before the refill means an EOFException thrown by fill
                    // here leaves isEndOfStream true, and the gathered bytes of the unterminated
                    // line are not returned.
                    this.end = -1;
                    this.fill();

                    for(i = this.pos; i != this.end; ++i) {
                        if(this.buf[i] == 10) {
                            if(i != this.pos) {
                                out.write(this.buf, this.pos, i - this.pos);
                            }

                            ++i;
                            this.pos = i;
                            return out.toString();
                        }
                    }
                }
            }
        }
    }

    public boolean isEndOfStream() {
        return this.end == -1;
    }

    /**
     * Always refills from offset 0, so callers copy out any unread bytes first; end of stream
     * surfaces as EOFException rather than a stored flag.
     */
    private void fill() throws IOException {
        int read = this.stream.read(this.buf, 0, this.buf.length);
        if(read == -1) {
            throw new EOFException();
        } else {
            this.pos = 0;
            this.end = read;
        }
    }
}
