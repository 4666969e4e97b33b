/*
 * Robolectric tests for EditProfileActivity, each started the way the profile's edit button starts
 * it, with a token and user id seeded. They check that the user's fields load from /gw/user/info
 * and that an empty name is refused without a request. They also check that a valid name is sent
 * as URL-encoded form data, that a birthday-only section list still renders, and that a cover
 * photo dispatched through UploadManager reaches the view model. The same path answers both the
 * load and the save, so the answer is replaced between them.
 */
package com.application.zomato.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.application.zomato.R;
import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.google.gson.Gson;
import com.library.zomato.ordering.data.CoverPhoto;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest {

    @Test
    public void editProfileShowsTheUserAndSavesTheNewName() {
        BasePreferencesManager.putString("access_token", "token");
        BasePreferencesManager.putInt(77, "uid");
        StandInServer.answer("/gw/user/info", """
                {"id": 77, "name": "Asha Rao", "email": "asha@example.com", "bio": "Loves dosa"}""");
        // As the profile's edit button opens it (profile v2 off).
        Intent intent = EditProfileActivity.createIntent(RuntimeEnvironment.getApplication(), null);
        EditProfileActivity activity = Robolectric.buildActivity(EditProfileActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // await polls until the text is shown. Once the name is there the load has been handled,
        // so the other fields can use find, which checks only once.
        assertNotNull(ShownText.await(root, "Asha Rao"));
        assertNotNull(ShownText.find(root, "asha@example.com"));
        assertNotNull(ShownText.find(root, "Loves dosa"));

        // An empty name is refused with the code's own message.
        activity.binding.nameEditText.setText("");
        activity.binding.saveButton.performClick();
        assertEquals(activity.getString(R.string.name_cant_blank), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.binding.progressContainer.getVisibility());

        // This answer replaces the profile answer on the same path, so the save receives a success
        // message.
        StandInServer.answer("/gw/user/info", "{\"status\": \"success\", \"message\": \"Profile updated\"}");
        activity.binding.nameEditText.setText("Asha R");
        activity.binding.saveButton.performClick();
        assertTrue(StandInServer.await(() -> "Profile updated".equals(ShadowToast.getTextOfLatestToast())));
        // The save's progress is gone once the answer shows.
        assertEquals(View.GONE, activity.binding.progressContainer.getVisibility());
        // Filtering on POST skips the earlier GET that loaded the profile.
        RecordedRequest save = StandInServer.requests().stream()
                .filter(r -> r.getMethod().equals("POST") && r.getPath().startsWith("/gw/user/info")).findFirst().get();
        // The name is URL-encoded in the form body, so the space appears as %20.
        assertTrue(save.getBody().readUtf8().contains("name=Asha%20R"));
    }

    @Test
    public void aBirthdayWithoutAnAnniversarySectionStillShowsTheProfile() {
        BasePreferencesManager.putString("access_token", "token");
        BasePreferencesManager.putInt(77, "uid");
        // profile_sections lists only name and birthday, so the page has no anniversary section.
        // Both the name and the birthday text must still appear.
        StandInServer.answer("/gw/user/info", """
                {"id": 77, "name": "Ravi Kumar", "profile_sections": ["name", "birthday"],
                 "birthday_field": {"header": "Birthday", "text": "12 Mar 1990", "is_editable": true}}""");
        Intent intent = EditProfileActivity.createIntent(RuntimeEnvironment.getApplication(), null);
        EditProfileActivity activity = Robolectric.buildActivity(EditProfileActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        assertNotNull(ShownText.await(root, "Ravi Kumar"));
        assertNotNull(ShownText.await(root, "12 Mar 1990"));
    }

    @Test
    public void aCoverPhotoSetWhileEditingReachesTheForm() {
        BasePreferencesManager.putString("access_token", "token");
        BasePreferencesManager.putInt(77, "uid");
        StandInServer.answer("/gw/user/info", "{\"id\": 77, \"name\": \"Asha Rao\"}");
        Intent intent = EditProfileActivity.createIntent(RuntimeEnvironment.getApplication(), null);
        EditProfileActivity activity = Robolectric.buildActivity(EditProfileActivity.class, intent).setup().get();
        assertNotNull(ShownText.await(activity.getWindow().getDecorView(), "Asha Rao"));
        CoverPhoto cover = new Gson().fromJson("{\"id\": \"c9\", \"url\": \"https://img.example.com/c9.jpg\"}", CoverPhoto.class);
        // The cover photo is dispatched as the upload update's payload. The assertion reads it
        // back from the view model's coverPhotoUrl.
        UploadManager.getInstance().dispatchUpdate(9005, 77, 0, cover, 0, true, "c9", null);
        assertEquals("https://img.example.com/c9.jpg", activity.viewModel.coverPhotoUrl);
    }
}
