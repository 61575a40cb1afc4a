/*
 * Builds the demo activities and checks that the entry page's two buttons start the close page and
 * the uploader, and that the close page's button finishes it. DemoGifActivity is only built, so
 * the test fails if its set-up throws.
 */
package com.ixbetia.tennis.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ixbetia.tennis.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The developer screens: the entry page opens the close page and the uploader, which closes itself. */
@RunWith(RobolectricTestRunner.class)
public class DemoScreensTest {

    @Test
    public void entryPageOpensItsDemosAndTheClosePageCloses() {
        DemoLeftActivity left = Robolectric.buildActivity(DemoLeftActivity.class).setup().get();
        assertEquals(DemoCloseActivity.class.getName(), clickAndNext(left, R.id.btn_demo_left));
        assertEquals(DemoFileUploaderActivity.class.getName(), clickAndNext(left, R.id.btn_start_upload));

        // Built on its own rather than from the entry page's intent.
        DemoCloseActivity close = Robolectric.buildActivity(DemoCloseActivity.class).setup().get();
        close.findViewById(R.id.btn_demo_left).performClick();
        assertTrue(close.isFinishing());

        Robolectric.buildActivity(DemoGifActivity.class).setup();
    }

    /**
     * Taps the button, drains the looper and returns the class name of the next started activity;
     * it throws a NullPointerException if the tap started nothing.
     */
    private static String clickAndNext(Activity activity, int buttonId) {
        activity.findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}
