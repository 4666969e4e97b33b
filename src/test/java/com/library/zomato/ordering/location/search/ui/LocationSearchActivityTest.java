/*
 * Opens the location search screen the way callers do, with a starter config packed into extras by
 * LocationBundleUtils.toBundle. It checks that, with no map location given, the activity stays
 * open and shows the select-location container. It also checks that the container hosts a
 * LocationSearchFragment under the tag "SelectLocationFragment".
 */
package com.library.zomato.ordering.location.search.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zomato.android.locationkit.utils.LocationBundleUtils;
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig;
import com.zomato.android.locationkit.utils.LocationSearchSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationSearchActivityTest {

    @Test
    public void locationSearchWithoutMapShowsTheSearchSheet() {
        // The starter config travels as the extras LocationBundleUtils.toBundle makes, as for every caller.
        LocationSearchActivityStarterConfig config = new LocationSearchActivityStarterConfig();
        // Only the source is set, so the config carries no map location and the activity should
        // take the search-sheet path.
        config.setSource(LocationSearchSource.APP_HOME);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationSearchActivity.class);
        intent.putExtras(LocationBundleUtils.toBundle(config));
        LocationSearchActivity activity = Robolectric.buildActivity(LocationSearchActivity.class, intent).setup().get();
        // Fragment transactions and posted work run on the main looper, so it is drained before
        // looking for the fragment.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        // Without a map location the search sheet comes up with the search fragment in it.
        assertEquals(View.VISIBLE, activity.getBinding().selectLocationContainer.getVisibility());
        // instanceof is false for null, so this one check proves both that a fragment with that
        // tag exists and that it has the right type.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("SelectLocationFragment") instanceof LocationSearchFragment);
    }
}
