package com.application.zomato.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.application.zomato.R;
import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.application.zomato.user.profile.views.UserProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The city's leaderboard, started with the "city_id" extra its own onCreate reads (nothing in the tree opens it). */
@RunWith(RobolectricTestRunner.class)
public class ShowLeaderboardTest {

    @Test
    public void afterAFailedLoadTheReviewersBoardShowsItsUsersAndARowOpensTheirProfile() {
        // Nothing answered first: the tab shows the code's no-content view, and its retry loads again.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowLeaderboard.class).putExtra("city_id", 1);
        ShowLeaderboard activity = Robolectric.buildActivity(ShowLeaderboard.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        View tab = activity.viewPager.findViewWithTag(0);
        assertNotNull(ShownText.await(tab, "Try again"));

        StandInServer.answer("/leaderboard_v2.json", """
                {"show_leader_board": 1, "leaderboard": [
                  {"user": {"id": 7, "name": "Ravi K", "points_review": 120, "no_of_reviews": 14, "leaderboard_rank": 1}},
                  {"user": {"id": 8, "name": "Meena S", "points_review": 90, "no_of_reviews": 9, "leaderboard_rank": 2}}],
                 "user": {"id": 42, "name": "Asha Rao", "points_review": 3, "no_of_reviews": 1, "leaderboard_rank": 57}}""");
        ShownText.find(tab, "Try again").performClick();
        // Both tabs get the same answer: wait on the reviewers' tab itself, which the test reads.
        assertNotNull(ShownText.await(tab, "Meena S"));
        assertNotNull(ShownText.await(tab, "#1"));
        assertNotNull(ShownText.find(tab, "Ravi K"));
        assertNotNull(ShownText.find(root, "Leaderboard"));
        // Each tab asks for its own board; the reviewers' tab asks with its type.
        assertTrue(StandInServer.requests().stream().map(r -> r.getRequestUrl()).anyMatch(asked ->
                asked.encodedPath().equals("/leaderboard_v2.json") && "1".equals(asked.queryParameter("city_id"))
                        && "review".equals(asked.queryParameter("type"))));
        // The reviewers' tab: the two leaders and the user's own row.
        ListView list = tab.findViewById(R.id.leaderboard_grid_item);
        assertEquals(3, list.getAdapter().getCount());

        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("USERID", 0));
    }
}
