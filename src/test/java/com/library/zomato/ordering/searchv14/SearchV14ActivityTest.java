package com.library.zomato.ordering.searchv14;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.application.zomato.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchV14ActivityTest {

    @Test
    public void searchFromOrderTrackingShowsTheSearchPageBehindItsOverlay() {
        // As OrderingNavigatorImpl.createOrderTrackingIntent("key_interaction_source_search") starts it.
        Intent intent = SearchV14Activity.Launcher.createIntentFromMap(RuntimeEnvironment.getApplication(), null);
        SearchV14Activity activity = Robolectric.buildActivity(SearchV14Activity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.search_fragment_container));
        // The results load behind the overlay (its shimmer, then its error view with no network).
        assertEquals(View.VISIBLE, activity.findViewById(R.id.searchNitroOverlay).getVisibility());
    }
}
