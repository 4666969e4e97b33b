/*
 * Tests the preference bottom sheet, whose page load, retry and save all use the path
 * gw/user/preference/v2/options. The answer on that path is swapped before each step: a 500, then
 * a page, then a save success. PreferenceCache is a singleton that keeps the fetched page and its
 * flags, so the @After step clears all three to keep a later test from starting with this test's
 * page.
 */
package com.library.zomato.ordering.preferences.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.library.zomato.ordering.preferences.domain.PreferenceCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class UserPreferenceBottomSheetActivityTest {

    /**
     * One row of type image_text_snippet_type_12 with only a title; the title is pasted in raw.
     */
    private static String row(String title) {
        return "{\"type\":\"image_text_snippet_type_12\",\"image_text_snippet_type_12\":{\"title\":{\"text\":\"" + title + "\"}}}";
    }

    @After
    public void forgetTheCachedPage() {
        PreferenceCache.INSTANCE.setCachedContainer(null);
        PreferenceCache.INSTANCE.setFetched(false);
        PreferenceCache.INSTANCE.setSuccess(false);
    }

    /** Nothing in the tree opens it: a plain intent. A failed fetch shows the retry overlay; retry shows the page; Save posts the preferences to the url its button gives (here the page's own) and closes the sheet. */
    @Test
    public void showsThePreferencePageAfterARetryAndSavesIt() {
        // The 500 makes the first fetch fail, so the sheet shows its retry overlay.
        StandInServer.answer("/gw/user/preference/v2/options", 500, "{}");
        ActivityController<UserPreferenceBottomSheetActivity> controller = Robolectric.buildActivity(UserPreferenceBottomSheetActivity.class).setup();
        UserPreferenceBottomSheetFragment sheet = (UserPreferenceBottomSheetFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag("UserPreferenceBottomSheetFragment");
        View root = sheet.getView();
        ShownText.await(root, "Try again");
        assertTrue(StandInServer.texts(root).contains("Something went wrong"));

        // Save's click action points back at the same path, so this page answer must be replaced
        // before Save is clicked.
        StandInServer.answer("/gw/user/preference/v2/options", "{\"status\":\"success\",\"response\":{\"pages\":[{\"items\":["
                + row("Vegetarian") + "," + row("No onion, no garlic") + "],\"bottom_buttons\":[{\"text\":\"Save\",\"click_action\":"
                + "{\"type\":\"api_call_on_tap\",\"api_call_on_tap\":{\"url\":\"gw/user/preference/v2/options\"}}}]}]}}");
        ShownText.find(root, "Try again").performClick();
        assertTrue(StandInServer.await(() -> StandInServer.texts(root).containsAll(Arrays.asList("Vegetarian", "No onion, no garlic", "Save"))));

        StandInServer.answer("/gw/user/preference/v2/options", "{\"status\":\"success\"}");
        ShownText.find(root, "Save").performClick();
        RecordedRequest[] save = new RecordedRequest[1];
        // Filtering on POST and the path prefix picks the save out of all recorded requests on
        // this shared path.
        assertTrue(StandInServer.await(() -> StandInServer.requests().stream().filter(r -> "POST".equals(r.getMethod()) && r.getPath().startsWith("/gw/user/preference/v2/options"))
                .findFirst().map(r -> save[0] = r).isPresent()));
        // No option was chosen, so the saved preferences list is empty.
        assertEquals("{\"preferences\":[]}", save[0].getBody().readUtf8());
        // The sheet is removed only after the save answers, so the wait ends once it is no longer
        // added.
        assertTrue(StandInServer.await(() -> !sheet.isAdded()));
    }
}
