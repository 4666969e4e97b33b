/*
 * Opens GenericFormActivity with the intent that EditProfileActivity.createIntent builds for
 * version v2. The info call is answered with two text rows and a Save button whose tap posts a
 * body to an update path. The test checks that the info query carries version=v2, that both rows
 * and the button text show, and that the tap sends the button's post_body to the update call.
 */
package com.application.zomato.language.sideProfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.application.zomato.user.EditProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class GenericFormActivityTest {

    @Test
    public void profileFormShowsTheServersFieldsAndSubmits() throws Exception {
        StandInServer.answer("/gw/user/v2/info", """
                {"status": "success", "response": {
                  "items": [
                    {"layout_config": {"snippet_type": "image_text_snippet_type_12"},
                     "image_text_snippet_type_12": {"title": {"text": "Name: Asha"}}},
                    {"layout_config": {"snippet_type": "image_text_snippet_type_12"},
                     "image_text_snippet_type_12": {"title": {"text": "City: Pune"}}}],
                  "bottom_button": {"type": "button", "button": {"text": "Save", "click_action": {"type": "api_call_on_tap",
                     "api_call_on_tap": {"url": "gw/user/v2/update", "post_body": "{\\"name\\":\\"Asha\\"}"}}}}}}""");
        StandInServer.answer("/gw/user/v2/update", "{\"status\": \"success\"}");
        HashMap<String, String> params = new HashMap<>();
        params.put("version", "v2");
        Intent intent = EditProfileActivity.createIntent(RuntimeEnvironment.getApplication(), params);
        GenericFormActivity activity = Robolectric.buildActivity(GenericFormActivity.class, intent).setup().get();
        // The info request is read before the adapter wait because the load starts during setup.
        assertTrue(StandInServer.request("/gw/user/v2/info").getRequestUrl().toString().contains("version=v2"));
        // The boolean from await is not asserted here; the 100 ms idle after it lets the list lay
        // out its rows before the text search.
        StandInServer.await(() -> activity.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View root = activity.getWindow().getDecorView();
        assertNotNull(ShownText.await(root, "Name: Asha"));
        assertNotNull(ShownText.find(root, "City: Pune"));
        assertEquals("Save", activity.getBottomButton().getText().toString());

        activity.getBottomButton().performClick();
        assertTrue(StandInServer.request("/gw/user/v2/update").getBody().readUtf8().contains("Asha"));
    }
}
