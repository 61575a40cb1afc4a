/*
 * Loads a user's avatar into an ImageView at one of three preset sizes, passing a display string
 * made from first and last names to AvatarImageLoader for it to use.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.meg7.widget.CircleImageView;
import com.ixbetia.baseapp.data.dbentity.User;

/**
 * Provide function to load user avatar
 *
 */
public class AvatarLoader {

    private static final String TAG = AvatarLoader.class.getSimpleName();

    /**
     * A null user gives an empty string; otherwise the first and last names go to
     * AvatarImageLoader.combineInitials.
     */
    public static String getUserDisplayName(User user) {
        return (user == null) ? "" : AvatarImageLoader.combineInitials(user.getFirstName(), user.getLastName());
    }

    public static String getDisplayName(String firstName, String lastName) {
        return AvatarImageLoader.combineInitials(firstName, lastName);
    }

    /**
     * Small, medium and large presets pass image and font sizes in dp of 31/12, 48/17 and 96/31.
     */
    public static void loadAvatar(Context context, ImageView target, String userAvatarUrl, String displayName) {
        loadAvatarSized(context, target, userAvatarUrl, displayName, 31, 12);
    }

    public static void loadMediumAvatar(Context context, ImageView target, String userAvatarUrl, String displayName) {
        loadAvatarSized(context, target, userAvatarUrl, displayName, 48, 17);
    }

    public static void loadLargeAvatar(Context context, ImageView target, String userAvatarUrl, String displayName) {
        loadAvatarSized(context, target, userAvatarUrl, displayName, 96, 31);
    }

    public static void loadAvatarSized(Context context, ImageView avatarHolder, String avatarUrl,
                                       String displayName, int bitmapSizeInDp, int fontSizeInDp) {
        // A null context or view ends the call without loading anything.
        if (context == null || avatarHolder == null) {
            return;
        }

        // A CircleImageView target gets setIsWork(false) before the image is requested.
        if (avatarHolder instanceof CircleImageView) {
            CircleImageView credAvatar = (CircleImageView) avatarHolder;
            credAvatar.setIsWork(false);
        }

        AvatarImageLoader.loadAvatar(context, avatarHolder, avatarUrl, displayName,
                bitmapSizeInDp, fontSizeInDp);
    }
}
