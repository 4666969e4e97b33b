package com.zomato.restaurantkit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.application.zomato.app.StandInServer;
import com.zomato.reviewsFeed.chooserestaurant.ChooseRestaurantActivity;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The restaurant kit's communicator as the app hands it in: the choose-restaurant screen (opened as
 * the deep link router opens it) reads it and asks the app's server for its review suggestions.
 */
@RunWith(RobolectricTestRunner.class)
public class RestaurantKitStartTest {

    @Test
    public void chooseRestaurantAsksForSuggestions() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ChooseRestaurantActivity.class)
                .putExtra("target", ChooseRestaurantActivity.Target.TARGET_REVIEW);

        ChooseRestaurantActivity activity = Robolectric.buildActivity(ChooseRestaurantActivity.class, intent).setup().get();

        RecordedRequest request = StandInServer.request("/reviewsuggestions.json");
        assertNotNull(StandInServer.requests().toString(), request);
        assertFalse(activity.isFinishing());
    }
}
