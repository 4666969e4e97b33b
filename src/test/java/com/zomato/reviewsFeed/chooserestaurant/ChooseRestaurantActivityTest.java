/*
 * Tests ChooseRestaurantActivity opened for writing a review. It fetches suggestions from
 * /reviewsuggestions.json and lists them, a picked row starts WriteReviewActivity, and a typed
 * query switches the list to results from /restaurant_suggestions_v2.json. The first test checks
 * the list and the started intent's extras. The second types a query, grows it and clears the box
 * before the grown search answers, then checks that the list stays on the suggestions. Both tests
 * store an access token and uid first, and both read the adapter through the activity's viewModel.
 */
package com.zomato.reviewsFeed.chooserestaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.library.mediakit.reviews.writereview.WriteReviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // tall enough to show every suggestion
public class ChooseRestaurantActivityTest {

    @Test
    public void suggestedRestaurantsListAndThePickedOneOpensItsReview() {
        BasePreferencesManager.putString("access_token", "token");
        BasePreferencesManager.putInt(42, "uid");
        // Of three restaurants, the one with status_id 0 is expected to drop out, leaving two rows
        // plus a header: the 3 asserted below.
        StandInServer.answer("/reviewsuggestions.json", """
                {"restaurants":[
                  {"restaurant":{"id":77,"name":"Asha's Kitchen","status_id":1,"suggestion_reason":"You ordered here"}},
                  {"restaurant":{"id":78,"name":"Dosa Point","status_id":1}},
                  {"restaurant":{"id":79,"name":"Closed Cafe","status_id":0}}]}""");
        // As ChooseRestaurantActivity.launch builds it for writing a review.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseRestaurantActivity.class)
                .putExtra("target", ChooseRestaurantActivity.Target.TARGET_REVIEW);
        ChooseRestaurantActivity activity = Robolectric.buildActivity(ChooseRestaurantActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();

        // The test waits for the second suggestion to appear, and the list of shown texts is
        // printed if it never does.
        assertNotNull(StandInServer.texts(root).toString(), ShownText.await(root, "Dosa Point"));
        assertNotNull(ShownText.find(root, "Asha's Kitchen"));
        // Only open restaurants the user has not reviewed are suggested, under a header.
        assertEquals(3, activity.viewModel.adapter.getItemCount());

        // From the name's text view, the code climbs to the RecyclerView's direct child, then
        // descends through first children until it reaches a view with a click listener. A chain
        // with no listener would end in a failed cast or a null.
        View row = ShownText.find(root, "Asha's Kitchen");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        while (!row.hasOnClickListeners()) row = ((android.view.ViewGroup) row).getChildAt(0);
        row.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WriteReviewActivity.class.getName(), next.getComponent().getClassName());
        // res_id carries the picked restaurant's id, 77, and trigger_page names this list page as
        // the source.
        assertEquals(77, next.getIntExtra("res_id", 0));
        assertEquals("restaurant_list_page", next.getStringExtra("trigger_page"));
    }

    @Test
    public void clearingTheSearchBoxWhileASearchRunsKeepsTheSuggestions() {
        BasePreferencesManager.putString("access_token", "token");
        BasePreferencesManager.putInt(42, "uid");
        StandInServer.answer("/reviewsuggestions.json", """
                {"restaurants":[
                  {"restaurant":{"id":77,"name":"Asha's Kitchen","status_id":1}},
                  {"restaurant":{"id":78,"name":"Dosa Point","status_id":1}}]}""");
        // One search result, served for every query typed in this test.
        StandInServer.answer("/restaurant_suggestions_v2.json", """
                {"restaurants":[{"restaurant":{"id":91,"name":"Pizza Palace","status_id":1}}]}""");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseRestaurantActivity.class)
                .putExtra("target", ChooseRestaurantActivity.Target.TARGET_REVIEW);
        ChooseRestaurantActivity activity = Robolectric.buildActivity(ChooseRestaurantActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        assertNotNull(StandInServer.texts(root).toString(), ShownText.await(root, "Dosa Point"));
        // The suggestion count, header included, is taken once loaded, and the later checks
        // compare against it rather than a fixed number.
        int suggestions = activity.viewModel.adapter.getItemCount();

        // Typing starts a search. Its single result replaces the suggestions, so the adapter holds
        // just one item.
        activity.binding.searchEditText.setText("Piz");
        assertNotNull(StandInServer.texts(root).toString(), ShownText.await(root, "Pizza Palace"));
        assertEquals(1, activity.viewModel.adapter.getItemCount());

        // The query grows and the box is cleared before that search answers.
        activity.binding.searchEditText.setText("Pizz");
        // clearText is the edit text's own call, and the check right after it runs with no wait,
        // so the suggestions must come back at once.
        activity.binding.searchEditText.clearText();
        // The last check waits for the count to change and expects that wait to return false. The
        // late answer to the grown query gets the whole wait to land, and it must never replace
        // the restored suggestions.
        assertEquals(suggestions, activity.viewModel.adapter.getItemCount());

        // The pending search's late answer must not land on the cleared box's suggestions.
        assertFalse(StandInServer.await(() -> activity.viewModel.adapter.getItemCount() != suggestions));
    }
}
