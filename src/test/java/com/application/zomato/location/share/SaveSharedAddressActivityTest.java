/*
 * Opens SaveSharedAddressActivity as a share_address link does: DeepLinkRouter receives the link,
 * and the intent it starts builds the screen. @Before signs in and caches a current location, each
 * test sets StandInServer answers for get-info and create-address before opening, and @After
 * destroys the screen. The get-info answer fills the screen's list, and the button click posts the
 * link's hash with the selected tag.
 */
package com.application.zomato.location.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.application.zomato.app.StandInServer;
import com.application.zomato.routers.DeepLinkRouter;
import com.zomato.commons.helpers.BasePreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SaveSharedAddressActivityTest {

    /**
     * Home is the option marked is_selected, so a save with no change sends tag_text Home; the tag
     * field is not optional.
     */
    private static final String INFO = """
            {"status":"success",
             "address":{"id":77,"display_title":"Asha's home","display_subtitle":"12 Park Street"},
             "header":{"title":{"text":"Save shared address"}},
             "field":{"id":"tag","location_tags":{"title":{"text":"Save as"},"is_optional":false,
               "options":[{"text":{"text":"Home"},"is_selected":true},{"text":{"text":"Work"}}]}},
             "checkbox":{"title":{"text":"Set as current location"}},
             "bottom_button":{"text":"Save address"}}""";

    private ActivityController<SaveSharedAddressActivity> controller;

    @Before
    public void signedInWithALocation() {
        BasePreferencesManager.putString("access_token", "token");
        BasePreferencesManager.putInt(42, "uid");
        // Gives the app a cached current location in the form it stores, before the screen opens.
        BasePreferencesManager.putString("cached_zomato_location_v2",
                "{\"city_id\":1,\"entity_id\":10,\"entity_type\":\"subzone\",\"lat\":28.6,\"lon\":77.2}");
    }

    @After
    public void close() {
        // The screen's repository lives until its view model is cleared, as when the screen closes.
        if (controller != null) controller.pause().stop().destroy();
    }

    private SaveSharedAddressActivity openFromLink() {
        // DeepLinkRouter opens zomato://share_address?hash=... through createIntent.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zomato://share_address?hash=ab12"))
                .setClass(RuntimeEnvironment.getApplication(), DeepLinkRouter.class);
        // Running the router with the link records the intent it starts, which the screen is then
        // built from.
        DeepLinkRouter router = Robolectric.buildActivity(DeepLinkRouter.class, link).setup().get();
        Intent intent = Shadows.shadowOf(router).getNextStartedActivity();
        controller = Robolectric.buildActivity(SaveSharedAddressActivity.class, intent).setup();
        SaveSharedAddressActivity activity = controller.get();
        // the address header, separator, the tag picker, separator, the checkbox
        assertTrue(StandInServer.await(() -> activity.getAdapter().getItemCount() == 5));
        return activity;
    }

    @Test
    public void sharedAddressShowsItsTagsAndSavesWithTheChosenTag() {
        StandInServer.answer("/gw/user/address-sharing/get-info", INFO);
        StandInServer.answer("/gw/user/address-sharing/create-address",
                "{\"status\":\"success\",\"message\":\"Address saved\",\"user_address\":{\"id\":78}}");
        SaveSharedAddressActivity activity = openFromLink();

        // The link's hash query parameter becomes the get-info JSON body.
        assertEquals("{\"hash\":\"ab12\"}", StandInServer.request("/gw/user/address-sharing/get-info").getBody().readUtf8());
        assertEquals("Save shared address", activity.getBinding().titleText.getText().toString());
        assertEquals("Save address", activity.getBinding().button.getText().toString());

        // The save posts the hash with the selected tag's text.
        activity.getBinding().button.performClick();
        assertEquals("{\"hash\":\"ab12\",\"tag_text\":\"Home\"}",
                StandInServer.request("/gw/user/address-sharing/create-address").getBody().readUtf8());
        assertTrue(StandInServer.await(() -> "Address saved".equals(ShadowToast.getTextOfLatestToast())));
        // With "set as current location" checked the saved address is handed to the location manager, then it closes.
        assertTrue(StandInServer.await(activity::isFinishing));
    }

    @Test
    public void anErrorAnswerToTheSaveShowsTheRetryMessageAndKeepsTheScreen() {
        StandInServer.answer("/gw/user/address-sharing/get-info", INFO);
        // create-address answers status 500 with an empty JSON body.
        StandInServer.answer("/gw/user/address-sharing/create-address", 500, "{}");
        SaveSharedAddressActivity activity = openFromLink();

        activity.getBinding().button.performClick();
        assertTrue(StandInServer.await(() -> "Error try again".equals(ShadowToast.getTextOfLatestToast())));
        // After the error the screen does not finish.
        assertFalse(activity.isFinishing());
    }
}
