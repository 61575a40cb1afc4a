/*
 * Writes log lines through android.util.Log, and the level methods differ only in the priority
 * they pass to print. v and trace use verbose, i and info use info, warn uses warn, and e and
 * error use error; every other level method uses debug. Each level method forwards its arguments
 * unchanged, and print does all formatting and the fallback when formatting fails. join and
 * formatList turn lists into text for messages and do no logging themselves.
 */
package unnamed;

import android.util.Log;

import java.util.Arrays;
import java.util.IllegalFormatException;
import java.util.List;

/**
 * Logging facade over android.util.Log. Every call takes a tag, a message and optional
 * String.format arguments; the message is formatted only when arguments are given.
 */
public class Logger {

    /**
     * Lets join render each element, for example writing only an id instead of the element's whole
     * toString.
     */
    public interface Formatter<T> {
        String format(T t);
    }

    public static void v(String tag, String fmt, Object... args) {
        print(Log.VERBOSE, tag, fmt, args);
    }

    public static void d(String tag, String fmt, Object... args) {
        print(Log.DEBUG, tag, fmt, args);
    }

    public static void debug(String tag, String fmt, Object... args) {
        print(Log.DEBUG, tag, fmt, args);
    }

    public static void debugFormat(String tag, String fmt, Object... args) {
        print(Log.DEBUG, tag, fmt, args);
    }

    public static void log(String tag, String fmt, Object... args) {
        print(Log.DEBUG, tag, fmt, args);
    }

    public static void logf(String tag, String fmt, Object... args) {
        print(Log.DEBUG, tag, fmt, args);
    }

    public static void logFormat(String tag, String fmt, Object... args) {
        print(Log.DEBUG, tag, fmt, args);
    }

    public static void logFormatted(String tag, String fmt, Object... args) {
        print(Log.DEBUG, tag, fmt, args);
    }

    public static void trace(String tag, String fmt, Object... args) {
        print(Log.VERBOSE, tag, fmt, args);
    }

    public static void i(String tag, String fmt, Object... args) {
        print(Log.INFO, tag, fmt, args);
    }

    public static void info(String tag, String fmt, Object... args) {
        print(Log.INFO, tag, fmt, args);
    }

    public static void warn(String tag, String fmt, Object... args) {
        print(Log.WARN, tag, fmt, args);
    }

    public static void e(String tag, String fmt, Object... args) {
        print(Log.ERROR, tag, fmt, args);
    }

    public static void error(String tag, String fmt, Object... args) {
        print(Log.ERROR, tag, fmt, args);
    }

    /** "[a, b, c]" with each element written by the formatter. */
    public static <T> String join(List<T> list, Formatter<T> formatter) {
        // A null list gives the text "null", the same as formatList gives for null.
        if (list == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder("[");
        // An empty list gives "[]".
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(formatter.format(list.get(i)));
        }
        return sb.append(']').toString();
    }

    /**
     * Uses the list's own toString, so elements appear as their toString gives them.
     */
    public static String formatList(List<?> list) {
        return String.valueOf(list);
    }

    private static void print(int priority, String tag, String fmt, Object... args) {
        String msg = String.valueOf(fmt);
        // args is null only when a caller passes an explicit null array; in that case fmt is
        // logged as it is.
        if (args != null && args.length > 0) {
            try {
                msg = String.format(fmt, args);
            } catch (IllegalFormatException e) {
                // A format that does not fit its arguments is not lost: fmt "%d" with argument "x"
                // logs "%d [x]".
                msg = fmt + " " + Arrays.toString(args);
            }
        }
        // A null tag is logged as "null".
        Log.println(priority, String.valueOf(tag), msg);
    }
}
