/*
 * Robolectric test that goes from the photos grid into PhotoDetailsActivity with the ordering
 * SDK's flag set. It taps the first Food photo, checks the started intent targets
 * PhotoDetailsActivity, and builds that screen from it. The pager must hold the two photos plus
 * one extra page; moving to that page must request the album from offset 2 and add the third
 * photo. photo() writes real JPEG files so the answers' URLs point at local images. tearDown
 * clears static state the test changes.
 */
package com.zomato.library.mediakit.photos.photodetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.library.zomato.ordering.common.OrderSDK;
import com.zomato.library.mediakit.photos.photo.PhotosActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhotoDetailsActivityTest {

    /**
     * The SDK flag and PhotoDetailsData's instance and dataLoaded are static state that outlives
     * one test, so each is reset after this one.
     */
    @After
    public void tearDown() {
        OrderSDK.getInstance().sdkFlag = null;
        PhotoDetailsData.instance = null;
        PhotoDetailsData.dataLoaded = false;
    }

    @Test
    public void aTappedPhotoOpensTheOrderPhotoDetailsAndItsLastPageLoadsTheNextPhotos() throws Exception {
        // Nothing in this app sets the ordering SDK's flag; a host running the ordering kit as an SDK does.
        OrderSDK.getInstance().sdkFlag = true;
        // total_photo_count is 3 while only two photos are returned, which is why the pager gets a
        // page for the rest; the %s slots take file URIs made by photo().
        StandInServer.answer("/restaurant/77/categoryphotos", """
                {"display_photo_category":"food","photo_albums":[
                  {"category_id":"food","name":"Food","total_photo_count":3,"photos":[
                    {"photo":{"id":"p1","url":"%s","user":{"name":"Meera Rao"}}},
                    {"photo":{"id":"p2","url":"%s","user":{"name":"Ravi K"}}}]}]}""".formatted(photo("p1"), photo("p2")));
        Intent photos = new Intent(RuntimeEnvironment.getApplication(), PhotosActivity.class)
                .putExtra("res_id", 77).putExtra("res_name", "Asha's Kitchen").putExtra("query_param", "display_photo_category=food");
        PhotosActivity photosActivity = Robolectric.buildActivity(PhotosActivity.class, photos).setup().get();
        View photosRoot = photosActivity.getWindow().getDecorView();
        RecyclerView[] grid = new RecyclerView[1];
        // The one-element array holds the grid the lambda finds, as captured locals must be
        // effectively final.
        StandInServer.await(() -> (grid[0] = find(photosRoot, 2)) != null && grid[0].findViewHolderForAdapterPosition(0) != null);
        View tile = grid[0].findViewHolderForAdapterPosition(0).itemView;
        while (!tile.hasOnClickListeners()) tile = ((ViewGroup) tile).getChildAt(0);
        tile.performClick();
        Intent next = shadowOf(photosActivity).getNextStartedActivity();
        assertEquals(PhotoDetailsActivity.class.getName(), next.getComponent().getClassName());

        PhotoDetailsActivity activity = Robolectric.buildActivity(PhotoDetailsActivity.class, next).setup().get();
        View root = activity.getWindow().getDecorView();
        // The caption joins the photo's user name with res_name, " at " between them.
        assertNotNull(StandInServer.texts(root) + "", ShownText.await(root, "Meera Rao at Asha's Kitchen"));
        // Two photos at pages 0 and 1, plus the loading page at 2.
        assertEquals(3, activity.adapter.getCount()); // two photos and the page that loads the rest

        // The last page loads the album's next photos from where the shown ones end.
        StandInServer.answer("/restaurant/77/categoryphotos", """
                {"photo_albums":[{"category_id":"food","total_photo_count":3,"photos":[
                    {"photo":{"id":"p3","url":"%s","user":{"name":"Asha N"}}}]}]}""".formatted(photo("p3")));
        // Page 2 is the loading page; this answer is registered before the move so the fetch it
        // triggers gets p3.
        activity.binding.viewPager.setCurrentItem(2);
        assertNotNull(StandInServer.texts(root) + "", ShownText.await(root, "Asha N at Asha's Kitchen"));
        // Only categoryphotos requests are kept, and the last one is the fetch sent from the
        // loading page.
        java.util.List<okhttp3.mockwebserver.RecordedRequest> requests = StandInServer.requests().stream()
                .filter(r -> "/restaurant/77/categoryphotos".equals(r.getRequestUrl().encodedPath())).collect(java.util.stream.Collectors.toList());
        String path = requests.get(requests.size() - 1).getPath();
        // offset=2 equals the number of photos already shown, and category=food names the album
        // being paged.
        assertTrue(path, path.contains("category=food") && path.contains("offset=2"));
        // photo("p3") rewrites the same file and returns the same URI, so it can be compared with
        // what the adapter now holds at index 2.
        assertEquals(photo("p3"), activity.adapter.photoUrls.get(2));
    }

    /** A photo the server's answer points at: a small JPEG file the test makes. */
    private static String photo(String name) throws Exception {
        // The file is <name>.jpg in the app's files directory: an 80 by 60 bitmap of one colour,
        // written as JPEG at quality 90; try-with-resources closes the stream, and the file URI
        // string is returned.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 140, 60));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file).toString();
    }

    /**
     * Returns the first RecyclerView, in depth-first order, whose adapter holds exactly count
     * items, or null when there is none.
     */
    private static RecyclerView find(View v, int count) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null && ((RecyclerView) v).getAdapter().getItemCount() == count) return (RecyclerView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = find(((ViewGroup) v).getChildAt(i), count);
            if (r != null) return r;
        }
        return null;
    }
}
