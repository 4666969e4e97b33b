package com.application.zomato.nitro.findFriends;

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

@RunWith(RobolectricTestRunner.class)
public class NitroFindFriendsActivityTest {

    @Test
    public void suggestedFoodiesListAndARowOpensTheirProfile() {
        StandInServer.answer("/suggestedusers.json", """
                {"users": [{"user": {"id": 7, "name": "Ravi K", "no_of_followers": 3, "no_of_reviews": 4}},
                           {"user": {"id": 8, "name": "Meena S", "no_of_followers": 1, "no_of_reviews": 2}}]}""");
        // As UserFollowActivity.openFindFriends opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NitroFindFriendsActivity.class);
        NitroFindFriendsActivity activity = Robolectric.buildActivity(NitroFindFriendsActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        StandInServer.await(() -> activity.adapter.getItemCount() == 6);
        // page header, search header, search row, suggested header, then the two users
        activity.recyclerView.scrollToPosition(5);
        assertNotNull(ShownText.await(root, "Ravi K"));
        assertNotNull(ShownText.find(root, "Meena S"));

        activity.recyclerView.findViewHolderForAdapterPosition(5).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(8, next.getIntExtra("USERID", 0));
    }
}
