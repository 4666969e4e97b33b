/*
 * Checks the contact permissions screen. A header, two tabs and two snippet items under the
 * selected first tab are served. The test waits for the first item's title, then checks the other
 * item, the header and the second tab's title. Clicking the selected tab's bottom button must
 * start an activity whose data is the button's deep link.
 */
package com.application.zomato.user.contactPermissions.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContactPermissionsActivityTest {

    @Test
    public void permissionsPageShowsItsTabsAndItemsAndTheButtonFollowsItsAction() {
        StandInServer.answer("/user/user_permission_screen.json", """
                {"status": "success", "response": {"header": {"title": {"text": "Contact permissions"}}, "tabs": [
                 {"tab_data": {"identifier": "allowed", "title": {"text": "Allowed"}, "is_selected": true},
                  "bottom_button": {"text": "Manage", "click_action": {"type": "deeplink", "deeplink": {"url": "zomato://settings"}}},
                  "items": [
                   {"layout_config": {"snippet_type": "image_text_snippet_type_35"}, "image_text_snippet_type_35": {
                     "title": {"text": "Ravi K"}, "subtitle": {"text": "Can see your reviews"}}},
                   {"layout_config": {"snippet_type": "image_text_snippet_type_35"}, "image_text_snippet_type_35": {
                     "title": {"text": "Meena S"}, "subtitle": {"text": "Can see your photos"}}}]},
                 {"tab_data": {"identifier": "blocked", "title": {"text": "Blocked"}}, "items": []}]}}""");
        // As SettingsNavigatorImpl opens it from the settings page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactPermissionsActivity.class);
        ContactPermissionsActivity activity = Robolectric.buildActivity(ContactPermissionsActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // Waiting on the first item means the response is parsed and bound, so the later find
        // calls check without waiting.
        assertNotNull(ShownText.await(root, "Ravi K"));
        assertNotNull(ShownText.find(root, "Meena S"));
        assertNotNull(ShownText.find(root, "Contact permissions"));
        // The second tab's items are empty, but its title must still show.
        assertNotNull(ShownText.find(root, "Blocked"));

        // The tab's bottom button runs its click action: the deep link opens in the app.
        ShownText.find(root, "Manage").performClick();
        // The started activity may not be queued the moment the click returns, so the test polls
        // with peek before taking it; taking it earlier could give null.
        StandInServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("zomato://settings", next.getDataString());
    }
}
