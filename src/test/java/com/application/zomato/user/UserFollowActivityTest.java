/*
 * A Robolectric test that opens UserFollowActivity the way a profile's stats open it. It checks
 * that the tab titles come from the counts passed in the extras and that the followers tab lists
 * the users in the answer's followed_by. It also checks that tapping a row opens that user's
 * profile and that the following tab shows its empty message when the count is 0.
 */
package com.application.zomato.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.application.zomato.user.profile.views.UserProfileActivity;
import com.zomato.commons.helpers.BasePreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserFollowActivityTest {

    @Test
    public void followersTabListsTheUsersAndARowOpensTheirProfile() {
        BasePreferencesManager.putString("access_token", "token");
        BasePreferencesManager.putInt(42, "uid");
        // The user details answer is keyed by user id 123 in the path, and its two followed_by
        // entries become the follower rows.
        StandInServer.answer("/userdetails.json/123", """
                {"id": 123, "name": "Asha Rao", "no_of_followers": 2, "no_of_follows": 0, "followed_by": [
                 {"user": {"id": 7, "name": "Ravi K", "no_of_followers": 3, "no_of_reviews": 4}},
                 {"user": {"id": 8, "name": "Meena S", "no_of_followers": 1, "no_of_reviews": 2}}]}""");
        // As ProfileListObserver opens it from the profile's stats.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserFollowActivity.class);
        intent.putExtra("USERID", 123);
        intent.putExtra("user_name", "Asha Rao");
        intent.putExtra("mType", 0);
        intent.putExtra("followers_count", 2);
        intent.putExtra("following_count", 0);
        intent.putExtra("mutual_followers_count", 0);
        // initial_selected_state 0 starts the activity on the followers tab.
        intent.putExtra("initial_selected_state", 0);
        UserFollowActivity activity = Robolectric.buildActivity(UserFollowActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // The tabs read the counts the profile handed on.
        assertNotNull(ShownText.find(activity.binding.tabLayout, "2 Followers"));
        assertNotNull(ShownText.find(activity.binding.tabLayout, "0 Following"));
        assertNotNull(ShownText.await(root, "Ravi K"));
        assertNotNull(ShownText.await(root, "Meena S"));
        // No row shows a value that the answer did not give.
        assertFalse(StandInServer.texts(root).contains("-1"));
        // Fragment 0 is the followers tab and fragment 1 the following tab.
        UserFollowFragment followers = (UserFollowFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals(2, followers.adapter.getItemCount());

        // Row 1 is the second follower, id 8, which must be the USERID the profile intent carries.
        followers.recyclerView.getChildAt(1).findViewById(com.application.zomato.R.id.snippet).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(8, next.getIntExtra("USERID", 0));

        // The following tab: the server's count of 0 shows the code's empty message.
        UserFollowFragment following = (UserFollowFragment) activity.getSupportFragmentManager().getFragments().get(1);
        // With no_of_follows 0, the following tab shows the no-content view with the "No
        // following" message. This polls until that text appears.
        assertTrue(StandInServer.await(() -> "No following".equals(following.overlayHolder.noContentView.messageView.getText().toString())));
        assertEquals(View.VISIBLE, following.overlayHolder.noContentView.getVisibility());
    }
}
