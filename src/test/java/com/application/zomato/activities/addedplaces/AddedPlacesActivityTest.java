/*
 * Robolectric tests of the added-places screen. Each test queues a JSON answer for
 * "/user_added_listings.json" on StandInServer, opens the activity through open(), then idles the
 * main looper with StandInServer.await until the RecyclerView's adapter reflects that answer. Rows
 * are read by adapter position: position 0 is the page header, so the first place sits at 1 and
 * the second at 2. One test follows a row click to the next started activity. The empty-list test
 * checks the overlay's no-content view by flattening its texts with texts().
 */
package com.application.zomato.activities.addedplaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AddedPlacesActivityTest {

    /**
     * setup() runs create, start and resume, so the screen's request has already gone out when
     * this returns. Every test must therefore queue its answer before calling it.
     */
    private static AddedPlacesActivity open() {
        // SettingsNavigatorImpl opens it with a plain intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddedPlacesActivity.class);
        return Robolectric.buildActivity(AddedPlacesActivity.class, intent).setup().get();
    }

    @Test
    public void addedPlacesAreListedUnderTheHeaderAndOneOpensItsPage() {
        // A path nobody answered gets StandInServer's 404, so this answer has to be registered
        // before open().
        StandInServer.answer("/user_added_listings.json", """
                {"response":{"status":"success","response":[
                  {"res_details":{"id":501,"name":"Cafe Uno","location":{"locality":"Park Street"}},"date_added":"1 Dec","status_text":"Live"},
                  {"res_details":{"id":502,"name":"Tea Hut","location":{"locality":"Mall Road"}},"date_added":"2 Dec","status_text":"Under review"}]}}""");
        AddedPlacesActivity activity = open();

        RecyclerView list = activity.findViewById(R.id.added_places_rv);
        // the page header, then the two places
        assertTrue(StandInServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));
        // findViewHolderForAdapterPosition returns null for a position that has not been laid out,
        // so the list is scrolled first. The await then idles until the holder exists.
        list.scrollToPosition(1);
        assertTrue(StandInServer.await(() -> list.findViewHolderForAdapterPosition(1) != null));
        View first = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Cafe Uno", ((TextView) first.findViewById(R.id.restaurant_name)).getText().toString());
        // value_2 shows the place's status_text, here "Live" for the first place.
        assertEquals("Live", ((TextView) first.findViewById(R.id.value_2)).getText().toString());

        // The shadow records the started intent instead of launching it. 501 is the first place's
        // res_details id passed as "res_id"; the default 0 would mean the extra was missing.
        first.performClick();
        assertEquals(501, shadowOf(activity).getNextStartedActivity().getIntExtra("res_id", 0));
    }

    @Test
    public void theStatusTakesThePlacesColourAndAnUnreadableColourStillListsThePlace() {
        // The two places differ in the form of color_code: "FF8800" has no leading hash and
        // "#2E7D32" has one.
        StandInServer.answer("/user_added_listings.json", """
                {"response":{"status":"success","response":[
                  {"res_details":{"id":501,"name":"Cafe Uno"},"date_added":"1 Dec","status_text":"Live","color_code":"FF8800"},
                  {"res_details":{"id":502,"name":"Tea Hut"},"date_added":"2 Dec","status_text":"Under review","color_code":"#2E7D32"}]}}""");
        AddedPlacesActivity activity = open();

        RecyclerView list = activity.findViewById(R.id.added_places_rv);
        assertTrue(StandInServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));
        list.scrollToPosition(1);
        assertTrue(StandInServer.await(() -> list.findViewHolderForAdapterPosition(1) != null));
        TextView live = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.value_2);
        // The hashless "FF8800" ends up as an opaque colour, so the status text reads 0xFFFF8800
        // with full alpha.
        assertEquals(0xFFFF8800, live.getCurrentTextColor());
        // The second place is only checked for its status text, so its row must still bind
        // whatever becomes of its colour.
        list.scrollToPosition(2);
        assertTrue(StandInServer.await(() -> list.findViewHolderForAdapterPosition(2) != null));
        TextView underReview = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.value_2);
        assertEquals("Under review", underReview.getText().toString());
    }

    /**
     * Flattens a view tree into its texts, each followed by "|", depth first. Unlike the other
     * test helpers, it does not skip hidden views. A TextView's text is taken and the walk stops
     * there.
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) sb.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    @Test
    public void noAddedPlacesShowsTheNoPlacesMessage() {
        // An empty response array gives the list no places, so the screen should fall back to its
        // overlay.
        StandInServer.answer("/user_added_listings.json", "{\"response\":{\"status\":\"success\",\"response\":[]}}");
        AddedPlacesActivity activity = open();

        // isShown needs the view and every ancestor to be visible, not just the view's own
        // visibility.
        assertTrue(StandInServer.await(() -> activity.placesView.overlay.noContentView.isShown()));
        // contains is used, so other texts inside the no-content view do not break the match.
        assertTrue(texts(activity.placesView.overlay.noContentView)
                .contains(activity.getString(R.string.ncv_no_added_places)));
    }
}
