package com.application.zomato.user.profile.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.application.zomato.databinding.ProfileFragmentBinding;
import com.application.zomato.user.UserFollowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {

    @Test
    public void profileShowsTheUserAndItsFollowersOpenTheFollowList() {
        StandInServer.answer("/userdetails.json/123", """
                {"id": 123, "name": "Asha Rao", "no_of_followers": 12, "no_of_follows": 5,
                 "foodie_level": "Super Foodie", "bio": "Loves dosa"}""");
        // As the drawer and UserTabFragment open it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class);
        intent.putExtra("USERID", 123);
        UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
        ProfileFragmentBinding binding = (ProfileFragmentBinding) activity.profileFragment.getBinding();
        View root = binding.getRoot();
        assertNotNull(ShownText.await(root, "Asha Rao"));
        assertNotNull(ShownText.find(root, "Loves dosa"));
        assertEquals(View.GONE, binding.overlay.getVisibility());

        binding.userProfileHeader.statsContainer.performClick();
        StandInServer.await(() -> true);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserFollowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(123, next.getIntExtra("USERID", 0));
        assertEquals(12, next.getIntExtra("followers_count", 0));
    }
}
