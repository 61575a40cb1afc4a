package unnamed;

import android.content.Context;

import com.ixbetia.tennis.R;

/**
 * Gender as stored on the user (0 male, 1 female) and as shown in the profile fields.
 */
public class GenderDataSource {

    private final String first;
    private final String second;

    public GenderDataSource(Context context) {
        first = context.getString(R.string.str_common_male);
        second = context.getString(R.string.str_common_female);
    }

    public String format(int value) {
        return value == 0 ? first : value == 1 ? second : "";
    }

    /**
     * Text that is neither option reads as 0.
     */
    public int parse(String text) {
        return first.equalsIgnoreCase(text) ? 0 : second.equalsIgnoreCase(text) ? 1 : 0;
    }
}
