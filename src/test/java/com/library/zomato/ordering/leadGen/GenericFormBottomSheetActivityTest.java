package com.library.zomato.ordering.leadGen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.application.zomato.routers.DeepLinkRouter;
import com.zomato.android.zcommons.genericformbottomsheet.GenericFormBottomSheet;
import com.zomato.commons.helpers.BasePreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class GenericFormBottomSheetActivityTest {

    /** zomato://generic_form_page?type=lead_gen opens the sheet: it fetches the lead-gen form (a failed fetch offers a retry), shows it, and its button posts the api call the form gives (here the form's own url); the answer ends the loader. */
    @Test
    public void theLeadGenLinkShowsTheFormAndSubmitsIt() {
        StandInServer.answer("/gw/corporate/lead_generation/form", 500, "{}");
        GenericFormBottomSheet sheet = openForm();
        // root is the sheet fragment's own view, so texts are searched only inside the sheet.
        View root = sheet.getView();
        ShownText.await(root, "Try again");
        assertTrue(StandInServer.texts(root).contains("Something went wrong"));
        // FORM has to be in place before Try again is tapped, because the retry fetches the same
        // path again.
        StandInServer.answer("/gw/corporate/lead_generation/form", FORM);
        ShownText.find(root, "Try again").performClick();
        assertTrue(StandInServer.await(() -> StandInServer.texts(root).containsAll(Arrays.asList(
                "Order for your office", "Meals for 20 or more", "One bill for the team", "Request a callback"))));
        // The submit goes to the fetch's path, so that path's answer is switched to a success
        // before the button is tapped.
        StandInServer.answer("/gw/corporate/lead_generation/form", "{\"status\":\"success\"}");
        // before counts the requests so far, so the submit is the first one after it, at index
        // before. With a failed fetch and a retry already recorded, before is 2 and the submit is
        // requests().get(2).
        int before = StandInServer.requests().size();
        sheet.bottomButton.performClick();
        assertTrue(StandInServer.await(() -> StandInServer.requests().size() > before));
        RecordedRequest submit = StandInServer.requests().get(before);
        assertEquals("/gw/corporate/lead_generation/form", submit.getRequestUrl().encodedPath());
        // The body sent is exactly the post_body string that FORM's button action carries.
        assertEquals("{\"city_id\":1}", submit.getBody().readUtf8());
        // The button text coming back while progress is GONE shows the loader ended once the
        // answer arrived.
        assertTrue(StandInServer.await(() -> "Request a callback".contentEquals(sheet.bottomButton.getText())
                && sheet.progress.getVisibility() == View.GONE));
    }

    /** A submit the server fails: SubmitCallback's show_toast action shows the code's own message, the sheet stays with its button back. */
    @Test
    public void aFailedSubmitShowsTheCodesToastAndTheSheetStays() {
        StandInServer.answer("/gw/corporate/lead_generation/form", FORM);
        GenericFormBottomSheet sheet = openForm();
        ShownText.await(sheet.getView(), "Request a callback");
        // The failure is set only after the form is shown, so only the submit gets the 500.
        StandInServer.answer("/gw/corporate/lead_generation/form", 500, "{}");
        sheet.bottomButton.performClick();
        // The toast text is awaited because the failure callback runs after the request returns.
        assertTrue(StandInServer.await(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(StandInServer.await(() -> "Request a callback".contentEquals(sheet.bottomButton.getText())));
        assertTrue(sheet.isAdded() && !sheet.requireActivity().isFinishing());
    }

    /**
     * The post_body is a JSON string nested in JSON inside a Java literal, hence the three levels
     * of escaping. It decodes to {"city_id":1}.
     */
    private static final String FORM = "{\"header\":{\"title\":{\"text\":\"Order for your office\"}},\"results\":["
            + "{\"type\":\"image_text_snippet_type_12\",\"image_text_snippet_type_12\":{\"title\":{\"text\":\"Meals for 20 or more\"}}},"
            + "{\"type\":\"image_text_snippet_type_12\",\"image_text_snippet_type_12\":{\"title\":{\"text\":\"One bill for the team\"}}}],"
            + "\"bottom_button\":{\"text\":\"Request a callback\",\"click_action\":{\"type\":\"api_call_on_tap\",\"api_call_on_tap\":"
            + "{\"url\":\"gw/corporate/lead_generation/form\",\"post_body\":\"{\\\"city_id\\\":1}\"}}}}";

    private static GenericFormBottomSheet openForm() {
        BasePreferencesManager.putString("access_token", "token");
        BasePreferencesManager.putInt(42, "uid");
        BasePreferencesManager.putString("cached_zomato_location_v2",
                "{\"city_id\":1,\"entity_id\":10,\"entity_type\":\"subzone\",\"lat\":28.6,\"lon\":77.2}");
        // Only create() runs on the router, so it must start the form activity from create.
        Robolectric.buildActivity(DeepLinkRouter.class, new Intent(Intent.ACTION_VIEW, Uri.parse("zomato://generic_form_page?type=lead_gen"))).create();
        Intent[] opened = new Intent[1];
        assertTrue(StandInServer.await(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(GenericFormBottomSheetActivity.class.getName(), opened[0].getComponent().getClassName());

        ActivityController<GenericFormBottomSheetActivity> controller = Robolectric.buildActivity(GenericFormBottomSheetActivity.class, opened[0]).setup();
        // The sheet is found by the tag "GenericFormBottomSheet", so the activity has to add it
        // under that tag.
        GenericFormBottomSheet sheet = (GenericFormBottomSheet) controller.get().getSupportFragmentManager().findFragmentByTag("GenericFormBottomSheet");
        return sheet;
    }
}
