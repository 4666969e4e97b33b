/*
 * Checks the user profile screen for another user and for the signed-in one. A token, uid 42 and a
 * cached location are stored, and the profile of user 123 is served with counts, a bio and a
 * journey feed whose one review carries three photos. The test checks the header counts and taps
 * the stats container, which must open the follow list. It then finds the review's photo collage,
 * taps its second photo and builds the gallery from the intent that tap started, with a photo
 * answer served. Last it opens user 42's own profile, which must offer the edit action.
 */
package com.application.zomato.user.profile.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.application.zomato.databinding.ProfileFragmentBinding;
import com.application.zomato.databinding.UserProfileHeaderBinding;
import com.application.zomato.gallery.ZGallery;
import com.application.zomato.user.UserFollowActivity;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.ui.android.snippets.ImageCollageView;

import java.util.List;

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
        BasePreferencesManager.putString("cached_zomato_location_v2",
                "{\"city_id\":5,\"city\":{\"id\":5,\"name\":\"Kolkata\"},\"entity_id\":10,\"entity_type\":\"subzone\",\"lat\":22.55,\"lon\":88.35}");
        // The path ends in the user id passed as USERID; the three %s slots in the photos array
        // are filled by photo(), whose image URLs all start with StandInServer.url().
        StandInServer.answer("/userdetails.json/123", """
                {"id": 123, "name": "Asha Rao", "no_of_followers": 12, "no_of_follows": 5, "no_of_reviews": 7,
                 "no_of_photos": 9, "foodie_level": "Super Foodie", "foodie_level_num": 3, "bio": "Loves dosa",
                 "tabs": [{"id": "USER_PROFILE_TAB_JOURNEY", "title": "Journey"}],
                 "activities": {"more": 0, "min_score": "10", "newsfeed": [{"feed": {"group_id": "g1", "action": "REVIEW", "friendly_time": "2 days ago",
                   "subjects": [{"subject": {"type": "restaurant", "restaurant": {"id": 77, "name": "Asha's Kitchen"}}}],
                   "actors": [{"actor": {"type": "user", "user": {"id": 123, "name": "Asha Rao"}}}],
                   "objects": [{"object": {"type": "review", "review": {"id": "501", "rating": 4, "review_text": "Crisp and hot",
                     "restaurant": {"id": 77, "name": "Asha's Kitchen"}, "user": {"id": 123, "name": "Asha Rao"},
                     "photos": [%s, %s, %s]}}}]}}]}}""".formatted(photo("p1"), photo("p2"), photo("p3")));
        // As the drawer and UserTabFragment open it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class);
        intent.putExtra("USERID", 123);
        UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
        // The fragment binding is cast to its concrete class to reach the header, the overlay and
        // the root.
        ProfileFragmentBinding binding = (ProfileFragmentBinding) activity.profileFragment.getBinding();
        View root = binding.getRoot();
        // Waiting on the name means the profile has loaded, so the bio and overlay checks after it
        // need no wait.
        assertNotNull(ShownText.await(root, "Asha Rao"));
        assertNotNull(ShownText.find(root, "Loves dosa"));
        assertEquals(View.GONE, binding.overlay.getVisibility());
        // Another user's header: its following and followers counts, and no "Edit profile".
        UserProfileHeaderBinding header = (UserProfileHeaderBinding) binding.userProfileHeader;
        // With the served counts, postsCountText must show no_of_follows (5) and imageText
        // no_of_followers (12).
        assertEquals("5", header.postsCountText.getText().toString());
        assertEquals("12", header.imageText.getText().toString());
        // find returns null when the text is absent; here the profile is user 123 while the stored
        // uid is 42.
        assertNull(ShownText.find(root, "Edit profile"));

        binding.userProfileHeader.statsContainer.performClick();
        // The condition is already true, so this call is used only for what await does while it
        // runs, before the started activity is read.
        StandInServer.await(() -> true);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserFollowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(123, next.getIntExtra("USERID", 0));
        // Both extras come from the served profile: id 123 and 12 followers.
        assertEquals(12, next.getIntExtra("followers_count", 0));

        // The journey's review shows its three photos; the second one tapped opens the gallery there, with its caption.
        View row = StandInServer.await(() -> photoRow(root) != null) ? photoRow(root) : null;
        assertNotNull(StandInServer.texts(root).toString(), row);
        assertEquals(3, ((ViewGroup) row).getChildCount());
        // The review's text must appear exactly once among the rendered texts.
        assertEquals(1, java.util.Collections.frequency(StandInServer.texts(root), "Crisp and hot"));
        ((ViewGroup) row).getChildAt(1).performClick();
        StandInServer.await(() -> true);
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZGallery.class.getName(), gallery.getComponent().getClassName());
        // The gallery gets all three ids in feed order and the tapped index 1, so it opens on p2.
        assertEquals(List.of("p1", "p2", "p3"), gallery.getStringArrayListExtra("photo_id_array"));
        assertEquals(1, gallery.getIntExtra("position", -1));
        // Registered just before the gallery is built from the captured intent, because it is that
        // activity which requests p2's details; its url is also built from StandInServer.url().
        StandInServer.answer("/photo.json/p2", """
                {"photo_id": "p2", "active_flag": 1, "url": "%simg/p2.gif", "caption": "Filter coffee", "friendly_time": "2 days ago",
                 "restaurant": {"id": 77, "name": "Asha's Kitchen"}, "likes_count": 3, "comments_count": 1}""".formatted(StandInServer.url()));
        ZGallery shown = Robolectric.buildActivity(ZGallery.class, gallery).setup().get();
        assertNotNull(ShownText.await(shown.getWindow().getDecorView(), "Filter coffee"));
        // Confirms the caption came from a request for p2 that reached the server.
        assertNotNull(StandInServer.request("/photo.json/p2"));

        // The signed-in user's own profile offers "Edit profile".
        StandInServer.answer("/userdetails.json/42", """
                {"id": 42, "name": "Ravi Kumar", "no_of_followers": 3, "no_of_follows": 8}""");
        UserProfileActivity own = Robolectric.buildActivity(UserProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class).putExtra("USERID", 42)).setup().get();
        View ownRoot = ((ProfileFragmentBinding) own.profileFragment.getBinding()).getRoot();
        assertNotNull(ShownText.await(ownRoot, "Ravi Kumar"));
        // Awaited on its own, so the check also holds if the edit action renders after the name.
        assertNotNull(ShownText.await(ownRoot, "Edit profile"));
    }

    /**
     * Builds one feed photo entry: the id fills photo_id and ends both url and thumb_url, each
     * prefixed with the server's base URL. For p1, both URLs end in img/p1.gif.
     */
    private static String photo(String id) {
        return """
                {"photo": {"photo_id": "%s", "url": "%simg/%s.gif", "thumb_url": "%simg/%s.gif"}}""".formatted(id, StandInServer.url(), id, StandInServer.url(), id);
    }

    /** The shown photos of a review (ImageCollageView) under a view, or null. */
    private static View photoRow(View view) {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree is
        // skipped whole and only a collage on screen is found.
        if (!view.isShown()) return null;
        // A collage is returned at once, without searching inside it.
        if (view instanceof ImageCollageView) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = photoRow(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
