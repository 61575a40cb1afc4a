/*
 * Runs a ViewPager with a three-page FragmentPagerAdapter in a Robolectric activity, paging from 0
 * to 2 and back. Each page's fragment is found by the tag the adapter gives it. The test checks
 * which fragments are added, hidden and marked visible to the user. It also checks that getItem
 * ran once per position, so going back to page 0 reuses its first fragment.
 */
package android.support.v13.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Each pager position keeps its own framework fragment: added once, shown while paged in, hidden when paged out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FragmentPagerAdapterTest {

    public static class Page extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }
    }

    /**
     * Measures and lays out the pager at a fixed 480 by 800 so it creates its pages, then runs the
     * main looper so pending fragment transactions take effect before the asserts.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void positionsKeepTheirFragments() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        // The pager needs an id because the adapter's fragment tags contain it and the fragments
        // are added to the pager by that id.
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        // Counts getItem calls per position; getItem runs only when no fragment with that
        // position's tag exists yet.
        final int[] created = new int[3];
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(activity.getFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                created[position]++;
                return new Page();
            }

            @Override
            public int getCount() {
                return 3;
            }
        };
        pager.setAdapter(adapter);
        layout(pager);
        Fragment first = activity.getFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":0");
        assertTrue(first.isAdded());
        assertTrue(first.getUserVisibleHint());

        // Jumping to page 2 pages 0 out, so 0 must be hidden while 2 becomes the shown,
        // user-visible page.
        pager.setCurrentItem(2, false);
        layout(pager);
        Fragment third = activity.getFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":2");
        assertTrue(first.isHidden());
        assertFalse(third.isHidden());
        assertTrue(third.getUserVisibleHint());
        assertFalse(first.getUserVisibleHint());

        pager.setCurrentItem(0, false);
        layout(pager);
        assertSame(first, activity.getFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":0"));
        assertFalse(first.isHidden());
        // One creation each shows that going back to 0 reused the stored fragment instead of
        // calling getItem again.
        assertEquals(1, created[0]);
        assertEquals(1, created[2]);
    }
}
