/*
 * Lays up to three spans: the checkbox span before the link, a delegating span after it, and the
 * link span on the first occurrence of linkText.
 */
package unnamed;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Builds the privacy-agreement text: the whole text toggles the checkbox, and the part equal to
 * linkText opens the policy.
 */
public class SpannableUtils {

    public static SpannableString createSpannable(ClickableSpan checkboxSpan, ClickableSpan linkSpan,
                                                  String fullText, String linkText) {
        SpannableString sp = new SpannableString(fullText);
        int start = linkText == null ? -1 : fullText.indexOf(linkText);
        if (start < 0) {
            sp.setSpan(checkboxSpan, 0, fullText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return sp;
        }
        int end = start + linkText.length();
        if (start > 0) {
            sp.setSpan(checkboxSpan, 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (end < fullText.length()) {
            // A span object covers one range, as setting it again moves it, so the tail gets a new
            // span forwarding clicks and drawing to checkboxSpan.
            sp.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    checkboxSpan.onClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    checkboxSpan.updateDrawState(ds);
                }
            }, end, fullText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        sp.setSpan(linkSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }
}
