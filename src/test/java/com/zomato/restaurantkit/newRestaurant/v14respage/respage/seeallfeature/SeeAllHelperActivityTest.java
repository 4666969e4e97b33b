/*
 * Checks the see-all list screen, SeeAllHelperActivity, in two ways. The first test loads
 * RestaurantActivity against StandInServer's answer for the restaurant_orp path. It copies that
 * page's parsed snippet list and metadata name into the extras the see-all screen reads. It then
 * asserts the header texts, both rows' titles, the hidden call action, and that tapping the first
 * row fires a VIEW intent for its deeplink. The second test starts the screen without items,
 * recreates it, and counts the SeeAllHelperFragment instances.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.seeallfeature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView;
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.views.RestaurantActivity;
import com.zomato.restaurantkit.newRestaurant.v14respage.utils.ResInitModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SeeAllHelperActivityTest {

    /**
     * Two snippets of the same type. Only the first has a click_action, so only a tap on it can
     * start an activity; the second shows that a row without one still renders.
     */
    private static final String ORP = """
            {"meta_data":{"name":"Asha's Kitchen","header_subtitle":"South Indian"},
             "top_snippets":[
              {"layout_config":{"snippet_type":"v2_image_text_snippet_type_27"},
               "v2_image_text_snippet_type_27":{"title":{"text":"Dosa night"},
                "click_action":{"type":"deeplink","deeplink":{"url":"zomato://restaurant/77"}}}},
              {"layout_config":{"snippet_type":"v2_image_text_snippet_type_27"},
               "v2_image_text_snippet_type_27":{"title":{"text":"Brunch"}}}]}""";

    /**
     * Its one opener, RestaurantActivity.openSeeAllPage, is called by nothing: started with the extras that
     * opener writes, its items being the restaurant page's snippets as the page parsed them from the stand-in.
     */
    @Test
    public void theRestaurantsItemsShowUnderItsHeaderAndATapFollowsTheItemsAction() {
        // The trailing * lets this answer serve any restaurant id under the path, including the 77
        // asked for below.
        StandInServer.answer("/restaurant_orp/*", ORP);
        Intent page = new Intent(RuntimeEnvironment.getApplication(), RestaurantActivity.class)
                .putExtra("res_menu_init_model", new ResInitModel(77, ResInitModel.Flow.DINING, ""));
        RestaurantActivity restaurant = Robolectric.buildActivity(RestaurantActivity.class, page).setup().get();
        // The wait's result is ignored. If the two snippets never arrive, the list copied below is
        // short and the row-count assertions fail.
        StandInServer.await(() -> restaurant.getAdapter().getItemCount() == 2);

        // Wrapping the adapter's current list in a new ArrayList gives putExtra a Serializable
        // list for ITEMS.
        Intent intent = new Intent(restaurant, SeeAllHelperActivity.class)
                .putExtra("ITEMS", new ArrayList<>(restaurant.getAdapter().getCurrentDataList()))
                .putExtra("PAGE_TITLE", "Events")
                .putExtra("RESTAURANT_NAME", restaurant.getRestaurantMetaData().getName())
                .putExtra("IS_BOTTOM_SHEET_MODE", false)
                .putExtra("res_id", 77)
                .putExtra("hide_support_action_bar", true);
        SeeAllHelperActivity activity = Robolectric.buildActivity(SeeAllHelperActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // ShownText.await waits for the title to appear, and the restaurant name is then looked up
        // once with find, without waiting.
        assertNotNull(ShownText.await(root, "Events"));
        assertNotNull(ShownText.find(root, "Asha's Kitchen"));
        RecyclerView list = activity.findViewById(R.id.seeAllRecyclerView);
        // Rows exist only after RecyclerView lays them out, so the child count is polled. The
        // adapter count alone can be 2 before any row view is attached.
        StandInServer.await(() -> list.getChildCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        // Reading children by index assumes the rows sit top to bottom in adapter order, with
        // nothing scrolled away.
        assertEquals("Dosa night", String.valueOf(((StaticTextView) list.getChildAt(0).findViewById(R.id.title)).getText()));
        assertEquals("Brunch", String.valueOf(((StaticTextView) list.getChildAt(1).findViewById(R.id.title)).getText()));
        // no number given: the call action is hidden
        assertEquals(View.GONE, activity.findViewById(R.id.right_action_container).getVisibility());

        // performClick runs the row's click listener at once, so the started intent is already
        // queued when it is read on the next line.
        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        // The deeplink URL from the snippet's click_action becomes the intent's data unchanged.
        assertEquals("zomato://restaurant/77", next.getDataString());
    }

    /** Turned as a phone is turned, the page keeps its one list instead of stacking a second one on it. */
    @Test
    public void aRecreatedPageHoldsOneSeeAllFragment() {
        // No ITEMS extra is passed, because this test only counts fragments and does not look at
        // the list contents.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeeAllHelperActivity.class)
                .putExtra("PAGE_TITLE", "Events")
                .putExtra("RESTAURANT_NAME", "Asha's Kitchen")
                .putExtra("IS_BOTTOM_SHEET_MODE", false)
                .putExtra("res_id", 77)
                .putExtra("hide_support_action_bar", true);
        ActivityController<SeeAllHelperActivity> controller = Robolectric.buildActivity(SeeAllHelperActivity.class, intent).setup();
        // recreate() tears the activity down and rebuilds it as a configuration change does,
        // bringing back the fragments saved in its state. A page that also added a new fragment in
        // onCreate would then hold two.
        controller.recreate();
        List<Fragment> fragments = controller.get().getSupportFragmentManager().getFragments();
        // The fragment list's toString is the failure message, naming every fragment present. The
        // filter ignores fragments of any other type.
        assertEquals(fragments.toString(), 1, fragments.stream().filter(f -> f instanceof SeeAllHelperFragment).count());
    }
}
