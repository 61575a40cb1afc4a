/*
 * Hashes text to 32 lowercase hex characters: the UTF-8 bytes go through MD5, and toHex writes
 * each of the 16 digest bytes as two hex digits.
 */
package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Short stable names for texts (cache keys, file names): the MD5 in hex.
 */
public class HashUtils {

    public static String hash(String text) {
        try {
            return toHex(MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8"))));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The masks undo sign extension, so byte -91 (0xA5) gives 10 and 5 and is written
            // "a5".
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
