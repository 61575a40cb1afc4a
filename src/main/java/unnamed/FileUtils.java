package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileUtils {
    public static int maxRetries = 2;


    public static String extractUrl(String str) {
        if (str != null) {
            String regex = "http(.+)\\?";
            Pattern ptn = Pattern.compile(regex);
            Matcher matcher = ptn.matcher(str);

            if (matcher.find() && matcher.groupCount() == 1) {
                String url = matcher.group(0);
                String[] arr = url.split("\\?");

                return arr[0];
            }
        }

        return null;
    }


    /**
     * False for null or empty paths.
     */
    public static boolean isFileExists(String path) {
        if (TextUtils.isEmpty(path))
            return false;

        File file   = new File(path);
        return file.exists();
    }
}
