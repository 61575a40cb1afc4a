/*
 * Opens SelectCountryActivity with a country extra and checks what it returns. Picking a row
 * finishes with RESULT_OK and that row's country. The close icon returns the country passed in,
 * also with RESULT_OK.
 */
package com.ixbetia.country;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Nothing in the app opens the country picker, so it is opened on its own intent. */
@RunWith(RobolectricTestRunner.class)
public class SelectCountryJobsTest {

    /**
     * Passes the current country under the extra key country, or null for none, and runs the
     * activity through setup so the list rows are laid out.
     */
    private static Activity open(Country current) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCountryActivity.class);
        intent.putExtra("country", current);
        return Robolectric.buildActivity(SelectCountryActivity.class, intent).setup().get();
    }

    @Test
    public void tappedCountryIsReturned() {
        Activity picker = open(null);
        RecyclerView list = (RecyclerView) picker.findViewById(R.id.rv_country);
        // Takes the second row, so the pick is not just the first entry; its shown name is
        // compared with the returned country.
        View row = list.getChildAt(1);
        String name = ((TextView) row.findViewById(R.id.tv_country_name)).getText().toString();
        row.performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(name, ((Country) shadowOf(picker).getResultIntent().getSerializableExtra("country")).getName());
    }

    @Test
    public void closingReturnsTheCountryItWasGiven() {
        Activity picker = open(new Country("DE", "Germany"));
        // the white close icon sits on a dark bar and has its word
        View close = picker.findViewById(R.id.iv_top_bar_left);
        // A red channel below 128 in the bar's plain color is taken to mean the bar is dark.
        assertTrue(Color.red(((ColorDrawable) ((View) close.getParent()).getBackground()).getColor()) < 128);
        assertEquals(picker.getString(R.string.s_close), close.getContentDescription());
        close.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The given country comes back unchanged, checked by its code.
        assertEquals("DE", ((Country) shadowOf(picker).getResultIntent().getSerializableExtra("country")).getCode());
    }
}
