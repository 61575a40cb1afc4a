package unnamed;

import okhttp3.HttpUrl;

/**
 * Checks that a text is an http or https URL with a host.
 */
public class UrlValidator {

    public static boolean isValid(String url) {
        return url != null && HttpUrl.parse(url) != null;
    }
}
