/*
 * Checks that a draft review saved in the draft database appears in the drafts list, and that
 * tapping it starts the review editor with the draft and its experience type. The sign-in
 * preferences are set first. The row is then inserted on a worker thread that the test joins. Only
 * after that is the activity built, so its first load already finds the row.
 */
package com.application.zomato.review.drafts.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.library.mediakit.model.Draft;
import com.zomato.library.mediakit.reviews.writereview.WriteReviewActivity;
import com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db.DraftDBWrapper;
import com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db.DraftEntity;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReviewDraftsActivityTest {

    @Test
    public void savedDraftsListAndATappedOneOpensInTheReviewEditor() throws Exception {
        // Signed-in state (a non-empty token and uid 42) is stored before the activity is built,
        // so it is in place when the screen starts.
        BasePreferencesManager.putString("access_token", "token");
        BasePreferencesManager.putInt(42, "uid");
        // Drafts are rows of the app's own draft database (room refuses the main thread).
        Thread save = new Thread(() -> new DraftDBWrapper(RuntimeEnvironment.getApplication()).getDatabase().getDraftDao()
                .insertDraft(new DraftEntity(77, 0, 1L, "Asha's Kitchen", "u77", "Lovely dosa", 4f, "Indiranagar", "green", 1,
                        new ArrayList<>(), new HashMap<>(), new HashMap<>(), "", 42, new HashMap<>(), "dining", 0)));
        save.start();
        // join blocks until the insert has finished; without it the activity could read the
        // database before the row exists and show an empty list.
        save.join();
        // As AeroBarHelper opens it from the drafts aerobar.
        ReviewDraftsActivity activity = Robolectric.buildActivity(ReviewDraftsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReviewDraftsActivity.class)).setup().get();
        View root = activity.getWindow().getDecorView();

        // The list fills after the database read, so the review text is awaited; the restaurant
        // name comes from the same inserted draft, so a plain find is enough once the text is
        // there.
        assertNotNull(ShownText.await(root, "Lovely dosa"));
        assertNotNull(ShownText.find(root, "Asha's Kitchen"));
        // The matched text view sits inside its row; climbing parents until the next parent is the
        // RecyclerView yields the item view itself, which is what gets clicked.
        View row = ShownText.find(root, "Lovely dosa");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        // The editor may be started from a posted callback rather than inside performClick, so the
        // test polls with peek, which leaves the intent queued for the get below.
        StandInServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WriteReviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("dining", next.getStringExtra("experience_type"));
        // 77 is the first DraftEntity constructor argument, and the Draft handed to the editor
        // reports it as its res id.
        assertEquals(77, ((Draft) next.getSerializableExtra("draft")).getResid());
    }
}
