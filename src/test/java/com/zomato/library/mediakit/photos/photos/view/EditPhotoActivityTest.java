package com.zomato.library.mediakit.photos.photos.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.application.zomato.app.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/** The photo editor, opened as the upload preview opens it for a picked photo of the device's media store. */
@RunWith(RobolectricTestRunner.class)
public class EditPhotoActivityTest {

    /** The device's media store (Robolectric has none): it serves photo 11, a file the test makes; 12 is gone. */
    public static class DevicePhotos extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            File file = new File(getContext().getFilesDir(), ContentUris.parseId(uri) + ".jpg");
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** As MediaPreviewActivity's photo row opens the editor (ItemSelectedMediaBinding): the photo's uri under "original_path". */
    private static EditPhotoActivity openEditor(long mediaId) throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        Bitmap dosa = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        dosa.eraseColor(Color.rgb(200, 140, 60));
        try (FileOutputStream out = new FileOutputStream(new File(dir, "11.jpg"))) {
            dosa.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Robolectric.buildContentProvider(DevicePhotos.class).create("media");
        Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditPhotoActivity.class).putExtra("original_path", uri.toString());
        return Robolectric.buildActivity(EditPhotoActivity.class, intent).setup().get();
    }

    /** The photo and its filter previews show; a filter picked and done hand back the edited photo's file beside the original. */
    @Test
    public void aFilteredPhotoIsHandedBackUnderNewPath() throws Exception {
        EditPhotoActivity editor = openEditor(11);
        assertTrue(StandInServer.await(() -> editor.imageView.getDrawable() != null
                && editor.filtersRecyclerView.getAdapter() != null && editor.filtersRecyclerView.getAdapter().getItemCount() == 18));
        assertTrue(StandInServer.await(() -> editor.filtersRecyclerView.getChildCount() > 2));
        editor.filtersRecyclerView.getChildAt(2).performClick();
        assertTrue(StandInServer.await(() -> editor.currentFilter.getSubFilters().size() == 4));
        editor.findViewById(com.application.zomato.R.id.done_button).performClick();
        assertTrue(StandInServer.await(editor::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        Intent result = shadowOf(editor).getResultIntent();
        assertEquals("content://media/external/images/media/11", result.getStringExtra("original_path"));
        Bitmap edited = BitmapFactory.decodeFile(Uri.parse(result.getStringExtra("new_path")).getPath());
        assertEquals(80, edited.getWidth());
    }

    /** A photo the store no longer has shows the editor's own message, and the editor stays open. */
    @Test
    public void anUnreadablePhotoShowsCannotLoadImage() throws Exception {
        EditPhotoActivity editor = openEditor(12);
        assertTrue(StandInServer.await(() -> "Cannot load image".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(!editor.isFinishing());
    }
}
