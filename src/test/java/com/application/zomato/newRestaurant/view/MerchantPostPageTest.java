/*
 * Tests that MerchantPostPage lists ZMerchantPost entries passed as an intent extra together with
 * a RestaurantCompact, and loads their photos from StandInServer. Tapping an event's image must
 * open MenuGallery with that event's photo URLs and the Event title. Posts and restaurant are
 * parsed with CommonsKitHelper's Gson. The list is then scrolled to its end to check that the
 * second event is shown too.
 */
package com.application.zomato.newRestaurant.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;
import com.google.gson.reflect.TypeToken;
import com.library.zomato.commonskit.CommonsKitHelper;
import com.zomato.restaurantkit.databinding.FeedMerchantEventBinding;
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.MenuGallery;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.restaurantModals.ZMerchantPost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MerchantPostPageTest {

    /** Nothing in the app opens the page: the extras its own repository reads ("merchant_posts", "res_detail"). */
    @Test
    public void listsTheRestaurantsPostsAndAnEventOpensItsPhotosInTheGallery() {
        // The wildcard answer serves every photo path.
        StandInServer.answer("/photos/*", "{}");
        // Each %1$s refers to the first argument, so the one server base fills all three photo
        // URLs.
        ArrayList<ZMerchantPost> posts = CommonsKitHelper.getGson2().fromJson("""
                [{"post_type": "event", "post": {"event_id": 71, "title": "Jazz night", "friendly_timing_str": "Fri, 8 PM",
                   "photos": [{"photo": {"url": "%1$sphotos/j1.jpg"}}, {"photo": {"url": "%1$sphotos/j2.jpg"}}]}},
                 {"post_type": "event", "post": {"event_id": 72, "title": "Quiz evening", "friendly_timing_str": "Sat, 7 PM",
                   "photos": [{"photo": {"url": "%1$sphotos/q1.jpg"}}]}}]""".formatted(StandInServer.url()),
                new TypeToken<ArrayList<ZMerchantPost>>() {}.getType());
        RestaurantCompact restaurant = CommonsKitHelper.getGson2().fromJson(
                "{\"id\": 42, \"name\": \"Peter Cat\", \"location\": {\"locality_verbose\": \"Park Street, Kolkata\"}}",
                RestaurantCompact.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MerchantPostPage.class)
                .putExtra("merchant_posts", posts).putExtra("res_detail", restaurant);
        MerchantPostPage activity = Robolectric.buildActivity(MerchantPostPage.class, intent).setup().get();

        // The binding field is read directly to reach the list.
        RecyclerView list = activity.binding.recyclerView;
        assertTrue(StandInServer.await(() -> StandInServer.texts(list).containsAll(java.util.List.of(
                "Jazz night", "Fri, 8 PM"))));
        // The first event's first photo must have been requested.
        assertNotNull(StandInServer.request("/photos/j1.jpg"));

        // A tap on the first event's picture opens the gallery on its photos.
        for (int i = 0; i < list.getChildCount(); i++) {
            // findBinding returns the data binding of each laid-out row; only event rows are
            // FeedMerchantEventBinding, and the loop stops at the first one.
            ViewDataBinding row = DataBindingUtil.findBinding(list.getChildAt(i));
            if (row instanceof FeedMerchantEventBinding) {
                ((FeedMerchantEventBinding) row).image.performClick();
                break;
            }
        }
        // The gallery intent must carry j1 then j2, in the post's order, and the Event string as
        // its title.
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(MenuGallery.class.getName(), gallery.getComponent().getClassName());
        assertArrayEquals(new String[]{StandInServer.url() + "photos/j1.jpg", StandInServer.url() + "photos/j2.jpg"},
                gallery.getStringArrayExtra("photos"));
        assertEquals(activity.getString(R.string.Event), gallery.getStringExtra("EXTRA_TITLE"));

        // The second event follows, below the first once its picture has its size.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Rows are laid out as they scroll into view, so the test waits for the second event's
        // texts.
        assertTrue(StandInServer.await(() -> StandInServer.texts(list).containsAll(java.util.List.of(
                "Quiz evening", "Sat, 7 PM"))));
    }
}
