/*
 * Robolectric tests for CameraActivity with the StandInCamera shadow installed, opened by
 * openFromThePicker with the camera permission granted and the picker's limits set as extras. A
 * capture from the camera button adds one item to the media strip and reveals the done action.
 * Done then returns RESULT_OK with the photo's path in "image_paths". When StandInCamera.nextError
 * is set, the next capture fails: the screen shows a toast, re-enables the button, and lets the
 * following capture succeed.
 */
package com.zomato.android.zmediakit.photos.photos.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.app.StandInServer;
import com.zomato.android.zmediakit.R;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The shadow applies to both tests; only the second sets its nextError field.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StandInCamera.class)
public class CameraActivityTest {

    /** A picture taken shows in the strip, and done hands its file back to the picker. */
    @Test
    public void aTakenPhotoShowsInTheStripAndDoneReturnsItsFile() {
        CameraActivity activity = openFromThePicker();
        View done = activity.findViewById(R.id.action_text);
        // Done stays hidden until at least one photo has been taken.
        assertEquals(View.GONE, done.getVisibility());

        activity.findViewById(R.id.camera_button).performClick();
        RecyclerView strip = activity.findViewById(R.id.media_recyclerview);
        // The capture completes after the click returns, so both the strip count and done's
        // visibility are polled together.
        assertTrue(StandInServer.await(() -> strip.getAdapter().getItemCount() == 1 && done.getVisibility() == View.VISIBLE));
        // The button is enabled again after a successful capture, so a next photo can be taken.
        assertTrue(activity.findViewById(R.id.camera_button).isEnabled());

        done.performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        List<String> paths = shadow.getResultIntent().getStringArrayListExtra("image_paths");
        assertEquals(1, paths.size());
        File photo = new File(Uri.parse(paths.get(0)).getPath());
        assertEquals(activity.getFilesDir(), photo.getParentFile());
        // A non-null decode shows the file holds a readable image and is not just an empty path.
        assertNotNull(BitmapFactory.decodeFile(photo.getPath()));
    }

    /** A picture the camera fails to save shows the error, and the button takes the next one. */
    @Test
    public void aFailedPhotoShowsTheErrorAndTheButtonWorksAgain() {
        CameraActivity activity = openFromThePicker();
        View cameraButton = activity.findViewById(R.id.camera_button);

        // The toast text is the screen's own, not the exception's message.
        StandInCamera.nextError = new ImageCaptureException(ImageCapture.ERROR_FILE_IO, "Failed to write the file", null);
        cameraButton.performClick();
        assertTrue(StandInServer.await(() -> "An error occurred".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(cameraButton.isEnabled());

        // No error is set for this click, and the strip expects exactly one item, so the failed
        // capture added nothing and the error applied to a single capture.
        cameraButton.performClick();
        RecyclerView strip = activity.findViewById(R.id.media_recyclerview);
        assertTrue(StandInServer.await(() -> strip.getAdapter().getItemCount() == 1));
    }

    /** The camera with its permission granted, as the media picker's camera tile opens it (CameraClickListener). */
    private static CameraActivity openFromThePicker() {
        // The permission is granted before setup, so the activity finds it already held when it
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class)
                .putExtra("limit", 10).putExtra("max_number_images", 10)
                .putExtra("max_recording_seconds", 30).putExtra("min_recording_seconds", 1);
        // setup() takes the activity through resume, so the camera button can be clicked straight
        // away.
        return Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
    }
}
