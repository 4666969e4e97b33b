/*
 * Opens the notification settings page against StandInServer and checks both its loaded and failed
 * states. The page's fragment renders the server's header, section title and toggle rows. Its Save
 * button stays disabled until a toggle changes. Saving posts the changed toggle and closes the
 * activity. A 500 answer must leave the activity open with an error overlay set.
 */
package com.application.zomato.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.application.zomato.app.StandInServer;
import com.zomato.commons.helpers.BasePreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationPrefActivityTest {

    /**
     * One section, "Offers", with two toggles: "promo" starts selected and "orders" starts
     * unselected, so checking "orders" is a real change.
     */
    private static final String PREFS = "{\"status\":\"success\",\"fullResponse\":{\"header\":{\"title\":{\"text\":\"Notification preferences\"}},"
            + "\"data\":[{\"title\":{\"text\":\"Offers\"},\"items\":["
            + "{\"title\":{\"text\":\"Promos\"},\"toggle\":{\"id\":\"promo\",\"is_selected\":true}},"
            + "{\"title\":{\"text\":\"Order updates\"},\"toggle\":{\"id\":\"orders\",\"is_selected\":false}}]}]}}";

    /** As the settings page opens it. */
    private static NotificationPrefActivity open() {
        // Built the way the settings page builds it, passing "Settings_page" as the source.
        return Robolectric.buildActivity(NotificationPrefActivity.class, NotificationPrefActivity.IntentFactory
                .createIntent(RuntimeEnvironment.getApplication(), "Settings_page")).setup().get();
    }

    @Test
    public void showsTheServersTogglesAndSavesAChangedOne() {
        // The uid, access token and stored location come before open(), so the first load already
        // has them.
        BasePreferencesManager.putInt(42, "uid");
        BasePreferencesManager.putString("access_token", "tok-42");
        BasePreferencesManager.putString("cached_zomato_location_v2",
                "{\"city_id\":5,\"entity_id\":10,\"entity_type\":\"subzone\",\"lat\":22.55,\"lon\":88.35}");
        StandInServer.answer("/gw/user/notification_preferences", PREFS);
        NotificationPrefActivity activity = open();
        NotificationPrefsFragment fragment = (NotificationPrefsFragment) activity.prefsFragment;
        View root = activity.getWindow().getDecorView();
        // "Order updates" is the last row, so waiting for it means the whole list is bound.
        assertTrue(StandInServer.await(() -> find(root, "Order updates") != null));
        assertTrue(find(root, "Promos") != null && find(root, "Offers") != null && find(root, "Notification preferences") != null);
        // Nothing has changed yet, so Save starts disabled.
        assertFalse(fragment.button.isEnabled());
        assertEquals("Save", fragment.button.getText().toString());

        // The toggle is a sibling of the title text, so the row is the title's parent and its
        // CompoundButton child is checked.
        ViewGroup row = (ViewGroup) find(root, "Order updates").getParent();
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof CompoundButton) ((CompoundButton) row.getChildAt(i)).setChecked(true);
        }
        assertTrue(fragment.button.isEnabled());
        fragment.button.performClick();
        // Waits for a POST to the same path; the GET that loaded the page is excluded by method.
        assertTrue(StandInServer.await(() -> StandInServer.requests().stream().anyMatch(r -> "POST".equals(r.getMethod()) && r.getPath().startsWith("/gw/user/notification_preferences"))));
        String body = StandInServer.requests().stream().filter(r -> "POST".equals(r.getMethod()) && r.getPath().startsWith("/gw/user/notification_preferences"))
                .findFirst().get().getBody().readUtf8();
        // Only the changed toggle's new state is checked: status true for id "orders".
        assertTrue(body, body.contains("{\"status\":true,\"id\":\"orders\"}"));
        assertTrue(StandInServer.await(activity::isFinishing));
    }

    @Test
    public void aFailedLoadShowsTheErrorOverlay() {
        // Any data answer is irrelevant here; only the 500 status drives the failure path.
        StandInServer.answer("/gw/user/notification_preferences", 500, "{}");
        NotificationPrefActivity activity = open();
        NotificationPrefsFragment fragment = (NotificationPrefsFragment) activity.prefsFragment;
        // Polls until the fragment's overlay holds data whose overlay type is 1.
        assertTrue(StandInServer.await(() -> fragment.getOverlay().getData() != null && fragment.getOverlay().getData().getOverlayType() == 1));
        assertFalse(activity.isFinishing());
    }

    /**
     * Depth-first search returning the first TextView whose text equals the given string, or null
     * if none does. contentEquals compares a CharSequence, so styled text still matches on its
     * characters.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
