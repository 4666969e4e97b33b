package com.zomato.android.zmediakit.photos.photos.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;


import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource;
import com.zomato.library.mediakit.photos.photos.view.MediaPreviewActivity;
import com.zomato.restaurantkit.newRestaurant.uploadManager.upload.UploadService;
import com.zomato.restaurantkit.newRestaurant.uploadManager.data.UploadObjectWrapper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The media picker, its album list and its upload preview, on a device media store holding two photos that the test makes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class SelectMediaActivityTest {

    /** The device's media store (Robolectric has none): two photos, in the albums Camera and Food. */
    public static class DevicePhotos extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.MEDIA_TYPE,
                    MediaStore.Files.FileColumns.MIME_TYPE, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Files.FileColumns.DURATION});
            cursor.addRow(new Object[]{12L, 1, "image/jpeg", "Food", 0L});
            cursor.addRow(new Object[]{11L, 1, "image/jpeg", "Camera", 0L});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private final List<ActivityController<?>> opened = new ArrayList<>();

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The screens leave the shared media loader, which drops it with its selection for the next test. */
    @After
    public void closeTheScreens() {
        for (ActivityController<?> controller : opened) controller.pause().stop().destroy();
    }

    /** As ActionItemResolver opens it for a restaurant's add-photo action, on a device with a camera and the two photos. */
    private SelectMediaActivity openPicker() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        Robolectric.buildContentProvider(DevicePhotos.class).create("media");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectMediaActivity.class)
                .putExtra("res_id", 77).putExtra("res_name", "Asha's Kitchen").putExtra("source", SelectMediaSource.PHOTO_UPLOAD);
        SelectMediaActivity picker = open(SelectMediaActivity.class, intent);
        // The camera tile, the two photos, then the padding that closes the grid's rows.
        assertTrue(StandInServer.await(() -> picker.backArrow.recyclerView.getChildCount() == 6));
        assertNotNull(ShownText.find(picker.getWindow().getDecorView(), "All photos"));
        return picker;
    }

    /** A tapped photo is counted; done opens the upload preview with it, whose button uploads it for the restaurant. */
    @Test
    public void aPickedPhotoGoesToThePreviewWhichUploadsItForTheRestaurant() {
        SelectMediaActivity picker = openPicker();
        picker.backArrow.recyclerView.getChildAt(1).performClick();
        assertNotNull(ShownText.await(picker.getWindow().getDecorView(), "1 photo selected"));
        picker.backArrow.captureButton.performClick();
        Intent upload = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(MediaPreviewActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals(77, upload.getIntExtra("res_id", 0));
        assertEquals(SelectMediaSource.PHOTO_UPLOAD, upload.getSerializableExtra("source"));

        // The preview lists the picked photo between its header and footer.
        MediaPreviewActivity preview = open(MediaPreviewActivity.class, upload);
        assertEquals(3, preview.viewModel.getAdapter().getItemCount());
        assertNotNull(ShownText.find(preview.getWindow().getDecorView(), "Upload photo"));
        preview.binding.button.performClick();
        Intent service;
        do {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (service != null && !service.getComponent().getClassName().equals(UploadService.class.getName()));
        assertNotNull(service);
        UploadObjectWrapper uploading = (UploadObjectWrapper) service.getSerializableExtra("EXTRA_UPLOAD_OBJECT");
        assertEquals(77, uploading.getRestaurantId());
        assertEquals(1, uploading.getUploadObjects().size());
        assertTrue(preview.isFinishing());
    }

    /** The album bar lists the device's albums with their counts; a picked album becomes the picker's title. */
    @Test
    public void theAlbumBarListsTheAlbumsAndAPickedOneBecomesThePickersTitle() {
        SelectMediaActivity picker = openPicker();
        picker.backArrow.bottomBar.performClick();
        Intent albums = shadowOf(picker).getNextStartedActivity();
        assertEquals(SelectAlbumActivity.class.getName(), albums.getComponent().getClassName());
        SelectAlbumActivity albumList = open(SelectAlbumActivity.class, albums);
        View albumRoot = albumList.getWindow().getDecorView();
        assertTrue(StandInServer.await(() -> StandInServer.texts(albumRoot).containsAll(
                Arrays.asList("All photos", "2 photos", "Food", "Camera", "1 photos"))));
        View food = ShownText.find(albumRoot, "Food");
        while (!food.hasOnClickListeners()) food = (View) food.getParent();
        food.performClick();
        assertTrue(albumList.isFinishing());
        assertNotNull(ShownText.await(picker.getWindow().getDecorView(), "Food"));
    }
}
