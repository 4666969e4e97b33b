package com.application.zomato.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.application.zomato.R;
import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ZGalleryTest {

    /** A 1x1 GIF, all of whose bytes are ASCII, so it goes through the stand-in's text answer unchanged. */
    private static final String GIF = "GIF89a\u0001\u0000\u0001\u0000\u0000\u0000\u0000,\u0000\u0000\u0000\u0000\u0001\u0000\u0001\u0000\u0000\u0002\u0002D\u0001\u0000;";

    private static String photo(String id, String caption) {
        return "{\"photo_id\":\"" + id + "\",\"active_flag\":1,\"url\":\"" + StandInServer.url() + "img/" + id + ".gif\","
                + "\"restaurant\":{\"id\":77,\"name\":\"Asha's Kitchen\"},\"caption\":\"" + caption + "\",\"friendly_time\":\"2 days ago\",\"likes_count\":3,\"comments_count\":1}";
    }

    private static List<String> likes() {
        return StandInServer.requests().stream().filter(r -> r.getPath().startsWith("/likephoto.json"))
                .map(r -> r.getBody().clone().readUtf8()).toList();
    }

    /**
     * Taps like and sends the like's request only once the tap's icon animation has toggled the
     * footer (shown), as on a device, where that animation starts on the next frame, before any
     * answer. Under Robolectric the answer could land before the animation's first step, whose
     * toggle then inverted the answer's footer.
     */
    private static void tapLike(ZGallery gallery, View root, String shown) {
        List<Runnable> held = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        gallery.findViewById(R.id.gallery_tab_thanks_icon).performClick();
        View toggled = ShownText.await(root, shown);
        assertNotNull(StandInServer.texts(root).toString(), toggled);
        ShadowPausedAsyncTask.overrideExecutor(null);
        held.forEach(AsyncTask.THREAD_POOL_EXECUTOR::execute);
    }

    /** The gallery as a restaurant's photo grid opens it (PhotoDetailsClickListener's bundle). */
    private static ZGallery open() {
        Bundle extras = new Bundle();
        extras.putString("source", "restaurant_page");
        extras.putBoolean("fromShowPhotos", true);
        extras.putInt("restaurant_id", 77);
        extras.putString("restaurant_name", "Asha's Kitchen");
        extras.putInt("position", 0);
        extras.putInt("total_photo_count", 2);
        extras.putInt("res_id", 77);
        extras.putSerializable("photo_id_array", new ArrayList<Object>(Arrays.asList("p1", "p2")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZGallery.class).putExtras(extras);
        return Robolectric.buildActivity(ZGallery.class, intent).setup().get();
    }

    @Test
    public void aTappedPhotoShowsItsCaptionWithNoErrorItsLikeSendsItsIdAndTheCommentsIconOpensItsComments() {
        BasePreferencesManager.putString("access_token", "token");
        BasePreferencesManager.putInt(42, "uid");
        StandInServer.answer("/photo.json/p1", photo("p1", "Crispy masala dosa"));
        StandInServer.answer("/photo.json/p2", photo("p2", "Filter coffee"));
        StandInServer.answer("/img/*", GIF);
        ZGallery gallery = open();
        View root = gallery.getWindow().getDecorView();

        assertNotNull(StandInServer.texts(root) + " " + StandInServer.requests(), ShownText.await(root, "Crispy masala dosa"));
        assertNotNull(StandInServer.request("/photo.json/p1"));
        assertNotNull(StandInServer.request("/img/p1.gif"));
        assertNull(StandInServer.texts(root).toString(), ShownText.find(root, "Something went wrong"));
        assertNull(ShownText.find(root, "Try again"));
        assertFalse(gallery.progressView.isShown());

        // The second page's photo loads apart from the first; the like waits for both pages to settle.
        assertTrue(StandInServer.await(() -> gallery.photos.size() > 1 && gallery.photos.get(1) != null));
        // A like sends the photo's id; the answer's photo marks it liked, so a second tap unlikes it.
        StandInServer.answer("/likephoto.json", "{\"response\":{\"status\":\"success\",\"photo\":"
                + photo("p1", "Crispy masala dosa").replace("\"likes_count\":3", "\"likes_count\":4,\"is_liked\":1") + "}}");
        tapLike(gallery, root, "4 likes");
        assertTrue(StandInServer.await(() -> gallery.photos.get(0).isLikedByUser() && !gallery.photos.get(0).isLikeRunning()));
        assertNotNull(StandInServer.texts(root).toString(), ShownText.find(root, "4 likes"));
        tapLike(gallery, root, "3 likes");
        StandInServer.await(() -> likes().size() == 2);
        assertEquals(List.of("photo_id=p1&action=like", "photo_id=p1&action=unlike"), likes());

        gallery.findViewById(R.id.zphoto_tab_comments_icon).performClick();
        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ZPhotoCommentsLikes.class.getName(), next.getComponent().getClassName());
        assertEquals("p1", ((ZPhotoDetails) next.getSerializableExtra("zphoto")).getId());
    }

    @Test
    public void theTagIconOpensTaggingWhoseSaveSendsTheNewCaption() {
        StandInServer.answer("/photo.json/p1", photo("p1", "Crispy masala dosa"));
        ZGallery gallery = open();
        assertNotNull(ShownText.await(gallery.getWindow().getDecorView(), "Crispy masala dosa"));

        gallery.findViewById(R.id.zphoto_tab_tag_icon).performClick();
        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ZPhotoTagging.class.getName(), next.getComponent().getClassName());
        ZPhotoTagging tagging = Robolectric.buildActivity(ZPhotoTagging.class, next).setup().get();

        assertNotNull(ShownText.find(tagging.getWindow().getDecorView(), "Asha's Kitchen"));
        StandInServer.answer("/editphoto.json", "[\"success\"]");
        tagging.captionTextBox.setText("Best dosa in town");
        tagging.findViewById(R.id.header_button_right_next).performClick();
        assertTrue(StandInServer.requests().toString(), StandInServer.await(() -> StandInServer.request("/editphoto.json") != null));
        String body = StandInServer.request("/editphoto.json").getBody().readUtf8();
        assertTrue(body, body.contains("caption=Best%20dosa%20in%20town") && body.contains("res_id=77"));
    }

    @Test
    public void commentsShowTheCountsAndTheLikesRowListsWhoLiked() {
        StandInServer.answer("/photo.json/p1", photo("p1", "Crispy masala dosa"));
        ZGallery gallery = open();
        assertNotNull(ShownText.await(gallery.getWindow().getDecorView(), "Crispy masala dosa"));
        gallery.findViewById(R.id.zphoto_tab_comments_icon).performClick();
        Intent next = shadowOf(gallery).getNextStartedActivity();

        StandInServer.answer("/get_photo_likes.json", """
                {"likes_count":2,"users":[{"user":{"id":11,"name":"Meera Rao"}},{"user":{"id":12,"name":"Ravi K"}}]}""");
        ZPhotoCommentsLikes comments = Robolectric.buildActivity(ZPhotoCommentsLikes.class, next).setup().get();
        View root = comments.getWindow().getDecorView();
        assertNotNull(StandInServer.texts(root).toString(), ShownText.find(root, "1 comment"));
        assertNotNull(ShownText.find(root, "3 Likes"));

        ListView list = comments.findViewById(R.id.zphoto_list);
        list.getChildAt(0).performClick();
        assertNotNull(StandInServer.texts(root).toString(), ShownText.await(root, "Meera Rao"));
        assertTrue(StandInServer.request("/get_photo_likes.json").getPath().contains("photo_id=p1"));
    }
}
