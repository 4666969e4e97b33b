/*
 * Tests that MediaShowCaseActivity shows an EverydayCookData passed as an intent extra: its title,
 * description header, description and bottom title appear, and its image is fetched from
 * StandInServer. A click on the share container must then start an activity for the click action's
 * deeplink. The data is parsed from JSON with Gson, and the image URL is built from the server's
 * base so that the fetch can be checked.
 */
package com.application.zomato.newRestaurant.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;
import com.application.zomato.data.EverydayCookData;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaShowCaseActivityTest {

    /** Nothing in the app opens the showcase: the extra its own onCreate reads ("media_showcase_activity"). */
    @Test
    public void showsTheCooksDishAndItsShareButtonFollowsItsAction() {
        // The wildcard answer gives the image load a response for any media path.
        StandInServer.answer("/media/*", "{}");
        // formatted puts StandInServer.url() directly before media/thali.jpg, and that image is
        // later looked up as the request /media/thali.jpg.
        EverydayCookData data = new Gson().fromJson("""
                {"title": {"text": "Asha's kitchen"},
                 "media": {"type": "image", "image": {"url": "%smedia/thali.jpg", "aspect_ratio": 1.5}},
                 "description_header": {"text": "Today's thali"},
                 "description": {"text": "Dal, rice and two sabzis"},
                 "bottom_container": {"title": {"text": "Share"},
                   "click_action": {"type": "deeplink", "deeplink": {"url": "zomato://restaurant/42"}}}}"""
                .formatted(StandInServer.url()), EverydayCookData.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaShowCaseActivity.class)
                .putExtra("media_showcase_activity", data);
        MediaShowCaseActivity activity = Robolectric.buildActivity(MediaShowCaseActivity.class, intent).setup().get();

        // The texts are searched under transparent_container.
        View root = activity.findViewById(R.id.transparent_container);
        // The views fill asynchronously, so the test waits until all four texts show.
        assertTrue(StandInServer.await(() -> StandInServer.texts(root).containsAll(java.util.List.of(
                "Asha's kitchen", "Today's thali", "Dal, rice and two sabzis", "Share"))));
        assertNotNull(StandInServer.request("/media/thali.jpg"));

        activity.findViewById(R.id.share_container).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The started intent's data must be the deeplink URL from bottom_container's click action.
        assertEquals("zomato://restaurant/42", next.getDataString());
    }
}
