package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a downloaded file, to compare with the checksum the server sent.
 */
public class Md5Util {

    /** Lower-case hex MD5 of the file's content. */
    public static String getMd5(File file) throws NoSuchAlgorithmException, IOException {
        InputStream in = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                md.update(buf, 0, n);
            }
            return HashUtils.toHex(md.digest());
        } finally {
            ApkStorage.closeQuietly(in);
        }
    }
}
