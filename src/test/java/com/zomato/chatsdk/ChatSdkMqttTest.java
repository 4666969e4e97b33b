package com.zomato.chatsdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.application.zomato.app.StandInServer;
import com.zomato.chatsdk.activities.ChatSDKDeepLinkRouter;
import com.zomato.chatsdk.activities.ChatSDKMainActivity;
import com.zomato.chatsdk.chatcorekit.mqtt.MqttClientHolder;
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreState;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import java.util.Properties;

import okhttp3.HttpUrl;

import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The conversation screen's live updates: the pub/sub config names an in-JVM MQTT broker (moquette)
 * beside the stand-in, the chat's paho client connects through its service and subscribes to the
 * user's topic, and an agent's message published there shows in the conversation.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSdkMqttTest {

    @Test
    public void anAgentsMessageOverMqttShowsInTheConversation() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Server broker = startBroker();
        try {
            StandInServer.answer("/support/get_token", """
                    {"response":{"status":"success","access_token":{"token":"tk-1",
                     "payload":{"uid":"u1","client_id":3,"display_name":"Asha"}}}}""");
            answerPubSubConfig(broker);
            StandInServer.answer("/user/appConfigV2", "{}");
            StandInServer.answer("/user/users/getOrCreateIssue", """
                    {"session":{"conversationId":"c1","sessionId":"s1","status":"chat"}}""");
            StandInServer.answer("/user/users/messages", "{\"hasMore\":false,\"messages\":[]}");
            Intent link = new Intent(app, ChatSDKDeepLinkRouter.class).putExtra("uri", "zomato://chat?id=c1&openedSource=help");
            Activity router = Robolectric.buildActivity(ChatSDKDeepLinkRouter.class, link).setup().get();
            Activity chat = Robolectric.buildActivity(ChatSDKMainActivity.class,
                    shadowOf(router).getNextStartedActivity()).setup().get();

            publish(broker, "user/u1", """
                    {"type":"message","data":{"messageId":"m9","internalMessageId":"i9",
                     "conversationId":"c1","type":"text","content":"Your rider is at the gate",
                     "sender":{"clientId":1,"userId":"agent"},"timestamp":1700000009000}}""");
            assertTrue(StandInServer.await(() -> StandInServer.texts(chat.getWindow().getDecorView())
                    .contains("Your rider is at the gate")));
        } finally {
            MqttClientHolder.INSTANCE.disconnect();
            ChatCoreState.mqttInitData = null;
            broker.stopServer();
        }
    }

    /**
     * An in-JVM broker on the stand-in's host, with what the platform does and Robolectric doesn't:
     * the process in the foreground (the process lifecycle is one per JVM, so it is moved here rather
     * than through the startup provider) and the binding of the manifest's MQTT service.
     */
    static Server startBroker() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Properties config = new Properties();
        config.setProperty("host", HttpUrl.get(StandInServer.url()).host());
        config.setProperty("port", "0");
        config.setProperty("websocket_port", "disabled");
        config.setProperty("allow_anonymous", "true");
        config.setProperty("persistence_enabled", "false");
        Server broker = new Server();
        broker.startServer(new MemoryConfig(config));
        // The broker notes its bound port from a listener on its own thread after startServer returns;
        // until then getPort() is 0. A config naming port 0 has the app's first connect refused, and its
        // retry (1 s later on the main looper's clock, which await doesn't move) never comes.
        assertTrue(StandInServer.await(() -> broker.getPort() != 0));
        ((androidx.lifecycle.LifecycleRegistry) androidx.lifecycle.ProcessLifecycleOwner.get().getLifecycle())
                .handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_RESUME);
        Intent service = new Intent().setClassName(app, MqttService.class.getName());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service,
                new ComponentName(app, MqttService.class), Robolectric.setupService(MqttService.class).onBind(service));
        return broker;
    }

    /** The pub/sub config naming the broker, with the user's topic "user/u1". */
    static void answerPubSubConfig(Server broker) {
        StandInServer.answer("/user/pubsubconfig", """
                {"config":{"broker":{"url":"%s","sslEnabled":false,"port":"%d"},
                 "client":{"clientID":"chat-u1","username":"u1","password":"pw","keepAliveTime":30}},
                 "userPubSubConfig":{"topic":"user/u1","qos":1}}"""
                .formatted(HttpUrl.get(StandInServer.url()).host(), broker.getPort()));
    }

    /** Publishes data in the MQTT kit's envelope (id, timestamp, type "chat"), retained, so the app gets it whenever its subscription lands. */
    static void publish(Server broker, String topic, String data) throws Exception {
        MqttClient agent = new MqttClient("tcp://" + HttpUrl.get(StandInServer.url()).host() + ":" + broker.getPort(),
                "agent", new MemoryPersistence());
        agent.connect();
        agent.publish(topic, """
                {"id":"e1","timestamp":%d,"type":"chat","data":%s}""".formatted(System.currentTimeMillis(), data)
                .getBytes(), 1, true);
        agent.disconnect();
    }
}
