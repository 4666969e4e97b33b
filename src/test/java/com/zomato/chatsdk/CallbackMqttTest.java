/*
 * Drives a callback session end to end: StandInServer answers the token, pub/sub config and
 * callback conversation paths, the deep link router starts CallbackActivity, and ChatSdkMqttTest's
 * in-JVM broker carries a status update on the topic "user/u1". The test waits for the first
 * status, republishes the missed status until the screen shows it with its footer button, then
 * taps that button and waits for a request whose body carries the restart action. The finally
 * block disconnects the shared MQTT client, clears ChatCoreState's static data and stops the
 * broker.
 */
package com.zomato.chatsdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;
import com.zomato.chatsdk.activities.CallbackActivity;
import com.zomato.chatsdk.activities.ChatSDKDeepLinkRouter;
import com.zomato.chatsdk.chatcorekit.mqtt.MqttClientHolder;
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreState;

import io.moquette.broker.Server;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The callback screen's later status comes over MQTT, on the user's topic from the pub/sub config,
 * and may bring a footer button that asks for the callback again.
 */
@RunWith(RobolectricTestRunner.class)
public class CallbackMqttTest {

    @Test
    public void aCallbackSessionOverMqttShowsTheNewStatusAndItsButtonAsksAgain() throws Exception {
        // startBroker also moves the process lifecycle to resumed and binds the MQTT service, both
        // of which the app's client relies on under Robolectric.
        Server broker = ChatSdkMqttTest.startBroker();
        try {
            StandInServer.answer("/support/get_token", """
                    {"response":{"status":"success","access_token":{"token":"tk-1","payload":{"uid":"u1","client_id":3}}}}""");
            // The pub/sub config embeds broker.getPort(), so it can only be answered once the
            // broker has started.
            ChatSdkMqttTest.answerPubSubConfig(broker);
            StandInServer.answer("/user/users/callback/getOrCreateConversation", """
                    {"session":{"conversation_id":"c1","session_id":"s1","callback_status":"pending",
                     "callback_status_text":{"text":"We will call you shortly"}}}""");
            Intent link = new Intent(ApplicationProvider.getApplicationContext(), ChatSDKDeepLinkRouter.class)
                    .putExtra("uri", "zomato://unified-support/callback?id=c1&openedSource=help");
            Activity router = Robolectric.buildActivity(ChatSDKDeepLinkRouter.class, link).setup().get();
            // The router starts CallbackActivity rather than showing anything itself; its next
            // started intent is built here into the real screen.
            Activity callback = Robolectric.buildActivity(CallbackActivity.class,
                    shadowOf(router).getNextStartedActivity()).setup().get();
            assertTrue(StandInServer.await(() -> StandInServer.texts(callback.getWindow().getDecorView())
                    .contains("We will call you shortly")));

            // Once subscribed, the screen reloads its session, whose answer may land after an update: the
            // update is published again (at most every 300 ms) until the screen shows it.
            long[] last = {0};
            // The one-element array lets the lambda record when it last published, which a plain
            // local variable could not be changed from inside it.
            assertTrue(StandInServer.await(() -> {
                boolean shown = StandInServer.texts(callback.getWindow().getDecorView())
                        .containsAll(List.of("We missed you", "Call me again"));
                if (!shown && System.currentTimeMillis() - last[0] > 300) {
                    last[0] = System.currentTimeMillis();
                    try {
                        ChatSdkMqttTest.publish(broker, "user/u1", """
                                {"type":"callbackSession","data":{"conversation_id":"c1","session_id":"s1",
                                 "callback_status":"missed","callback_status_text":{"text":"We missed you"},
                                 "footer_button":{"button":{"text":"Call me again"},"button_action":{"type":"retry_callback"}}}}""");
                    } catch (Exception e) {
                        // A failed publish is turned into an unchecked AssertionError so it fails
                        // the test from inside the lambda.
                        throw new AssertionError(e);
                    }
                }
                return shown;
            }));

            // Its footer button asks for the callback again.
            callback.findViewById(R.id.footer_button).performClick();
            // getBody().clone() reads a copy of each recorded buffer, so scanning every request
            // leaves their bodies unread for later checks.
            assertTrue(StandInServer.await(() -> StandInServer.requests().stream()
                    .anyMatch(r -> r.getBody().clone().readUtf8().contains("\"action\":\"restart\""))));
        } finally {
            // The app's MQTT client disconnects before the broker stops, and the static
            // ChatCoreState fields are nulled so the next test does not start with this session's
            // MQTT or chat data.
            MqttClientHolder.INSTANCE.disconnect();
            ChatCoreState.mqttInitData = null;
            ChatCoreState.chatCoreData = null;
            broker.stopServer();
        }
    }
}
