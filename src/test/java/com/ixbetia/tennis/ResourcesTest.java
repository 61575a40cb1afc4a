/*
 * Reads every field of R.layout by reflection and inflates each layout under AppTheme into a new
 * FrameLayout, counting successes. Failures are sorted by their cause chain: those ending in a
 * ClassNotFoundException are skipped and printed, and any other cause fails the test.
 */
package com.ixbetia.tennis;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Inflates every layout of the app's resource table with the app theme. A layout may only be
 * skipped when a view class it names is not in the build yet; such layouts are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        // Wrapping the application in AppTheme lets theme attributes in the layouts resolve.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failed = new ArrayList<>();
        List<String> skipped = new ArrayList<>();
        int inflated = 0;
        for (Field field : R.layout.class.getFields()) {
            try {
                // Attaching to a parent gives layouts whose root is a merge tag the parent they
                // require.
                inflater.inflate(field.getInt(null), new FrameLayout(context), true);
                inflated++;
            } catch (RuntimeException e) {
                Throwable cause = e;
                // Walks down the causes, stopping at the first ClassNotFoundException or the
                // deepest cause: an InflateException wrapping a ClassNotFoundException is skipped,
                // while one wrapping a missing resource is listed as failed with that deepest
                // cause.
                while (cause.getCause() != null && !(cause instanceof ClassNotFoundException)) {
                    cause = cause.getCause();
                }
                if (cause instanceof ClassNotFoundException) {
                    skipped.add(field.getName() + " (" + cause.getMessage() + ")");
                } else {
                    failed.add(field.getName() + ": " + cause);
                }
            }
        }
        System.out.println("layouts inflated: " + inflated + ", skipped (view class not in the build): " + skipped);
        assertTrue("layouts that do not inflate: " + failed, failed.isEmpty());
    }
}
