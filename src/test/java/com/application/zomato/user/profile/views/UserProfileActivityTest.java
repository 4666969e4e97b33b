package com.application.zomato.user.profile.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.application.zomato.databinding.ProfileFragmentBinding;
import com.application.zomato.databinding.UserProfileHeaderBinding;
import com.application.zomato.user.UserFollowActivity;
import com.zomato.commons.helpers.BasePreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {

    @Test
    public void profileShowsTheUserAndItsFollowersOpenTheFollowList() {
        BasePreferencesManager.putString("access_token", "token");
        BasePreferencesManager.putInt(42, "uid");
        StandInServer.answer("/userdetails.json/123", """
                {"id": 123, "name": "Asha Rao", "no_of_followers": 12, "no_of_follows": 5, "no_of_reviews": 7,
                 "no_of_photos": 9, "foodie_level": "Super Foodie", "foodie_level_num": 3, "bio": "Loves dosa"}""");
        // As the drawer and UserTabFragment open it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class);
        intent.putExtra("USERID", 123);
        UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
        ProfileFragmentBinding binding = (ProfileFragmentBinding) activity.profileFragment.getBinding();
        View root = binding.getRoot();
        assertNotNull(ShownText.await(root, "Asha Rao"));
        assertNotNull(ShownText.find(root, "Loves dosa"));
        assertEquals(View.GONE, binding.overlay.getVisibility());
        // Another user's header: its following and followers counts, and no "Edit profile".
        UserProfileHeaderBinding header = (UserProfileHeaderBinding) binding.userProfileHeader;
        assertEquals("5", header.postsCountText.getText().toString());
        assertEquals("12", header.imageText.getText().toString());
        assertNull(ShownText.find(root, "Edit profile"));

        binding.userProfileHeader.statsContainer.performClick();
        StandInServer.await(() -> true);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserFollowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(123, next.getIntExtra("USERID", 0));
        assertEquals(12, next.getIntExtra("followers_count", 0));

        // The signed-in user's own profile offers "Edit profile".
        StandInServer.answer("/userdetails.json/42", """
                {"id": 42, "name": "Ravi Kumar", "no_of_followers": 3, "no_of_follows": 8}""");
        UserProfileActivity own = Robolectric.buildActivity(UserProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class).putExtra("USERID", 42)).setup().get();
        View ownRoot = ((ProfileFragmentBinding) own.profileFragment.getBinding()).getRoot();
        assertNotNull(ShownText.await(ownRoot, "Ravi Kumar"));
        assertNotNull(ShownText.await(ownRoot, "Edit profile"));
    }
}
