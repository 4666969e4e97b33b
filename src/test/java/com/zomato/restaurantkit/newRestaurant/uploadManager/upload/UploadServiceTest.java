/*
 * Runs UploadService under Robolectric with a one-photo upload and checks what it does with the
 * answer from the photo-complete endpoint. startPhotoUpload builds the extras the service reads,
 * an UploadObjectWrapper with upload id 7 plus an upload type, and delivers one start command. The
 * failure test inspects the posted body, then waits for notification 7 to carry a single retry
 * action. The success test waits for a preference counter to rise by one and for notification 7 to
 * go away. Each test registers its StandInServer answer before starting the service, so the answer
 * is already in place when the post arrives.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.restaurantkit.newRestaurant.uploadManager.data.UploadObjectWrapper;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UploadObject;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class UploadServiceTest {

    @Test
    public void photoUploadPostsThePhotoAndOnAFailedAnswerLeavesARetryNotification() {
        // Failure here comes only from the status field inside the JSON; no error code is given
        // with the answer.
        StandInServer.answer("/uploadrestaurantphotocomplete.json", """
                {"response": {"status": "failed", "message": "Photo could not be saved"}}""");
        Context app = RuntimeEnvironment.getApplication();
        startPhotoUpload(app);

        RecordedRequest post = StandInServer.request("/uploadrestaurantphotocomplete.json");
        assertNotNull(post);
        // The body is multipart form data: the photo_id field shows up as a quoted part name, and
        // the caption and id values show up as part contents.
        String body = post.getBody().readUtf8();
        // Passing the body as the assertion message prints the whole post when a field is missing.
        assertTrue(body, body.contains("Paneer tikka") && body.contains("name=\"photo_id\"") && body.contains("98765"));
        // Upload 7's notification turns into the failure one, with its retry action.
        ShadowNotificationManager notifications = shadowOf(
                (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // The wait ends only once notification 7 has exactly one action, which separates the
        // failure notification from an earlier one shown under the same id.
        assertTrue(StandInServer.await(() -> {
            Notification n = notifications.getNotification(7);
            return n != null && n.actions != null && n.actions.length == 1;
        }));
        Notification retry = notifications.getNotification(7);
        // Title and action text are compared against the app's string resources rather than
        // literals, so a wording change in resources does not break the test.
        assertEquals(app.getString(R.string.photo_upload_failed),
                retry.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(app.getString(R.string.retry), retry.actions[0].title.toString());
    }

    /** Upload 7 of one photo of restaurant 1234, started as UploadManager.startPhotoUpload starts the service. */
    private static void startPhotoUpload(Context app) {
        // The photo's resId and the wrapper's restaurant id are both 1234, so the photo and its
        // restaurant agree.
        UploadObject photo = new UploadObject();
        photo.photoId = "98765";
        photo.caption = "Paneer tikka";
        photo.resId = 1234;
        ArrayList<UploadObject> photos = new ArrayList<>();
        photos.add(photo);
        UploadObjectWrapper wrapper = new UploadObjectWrapper();
        wrapper.setUploadObjects(photos);
        wrapper.setRestaurantName("Punjabi Dhaba");
        wrapper.setRestaurantId(1234);
        wrapper.setTriggerSource("photo_upload_page");
        wrapper.setUploadId(7);
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_UPLOAD_OBJECT", wrapper);
        bundle.putInt("EXTRA_UPLOAD_TYPE", 3);
        // startCommand(0, 1) passes no flags and start id 1, as a first start of the service
        // would.
        Robolectric.buildService(UploadService.class, new Intent(app, UploadService.class).putExtras(bundle))
                .create().startCommand(0, 1);
    }

    @Test
    public void aSuccessfulPhotoUploadClearsItsNotificationAndCountsTowardTheRatingPrompt() {
        StandInServer.answer("/uploadrestaurantphotocomplete.json", """
                {"response": {"status": "success", "photo": {"photo_id": "PH-98765", "url": "u", "thumb_url": "t"}}}""");
        Context app = RuntimeEnvironment.getApplication();
        // The starting value is read first so the check is relative. getInt's default of 0 makes a
        // missing key count as zero, so a first upload expects 1.
        int counted = BasePreferencesManager.getInt("photos_count_rating", 0);
        Robolectric.buildActivity(android.app.Activity.class).setup(); // the screen in front while the photo goes up
        startPhotoUpload(app);
        // The app's OrderSDK.sdkCommunicator hears the photos went up (onContentUploaded(3)): one more photo counted.
        // the count is bumped on the main thread before the worker clears notification 7, so wait for both
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(StandInServer.await(() -> BasePreferencesManager.getInt("photos_count_rating", 0) == counted + 1
                && shadowOf(manager).getNotification(7) == null));
    }
}
