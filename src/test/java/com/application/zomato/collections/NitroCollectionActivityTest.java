/*
 * Runs the collections deep link end to end under Robolectric and checks both pages it leads to.
 * openCollectionFromCard does the shared setup: it signs a user in, stores a cached location for
 * city 5 and answers the collections request. It then sends the link through DeepLinkRouter,
 * builds NitroCollectionActivity from the intent the router started, checks the two featured cards
 * and taps the second. The second test builds CollectionDetailsActivity from the intent that tap
 * returns. findList walks a view tree to reach the lists that both pages fill asynchronously.
 */
package com.application.zomato.collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;
import com.application.zomato.collections.v14.views.CollectionDetailsActivity;
import com.application.zomato.routers.DeepLinkRouter;
import com.library.zomato.ordering.location.LocationManager2;
import com.zomato.commons.helpers.BasePreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NitroCollectionActivityTest {

    @Test
    public void collectionsLinkListsTheFeaturedCollectionsAndACardOpensItsDetails() {
        // The helper taps the second featured card ("Rooftops"), so this intent is the one that
        // card started.
        Intent details = openCollectionFromCard();
        assertEquals(CollectionDetailsActivity.class.getName(), details.getComponent().getClassName());
    }

    @Test
    public void collectionDetailsShowItsRestaurantsAndARestaurantOpensItsPage() {
        // The details answer must be registered before the collection is opened, since the details
        // page requests it while it is being built; its two results become the two rows checked
        // below.
        StandInServer.answer("/collection_details.json", "{\"collection_id\":\"12\",\"title\":\"Rooftops\",\"count\":2,\"results\":["
                + restaurant("Sky Bar", 501) + "," + restaurant("Terrace Grill", 502) + "]}");
        // openCollectionFromCard runs as the argument, so the whole collections flow repeats here
        // before the details page is built from the intent it returns.
        CollectionDetailsActivity activity = Robolectric.buildActivity(CollectionDetailsActivity.class, openCollectionFromCard()).setup().get();
        RecyclerView list = findList(activity.getWindow().getDecorView());
        // Rows are bound only after the answer arrives, so the test polls instead of reading the
        // list at once.
        assertTrue(StandInServer.await(() -> list.getChildCount() == 2));
        assertEquals("Sky Bar", title(list.getChildAt(0)));
        assertEquals("Terrace Grill", title(list.getChildAt(1)));
        // The tapped card had user_collection_id 12, which is why the details request carries
        // collection_id=12.
        assertTrue(StandInServer.request("/collection_details.json").getPath().contains("collection_id=12"));

        list.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("zomato://restaurant/502", next.getDataString());
    }

    private static String title(android.view.View card) {
        return String.valueOf(((com.zomato.ui.atomiclib.atom.staticviews.StaticTextView) card.findViewById(R.id.title)).getText());
    }

    private static String restaurant(String name, int id) {
        return "{\"type\":\"res_snippet_type_1\",\"data\":{\"title\":{\"text\":\"" + name
                + "\"},\"click_action\":{\"type\":\"deeplink\",\"deeplink\":{\"url\":\"zomato://restaurant/" + id + "\"}}}}";
    }

    /** Opens the collections page from its link and taps the second card; gives the intent it started. */
    private static Intent openCollectionFromCard() {
        BasePreferencesManager.putString("access_token", "token");
        BasePreferencesManager.putInt(42, "uid");
        // A stored location as the server gives it: its city both as the id and as the city the app reads (LocationHelper.getCityId).
        LocationManager2.INSTANCE.currentLocation = null;
        BasePreferencesManager.putString("cached_zomato_location_v2", "{\"city_id\":5,\"city\":{\"id\":5,\"name\":\"Kolkata\"},"
                + "\"entity_id\":10,\"entity_type\":\"subzone\",\"lat\":22.55,\"lon\":88.35}");
        // Exactly two featured collections, ids 11 and 12, in the order the card assertions below
        // expect.
        StandInServer.answer("/usercollections.json", """
                {"user_collections":{"user_collections_featured":[
                  {"user_collection":{"user_collection_id":11,"name":"Date night","num_restaurants":12}},
                  {"user_collection":{"user_collection_id":12,"name":"Rooftops","num_restaurants":8}}]}}""");
        // DeepLinkRouter.openNitroCollection: zomato://c?type=...&city_id=...
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zomato://c?type=1&city_id=5"))
                .setClass(RuntimeEnvironment.getApplication(), DeepLinkRouter.class);
        // setup runs the router's lifecycle, and the router starts the collection page instead of
        // showing a page of its own; that started intent is read next.
        DeepLinkRouter router = Robolectric.buildActivity(DeepLinkRouter.class, link).setup().get();
        Intent intent = shadowOf(router).getNextStartedActivity();
        NitroCollectionActivity activity = Robolectric.buildActivity(NitroCollectionActivity.class, intent).setup().get();

        // The list is searched for under fragment_container, where the collections page hosts it.
        RecyclerView list = findList(activity.findViewById(R.id.fragment_container));
        assertTrue(StandInServer.await(() -> list.getChildCount() == 2));
        assertEquals("Date night", ((TextView) list.getChildAt(0).findViewById(R.id.collection_title)).getText().toString());
        assertEquals("Rooftops", ((TextView) list.getChildAt(1).findViewById(R.id.collection_title)).getText().toString());
        // The featured collections are those of the stored location's city.
        assertEquals("5", StandInServer.request("/usercollections.json").getRequestUrl().queryParameter("city_id"));
        // The loader overlay follows the view model and is gone once the collections are in.
        android.view.View overlay = ((android.view.ViewGroup) list.getParent()).getChildAt(1);
        // The overlay is taken to be the second child of the list's parent.
        assertTrue(overlay instanceof com.zomato.ui.android.overlay.NitroOverlay);
        assertEquals(android.view.View.GONE, overlay.getVisibility());

        // Index 1 is "Rooftops" (id 12), which ties this tap to the collection_id=12 check in the
        // details test.
        list.getChildAt(1).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Searches depth-first in child order and returns the first RecyclerView it finds, or null
     * when the tree holds none.
     */
    private static RecyclerView findList(android.view.View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
