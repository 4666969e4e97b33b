/*
 * Exercises the chat SDK's screens under Robolectric against StandInServer, whose answer calls set
 * the body for each backend path and whose request and requests calls return what the app sent.
 * Most tests share one shape: answer the token, pub/sub config, app config, issue and messages
 * paths, open a chat or support link through ChatSDKDeepLinkRouter, build the activity from the
 * intent it started, then wait with StandInServer.await for text or requests before acting. The
 * polling test changes the shared ChatSdkConfig.INSTANCE and sets its values back in a finally
 * block so later tests do not inherit them.
 */
package com.zomato.chatsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.application.zomato.R;
import com.library.zomato.chat.ChatInitHelper;
import com.library.zomato.chat.UnifiedChatHelper;
import com.zomato.chatsdk.activities.CallbackActivity;
import com.zomato.chatsdk.activities.ChatSDKDeepLinkRouter;
import com.zomato.chatsdk.activities.ChatSDKMainActivity;
import com.zomato.chatsdk.activities.ExpandedImageActivity;
import com.zomato.chatsdk.activities.FeedbackActivity;
import com.zomato.chatsdk.activities.MediaShowcaseActivity;
import com.zomato.chatsdk.activities.fragments.ImagePreviewFragment;
import com.zomato.chatsdk.chatcorekit.network.response.ItemSelectionV2ChatAction;
import com.zomato.chatsdk.activities.fragments.base.ChatMediaChooseType;
import com.zomato.chatsdk.chatuikit.rv.viewholders.LocalImageViewHolder;
import com.zomato.chatsdk.chatuikit.helpers.MediaType;
import com.zomato.chatsdk.chatuikit.molecules.data.ChatGenericMediaData;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.application.zomato.app.StandInServer;
import com.zomato.chatsdk.activities.NewTicketActivity;
import com.zomato.chatsdk.activities.WebViewActivity;

import java.util.HashMap;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The chat SDK as the app sets it up (ChatSdk's application, config and error states, the UI kit's
 * provider): the new-ticket screen, as the chat deep link router opens it, gets its payload token
 * through the app's support dispatcher; the chat deep link and the chat helper open the conversation
 * screen, which shows the server's messages and sends what is typed.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSdkStartTest {

    /**
     * Only the payload-token path is answered: building the new-ticket screen must send that
     * request during setup, and the screen must not be finishing afterwards.
     */
    @Test
    public void newTicketFetchesItsPayloadTokenThroughTheAppsDispatcher() {
        // The token sits under "payload_token" here while the next test uses "token"; this test
        // checks only that the request was made.
        StandInServer.answer("/support/get_payload_token", "{\"status\":\"success\",\"payload_token\":\"pt-1\"}");
        HashMap<String, String> payload = new HashMap<>();
        payload.put("service", "ORDER");
        // The payload map goes in as a HashMap extra, the same way ChatInitHelper's started intent
        // carries it in chatHelperOpensTheChatScreenForItsType.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NewTicketActivity.class)
                .putExtra("EXTRA_PAYLOAD_API_VARS", payload)
                .putExtra("EXTRA_OPENED_SOURCE", "help");

        NewTicketActivity activity = Robolectric.buildActivity(NewTicketActivity.class, intent).setup().get();

        RecordedRequest request = StandInServer.request("/support/get_payload_token");
        // The assertion message is the list of all recorded requests, so a failure shows which
        // paths were called instead.
        assertNotNull(StandInServer.requests().toString(), request);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aTicketTheServerFailsToRaiseShowsTheErrorScreenWithRetryAndOnceRaisedItsChatOpens() {
        StandInServer.answer("/support/get_payload_token", "{\"status\":\"success\",\"token\":\"pt-1\"}");
        StandInServer.answer("/support/get_token", """
                {"response":{"status":"success","access_token":{"token":"tk-1","payload":{"uid":"u1","client_id":3}}}}""");
        StandInServer.answer("/user/appConfigV2", "{}");
        // The form has one section with no input fields, so the only control to act on is the
        // footer's Submit button, found later as R.id.right_button.
        StandInServer.answer("/user/users/form", """
                {"form":{"sections":[{"id":"s1","header_text":{"text":"Tell us what went wrong"},"input_fields":[]}],
                 "footer":{"right_button":{"text":"Submit"}}}}""");
        // raiseTicket first answers with status 500 and an empty body, which must bring up the
        // error view with its retry button.
        StandInServer.answer("/user/users/raiseTicket", 500, "{}");
        HashMap<String, String> payload = new HashMap<>();
        payload.put("service", "ORDER");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NewTicketActivity.class)
                .putExtra("EXTRA_PAYLOAD_API_VARS", payload)
                .putExtra("EXTRA_OPENED_SOURCE", "help");
        NewTicketActivity activity = Robolectric.buildActivity(NewTicketActivity.class, intent).setup().get();
        // noContentView is GONE while the form shows and VISIBLE, with the something-went-wrong
        // text, after the failed raise.
        android.view.View noContent = activity.findViewById(R.id.noContentView);
        // Waiting on both the hidden error view and the Submit text means the form has rendered,
        // not just that no error is showing yet.
        assertTrue(StandInServer.await(() -> noContent.getVisibility() == android.view.View.GONE
                && StandInServer.texts(activity.getWindow().getDecorView()).contains("Submit")));

        activity.findViewById(R.id.right_button).performClick();
        // The raiseTicket request must already be recorded right after the click, while the error
        // view appearing is awaited.
        assertNotNull(StandInServer.request("/user/users/raiseTicket"));
        assertTrue(StandInServer.await(() -> noContent.getVisibility() == android.view.View.VISIBLE));
        assertTrue(StandInServer.texts(noContent).contains(activity.getString(R.string.something_went_wrong)));
        // isShown also requires every ancestor to be visible, so this checks the retry button is
        // reachable on the error view.
        assertTrue(activity.findViewById(R.id.center_button).isShown());

        // Retry, and this time the server takes the ticket: its conversation opens.
        StandInServer.answer("/user/users/raiseTicket", "{\"conversation_id\":\"c55\"}");
        // The conversation paths are answered only now because the chat opens once the second
        // raise succeeds with conversation c55.
        StandInServer.answer("/user/pubsubconfig", "{}");
        StandInServer.answer("/user/users/getOrCreateIssue", "{\"session\":{\"conversationId\":\"c55\",\"sessionId\":\"s5\",\"status\":\"chat\"}}");
        StandInServer.answer("/user/users/messages", """
                {"hasMore":false,"messages":[{"messageId":"m5","conversationId":"c55","type":"text",
                 "content":"We have received your complaint","sender":{"clientId":1,"userId":"agent"},"timestamp":1700000000000}]}""");
        // The retry brings the form back rather than raising the ticket at once, so the test waits
        // for Submit again and clicks it a second time.
        activity.findViewById(R.id.center_button).performClick();
        assertTrue(StandInServer.await(() -> noContent.getVisibility() == android.view.View.GONE
                && StandInServer.texts(activity.getWindow().getDecorView()).contains("Submit")));
        activity.findViewById(R.id.right_button).performClick();
        // The one-element array lets the await lambda keep the started intent it found, which is
        // then checked for c55 from raiseTicket's answer.
        Intent[] next = new Intent[1];
        assertTrue(StandInServer.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null));
        assertEquals("c55", next[0].getStringExtra("EXTRA_CONVERSATION_ID"));
        // The chat built from that intent must show the agent message from the messages answer, so
        // c55 reached the conversation screen.
        Activity chat = Robolectric.buildActivity(ChatSDKMainActivity.class, next[0]).setup().get();
        assertTrue(StandInServer.await(() -> StandInServer.texts(chat.getWindow().getDecorView())
                .contains("We have received your complaint")));
    }

    @Test
    public void chatLinkShowsTheConversationAndSendsAMessage() {
        StandInServer.answer("/support/get_token", """
                {"response":{"status":"success","access_token":{"token":"tk-1",
                 "payload":{"uid":"u1","client_id":3,"display_name":"Asha"}}}}""");
        StandInServer.answer("/user/pubsubconfig", "{}");
        StandInServer.answer("/user/appConfigV2", "{}");
        StandInServer.answer("/user/users/getOrCreateIssue", """
                {"session":{"conversationId":"c1","sessionId":"s1","status":"chat"}}""");
        // Two agent messages one second apart; the wait below targets the later one.
        StandInServer.answer("/user/users/messages", """
                {"hasMore":false,"messages":[
                 {"messageId":"m1","conversationId":"c1","type":"text","content":"Hi, how can we help?",
                  "sender":{"clientId":1,"userId":"agent"},"timestamp":1700000000000},
                 {"messageId":"m2","conversationId":"c1","type":"text","content":"Your order is on its way",
                  "sender":{"clientId":1,"userId":"agent"},"timestamp":1700000001000}]}""");
        StandInServer.answer("/user/users/sendMessage", "{}");
        Intent link = new Intent(ApplicationProvider.getApplicationContext(), ChatSDKDeepLinkRouter.class)
                .putExtra("uri", "zomato://chat?id=c1&openedSource=help");
        Activity router = Robolectric.buildActivity(ChatSDKDeepLinkRouter.class, link).setup().get();
        // The router shows nothing itself: it starts ChatSDKMainActivity with
        // EXTRA_CONVERSATION_ID set from the link's id parameter, c1.
        Intent next = shadowOf(router).getNextStartedActivity();
        assertEquals(ChatSDKMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("c1", next.getStringExtra("EXTRA_CONVERSATION_ID"));

        Activity chat = Robolectric.buildActivity(ChatSDKMainActivity.class, next).setup().get();
        assertTrue(StandInServer.await(() -> StandInServer.texts(chat.getWindow().getDecorView())
                .contains("Your order is on its way")));

        // Typing into input_text_field and clicking right_icon_button is the send path; the
        // sendMessage request must then already be recorded with the typed text in its body.
        EditText input = chat.findViewById(R.id.input_text_field);
        input.setText("Where is my order?");
        chat.findViewById(R.id.right_icon_button).performClick();
        RecordedRequest sent = StandInServer.request("/user/users/sendMessage");
        assertNotNull(StandInServer.requests().toString(), sent);
        // readUtf8 consumes the recorded buffer, so this body can be read this way only once.
        assertTrue(sent.getBody().readUtf8().contains("Where is my order?"));
    }

    @Test
    public void aRotatedChatWindowStillCountsAsOpen() throws Exception {
        StandInServer.answer("/support/get_token", """
                {"response":{"status":"success","access_token":{"token":"tk-1","payload":{"uid":"u1","client_id":3}}}}""");
        StandInServer.answer("/user/pubsubconfig", "{}");
        StandInServer.answer("/user/appConfigV2", "{}");
        StandInServer.answer("/user/users/getOrCreateIssue", "{\"session\":{\"conversationId\":\"c1\",\"sessionId\":\"s1\",\"status\":\"chat\"}}");
        StandInServer.answer("/user/users/messages", """
                {"hasMore":false,"messages":[{"messageId":"m1","conversationId":"c1","type":"text","content":"Hi, how can we help?",
                  "sender":{"clientId":1,"userId":"agent"},"timestamp":1700000000000}]}""");
        Intent link = new Intent(ApplicationProvider.getApplicationContext(), ChatSDKDeepLinkRouter.class)
                .putExtra("uri", "zomato://chat?id=c1&openedSource=help");
        Intent next = shadowOf(Robolectric.buildActivity(ChatSDKDeepLinkRouter.class, link).setup().get()).getNextStartedActivity();
        // The controller is kept, not only the activity, so the screen can be recreated and torn
        // down at the end.
        org.robolectric.android.controller.ActivityController<ChatSDKMainActivity> screen =
                Robolectric.buildActivity(ChatSDKMainActivity.class, next).setup();
        assertTrue(StandInServer.await(() -> StandInServer.texts(screen.get().getWindow().getDecorView())
                .contains("Hi, how can we help?")));

        // recreate runs the destroy-and-create cycle of a configuration change such as rotation;
        // afterwards the chat window must still be marked open.
        screen.recreate();
        // chatWindowOpen is read by reflection; get is passed null because the field is static,
        // and setAccessible lets the test read it without direct access.
        java.lang.reflect.Field open = com.zomato.chatsdk.chatcorekit.utils.ChatCoreState.class.getDeclaredField("chatWindowOpen");
        open.setAccessible(true);
        assertTrue((Boolean) open.get(null));
        // The screen goes through pause, stop and destroy in lifecycle order so it does not stay
        // open into later tests.
        screen.pause().stop().destroy();
    }

    @Test
    public void aMessageWithAListWhereTextIsExpectedStillLetsTheConversationShow() {
        StandInServer.answer("/support/get_token", """
                {"response":{"status":"success","access_token":{"token":"tk-1",
                 "payload":{"uid":"u1","client_id":3,"display_name":"Asha"}}}}""");
        StandInServer.answer("/user/pubsubconfig", "{}");
        StandInServer.answer("/user/appConfigV2", "{}");
        StandInServer.answer("/user/users/getOrCreateIssue", """
                {"session":{"conversationId":"c1","sessionId":"s1","status":"chat"}}""");
        // m1's parentMessageId is a two-element list where a string is expected
        StandInServer.answer("/user/users/messages", """
                {"hasMore":false,"messages":[
                 {"messageId":"m1","conversationId":"c1","type":"text","content":"Hi, how can we help?",
                  "parentMessageId":["p1","p2"],"sender":{"clientId":1,"userId":"agent"},"timestamp":1700000000000},
                 {"messageId":"m2","conversationId":"c1","type":"text","content":"Your order is on its way",
                  "sender":{"clientId":1,"userId":"agent"},"timestamp":1700000001000}]}""");
        Intent link = new Intent(ApplicationProvider.getApplicationContext(), ChatSDKDeepLinkRouter.class)
                .putExtra("uri", "zomato://chat?id=c1&openedSource=help");
        Activity router = Robolectric.buildActivity(ChatSDKDeepLinkRouter.class, link).setup().get();
        Intent next = shadowOf(router).getNextStartedActivity();

        Activity chat = Robolectric.buildActivity(ChatSDKMainActivity.class, next).setup().get();
        // Waiting for m2's text shows the response rendered even though m1 carries a malformed
        // field.
        assertTrue(StandInServer.await(() -> StandInServer.texts(chat.getWindow().getDecorView())
                .contains("Your order is on its way")));
        androidx.recyclerview.widget.RecyclerView list = chat.findViewById(R.id.chat_window);
        // One day header plus two messages makes 3; had m1 been dropped for its malformed
        // parentMessageId, the count would be 2.
        assertEquals(3, list.getAdapter().getItemCount()); // day, both messages
    }

    @Test
    public void withoutALiveConnectionTheChatPollsAndShowsTheAgentsNewMessage() {
        StandInServer.answer("/support/get_token", """
                {"response":{"status":"success","access_token":{"token":"tk-1",
                 "payload":{"uid":"u1","client_id":3,"display_name":"Asha"}}}}""");
        StandInServer.answer("/user/pubsubconfig", "{}");
        // message polling on, no wait for a live (MQTT) connection first
        StandInServer.answer("/user/appConfigV2", """
                {"appConfigs":{"message":{"enabled":true,"limit":20,"timeout":60000,"shortTimeout":0},
                 "mqtt":{"mqttConnectionWaitingTime":0}}}""");
        StandInServer.answer("/user/users/getOrCreateIssue", "{\"session\":{\"conversationId\":\"c1\",\"sessionId\":\"s1\",\"status\":\"chat\"}}");
        StandInServer.answer("/user/users/messages", """
                {"hasMore":false,"messages":[{"messageId":"m1","conversationId":"c1","type":"text","content":"Hi, how can we help?",
                  "sender":{"clientId":1,"userId":"agent"},"timestamp":1700000000000}]}""");
        // messages returns only m1 and pollmessages returns only m2, so m2 can appear only if
        // polling ran.
        StandInServer.answer("/user/users/pollmessages", """
                {"hasMore":false,"messages":[{"messageId":"m2","conversationId":"c1","type":"text","content":"Your rider is 2 minutes away",
                  "sender":{"clientId":1,"userId":"agent"},"timestamp":1700000005000}]}""");
        // screen is declared outside the try and starts null so the finally block destroys it only
        // if it was built.
        org.robolectric.android.controller.ActivityController<ChatSDKMainActivity> screen = null;
        try {
            Intent link = new Intent(ApplicationProvider.getApplicationContext(), ChatSDKDeepLinkRouter.class)
                    .putExtra("uri", "zomato://chat?id=c1&openedSource=help");
            Activity router = Robolectric.buildActivity(ChatSDKDeepLinkRouter.class, link).setup().get();
            Intent next = shadowOf(router).getNextStartedActivity();
            screen = Robolectric.buildActivity(ChatSDKMainActivity.class, next).setup();
            Activity chat = screen.get();

            // The first poll is awaited before counting items, since m2 arrives only through that
            // request.
            assertTrue(StandInServer.await(() -> StandInServer.request("/user/users/pollmessages") != null));
            androidx.recyclerview.widget.RecyclerView list = chat.findViewById(R.id.chat_window);
            // m2's timestamp is 5000 ms after m1's, and the count of 3 means both sit under a
            // single day header.
            assertTrue(StandInServer.await(() -> list.getAdapter().getItemCount() == 3)); // day, first message, polled message
            // RecyclerView binds only views near the visible range, so scrolling to position 2
            // gives the polled message a bound view whose text can be read.
            list.scrollToPosition(2);
            assertTrue(StandInServer.await(() -> StandInServer.texts(list).contains("Your rider is 2 minutes away")));
            RecordedRequest poll = StandInServer.request("/user/users/pollmessages");
            assertEquals("c1", poll.getRequestUrl().queryParameter("conversationId"));
            assertEquals("20", poll.getRequestUrl().queryParameter("max_messages")); // the configured limit
        } finally {
            // the poller runs on a real-time timer until the screen goes, into the tests after this one
            if (screen != null) screen.pause().stop().destroy();
            // The ChatSdkConfig singleton keeps the polling values this test's app config set, so
            // each is set here to fixed values: polling off, limit 0, timeouts 30000 and 15000 ms,
            // MQTT wait 5000 ms and a null message config.
            com.zomato.chatsdk.utils.ChatSdkConfig config = com.zomato.chatsdk.utils.ChatSdkConfig.INSTANCE;
            config.setMessageEnabledFlag(false);
            config.setMessageLimit(0);
            config.setMessageTimeout(30000);
            config.setMessageShortTimeout(15000);
            config.setMqttConnectionWaitingTime(5000);
            config.setMessageConfig(null);
        }
    }

    @Test
    public void chatHelperOpensTheChatScreenForItsType() {
        // A plain Activity is built only to make the call, so its shadow can report what
        // launchChatActivity started.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // "ORDER", "home" and "7" reach the chat intent below as the service and tab_id payload
        // entries and the EXTRA_OPENED_SOURCE extra.
        UnifiedChatHelper.launchChatActivity(from, "ORDER", "home", "7");
        Intent helperIntent = shadowOf(from).getNextStartedActivity();
        // Building ChatInitHelper runs its setup, which starts the chat screen; that intent is
        // then read from the helper's shadow.
        Activity helper = Robolectric.buildActivity(ChatInitHelper.class, helperIntent).setup().get();

        Intent chat = shadowOf(helper).getNextStartedActivity();
        assertEquals(ChatSDKMainActivity.class.getName(), chat.getComponent().getClassName());
        HashMap<?, ?> payload = (HashMap<?, ?>) chat.getSerializableExtra("EXTRA_PAYLOAD_API_VARS");
        assertEquals("ORDER", payload.get("service"));
        assertEquals("7", payload.get("tab_id"));
        assertEquals("home", chat.getStringExtra("EXTRA_OPENED_SOURCE"));
    }

    @Test
    public void callbackLinkShowsTheCallbackStatus() {
        StandInServer.answer("/support/get_token", """
                {"response":{"status":"success","access_token":{"token":"tk-1","payload":{"uid":"u1","client_id":3}}}}""");
        StandInServer.answer("/user/pubsubconfig", "{}");
        // The callback conversation uses snake_case keys such as conversation_id, unlike the
        // camelCase issue answer in the chat tests.
        StandInServer.answer("/user/users/callback/getOrCreateConversation", """
                {"session":{"conversation_id":"c1","session_id":"s1","callback_status":"pending",
                 "callback_status_text":{"text":"We will call you shortly"}}}""");
        Intent link = new Intent(ApplicationProvider.getApplicationContext(), ChatSDKDeepLinkRouter.class)
                .putExtra("uri", "zomato://unified-support/callback?id=c1&openedSource=help");
        Activity router = Robolectric.buildActivity(ChatSDKDeepLinkRouter.class, link).setup().get();
        Intent next = shadowOf(router).getNextStartedActivity();
        // The router passes the callback link's id, c1, as EXTRA_CONVERSATION_ID, the same extra
        // it sets for chat links.
        assertEquals("c1", next.getStringExtra("EXTRA_CONVERSATION_ID"));

        Activity callback = Robolectric.buildActivity(CallbackActivity.class, next).setup().get();
        assertTrue(StandInServer.await(() -> StandInServer.texts(callback.getWindow().getDecorView())
                .contains("We will call you shortly")));
    }

    @Test
    public void webViewShowsItsHeaderAndLoadsTheHtml() {
        // createIntent takes the HTML and the header text; the test waits for the header
        // "Policies" and then checks how the HTML was loaded.
        Intent intent = WebViewActivity.Companion.createIntent(ApplicationProvider.getApplicationContext(),
                "<p>Refund policy</p>", "Policies");
        Activity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        assertTrue(StandInServer.await(() -> StandInServer.texts(web.getWindow().getDecorView()).contains("Policies")));
        android.webkit.WebView view = web.findViewById(R.id.web_view);
        // The WebView shadow records the last loadData call, and its encoding must be "base64".
        assertEquals("base64", shadowOf(view).getLastLoadData().encoding);
    }

    @Test
    public void expandedImageLoadsTheImageAndCloseLeaves() {
        // The image path gets a one-character body; the test checks only that the URL was
        // requested, not what was drawn.
        StandInServer.answer("/chat/media/p1.png", "x");
        // as ChatMainWindowFragment.openExpandedImage builds it
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ExpandedImageActivity.class)
                .putExtra("image_path", StandInServer.url() + "chat/media/p1.png")
                .putExtra("transition_name", "t1");
        Activity image = Robolectric.buildActivity(ExpandedImageActivity.class, intent).setup().get();

        // The image request is awaited before close is tapped; isFinishing must then hold at once,
        // with no wait.
        assertTrue(StandInServer.await(() -> StandInServer.request("/chat/media/p1.png") != null));
        image.findViewById(R.id.close_icon).performClick();
        assertTrue(image.isFinishing());
    }

    @Test
    public void mediaShowcaseListsTheAttachmentsAndAnImageOpensFullSize() {
        java.util.ArrayList<ChatGenericMediaData> media = new java.util.ArrayList<>();
        // Each item carries its own image URL; p1's is the one the expanded-image intent must
        // carry after the first thumbnail is tapped.
        media.add(new ChatGenericMediaData("0", MediaType.IMAGE, null, "bill.png", false, false, StandInServer.url() + "chat/media/p1.png", "k1"));
        media.add(new ChatGenericMediaData("1", MediaType.IMAGE, null, "box.png", false, false, StandInServer.url() + "chat/media/p2.png", "k2"));
        Intent intent = MediaShowcaseActivity.Companion.createIntent(ApplicationProvider.getApplicationContext(), "2 Attachments", media);
        Activity showcase = Robolectric.buildActivity(MediaShowcaseActivity.class, intent).setup().get();

        // Waiting for the second image's request before counting gives the list time to bind both
        // rows, so getChildCount can be 2.
        assertTrue(StandInServer.await(() -> StandInServer.request("/chat/media/p2.png") != null));
        assertTrue(StandInServer.texts(showcase.getWindow().getDecorView()).contains("2 Attachments"));
        androidx.recyclerview.widget.RecyclerView list = showcase.findViewById(R.id.rv);
        assertEquals(2, list.getChildCount());
        // Tapping the first row's image_view must start ExpandedImageActivity with p1's URL as
        // image_path, the same extra expandedImageLoadsTheImageAndCloseLeaves sets.
        list.getChildAt(0).findViewById(R.id.image_view).performClick();
        Intent expanded = shadowOf(showcase).getNextStartedActivity();
        assertEquals(ExpandedImageActivity.class.getName(), expanded.getComponent().getClassName());
        assertEquals(StandInServer.url() + "chat/media/p1.png", expanded.getStringExtra("image_path"));
    }

    @Test
    public void feedbackLinkShowsTheFormAndSubmitsTheChosenRating() {
        StandInServer.answer("/support/get_token", """
                {"response":{"status":"success","access_token":{"token":"tk-1","payload":{"uid":"u1","client_id":3}}}}""");
        StandInServer.answer("/user/pubsubconfig", "{}");
        // Two ratings, 1 "Poor" and 5 "Great", each with a ratingId and a feedbackRatingId; the
        // submitted body must carry the feedbackRatingId f5, not the ratingId r5.
        StandInServer.answer("/user/users/csatForm", """
                {"success":true,"shouldShowCsat":true,"feedback":{"formTitle":"Rate your chat","questionnaireTitle":"Tell us more",
                 "questionnaireV2":[
                  {"ratingId":"r1","feedbackRatingId":"f1","rating":1,"ratingName":"Poor","unselectedImageUrl":"https://img/p0.png","selectedImageUrl":"https://img/p1.png"},
                  {"ratingId":"r5","feedbackRatingId":"f5","rating":5,"ratingName":"Great","unselectedImageUrl":"https://img/g0.png","selectedImageUrl":"https://img/g1.png"}]}}""");
        StandInServer.answer("/user/users/csat", "{\"success\":true}");
        Intent link = new Intent(ApplicationProvider.getApplicationContext(), ChatSDKDeepLinkRouter.class)
                .putExtra("uri", "zomato://unified-support/feedback?id=c1");
        Activity router = Robolectric.buildActivity(ChatSDKDeepLinkRouter.class, link).setup().get();
        Intent next = shadowOf(router).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), next.getComponent().getClassName());

        Activity feedback = Robolectric.buildActivity(FeedbackActivity.class, next).setup().get();
        assertTrue(StandInServer.await(() -> StandInServer.texts(feedback.getWindow().getDecorView()).contains("Rate your chat")));
        android.view.ViewGroup ratings = feedback.findViewById(R.id.rate_items_container);
        // One child per questionnaire entry, so 2, in answer order: child 1 is "Great", which
        // leads to f5 in the submitted body.
        assertEquals(2, ratings.getChildCount());
        ratings.getChildAt(1).performClick();
        assertTrue(StandInServer.texts(feedback.getWindow().getDecorView()).contains("Great"));
        feedback.findViewById(R.id.submit_button).performClick();
        assertTrue(StandInServer.await(() -> StandInServer.request("/user/users/csat") != null));
        // The body must match this JSON exactly, conversationId first and no other fields.
        assertEquals("{\"conversationId\":\"c1\",\"feedbackRatingId\":\"f5\"}",
                StandInServer.request("/user/users/csat").getBody().readUtf8());
    }

    @Test
    public void aTappedThumbnailInTheImagePreviewIsShownAndTheThumbnailsKeepTheirOwnImages() throws Exception {
        StandInServer.answer("/support/get_token", """
                {"response":{"status":"success","access_token":{"token":"tk-1","payload":{"uid":"u1","client_id":3}}}}""");
        StandInServer.answer("/user/pubsubconfig", "{}");
        StandInServer.answer("/user/appConfigV2", "{}");
        StandInServer.answer("/user/users/getOrCreateIssue", "{\"session\":{\"conversationId\":\"c1\",\"sessionId\":\"s1\",\"status\":\"chat\"}}");
        StandInServer.answer("/user/users/messages", "{\"hasMore\":false,\"messages\":[]}");
        Intent link = new Intent(ApplicationProvider.getApplicationContext(), ChatSDKDeepLinkRouter.class)
                .putExtra("uri", "zomato://chat?id=c1&openedSource=help");
        Activity router = Robolectric.buildActivity(ChatSDKDeepLinkRouter.class, link).setup().get();
        ChatSDKMainActivity chat = Robolectric.buildActivity(ChatSDKMainActivity.class,
                shadowOf(router).getNextStartedActivity()).setup().get();
        // Three one-byte files in the cache directory give real file URIs; their content is not an
        // image, and only the URIs are compared.
        java.util.ArrayList<String> photos = new java.util.ArrayList<>();
        for (String name : new String[] {"bill.jpg", "box.jpg", "seal.jpg"}) {
            java.io.File file = new java.io.File(chat.getCacheDir(), name);
            java.nio.file.Files.write(file.toPath(), new byte[] {1});
            photos.add(android.net.Uri.fromFile(file).toString());
        }

        // The preview is opened directly on the chat screen from the three file URIs, with LIBRARY
        // as the source and PHOTOS as the choose type.
        chat.showImagePreview(ImagePreviewFragment.ImageSource.LIBRARY, 30, 1, photos, "", null, null,
                ChatMediaChooseType.PHOTOS, 0L, 0L);
        // Idling the main looper runs the work the call posted, so the preview's views exist
        // before they are looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        androidx.recyclerview.widget.RecyclerView thumbnails = chat.findViewById(R.id.photos_recyclerview);
        // Position 0 is scrolled into view and its view holder awaited so there is an item to
        // click.
        thumbnails.scrollToPosition(0);
        assertTrue(StandInServer.await(() -> thumbnails.findViewHolderForAdapterPosition(0) != null));
        thumbnails.findViewHolderForAdapterPosition(0).itemView.performClick();
        // idleFor advances the main looper's clock by one second, running delayed work from the
        // click that await alone does not advance.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        androidx.viewpager2.widget.ViewPager2 pager = chat.findViewById(R.id.view_pager);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(thumbnails.getChildCount() > 0);
        // Each visible thumbnail must keep the URI of its own adapter position, and only position
        // 0, the tapped one, shows its border.
        for (int i = 0; i < thumbnails.getChildCount(); i++) {
            LocalImageViewHolder shown = (LocalImageViewHolder) thumbnails.getChildViewHolder(thumbnails.getChildAt(i));
            assertEquals(photos.get(shown.getAbsoluteAdapterPosition()), shown.getMediaItemData().getUri());
            assertEquals(shown.getAbsoluteAdapterPosition() == 0, shown.getImageBorder().getVisibility() == android.view.View.VISIBLE);
        }
    }

    @Test
    public void anItemSelectionStepperCountsOnFromTheQuantityTheServerGives() {
        StandInServer.answer("/support/get_token", """
                {"response":{"status":"success","access_token":{"token":"tk-1","payload":{"uid":"u1","client_id":3}}}}""");
        StandInServer.answer("/user/pubsubconfig", "{}");
        StandInServer.answer("/user/appConfigV2", "{}");
        StandInServer.answer("/user/users/getOrCreateIssue", "{\"session\":{\"conversationId\":\"c1\",\"sessionId\":\"s1\",\"status\":\"chat\"}}");
        StandInServer.answer("/user/users/messages", "{\"hasMore\":false,\"messages\":[]}");
        // One stepper_v2 option with initValue 2, interval 1 and range 0 to 5; the stepper must
        // start at 2 and step to 3.
        StandInServer.answer("/user/bot/fetchPage", """
                {"title":{"text":"Which items were missing?"},"button":{"button":{"text":"Done"}},
                 "options":[{"type":"stepper_v2","id":7,"content":{"labels":[{"text":"Garlic bread"}],
                  "action":{"type":"stepper","content":{"minValue":0,"maxValue":5,"initValue":2,"interval":1}}}}]}""");
        Intent link = new Intent(ApplicationProvider.getApplicationContext(), ChatSDKDeepLinkRouter.class)
                .putExtra("uri", "zomato://chat?id=c1&openedSource=help");
        Activity router = Robolectric.buildActivity(ChatSDKDeepLinkRouter.class, link).setup().get();
        ChatSDKMainActivity chat = Robolectric.buildActivity(ChatSDKMainActivity.class,
                shadowOf(router).getNextStartedActivity()).setup().get();

        // onItemSelected is called directly with an action of two nulls; the page answered above
        // must then load and show its stepper.
        chat.onItemSelected(new ItemSelectionV2ChatAction(null, null), "q1", "c1");
        assertTrue(StandInServer.await(() -> chat.findViewById(R.id.isv2_stepper) != null
                && chat.findViewById(R.id.isv2_stepper).isShown()));
        com.zomato.ui.atomiclib.molecules.ZStepperV2 stepper = chat.findViewById(R.id.isv2_stepper);
        assertEquals(2, stepper.getCount());
        stepper.findViewById(R.id.button_add).performClick();
        // The count is awaited to change before it is checked: one click from initValue 2 with
        // interval 1 gives 2 + 1 = 3, inside maxValue 5.
        assertTrue(StandInServer.await(() -> stepper.getCount() != 2));
        assertEquals(3, stepper.getCount());
    }
}
