/*
 * Robolectric test that opens MerchantPhotosActivity for one album passed in its intent and checks
 * the album's grid and the gallery a tap opens. It waits for a RecyclerView with exactly two items
 * to show its second row, checks the title, then taps that row. The started ZGallery intent must
 * carry the row's position and the album's photo ids in order. find walks the view tree depth
 * first to locate the grid by its item count.
 */
package com.zomato.library.mediakit.photos.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.app.StandInServer;
import com.application.zomato.gallery.ZGallery;
import com.library.zomato.commonskit.CommonsKitHelper;
import com.zomato.zdatakit.restaurantModals.PhotoAlbum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MerchantPhotosActivityTest {

    @Test
    public void albumsPhotosShowAndATappedOneOpensTheGallery() {
        // The album as the albums page read it from the server's answer.
        PhotoAlbum album = CommonsKitHelper.getGson().fromJson("""
                {"category_id":"menu","name":"Menu","total_photo_count":2,"photos":[
                  {"photo":{"id":"m1","url":"https://img.example/m1.jpg","thumb_url":"https://img.example/n1.jpg"}},
                  {"photo":{"id":"m2","url":"https://img.example/m2.jpg","thumb_url":"https://img.example/n2.jpg"}}]}""", PhotoAlbum.class);
        // As PhotoAlbumsPage opens one album.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MerchantPhotosActivity.class)
                .putExtra("res_id", 77).putExtra("res_name", "Asha's Kitchen").putExtra("position", 0).putExtra("photo_album", album);
        // The album travels in the "photo_album" extra, parsed from JSON with photos m1 and m2,
        // and position 0.
        MerchantPhotosActivity activity = Robolectric.buildActivity(MerchantPhotosActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();

        // A one-element array lets the lambda store the grid it finds, since a local captured by a
        // lambda must be effectively final.
        RecyclerView[] grid = new RecyclerView[1];
        // await's result is not asserted; assertNotNull below fails if no two-item grid ever
        // appeared.
        StandInServer.await(() -> (grid[0] = find(root)) != null && grid[0].findViewHolderForAdapterPosition(1) != null);
        assertNotNull(grid[0]);
        assertEquals("Menu", activity.getTitle().toString());

        // The click listener may sit on a view nested inside the row, so the loop descends through
        // first children until it finds one; each level passed must be a ViewGroup.
        View photo = grid[0].findViewHolderForAdapterPosition(1).itemView;
        while (!photo.hasOnClickListeners()) photo = ((ViewGroup) photo).getChildAt(0);
        photo.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZGallery.class.getName(), next.getComponent().getClassName());
        // Position 1 is the tapped row, and photo_id_array lists every photo of the album in
        // order.
        assertEquals(1, next.getIntExtra("position", -1));
        assertEquals(java.util.Arrays.asList("m1", "m2"), next.getSerializableExtra("photo_id_array"));
    }

    /**
     * Returns the first RecyclerView, in depth-first order, whose adapter holds exactly 2 items,
     * or null when there is none.
     */
    private static RecyclerView find(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null && ((RecyclerView) v).getAdapter().getItemCount() == 2) return (RecyclerView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = find(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }
}
