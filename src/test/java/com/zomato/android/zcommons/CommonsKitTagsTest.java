package com.zomato.android.zcommons;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.application.zomato.app.StandInServer;
import com.zomato.android.zcommons.genericlisting.view.GenericListingActivity;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The commons kit's tags as the app registers them: a generic listing opened under the app's tag, as
 * the deep link router opens it, finds its network tag and asks the app's server for the listing.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonsKitTagsTest {

    @Test
    public void genericListingUnderTheAppsTagCallsItsUrl() {
        Intent intent = GenericListingActivity.Launcher.createIntent(ApplicationProvider.getApplicationContext(),
                "v2/listing/offers", null, null, null, null, "Zomato", null);

        GenericListingActivity activity = Robolectric.buildActivity(GenericListingActivity.class, intent).setup().get();

        RecordedRequest request = StandInServer.request("/v2/listing/offers");
        assertNotNull(StandInServer.requests().toString(), request);
        assertFalse(activity.isFinishing());
    }
}
