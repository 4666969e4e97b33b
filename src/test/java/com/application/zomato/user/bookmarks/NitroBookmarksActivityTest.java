/*
 * Drives the bookmarks screen under Robolectric. Two saved places are served for the collection
 * path, and the built activity must render the title, both cuisines and two rows. Clicking the
 * first row's card must start the menu screen with that place's id, and the back icon must finish
 * the activity. findList walks the view tree to reach the list.
 */
package com.application.zomato.user.bookmarks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.application.zomato.newRestaurant.view.ResMenuCartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NitroBookmarksActivityTest {

    @Test
    public void bookmarksListTheSavedPlacesAndARowOpensItsMenu() {
        StandInServer.answer("/zomarks/my_collection.json", """
                {"title": {"text": "Your bookmarks"}, "num_found": 2, "wishlists": [
                 {"id": 11, "name": "Cafe Goa", "cuisines": "Goan cafe"},
                 {"id": 12, "name": "Dosa Hut", "cuisines": "South Indian"}]}""");
        // As DeepLinkRouter.openBookmarks opens it for a plain bookmarks link.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NitroBookmarksActivity.class);
        NitroBookmarksActivity activity = Robolectric.buildActivity(NitroBookmarksActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // await, not find, because the rows render only once the served JSON has loaded; the find
        // calls after it rely on this wait.
        assertNotNull(ShownText.await(root, "Goan cafe"));
        assertNotNull(ShownText.find(root, "South Indian"));
        assertNotNull(ShownText.find(root, "Your bookmarks"));
        RecyclerView list = findList(root);
        assertEquals(2, list.getAdapter().getItemCount());

        // Row 0 is the first wishlist entry, so its card click must put id 11 into the "Init"
        // bundle checked below.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.resCardType3).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResMenuCartActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(11, next.getBundleExtra("Init").getInt("res_id"));

        activity.findViewById(R.id.back_icon).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Depth-first search that returns the first RecyclerView found, the root itself included, or
     * null; a child that is not a ViewGroup ends its branch.
     */
    private static RecyclerView findList(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }
}
