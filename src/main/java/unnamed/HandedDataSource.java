package unnamed;

import android.content.Context;

import com.ixbetia.tennis.R;

/**
 * Handed as stored on the user (1 left, 2 right (0 not set)) and as shown in the profile fields.
 */
public class HandedDataSource {

    private final String first;
    private final String second;

    public HandedDataSource(Context context) {
        first = context.getString(R.string.str_common_left);
        second = context.getString(R.string.str_common_right);
    }

    public String format(int value) {
        return value == 1 ? first : value == 2 ? second : "";
    }

    /**
     * Text that is neither option reads as 0.
     */
    public int parse(String text) {
        return first.equalsIgnoreCase(text) ? 1 : second.equalsIgnoreCase(text) ? 2 : 0;
    }
}
