/*
 * Covers picking a cover photo. The list path answers two photos, the second with is_set 1, and
 * the set path answers success. The test reaches the fragment's binding through its tag and waits
 * until the list holds two laid-out rows. It checks the overlay is not visible, taps the first
 * photo, lets the delayed click run and presses the button. The set request must then name that
 * photo and the activity must finish.
 */
package com.application.zomato.user.cover.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.app.StandInServer;
import com.application.zomato.databinding.CoverPhotoFragmentBinding;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoverPhotoActivityTest {

    @Test
    public void photosFromTheServerListAndThePickedOneIsSetAsCover() {
        StandInServer.answer("/user_cover_photo/get", """
                {"photos":[{"id":"c1","url":"https://img.example/c1.jpg","is_set":0},
                           {"id":"c2","url":"https://img.example/c2.jpg","is_set":1}]}""");
        StandInServer.answer("/user_cover_photo/set", "{\"status\":\"success\"}");
        // As ProfileActionObserver opens it from the profile's cover photo action.
        CoverPhotoActivity activity = Robolectric.buildActivity(CoverPhotoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CoverPhotoActivity.class)).setup().get();
        CoverPhotoFragment fragment = (CoverPhotoFragment) activity.getSupportFragmentManager().findFragmentByTag("CoverPhotoFragment");
        CoverPhotoFragmentBinding binding = fragment.binding;
        RecyclerView list = binding.recyclerView;
        // Adapter and count are awaited together because the adapter can be null until the photos
        // arrive; the next wait makes sure row 0 has a view holder to click.
        StandInServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        StandInServer.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(binding.overlay.getVisibility() != android.view.View.VISIBLE);

        // A tap on the photo not yet set picks it; the button saves the pick.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // idleFor moves the paused main looper's clock one second forward, running the tasks
        // posted within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the row's click runs after a short delay
        binding.button.performClick();
        StandInServer.await(() -> StandInServer.request("/user_cover_photo/set") != null);

        // Row 0 is photo c1, the one not yet set, so the form body of the set request is
        // ucp_id=c1.
        assertEquals("ucp_id=c1", StandInServer.request("/user_cover_photo/set").getBody().readUtf8());
        assertTrue(activity.isFinishing());
    }
}
