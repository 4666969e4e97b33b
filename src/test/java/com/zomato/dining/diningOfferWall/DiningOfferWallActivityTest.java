/*
 * Drives DiningOfferWallActivity under Robolectric in three cases that share one order of steps.
 * Each case registers a StandInServer answer for the offers path, builds and sets up the activity,
 * and then waits for the list or the overlay. The two list cases lay the list out by hand and then
 * read texts, visibilities or a click. The first case reads back the result intent the activity
 * sets after a promo is tapped. The third case starts without the init model extra and checks for
 * the error overlay.
 */
package com.zomato.dining.diningOfferWall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;
import com.zomato.dining.diningOfferWall.commonPromoHelpers.data.CommonSelectedPromoModel;
import com.zomato.dining.diningOfferWall.commonPromoHelpers.data.DiningPromoInitModel;
import com.zomato.dining.diningOfferWall.view.DiningOfferWallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The dining offer wall as the pay cart opens it: lists the stand-in's promos; applying one hands it back. */
@RunWith(RobolectricTestRunner.class)
public class DiningOfferWallActivityTest {

    @Test
    public void listsPromosAndHandsBackTheAppliedOne() {
        // Both rows are promo_snippet_type_3 with different voucher codes, so the code handed back
        // after the click shows which row was tapped. TEN belongs to the first row.
        StandInServer.answer("/gw/dining/cart/offers", """
                {"status": "success", "header": {"title": {"text": "Offers"}, "subtitle": {"text": "Pasta Place"}},
                 "search_bar": {"placeholder": "Enter promo code", "right_button": {"text": "Apply"}},
                 "results": [
                   {"type": "promo_snippet_type_3", "data": {"top_container": {"title": {"text": "Flat 10% off"}},
                     "more_details": {"voucher_code": "TEN", "title": "Flat 10% off"}}},
                   {"type": "promo_snippet_type_3", "data": {"top_container": {"title": {"text": "Free dessert"}},
                     "more_details": {"voucher_code": "SWEET", "title": "Free dessert"}}}]}""");
        // The init model goes under dining_promo_init_model with a JSON string that holds res_id
        // 42. The request body check below looks for that res_id.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DiningOfferWallActivity.class)
                .putExtra("dining_promo_init_model", new DiningPromoInitModel("dining", "{\"res_id\":42}", null));
        DiningOfferWallActivity activity = Robolectric.buildActivity(DiningOfferWallActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.rv_dining_offer);
        // The adapter fills only after the answer arrives, so this waits for both rows instead of
        // reading the list straight after setup.
        StandInServer.await(() -> list != null && list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        // The list is measured and laid out at 1080 by 1920 by hand so that it creates child views
        // for its rows. getChildAt(0) below depends on this.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View root = activity.getWindow().getDecorView();
        // Checks that the request actually carried the res_id from the init model's JSON, not only
        // that a request was made.
        assertTrue(StandInServer.request("/gw/dining/cart/offers").getBody().readUtf8().contains("res_id"));
        assertTrue(StandInServer.texts(root).containsAll(java.util.List.of("Offers", "Flat 10% off", "Free dessert")));

        // Clicks promo_container inside the first row, which is the TEN promo. The activity is
        // expected to finish with that promo as its result.
        list.getChildAt(0).findViewById(R.id.promo_container).performClick();
        // The result code and intent are read only after the activity reports that it is
        // finishing.
        StandInServer.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The picked promo comes back as a Serializable under selected_promo_init_model. A wrong
        // type or a missing extra fails the test here.
        CommonSelectedPromoModel picked = (CommonSelectedPromoModel) shadowOf(activity).getResultIntent()
                .getSerializableExtra("selected_promo_init_model");
        assertEquals("TEN", picked.getPromoCode());
    }

    @Test
    public void aPromoStillFetchingItsInfoShowsTheShimmerNotTheApplyButton() {
        // There is one promo, and its more_details sets should_fetch_additional_info. The card
        // should show its bottom shimmer and hide the apply button while that info is pending.
        StandInServer.answer("/gw/dining/cart/offers", """
                {"status": "success", "header": {"title": {"text": "Offers"}},
                 "results": [
                   {"type": "promo_snippet_type_3", "data": {"top_container": {"title": {"text": "Flat 10% off"}},
                     "bottom_container": {"title": {"text": "Tap to apply"}},
                     "more_details": {"voucher_code": "TEN", "should_fetch_additional_info": true}}}]}""");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DiningOfferWallActivity.class)
                .putExtra("dining_promo_init_model", new DiningPromoInitModel("dining", "{\"res_id\":42}", null));
        DiningOfferWallActivity activity = Robolectric.buildActivity(DiningOfferWallActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.rv_dining_offer);
        // The condition is at least one item, because only one row is answered.
        StandInServer.await(() -> list != null && list.getAdapter() != null && list.getAdapter().getItemCount() >= 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View card = list.getChildAt(0);
        assertTrue(StandInServer.texts(card).contains("Flat 10% off"));
        // Visibility is read from views inside the first card, so the measure and layout above
        // must have created that card.
        assertEquals(View.VISIBLE, card.findViewById(R.id.promo_bottom_container_shimmer).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.apply_button).getVisibility());
    }

    @Test
    public void anErrorAnswerShowsTheErrorOverlay() {
        StandInServer.answer("/gw/dining/cart/offers", 500, "{}");
        // No init model extra is added here. The 500 answer alone must lead to the error overlay
        // rather than finishing the activity.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DiningOfferWallActivity.class);
        DiningOfferWallActivity activity = Robolectric.buildActivity(DiningOfferWallActivity.class, intent).setup().get();

        View overlay = activity.findViewById(R.id.nitroOverlay);
        // The overlay is checked for null inside the wait. The assertion that follows repeats the
        // text check because the result of await is not used.
        StandInServer.await(() -> overlay != null && StandInServer.texts(overlay).contains("Something went wrong"));
        assertTrue(StandInServer.texts(overlay).contains("Something went wrong"));
        // The error path must keep the page open with the overlay showing.
        assertFalse(activity.isFinishing());
    }
}
