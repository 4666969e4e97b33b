/*
 * Drives the invite deep link as a signed-in user and checks the suggested-users list it leads to.
 * The deep link's started activity is replayed into NitroFindFriendsActivity, which loads
 * /suggestedusers.json from StandInServer. The test checks each row's counts line, then follows
 * and unfollows the first user. Each follow answer must reshape that row's counts and button. A
 * tap on the second row must then open that user's profile. Row positions 4 and 5 depend on the
 * four header rows noted in the test.
 */
package com.application.zomato.nitro.findFriends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.application.zomato.routers.DeepLinkRouter;
import com.application.zomato.user.profile.views.UserProfileActivity;
import com.zomato.android.zcommons.legacyViews.ZUKToggleButton;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.ui.android.nitro.snippets.user.NitroUserSnippet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class NitroFindFriendsActivityTest {

    /**
     * Deliberately left open after "no_of_followers": so each answer can append its own follower
     * count, is_followed flag and closing braces, e.g. RAVI + "48, \"is_followed\": 0}" finishes
     * Ravi's object with 48 followers.
     */
    private static final String RAVI = "{\"id\": 7, \"name\": \"Ravi K\", \"no_of_reviews\": 4, \"no_of_followers\": ";

    @Test
    public void suggestedFoodiesListFollowThenUnfollowAndARowOpensTheirProfile() {
        BasePreferencesManager.putString("access_token", "token");
        BasePreferencesManager.putInt(42, "uid");
        BasePreferencesManager.putString("cached_zomato_location_v2",
                "{\"city_id\":1,\"entity_id\":10,\"entity_type\":\"subzone\",\"lat\":28.6,\"lon\":77.2}");
        // Ravi has 4 reviews, 48 followers, no no_of_blog_posts and is not followed; Meena has 2
        // reviews, 3 blog posts, 12 followers and is followed.
        StandInServer.answer("/suggestedusers.json", "{\"users\": [{\"user\": " + RAVI + "48, \"is_followed\": 0}},"
                + "{\"user\": {\"id\": 8, \"name\": \"Meena S\", \"no_of_followers\": 12, \"no_of_reviews\": 2, \"no_of_blog_posts\": 3, \"is_followed\": 1}}]}");
        // zomato://invite, as a signed-in user opens it.
        Robolectric.buildActivity(DeepLinkRouter.class, new Intent(Intent.ACTION_VIEW, Uri.parse("zomato://invite"))).create();
        Intent[] opened = new Intent[1];
        // A lambda cannot assign a local, so the started intent is captured through a one-element
        // array while polling until the router has started something.
        assertTrue(StandInServer.await(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        NitroFindFriendsActivity activity = Robolectric.buildActivity(NitroFindFriendsActivity.class, opened[0]).setup().get();
        View root = activity.getWindow().getDecorView();
        // Its result is not asserted; the count of 6 is the four header rows plus the two users.
        StandInServer.await(() -> activity.adapter.getItemCount() == 6);
        // page header, search header, search row, suggested header, then the two users
        activity.recyclerView.scrollToPosition(5);
        assertNotNull(ShownText.await(root, "4 reviews · 48 followers"));
        // Meena's line is expected to show her 3 blog posts in place of her 2 reviews.
        assertNotNull(ShownText.await(root, "3 blogs · 12 followers"));
        // Ravi's entry has no no_of_blog_posts; this checks that no shown text reads -1.
        assertFalse(StandInServer.texts(root).contains("-1"));
        // A user not followed has the follow button's word; a followed one its tick.
        NitroUserSnippet ravi = (NitroUserSnippet) activity.recyclerView.findViewHolderForAdapterPosition(4).itemView;
        NitroUserSnippet meena = (NitroUserSnippet) activity.recyclerView.findViewHolderForAdapterPosition(5).itemView;
        // "FOLLOW" for Ravi, whose is_followed is 0; Meena's is_followed of 1 gives
        // ZUKToggleButton.tickIcon.
        assertEquals("FOLLOW", ravi.binding.followButton.textView.getText().toString());
        assertEquals(ZUKToggleButton.tickIcon, meena.binding.followButton.textView.getText().toString());

        // Follow, then unfollow: each tap sends its action and the row takes the answer's counts.
        StandInServer.answer("/follow.json/7", "{\"response\": {\"user\": " + RAVI + "49, \"is_followed\": 1}}}");
        ((NitroUserSnippet) activity.recyclerView.findViewHolderForAdapterPosition(4).itemView).binding.followButton.performClick();
        assertNotNull(ShownText.await(root, "4 reviews · 49 followers"));
        assertEquals(ZUKToggleButton.tickIcon, ((NitroUserSnippet) activity.recyclerView.findViewHolderForAdapterPosition(4).itemView)
                .binding.followButton.textView.getText().toString());
        // The second answer puts Ravi back to 48 followers and is_followed 0, so the next tap
        // should unfollow.
        StandInServer.answer("/follow.json/7", "{\"response\": {\"user\": " + RAVI + "48, \"is_followed\": 0}}}");
        ((NitroUserSnippet) activity.recyclerView.findViewHolderForAdapterPosition(4).itemView).binding.followButton.performClick();
        assertNotNull(ShownText.await(root, "4 reviews · 48 followers"));
        assertEquals("FOLLOW", ((NitroUserSnippet) activity.recyclerView.findViewHolderForAdapterPosition(4).itemView)
                .binding.followButton.textView.getText().toString());
        // Bodies are cloned before reading so draining them here leaves the recorded requests
        // intact; the two taps must have sent follow then unfollow, in that order.
        assertEquals("[action=follow, action=unfollow]", StandInServer.requests().stream()
                .filter(r -> r.getPath().equals("/follow.json/7")).map(r -> r.getBody().clone().readUtf8()).toList().toString());

        // Position 5 is Meena, whose id 8 must arrive as the USERID extra.
        activity.recyclerView.findViewHolderForAdapterPosition(5).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(8, next.getIntExtra("USERID", 0));
    }
}
