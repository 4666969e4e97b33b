/*
 * Follows a blocked user from Splash into home. Home fetches the app config, and a config that
 * marks the user blocked makes home start ZFragmentContainerActivity with the BlockerFragment
 * flag. The test builds that activity from the captured intent and checks that the server's
 * message is shown with the email as its only EmailSupportSpan link. Tapping the link must start a
 * chooser for request 1500 around a mailto intent. The test then answers the config again with an
 * empty message and signals a login, expecting a second blocker that falls back to the
 * blocker_text string resource.
 */
package com.library.zomato.ordering.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;

import com.application.zomato.R;
import com.application.zomato.activities.Splash;
import com.application.zomato.app.StandInServer;
import com.application.zomato.tabbed.home.HomeActivity;
import com.application.zomato.tabbed.home.HomeRepoProvider;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.ui.android.textViews.ZTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ZFragmentContainerActivityTest {

    @Test
    public void aBlockedUsersAppConfigOpensTheBlockerWhoseEmailLinkOpensAMailComposer() {
        // A blocked user with a message naming the support address; the same address is expected
        // in the shown text and as the mail recipient.
        StandInServer.answer("/geto2appconfig.json", "{\"response\":{\"status\":true,\"is_user_blocked\":true,"
                + "\"blocker_message\":\"Your account is on hold, write to help@orders.example\",\"support_email\":\"help@orders.example\"}}");
        HomeActivity home = startHome();
        ZFragmentContainerActivity blocker = openedBlocker(home);
        ZTextView text = blocker.findViewById(R.id.blocker_text);
        assertEquals("Your account is on hold, write to help@orders.example", text.getText().toString());

        // The email in the message is the link: a tap offers the mail apps, addressed to it, for request 1500.
        Object[] links = ((Spanned) text.getText()).getSpans(0, text.length(), EmailSupportSpan.class);
        // Exactly one span: only the support address in the message becomes a link.
        assertEquals(1, links.length);
        ((EmailSupportSpan) links[0]).onClick(text);
        // The span starts the chooser for a result, so it is read from the started-for-result
        // queue, together with its request code.
        ShadowActivity.IntentForResult chooser = shadowOf(blocker).getNextStartedActivityForResult();
        assertEquals(1500, chooser.requestCode);
        // The chooser wraps the mail intent in EXTRA_INTENT; its data is a bare mailto: and the
        // address travels in EXTRA_EMAIL.
        Intent mail = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:", mail.getDataString());
        assertEquals("help@orders.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertFalse(text.isEnabled());

        // After a login the config comes again; without a message the blocker shows its own text.
        StandInServer.answer("/geto2appconfig.json", "{\"response\":{\"status\":true,\"is_user_blocked\":true,\"blocker_message\":\"\"}}");
        // The login makes home ask for the config again, now with an empty blocker_message; the
        // first openedBlocker call already drained the earlier intents, so this call finds the new
        // launch.
        home.userHasLoggedIn();
        ZFragmentContainerActivity second = openedBlocker(home);
        // With an empty message the blocker shows its built-in blocker_text string.
        assertEquals(second.getString(R.string.blocker_text),
                ((ZTextView) second.findViewById(R.id.blocker_text)).getText().toString());
    }

    private static ZFragmentContainerActivity openedBlocker(HomeActivity home) {
        // Array holder so the lambda can record the intent it finds.
        Intent[] opened = new Intent[1];
        assertTrue(StandInServer.await(() -> {
            Intent next;
            // Drains every intent home has started so far and keeps the last one aimed at
            // ZFragmentContainerActivity; intents without a component are skipped.
            while ((next = shadowOf(home).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && ZFragmentContainerActivity.class.getName().equals(next.getComponent().getClassName())) opened[0] = next;
            }
            return opened[0] != null;
        }));
        // The BlockerFragment boolean extra is what selects the blocker content inside the
        // container activity.
        assertTrue(opened[0].getBooleanExtra("BlockerFragment", false));
        ZFragmentContainerActivity blocker = Robolectric.buildActivity(ZFragmentContainerActivity.class, opened[0]).setup().get();
        assertNotNull(blocker.findViewById(R.id.blocker_text));
        return blocker;
    }

    /** A signed-in user with a stored location, from Splash to home (home asks for the app config as it starts). */
    private static HomeActivity startHome() {
        // Resets static state, the home repo and the current location in LocationManager2, so home
        // starts from the preferences set below and not from values left in the process.
        HomeRepoProvider.Companion.setRepo(null);
        com.library.zomato.ordering.location.LocationManager2.INSTANCE.currentLocation = null;
        // A stored uid and a cached location JSON make up the signed-in user with a stored
        // location that home starts with.
        BasePreferencesManager.putInt(42, "uid");
        BasePreferencesManager.putString("cached_zomato_location_v2", "{\"entity_id\":7,\"entity_type\":\"subzone\","
                + "\"entity_title\":\"Park Street\",\"entity_latitude\":22.55,\"entity_longitude\":88.35,\"city_id\":2}");
        // Minimal success answers for the calls home makes as it starts; the tabbed-home answer
        // gives one home tab holding one order page.
        StandInServer.answer("/menu/search_config", "{\"status\":\"success\"}");
        StandInServer.answer("/gw/user/info", "{\"status\":\"success\"}");
        StandInServer.answer("/gw/tabbed-home", "{\"status\":\"success\",\"tabs\":[{\"id\":\"TAB_TYPE_HOME\","
                + "\"track_id\":\"home\",\"subtabs\":[{\"page_type\":\"PAGE_ORDER\"}]}]}");
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Home is built from the intent Splash started, so it receives whatever extras Splash
        // passes.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // Home's start asks for the search config in the background: let it reach the server while this test's answer stands.
        StandInServer.request("/menu/search_config");
        return home;
    }
}
