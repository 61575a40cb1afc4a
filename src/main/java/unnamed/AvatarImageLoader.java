/*
 * loadAvatar builds the initials drawable first and uses it three ways: as the whole result when
 * there is no url, and otherwise as Picasso's placeholder and its error image. combineInitials is
 * a separate helper that turns two names into the short text.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.Locale;

/**
 * User avatars: the picture at the url (a local file or a web address), cut to a circle; while
 * it loads, when it fails or when there is none, a grey circle with the user's initials.
 */
public class AvatarImageLoader {

    /** "John", "Doe" gives "JD"; missing names are skipped. */
    public static String combineInitials(String firstName, String lastName) {
        StringBuilder sb = new StringBuilder();
        // Whitespace-only names count as missing, so " " and "doe" give "D". Only the first letter
        // after trimming is used.
        if (!TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(firstName.trim())) {
            sb.append(firstName.trim().charAt(0));
        }
        if (!TextUtils.isEmpty(lastName) && !TextUtils.isEmpty(lastName.trim())) {
            sb.append(lastName.trim().charAt(0));
        }
        // Upper-casing uses the device locale, so results can differ by language setting; Turkish
        // dotted i is one example.
        return sb.toString().toUpperCase(Locale.getDefault());
    }

    public static void loadAvatar(Context context, ImageView target, String avatarUrl, String displayName,
                                  int bitmapSizeInDp, int fontSizeInDp) {
        int size = DensityUtil.dpToPx(context, bitmapSizeInDp);
        Drawable initials = new BitmapDrawable(context.getResources(),
                drawInitials(displayName, size, DensityUtil.dpToPx(context, fontSizeInDp)));
        if (TextUtils.isEmpty(avatarUrl)) {
            target.setImageDrawable(initials);
            return;
        }
        File file = new File(avatarUrl);
        // A string naming an existing local file is loaded from disk; any other string goes to
        // Picasso as a uri.
        RequestCreator request = file.exists() ? Picasso.with(context).load(file) : Picasso.with(context).load(avatarUrl);
        // Picasso requires resize before centerCrop. The crop yields a square, which the circle
        // transformation then rounds.
        request.resize(size, size).centerCrop().transform(new CircleCropTransformation(context))
                .placeholder(initials).error(initials).into(target);
    }

    private static Bitmap drawInitials(String text, int size, int fontSize) {
        // createBitmap throws for a zero size, so a size of 0 px still yields a 1×1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, size), Math.max(1, size), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.GRAY);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(fontSize);
        paint.setTextAlign(Paint.Align.CENTER);
        String s = text == null ? "" : text;
        // Centres the text vertically. Ascent is negative, so with ascent -30 and descent 8 the
        // baseline sits at r + 11.
        canvas.drawText(s, r, r - (paint.descent() + paint.ascent()) / 2, paint);
        return bitmap;
    }
}
