package unnamed;

import java.nio.charset.Charset;

/** Stream helpers; LineReader reads lines in this one charset only. */
final class IoUtils {

    static final Charset CHARSET = Charset.forName("US-ASCII");

    private IoUtils() {
    }
}
