/*
 * A Robolectric test that starts FoodiesFollowActivity with type 4 and a city id. It checks that
 * the suggestion list loads for that city and that both rows and the page title are shown. It then
 * taps the first row and checks that the user's profile opens with that user's id.
 */
package com.application.zomato.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.application.zomato.user.profile.views.UserProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Foodies to follow, started with the extras its own code reads ("type" 4, "city_id"; nothing in the tree opens it). */
@RunWith(RobolectricTestRunner.class)
public class FoodiesFollowActivityTest {

    @Test
    public void suggestedFoodiesShowAndARowOpensTheirProfile() {
        StandInServer.answer("/foodiewall/follow_suggestions/get", """
                {"suggestions": [
                 {"id": 7, "name": "Ravi K", "no_of_followers": 3, "no_of_reviews": 4},
                 {"id": 8, "name": "Meena S", "no_of_followers": 1, "no_of_reviews": 2}]}""");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FoodiesFollowActivity.class)
                .putExtra("type", 4).putExtra("city_id", "1");
        FoodiesFollowActivity activity = Robolectric.buildActivity(FoodiesFollowActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        assertNotNull(ShownText.await(root, "Meena S"));
        assertNotNull(ShownText.find(root, "Ravi K"));
        assertNotNull(ShownText.find(root, "Foodies to follow"));
        assertEquals("1", StandInServer.request("/foodiewall/follow_suggestions/get").getRequestUrl().queryParameter("city_id"));
        // The list fragment is found by its tag, and its adapter must hold one item for each
        // suggestion.
        UserFollowFragment fragment = (UserFollowFragment) activity.getSupportFragmentManager().findFragmentByTag("UserFollowFragment");
        assertEquals(2, fragment.adapter.getItemCount());

        // Row 0 is the first suggestion, id 7, which must be the USERID passed to the profile.
        fragment.recyclerView.getChildAt(0).findViewById(com.application.zomato.R.id.snippet).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("USERID", 0));
    }
}
