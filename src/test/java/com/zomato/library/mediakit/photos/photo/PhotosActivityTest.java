/*
 * Robolectric test that opens PhotosActivity for restaurant 77, filtered to the food category. It
 * has StandInServer answer categoryphotos with two albums and waits until both album names are
 * shown as tabs. It then taps the first photo of the Food grid and checks the ZGallery intent:
 * restaurant id, position and the album's photo ids. find(v, count) picks a grid out of the view
 * tree by its item count.
 */
package com.zomato.library.mediakit.photos.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.application.zomato.gallery.ZGallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhotosActivityTest {

    @Test
    public void restaurantsPhotoAlbumsShowAsTabsAndATappedPhotoOpensTheGallery() {
        // Food holds two photos and Ambience one, so a grid of two items can only be Food's.
        StandInServer.answer("/restaurant/77/categoryphotos", """
                {"display_photo_category":"food","photo_albums":[
                  {"category_id":"food","name":"Food","total_photo_count":2,"photos":[
                    {"photo":{"id":"p1","url":"https://img.example/p1.jpg","thumb_url":"https://img.example/t1.jpg"}},
                    {"photo":{"id":"p2","url":"https://img.example/p2.jpg","thumb_url":"https://img.example/t2.jpg"}}]},
                  {"category_id":"ambience","name":"Ambience","total_photo_count":1,"photos":[
                    {"photo":{"id":"p3","url":"https://img.example/p3.jpg","thumb_url":"https://img.example/t3.jpg"}}]}]}""");
        // As DeepLinkRouter.openPhotos builds it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotosActivity.class)
                .putExtra("res_id", 77).putExtra("res_name", "Asha's Kitchen").putExtra("query_param", "display_photo_category=food");
        PhotosActivity activity = Robolectric.buildActivity(PhotosActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();

        // ShownText.await gives a non-null result once the text is shown; the failure message
        // lists the texts on screen and the recorded requests.
        assertNotNull(StandInServer.texts(root) + " " + StandInServer.requests(), ShownText.await(root, "Ambience"));
        assertNotNull(ShownText.find(root, "Food"));

        // A tap on the Food album's first photo opens that photo full screen.
        RecyclerView grid = find(root, 2);
        // The grid may exist before its first row is laid out, so the row is awaited before it is
        // read.
        StandInServer.await(() -> grid.findViewHolderForAdapterPosition(0) != null);
        View photo = grid.findViewHolderForAdapterPosition(0).itemView;
        while (!photo.hasOnClickListeners()) photo = ((ViewGroup) photo).getChildAt(0);
        photo.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZGallery.class.getName(), next.getComponent().getClassName());
        // res_id 77 from the opening intent must be passed on to the gallery.
        assertEquals(77, next.getIntExtra("res_id", 0));
        assertEquals(0, next.getIntExtra("position", -1));
        // Only the Food album's ids, in order, are passed, not Ambience's p3.
        assertEquals(java.util.Arrays.asList("p1", "p2"), next.getSerializableExtra("photo_id_array"));
    }

    /**
     * Depth-first search returning the first RecyclerView whose adapter holds exactly count items,
     * or null; with count 2, Ambience's one-item grid is passed over.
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
