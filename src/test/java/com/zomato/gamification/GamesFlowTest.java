/*
 * Robolectric tests that drive the hand cricket and trivia screens through real activities. Each
 * test has StandInServer answer the gateway paths a screen calls with JSON, builds the activity
 * from an intent, and waits until expected texts appear in its decor view. It then clicks views
 * and checks either the data of the next started intent or the bodies and query parameters of the
 * recorded requests. In the late-joiner test, the intent the trivia lobby starts is fed into
 * TriviaQuizActivity, so that screen is tested in the state the lobby hands it.
 */
package com.zomato.gamification;

import static org.junit.Assert.*;
import com.zomato.commons.helpers.BasePreferencesManager;

import android.app.Activity;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.application.zomato.app.StandInServer;
import com.zomato.gamification.handcricket.gameplay.HCGamePlayActivity;
import com.zomato.gamification.handcricket.gameplay.HCGamePlayInitModel;
import com.zomato.gamification.handcricket.lobby.HCLobbyActivity;
import com.zomato.gamification.handcricket.lobby.HCLobbyInitModel;
import com.zomato.gamification.handcricket.rewards.HCRewardsActivity;
import com.zomato.gamification.handcricket.rewards.HCRewardsInitModel;
import com.zomato.gamification.trivia.cart.TriviaCartActivity;
import com.zomato.gamification.trivia.lobby.TriviaLobbyActivity;
import com.zomato.gamification.trivia.quiz.TriviaQuizActivity;
import com.zomato.gamification.trivia.results.TriviaResultsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The runner gives each test an Android environment on the JVM, so
 * Robolectric.buildActivity(...).setup() takes a screen through create, start and resume, and
 * ShadowLooper can run or time-shift its main-thread work.
 */
@RunWith(RobolectricTestRunner.class)
public class GamesFlowTest {

    /** Signed in as login leaves the user (uid and access token), with a stored location. */
    @Before
    public void signIn() {
        // @Before runs ahead of every test method, so each test opens its screens with these
        // preference values already written.
        BasePreferencesManager.putInt(42, "uid");
        BasePreferencesManager.putString("access_token", "tok-42");
        BasePreferencesManager.putString("cached_zomato_location_v2",
                "{\"city_id\":5,\"city\":{\"id\":5,\"name\":\"Kolkata\"},\"entity_id\":10,\"entity_type\":\"subzone\",\"lat\":22.55,\"lon\":88.35}");
    }

    @Test
    public void handCricketLobbyShowsItsHeader() {
        // The lobby answer nests header_data inside "response"; the test expects both its title
        // and subtitle to reach the screen.
        StandInServer.answer("/gw/gamification/hand-cricket/lobby", """
                {"status":"success","response":{"header_data":{"title":{"text":"Hand Cricket"},
                 "subtitle":{"text":"Beat the bowler"}}}}""");
        // The lobby reads its HCLobbyInitModel from the "init_model" extra; the second argument is
        // a JSON string of query values, here src=home, and the first is left null.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), HCLobbyActivity.class)
                .putExtra("init_model", new HCLobbyInitModel(null, "{\"src\":\"home\"}"));
        Activity lobby = Robolectric.buildActivity(HCLobbyActivity.class, intent).setup().get();

        // await's result is kept rather than asserted at once, so a failure can print the recorded
        // requests and the texts on screen.
        boolean shown = StandInServer.await(() -> StandInServer.texts(lobby.getWindow().getDecorView()).contains("Hand Cricket"));
        assertTrue(StandInServer.requests() + " " + StandInServer.texts(lobby.getWindow().getDecorView()), shown);
        assertTrue(StandInServer.texts(lobby.getWindow().getDecorView()).contains("Beat the bowler"));
    }

    @Test
    public void triviaLobbyShowsTheServersLobbyAndItsReminderButtonRunsItsAction() {
        // The answer holds one coupon snippet with two items, a bottom container, and a bottom
        // button whose click action is a deeplink; every one of these texts is checked, and so is
        // the deeplink the button starts.
        StandInServer.answer("/gw/gamification/trivia/lobby", """
                {"status":"success","navigation_data":{"title":{"text":"Zomato Trivia"}},
                 "results":[{"layout_config":{"snippet_type":"gamification_coupon_snippet_type_1"},
                   "gamification_coupon_snippet_type_1":{"items":[
                     {"id":"a","top_container":{"title":{"text":"Win 500 coins"}}},
                     {"id":"b","top_container":{"title":{"text":"Free delivery for a week"}}}]}}],
                 "bottom_container":{"title":{"text":"The quiz starts at 8 pm"},"subtitle":{"text":"Ten questions, one winner"}},
                 "bottom_button":{"text":"Remind me at 8 pm",
                   "click_action":{"type":"deeplink","deeplink":{"url":"zomato://trivia_lobby?remind=1"}}}}""");
        // Both trailing arguments are null, so no query JSON travels with the lobby intent;
        // compare the late-joiner test, which passes the link's query as JSON.
        Intent intent = GamificationConstants.INSTANCE.createIntentForDeeplink(ApplicationProvider.getApplicationContext(), null, null);
        Activity lobby = Robolectric.buildActivity(TriviaLobbyActivity.class, intent).setup().get();

        // The button's text is awaited first; once it shows, the other texts are checked without
        // waiting again.
        boolean shown = StandInServer.await(() -> StandInServer.texts(lobby.getWindow().getDecorView()).contains("Remind me at 8 pm"));
        assertTrue(StandInServer.requests() + " " + StandInServer.texts(lobby.getWindow().getDecorView()), shown);
        assertTrue(StandInServer.texts(lobby.getWindow().getDecorView()).toString(), StandInServer.texts(lobby.getWindow().getDecorView()).containsAll(
                java.util.List.of("Zomato Trivia", "Win 500 coins", "Free delivery for a week", "The quiz starts at 8 pm", "Ten questions, one winner")));
        // The click's work is posted, so idleMainLooper runs it before the started intent is read.
        lobby.findViewById(com.application.zomato.R.id.button_bottom).performClick();
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity takes the next intent the activity started; its data must equal
        // the button's deeplink URL exactly.
        assertEquals("zomato://trivia_lobby?remind=1", shadowOf(lobby).getNextStartedActivity().getData().toString());
    }

    @Test
    public void aLateJoinerGoesFromTheLobbyToTheQuizAndAnswersItsQuestion() {
        // Timeline traced: pre-game 500, start 1000, end 900000; the status answer below gives
        // current time 2000, so 1000 < 2000 < 900000 puts the user inside a running game, the case
        // that should lead straight to the quiz.
        StandInServer.answer("/gw/gamification/trivia/lobby", """
                {"status":"success","navigation_data":{"title":{"text":"Zomato Trivia"}},
                 "game_start_timestamp":1000,"game_end_timestamp":900000,"pre_game_timestamp":500,
                 "polling_data":{"polling_time":60000,"api":{"url":"gw/gamification/trivia/server-status"}}}""");
        // polling_data names this path without its leading slash; its current_time_stamp of 2000
        // is the only clock the lobby gets in this test.
        StandInServer.answer("/gw/gamification/trivia/server-status", "{\"status\":\"success\",\"current_time_stamp\":2000}");
        // The metadata answer gives game_id g1, a completion deeplink, a 30 duration, an empty
        // video_config, and a timeline with one quiz page keyed "1": single-choice question q1
        // with options o1 and o2.
        StandInServer.answer("/gw/gamification/trivia/metadata", """
                {"status":"success","game_id":"g1","navigation_data":{"title":{"text":"Quiz hour"}},
                 "completion_action":{"type":"deeplink","deeplink":{"url":"zomato://trivia/results"}},
                 "total_game_duration":30,"video_config":{},
                 "event_timeline":{"1":{"id":"p1","type":"quiz_page_type_1","quiz_page_type_1":{
                   "question":{"text":"Where was the masala dosa born?"},
                   "options":{"id":"q1","type":"single","items":[{"id":"o1","title":{"text":"Udupi"}},{"id":"o2","title":{"text":"Mysuru"}}]}}}}}""");
        StandInServer.answer("/gw/gamification/trivia/submit", "{\"status\":\"success\"}");
        // as DeepLinkRouter builds it for zomato://trivia?source=home: the link's query as JSON
        Intent intent = GamificationConstants.INSTANCE.createIntentForDeeplink(ApplicationProvider.getApplicationContext(), null, "{\"source\":\"home\"}");
        Activity lobby = Robolectric.buildActivity(TriviaLobbyActivity.class, intent).setup().get();

        // peekNextStartedActivity only looks, leaving the intent in place to be taken by
        // getNextStartedActivity below.
        assertTrue(StandInServer.requests().toString(), StandInServer.await(() -> shadowOf(lobby).peekNextStartedActivity() != null));
        // no quiz video cached yet: the code reports a low-internet state
        assertEquals("{\"source\":\"home\",\"current_state\":\"low_internet\"}", StandInServer.request("/gw/gamification/trivia/metadata").getBody().readUtf8());
        // The started intent must target TriviaQuizActivity; it is then built unchanged into that
        // activity.
        Intent quizIntent = shadowOf(lobby).getNextStartedActivity();
        assertEquals(TriviaQuizActivity.class.getName(), quizIntent.getComponent().getClassName());
        Activity quiz = Robolectric.buildActivity(TriviaQuizActivity.class, quizIntent).setup().get();
        // Passing 2 seconds moves the main looper's clock forward and runs delayed work that falls
        // due in that span, before the question is looked for.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(StandInServer.await(() -> StandInServer.texts(quiz.getWindow().getDecorView()).contains("Where was the masala dosa born?")));
        assertTrue(StandInServer.texts(quiz.getWindow().getDecorView()).containsAll(java.util.List.of("Udupi", "Mysuru", "Quiz hour")));

        // Child 0 of cl_trivia_container is not an option: clicking child 1 must send answer_id
        // o1, and child 2 holds the other option.
        android.view.ViewGroup options = quiz.findViewById(com.application.zomato.R.id.cl_trivia_container);
        options.getChildAt(1).performClick();
        // The click must post the answer to submit; the body pairs the option and question ids and
        // the question type from the metadata with game_id g1.
        assertTrue(StandInServer.await(() -> StandInServer.request("/gw/gamification/trivia/submit") != null));
        assertEquals("{\"answer_id\":\"o1\",\"question_id\":\"q1\",\"question_type\":\"single\",\"game_id\":\"g1\"}",
                StandInServer.request("/gw/gamification/trivia/submit").getBody().readUtf8());
        assertFalse(options.getChildAt(2).isEnabled()); // the other option is locked
    }

    @Test
    public void aLobbyOpenedAfterTheGameEndedFetchesItsPageOnceMoreAndStartsNoQuiz() {
        // Here game_end_timestamp is 1500, and the status answer's 2000 is past it, so the game is
        // already over when the lobby loads.
        StandInServer.answer("/gw/gamification/trivia/lobby", """
                {"status":"success","navigation_data":{"title":{"text":"Zomato Trivia"}},
                 "game_start_timestamp":1000,"game_end_timestamp":1500,"pre_game_timestamp":500,
                 "polling_data":{"polling_time":60000,"api":{"url":"gw/gamification/trivia/server-status"}}}""");
        StandInServer.answer("/gw/gamification/trivia/server-status", "{\"status\":\"success\",\"current_time_stamp\":2000}");
        // "{}" sends an empty query JSON.
        Intent intent = GamificationConstants.INSTANCE.createIntentForDeeplink(ApplicationProvider.getApplicationContext(), null, "{}");
        Activity lobby = Robolectric.buildActivity(TriviaLobbyActivity.class, intent).setup().get();

        // Two status calls are awaited before the lobby count: the first poll triggers the page's
        // second fetch, whose load starts the second poll.
        assertTrue(StandInServer.await(() -> calls("/gw/gamification/trivia/server-status") == 2));
        // The first status answer (past the game's end) asks for the page again, whose answer starts the poll once more.
        assertTrue(StandInServer.await(() -> calls("/gw/gamification/trivia/lobby") == 2));
        // idleMainLooper without a duration runs only work already due and does not move the
        // clock, so the 60000 ms polling_time is never reached; the counts must still be 2
        // afterwards.
        ShadowLooper.idleMainLooper();
        assertEquals(2, calls("/gw/gamification/trivia/lobby"));
        assertEquals(2, calls("/gw/gamification/trivia/server-status")); // one poll a loaded page, none while it loads
        // No metadata request and no started activity: a game that has ended never fetches or
        // opens the quiz.
        assertEquals(0, calls("/gw/gamification/trivia/metadata"));
        assertNull(shadowOf(lobby).peekNextStartedActivity());
    }

    /**
     * Counts recorded requests whose encoded path equals path; encodedPath excludes the query
     * string, so a request with query parameters still matches its bare path.
     */
    private static long calls(String path) {
        return StandInServer.requests().stream().filter(r -> r.getRequestUrl().encodedPath().equals(path)).count();
    }

    /** A results/cart page: two coupons of one coupon list, the toolbar, the bottom band and the cart's payment setup. */
    private static final String PAGE = """
            {"status":"success","navigation_data":{"title":{"text":"Your rewards"}},
             "results":[{"layout_config":{"snippet_type":"gamification_coupon_snippet_type_1"},
               "gamification_coupon_snippet_type_1":{"items":[
                 {"id":"a","top_container":{"title":{"text":"Flat 50 off"}}},
                 {"id":"b","top_container":{"title":{"text":"Free delivery"}}}]}}],
             "bottom_container":{"title":{"text":"Play again tomorrow"},
               "button_loader":{"primary_title":{"text":"Go home"},
                 "click_action":{"type":"deeplink","deeplink":{"url":"zomato://trivia/lobby"}}}},
             "cart":{"service_type":"GAMIFICATION_SERVICE","country_id":1,"amount":"10"}}""";

    @Test
    public void triviaResultsShowTheRewardsAndTheButtonOpensItsLink() {
        // The results screen reads PAGE; the test expects the toolbar title, a coupon, the bottom
        // band title and the button_loader's primary title, then the button's deeplink.
        StandInServer.answer("/gw/gamification/trivia/results", PAGE);
        // A plain intent with no extras is enough for the results screen to fetch its page.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TriviaResultsActivity.class);
        Activity results = Robolectric.buildActivity(TriviaResultsActivity.class, intent).setup().get();

        assertTrue(StandInServer.await(() -> StandInServer.texts(results.getWindow().getDecorView()).contains("Free delivery")));
        assertTrue(StandInServer.texts(results.getWindow().getDecorView()).containsAll(
                java.util.List.of("Your rewards", "Flat 50 off", "Play again tomorrow", "Go home")));
        results.findViewById(com.application.zomato.R.id.button_bottom).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("zomato://trivia/lobby", shadowOf(results).getNextStartedActivity().getData().toString());
    }

    @Test
    public void triviaCartShowsThePageAndAsksThePaymentKitForTheDefaultMethod() {
        // The cart fetches PAGE from the lobby path, and its "cart" block, with amount "10", is
        // expected to reach get_user_default_payment.
        StandInServer.answer("/gw/gamification/trivia/lobby", PAGE);
        StandInServer.answer("/get_user_default_payment", "{\"status\":\"success\"}");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TriviaCartActivity.class);
        Activity cart = Robolectric.buildActivity(TriviaCartActivity.class, intent).setup().get();

        // The text "Payment add payment" is awaited as the sign that the payment part has
        // rendered, before the page texts and the payment request are checked.
        assertTrue(StandInServer.await(() -> StandInServer.texts(cart.getWindow().getDecorView()).contains("Payment add payment")));
        assertTrue(StandInServer.texts(cart.getWindow().getDecorView()).containsAll(
                java.util.List.of("Your rewards", "Flat 50 off", "Free delivery")));
        String body = StandInServer.request("/get_user_default_payment").getBody().readUtf8();
        // The payment request body must contain amount=10, the cart's amount from PAGE.
        assertTrue(body, body.contains("amount=10"));
    }

    @Test
    public void aTriviaPageErrorShowsTheServersMessage() {
        // A "failed" status with a message: the screen must show that message and, as isFinishing
        // stays false, keep the activity open.
        StandInServer.answer("/gw/gamification/trivia/results", "{\"status\":\"failed\",\"message\":\"Results are not out yet\"}");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TriviaResultsActivity.class);
        Activity results = Robolectric.buildActivity(TriviaResultsActivity.class, intent).setup().get();

        assertTrue(StandInServer.await(() -> StandInServer.texts(results.getWindow().getDecorView()).contains("Results are not out yet")));
        assertFalse(results.isFinishing());
    }

    @Test
    public void handCricketRewardsShowTheRewardAndCollectRunsTheCompletionAction() {
        // One reward of type STATE_2 with a title, a top title and a "Collect" bottom button, plus
        // a completion deeplink the button is expected to run.
        StandInServer.answer("/gw/gamification/hand-cricket/view-post-match-rewards", """
                {"status":"success","response":{"navigation_data":{"title":{"text":"Match rewards"}},
                 "rewards":[{"type":"STATE_2","STATE_2":{"title":{"text":"You won 20 coins"},"top_title":{"text":"Well played"},
                   "bottom_button":{"title":{"text":"Collect"}}}}],
                 "completion_action":{"type":"deeplink","deeplink":{"url":"zomato://trivia/lobby"}}}}""");
        // A plain Activity is built only to be the context createIntent needs.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The init model's second argument is JSON carrying match_id m1, which the test later
        // expects as the match_id query parameter of the rewards request.
        Intent intent = HCRewardsActivity.Companion.createIntent(from, new HCRewardsInitModel("post_match", "{\"match_id\":\"m1\"}"));
        Activity rewards = Robolectric.buildActivity(HCRewardsActivity.class, intent).setup().get();

        assertTrue(StandInServer.await(() -> StandInServer.texts(rewards.getWindow().getDecorView()).contains("You won 20 coins")));
        assertTrue(StandInServer.texts(rewards.getWindow().getDecorView()).containsAll(java.util.List.of("Match rewards", "Well played")));
        assertEquals("m1", StandInServer.request("/gw/gamification/hand-cricket/view-post-match-rewards").getRequestUrl().queryParameter("match_id"));
        // Five seconds of looper time let the reward animate in; the button's alpha must then be
        // 1, within 0.01.
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(1f, rewards.findViewById(com.application.zomato.R.id.bottom_button).getAlpha(), 0.01f);
        // After the click another five seconds run, and the next started intent must carry the
        // completion_action's deeplink.
        rewards.findViewById(com.application.zomato.R.id.bottom_button).performClick();
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("zomato://trivia/lobby", shadowOf(rewards).getNextStartedActivity().getData().toString());
    }

    /** A reward without a bottom button animates in with the button left hidden. */
    @Test
    public void aHandCricketRewardWithoutAButtonShowsNoButton() {
        // The same reward answer, but STATE_2 has no bottom_button.
        StandInServer.answer("/gw/gamification/hand-cricket/view-post-match-rewards", """
                {"status":"success","response":{"navigation_data":{"title":{"text":"Match rewards"}},
                 "rewards":[{"type":"STATE_2","STATE_2":{"title":{"text":"You won 20 coins"},"top_title":{"text":"Well played"}}}],
                 "completion_action":{"type":"deeplink","deeplink":{"url":"zomato://trivia/lobby"}}}}""");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = HCRewardsActivity.Companion.createIntent(from, new HCRewardsInitModel("post_match", "{\"match_id\":\"m1\"}"));
        Activity rewards = Robolectric.buildActivity(HCRewardsActivity.class, intent).setup().get();

        assertTrue(StandInServer.await(() -> StandInServer.texts(rewards.getWindow().getDecorView()).contains("You won 20 coins")));
        // GONE, not just INVISIBLE, is required: the button takes no space.
        assertEquals(android.view.View.GONE, rewards.findViewById(com.application.zomato.R.id.bottom_button).getVisibility());
    }

    /**
     * Builds a game-state answer: game_id g1, postback_params "pb", and one state whose bottom
     * text is text and whose bottom_images are two identical tiles whose click action is
     * get_next_state. text is spliced in unescaped, so it must hold no quotes or backslashes.
     */
    private static String matchState(String text) {
        String tile = "{\"state\":\"default\",\"default_image\":{\"url\":\"https://img/n.png\"},\"click_action\":{\"type\":\"get_next_state\"}}";
        return "{\"status\":\"success\",\"game_id\":\"g1\",\"postback_params\":\"pb\",\"states\":[{\"bottom_text_container\":{\"title\":{\"text\":\""
                + text + "\"}},\"bottom_images\":[" + tile + "," + tile + "]}]}";
    }

    @Test
    public void handCricketGameStartsTheMatchAndATileFetchesTheNextState() {
        // start-game answers "Pick a number" and update-game-status answers "Out! Bot wins", so
        // the texts show which call the screen last rendered.
        StandInServer.answer("/gw/gamification/hand-cricket/start-game", matchState("Pick a number"));
        StandInServer.answer("/gw/gamification/hand-cricket/update-game-status", matchState("Out! Bot wins"));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // A default HCGamePlayInitModel carries no match details.
        Intent intent = HCGamePlayActivity.Companion.createIntent(from, new HCGamePlayInitModel());
        Activity game = Robolectric.buildActivity(HCGamePlayActivity.class, intent).setup().get();

        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS); // the matching intro before the match starts
        assertTrue(StandInServer.await(() -> StandInServer.texts(game.getWindow().getDecorView()).contains("Pick a number")));
        // Child 1 of bottom_image_grid is clicked; both tiles share the same get_next_state
        // action.
        android.view.ViewGroup tiles = game.findViewById(com.application.zomato.R.id.bottom_image_grid);
        tiles.getChildAt(1).performClick();
        assertTrue(StandInServer.await(() -> StandInServer.texts(game.getWindow().getDecorView()).contains("Out! Bot wins")));
        // The update request body must echo postback_params and game_id from the start-game
        // answer.
        assertEquals("{\"postback_params\":\"pb\",\"game_id\":\"g1\"}",
                StandInServer.request("/gw/gamification/hand-cricket/update-game-status").getBody().readUtf8());
    }
}
