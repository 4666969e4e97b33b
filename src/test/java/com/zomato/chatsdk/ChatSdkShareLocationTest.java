/*
 * Opens a chat through the deep link router, asks the conversation screen to launch the
 * share-location screen with the text "Gate 2", and builds that screen from the intent it started,
 * with StandInMapView shadowing the map. The first send meets an answer of success false and must
 * show the retry toast and leave the screen open; the second gets an image URL and must finish the
 * screen with result code 11 and a SendLocationData holding that URL and the initial text.
 */
package com.zomato.chatsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;
import com.google.android.gms.maps.model.LatLng;
import com.zomato.chatsdk.activities.ChatSDKDeepLinkRouter;
import com.zomato.chatsdk.activities.ChatSDKMainActivity;
import com.zomato.chatsdk.activities.ChatSdkShareLocationActivity;
import com.zomato.chatsdk.repositories.data.SendLocationData;

import androidx.test.core.app.ApplicationProvider;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The chat's share-location screen, opened as the conversation screen opens it, on the stand-in map:
 * its send button asks the server for the map centre's image and hands the location back to the chat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StandInMapView.class)
public class ChatSdkShareLocationTest {

    @Test
    public void theMapsCentreGoesToTheServerAndBackToTheChatAfterAFailedTry() {
        StandInServer.answer("/support/get_token", """
                {"response":{"status":"success","access_token":{"token":"tk-1",
                 "payload":{"uid":"u1","client_id":3,"display_name":"Asha"}}}}""");
        StandInServer.answer("/user/pubsubconfig", "{}");
        StandInServer.answer("/user/appConfigV2", "{}");
        StandInServer.answer("/user/users/getOrCreateIssue", """
                {"session":{"conversationId":"c1","sessionId":"s1","status":"chat"}}""");
        StandInServer.answer("/user/users/messages", "{\"hasMore\":false,\"messages\":[]}");
        Intent link = new Intent(ApplicationProvider.getApplicationContext(), ChatSDKDeepLinkRouter.class)
                .putExtra("uri", "zomato://chat?id=c1&openedSource=help");
        Activity router = Robolectric.buildActivity(ChatSDKDeepLinkRouter.class, link).setup().get();
        ChatSDKMainActivity chat = Robolectric.buildActivity(ChatSDKMainActivity.class,
                shadowOf(router).getNextStartedActivity()).setup().get();
        // Waiting for the messages request makes sure the conversation screen has loaded before it
        // is asked to launch the share-location screen.
        assertTrue(StandInServer.await(() -> StandInServer.request("/user/users/messages") != null));

        // The two nulls are passed as they stand; the initial text "Gate 2" comes back later as
        // the INITIAL_INPUT_TEXT extra of the result.
        chat.launchShareLocation("Gate 2", null, null);
        Intent open = shadowOf(chat).getNextStartedActivity();
        assertEquals(ChatSdkShareLocationActivity.class.getName(), open.getComponent().getClassName());
        ChatSdkShareLocationActivity screen =
                Robolectric.buildActivity(ChatSdkShareLocationActivity.class, open).setup().get();
        assertTrue(StandInServer.texts(screen.getWindow().getDecorView()).containsAll(java.util.List.of(
                screen.getString(R.string.chat_sdk_share_location_bottomsheet_title), "Gate 2",
                screen.getString(R.string.chat_sdk_share_location_button_text))));
        // StandInMapView.centre is static, so setting it here gives the centre used on the next
        // send; its coordinates must appear as the strings "12.9716" and "77.5946" in the request
        // query.
        StandInMapView.centre = new LatLng(12.9716, 77.5946);

        StandInServer.answer("/user/users/location", "{\"success\":false}");
        screen.sendLocationButton.performClick();
        // The toast follows the server's answer, so the test waits for any toast before comparing
        // its text with the retry string.
        assertTrue(StandInServer.await(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals(screen.getString(R.string.chat_sdk_retry_toast), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // Answering the same path again sets the reply for the second click; the URL is built from
        // StandInServer.url() so the result can be compared with the same string below.
        StandInServer.answer("/user/users/location", "{\"success\":true,\"url\":\"" + StandInServer.url() + "maps/c1.png\"}");
        screen.sendLocationButton.performClick();
        assertTrue(StandInServer.await(screen::isFinishing));
        // Both clicks hit the same path, so the last recorded location request is the successful
        // one whose query is checked.
        java.util.List<RecordedRequest> located = StandInServer.requests().stream()
                .filter(r -> "/user/users/location".equals(r.getRequestUrl().encodedPath())).collect(java.util.stream.Collectors.toList());
        RecordedRequest sent = located.get(located.size() - 1);
        assertEquals("12.9716", sent.getRequestUrl().queryParameter("latitude"));
        assertEquals("77.5946", sent.getRequestUrl().queryParameter("longitude"));
        assertEquals("c1", sent.getRequestUrl().queryParameter("conversationId"));
        assertEquals(11, shadowOf(screen).getResultCode());
        // The location comes back as a Serializable under "DATA", so it is cast to
        // SendLocationData before its image URL is compared.
        SendLocationData shared = (SendLocationData) shadowOf(screen).getResultIntent().getSerializableExtra("DATA");
        assertNotNull(shared);
        assertEquals(StandInServer.url() + "maps/c1.png", shared.getLocationImage());
        assertEquals("Gate 2", shadowOf(screen).getResultIntent().getStringExtra("INITIAL_INPUT_TEXT"));
    }
}
