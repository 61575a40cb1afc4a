package unnamed;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/**
 * Byte helpers for sensor packets. Multi-byte values are little-endian; a register dump is a
 * row of 4-byte slots, slot n at bytes 4n to 4n+3.
 */
public class ZipUtils {
    private static final int SLOT = 4;

    /** Gzip of the bytes, as Base64 text. */
    public static String compress(byte[] data) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            GZIPOutputStream gz = new GZIPOutputStream(bos);
            gz.write(data);
            gz.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
    }

    /** Each byte as two lower-case hex digits, joined by separator. */
    public static String bytesToString(byte[] data, String separator) {
        if (data == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(String.format("%02x", data[i] & 0xFF));
        }
        return sb.toString();
    }

    public static String bytesToHex(byte[] data) {
        return bytesToString(data, "");
    }

    /** Up to 4 bytes, unsigned. */
    public static long bytesToLong(byte[] b) {
        long v = 0;
        for (int i = Math.min(b.length, 4) - 1; i >= 0; i--) {
            v = (v << 8) | (b[i] & 0xFF);
        }
        return v;
    }

    public static int bytesToInt(byte[] b) {
        return (int) bytesToLong(b);
    }

    /** The low two bytes, unsigned. */
    public static int bytesToShort(byte[] b) {
        return (b[0] & 0xFF) | (b[1] & 0xFF) << 8;
    }

    public static float bytesToFloat(byte[] b) {
        return Float.intBitsToFloat(bytesToInt(b));
    }

    /** Reverses the array in place. */
    public static void swapBytes(byte[] b) {
        for (int i = 0, j = b.length - 1; i < j; i++, j--) {
            byte t = b[i];
            b[i] = b[j];
            b[j] = t;
        }
    }

    public static byte[] getBytesAt(byte[] data, int slot) {
        byte[] b = new byte[SLOT];
        System.arraycopy(data, slot * SLOT, b, 0, SLOT);
        return b;
    }

    /** The slot's unsigned value as decimal text. */
    public static String readIntAt(byte[] data, int slot) {
        return String.valueOf(bytesToLong(getBytesAt(data, slot)));
    }

    /** Battery slot: voltage in bytes 0-1, level in byte 2, charging flag in byte 3. */
    public static int readByte(byte[] battery) {
        return battery[2] & 0xFF;
    }

    public static boolean isChargingBit(byte[] battery) {
        return (battery[3] & 0x01) != 0;
    }
}
