package com.zomato.android.book.checkavailability.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.application.zomato.app.StandInServer;
import com.zomato.android.book.data.BookingItemModelData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Check availability, as the restaurant page's booking opens it: its Medio fragment asks the stand-in for the config and slots. */
@RunWith(RobolectricTestRunner.class)
public class CheckAvailabilityActivityTest {

    @Test
    public void asksForTheRestaurantsConfigAndSlots() {
        BookingItemModelData res = new BookingItemModelData();
        res.setId(42);
        res.setName("Pasta Place");
        res.setMedioSupport(true);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CheckAvailabilityActivity.class)
                .putExtra("res", res).putExtra("source", "tr_change").putExtra("flowName", "")
                .putExtra("previous_search_id", "");
        CheckAvailabilityActivity activity = Robolectric.buildActivity(CheckAvailabilityActivity.class, intent).setup().get();

        StandInServer.await(() -> StandInServer.request("/bookings/availability") != null);
        assertTrue(StandInServer.request("/bookings/config").getPath().contains("res_id=42"));
        assertTrue(StandInServer.request("/bookings/availability").getBody().readUtf8().contains("res_id=42"));
        assertFalse(activity.isFinishing());
    }
}
