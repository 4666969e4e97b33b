/*
 * Tests that a push handed to the messaging service both posts a system notification and reaches
 * the home tab: it stores an unread chat count of 1 and shows the chat icon in the tab's header.
 * startHome takes a signed-in user with a cached location from Splash to HomeActivity against
 * StandInServer answers. Before that, it clears static state that outlives a test: the home repo,
 * the current location and the LocalBroadcastManager singleton. The order matters: the home tab
 * must already exist, and so have registered its receiver, before the push arrives.
 */
package com.application.zomato.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.application.zomato.R;
import com.application.zomato.activities.Splash;
import com.application.zomato.app.StandInServer;
import com.application.zomato.tabbed.fragment.TabsFragment;
import com.application.zomato.tabbed.home.HomeActivity;
import com.application.zomato.tabbed.home.HomeRepoProvider;
import com.google.firebase.messaging.RemoteMessage;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.notifications.services.ZomatoFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatBroadcastReceiverTest {

    @Test
    public void supportChatPushReachesHomesLocationHeader() throws Exception {
        HomeActivity home = startHome();
        // The home tab (a ConsumerLocationFragment) registers the receiver when it is created.
        assertTrue(StandInServer.await(() -> home.getPagerAdapter().getFragmentAt(0) instanceof TabsFragment));
        // The view is captured before the push so that the same tab's header is checked
        // afterwards.
        View tab = home.getPagerAdapter().getFragmentAt(0).getView();

        // The service is built through Robolectric so that it has a context, and onMessageReceived
        // is called directly with a data message; no messaging backend is involved.
        Robolectric.buildService(ZomatoFirebaseMessagingService.class).create().get().onMessageReceived(
                new RemoteMessage.Builder("1234567890@fcm.googleapis.com")
                        .addData("command", "push")
                        .addData("notification_id", "chat-1")
                        .addData("title", "Support")
                        .addData("message", "We have replied")
                        .addData("deeplink", "zomato://unified-support?id=55")
                        .build());
        // Idling the main looper lets the posted notification and broadcast delivery run.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // The push's notification is expected first, with its message as the text.
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("We have replied", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The unread count reached the home tab: stored, and its location header shows the chat action.
        assertEquals(1, BasePreferencesManager.getInt("unread_chat_count", 0));
        // The header action must be visible and carry the chat icon font string.
        View chat = tab.findViewById(R.id.action_2);
        assertEquals(View.VISIBLE, chat.getVisibility());
        assertEquals(home.getString(R.string.icon_font_chat), ((TextView) chat.findViewById(R.id.icon_font)).getText().toString());
    }

    /** A signed-in user with a stored location, from Splash to home (as HomeActivityTest starts it). */
    private static HomeActivity startHome() throws Exception {
        // Clearing the repo and the current location makes home build its state anew from the
        // preferences set below.
        HomeRepoProvider.Companion.setRepo(null);
        com.library.zomato.ordering.location.LocationManager2.INSTANCE.currentLocation = null;
        // So are the local broadcasts, with the receivers of homes that earlier tests left open.
        java.lang.reflect.Field broadcasts = androidx.localbroadcastmanager.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        BasePreferencesManager.putInt(42, "uid");
        // The cached location's entity 7 matches the location in the tabbed-home answer below.
        BasePreferencesManager.putString("cached_zomato_location_v2", "{\"entity_id\":7,\"entity_type\":\"subzone\","
                + "\"entity_title\":\"Park Street\",\"entity_latitude\":22.55,\"entity_longitude\":88.35,\"city_id\":2}");
        // Each start-up path gets a minimal success answer.
        StandInServer.answer("/geto2appconfig.json", "{\"status\":\"success\"}");
        StandInServer.answer("/menu/search_config", "{\"status\":\"success\"}");
        StandInServer.answer("/gw/user/info", "{\"status\":\"success\"}");
        // One home tab with one order subtab, so the pager's page 0 is the TabsFragment awaited in
        // the test.
        StandInServer.answer("/gw/tabbed-home", "{\"status\":\"success\",\"location\":{\"entity_id\":7,\"entity_type\":\"subzone\","
                + "\"entity_title\":\"Park Street\",\"entity_latitude\":22.55,\"entity_longitude\":88.35},"
                + "\"tabs\":[{\"id\":\"TAB_TYPE_HOME\",\"track_id\":\"home\",\"subtabs\":[{\"page_type\":\"PAGE_ORDER\"}]}]}");
        // Home is built from the intent that Splash started, so it gets Splash's extras.
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // Home's start asks for the search config in the background: let it reach the server while this test's answer stands.
        StandInServer.request("/menu/search_config");
        // The wait ends once a request has been recorded and the pager has at least one page.
        StandInServer.await(() -> StandInServer.requests().size() > 0 && home.getPagerAdapter().getCount() > 0);
        return home;
    }
}
