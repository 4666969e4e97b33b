package com.zomato.restaurantkit.newRestaurant.uploadManager.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.application.zomato.R;
import com.zomato.restaurantkit.newRestaurant.uploadManager.data.UploadObjectWrapper;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UploadObject;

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
    public void photoUploadThatCannotReachTheServerLeavesARetryNotification() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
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
        // As UploadManager.startPhotoUpload starts the service.
        Intent intent = new Intent(app, UploadService.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_UPLOAD_OBJECT", wrapper);
        bundle.putInt("EXTRA_UPLOAD_TYPE", 3);
        intent.putExtras(bundle);

        Robolectric.buildService(UploadService.class, intent).create().startCommand(0, 1);

        // The service's own worker thread runs the upload; the host resolves nowhere, so it fails.
        ShadowNotificationManager notifications = shadowOf(
                (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        Notification retry = null;
        for (int i = 0; i < 300 && retry == null; i++) {
            Notification n = notifications.getNotification(7);
            if (n != null && n.actions != null && n.actions.length == 1) retry = n;
            else Thread.sleep(100);
        }
        assertNotNull("no retry notification", retry);
        assertEquals(app.getString(R.string.photo_upload_failed),
                retry.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(app.getString(R.string.retry), retry.actions[0].title.toString());
    }
}
