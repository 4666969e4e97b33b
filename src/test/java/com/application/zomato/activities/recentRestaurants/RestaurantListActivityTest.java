/*
 * Robolectric tests for two screens built on RestaurantListActivity: the recently viewed list,
 * filled from "/lastviewedrestaurants.json" for the stored user id, and the similar list, filled
 * from intent extras. card() and hasName() search the decor view for the carousel card whose
 * StaticTextView reads a given name. A test waits for both cards, then clicks one and reads the
 * restaurant id and trigger from the "Init" bundle of the recorded intent. text() matches a shown
 * TextView exactly; it is used for the header and for the error state that an empty list falls
 * back to.
 */
package com.application.zomato.activities.recentRestaurants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import com.application.zomato.app.StandInServer;
import com.application.zomato.newRestaurant.view.ResMenuCartActivity;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ZV2ResCardCarouselType3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The restaurant lists built on RestaurantListActivity: recently viewed (from the server) and similar (from extras). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp") // tall enough for both cards
public class RestaurantListActivityTest {

    /** The restaurant card whose name (a StaticTextView) is the given text; null if none is shown. */
    static ZV2ResCardCarouselType3 card(View v, String name) {
        // Search is depth first: a card matches when any StaticTextView inside it reads the name;
        // otherwise its children are searched. The first match in layout order wins, and null
        // means no such card is attached yet.
        if (v instanceof ZV2ResCardCarouselType3 && hasName(v, name)) return (ZV2ResCardCarouselType3) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ZV2ResCardCarouselType3 found = card(((ViewGroup) v).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean hasName(View v, String name) {
        // contentEquals needs the whole text to equal the name, not just contain it, and a null
        // text never matches.
        if (v instanceof StaticTextView) return ((StaticTextView) v).getText() != null && name.contentEquals(((StaticTextView) v).getText());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (hasName(((ViewGroup) v).getChildAt(i), name)) return true;
        }
        return false;
    }

    @Test
    public void recentlyViewedListsTheServersRestaurantsAndOneOpens() {
        // The stored uid is what the screen sends as user_id, which is checked below as
        // "user_id=42".
        BasePreferencesManager.putInt(42, "uid");
        StandInServer.answer("/lastviewedrestaurants.json", "{\"restaurants\":["
                + "{\"restaurant\":{\"id\":501,\"name\":\"Peter Cat\"}},{\"restaurant\":{\"id\":502,\"name\":\"Mocambo\"}}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecentlyViewedRestaurantActivity.class);
        RecentlyViewedRestaurantActivity activity = Robolectric.buildActivity(RecentlyViewedRestaurantActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();

        // request() matches on the encoded path alone, while getPath also holds the query where
        // the user id goes.
        assertTrue(StandInServer.request("/lastviewedrestaurants.json").getPath().contains("user_id=42"));
        // The cards only appear after the answer has been bound through the main looper, so the
        // test waits for both.
        assertTrue(StandInServer.await(() -> card(root, "Peter Cat") != null && card(root, "Mocambo") != null));

        card(root, "Mocambo").performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResMenuCartActivity.class.getName(), next.getComponent().getClassName());
        // The restaurant id and trigger travel inside the "Init" bundle extra, not as top-level
        // extras; 502 is the second card's id.
        assertEquals(502, next.getBundleExtra("Init").getInt("res_id"));
        assertEquals("recently_viewed", next.getBundleExtra("Init").getString("trigger_identifier"));
    }

    /**
     * Only id and name are set: the name is used to find the card and the id to check the opened
     * page.
     */
    private static RestaurantCompact restaurant(int id, String name) {
        RestaurantCompact restaurant = new RestaurantCompact();
        restaurant.setId(id);
        restaurant.setName(name);
        return restaurant;
    }

    @Test
    public void similarRestaurantsListsTheGivenRestaurantsAndOneOpens() {
        ArrayList<RestaurantCompact> similar = new ArrayList<>();
        similar.add(restaurant(601, "Bhojohori Manna"));
        similar.add(restaurant(602, "Kewpies"));
        // The list, the header text and the current restaurant id all come in as extras, so no
        // server answer is queued for this screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimilarRestaurantListActivity.class)
                .putExtra("similar_restaurant_list", similar)
                .putExtra("similar_restaurant_header", "More like Peter Cat")
                .putExtra("current_res_id_bundle_key", 501);
        SimilarRestaurantListActivity activity = Robolectric.buildActivity(SimilarRestaurantListActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();

        assertTrue(StandInServer.await(() -> card(root, "Bhojohori Manna") != null && card(root, "Kewpies") != null));
        // The header extra must show as one whole TextView.
        assertTrue(RestaurantListActivityTest.text(root, "More like Peter Cat"));

        card(root, "Kewpies").performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // 602 is the second similar restaurant, and trigger_page names the similar list as the
        // source.
        assertEquals(602, next.getBundleExtra("Init").getInt("res_id"));
        assertEquals("similar_restaurant_page", next.getBundleExtra("Init").getString("trigger_page"));
    }

    @Test
    public void anEmptyListShowsTheErrorStateWithRetry() {
        // An empty list, with no header extra, must make the screen show its error state.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimilarRestaurantListActivity.class)
                .putExtra("similar_restaurant_list", new ArrayList<RestaurantCompact>());
        SimilarRestaurantListActivity activity = Robolectric.buildActivity(SimilarRestaurantListActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // Both the message and the retry label must be shown, each matched exactly.
        assertTrue(StandInServer.await(() -> text(root, "Something went wrong") && text(root, "Try again")));
    }

    /**
     * A shown TextView decides the result by exact match. A hidden TextView, or any other view
     * that is not a group, gives false. A group gives true if any descendant matches.
     */
    static boolean text(View v, String text) {
        if (v instanceof android.widget.TextView && v.isShown()) return text.contentEquals(((android.widget.TextView) v).getText());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (text(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
