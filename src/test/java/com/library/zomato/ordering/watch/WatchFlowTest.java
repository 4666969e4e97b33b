/*
 * Tests the watch pages. TvShowDetailActivity fetches /watch/binge with the show id from its
 * queryParams extra, shows the header and the episode tabs, and its play button starts
 * FullScreenVideoPlayer1Activity with serialized page data. Other tests start that player, the
 * playlist player and the single-video player from intents. They check that each ExoPlayer is
 * bound to the page's player view, that pause and play keep the view model in step, and that
 * closing returns RESULT_OK. signIn runs before each test, and tests that build a player release
 * it at the end. Error tests cover a 500 and a non-JSON answer, and one test follows the
 * repository's status stream through overlapping reloads.
 */
package com.library.zomato.ordering.watch;

import static org.junit.Assert.assertEquals;
import com.zomato.commons.helpers.BasePreferencesManager;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.application.zomato.app.StandInServer;
import com.google.android.exoplayer2.ExoPlayer;
import com.library.zomato.ordering.fullScreenVideoType1.domain.FullScreenVideoSnippetVM;
import com.library.zomato.ordering.fullScreenVideoType1.view.FullScreenVideoPlayer0Activity;
import com.library.zomato.ordering.fullScreenVideoType1.view.FullScreenVideoPlayer0Fragment;
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1Activity;
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1VM;
import com.library.zomato.commonskit.CommonsKitHelper;
import com.zomato.ui.lib.organisms.snippets.video.data.VideoAllControlsType1Data;
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1PageData;
import com.library.zomato.ordering.watch.fullScreenVideoPlayer2.FullScreenVideoPlayer2Activity;
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailActivity;
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailRepository;
import com.zomato.commons.network.Resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The watch pages: a show's page lists its episodes by tab and its play button opens the full screen player. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1024dp")
public class WatchFlowTest {

    static final String SHOW = """
            {"header":{"image":{"url":"https://img/a.png"},"show_play":1,
               "cover_image_data":{"bottom_left_top_data":{"text":{"text":"Kitchen Tales"}},
                                   "top_left_top_data":{"text":{"text":"2 seasons"}}}},
             "bottom_sheet":{
              "tabs":[{"title":{"text":"Episodes"},"snippets":[
                {"layout_config":{"snippet_type":"image_text_snippet_type_20"},"image_text_snippet_type_20":
                  {"title":{"text":"Pilot"},"media":{"id":"v1","url":"https://v/1.mp4","aspect_ratio":1.7}}},
                {"layout_config":{"snippet_type":"image_text_snippet_type_20"},"image_text_snippet_type_20":
                  {"title":{"text":"The Oven"},"media":{"id":"v2","url":"https://v/2.mp4","aspect_ratio":1.7}}}]},
               {"title":{"text":"Extras"},"snippets":[]}]}}""";

    /** A show whose tabs hold seasons as well as their own snippets; the first season is on its second episode. */
    static final String SEASONS = """
            {"header":{"show_play":1,"cover_image_data":{"bottom_left_top_data":{"text":{"text":"Kitchen Tales"}}}},
             "bottom_sheet":{
              "tabs":[{"title":{"text":"Episodes"},"active_index":0,
                "seasons":[{"title":{"text":"Season 1"},"active_index":1,"snippets":[
                  {"layout_config":{"snippet_type":"image_text_snippet_type_20"},"image_text_snippet_type_20":
                    {"title":{"text":"Pilot"},"media":{"id":"s1","url":"https://v/s1.mp4","aspect_ratio":1.7}}},
                  {"layout_config":{"snippet_type":"image_text_snippet_type_20"},"image_text_snippet_type_20":
                    {"title":{"text":"The Oven"},"media":{"id":"s2","url":"https://v/s2.mp4","aspect_ratio":1.7}}}]}],
                "snippets":[
                  {"layout_config":{"snippet_type":"image_text_snippet_type_20"},"image_text_snippet_type_20":
                    {"title":{"text":"Trailer"},"media":{"id":"t1","url":"https://v/t1.mp4","aspect_ratio":1.7}}}]},
               {"title":{"text":"Extras"},
                "seasons":[{"title":{"text":"Bonus"},"snippets":[
                  {"layout_config":{"snippet_type":"image_text_snippet_type_20"},"image_text_snippet_type_20":
                    {"title":{"text":"Behind the pass"},"media":{"id":"b1","url":"https://v/b1.mp4","aspect_ratio":1.7}}}]}],
                "snippets":[]}]}}""";

    /** The stand-in's media answer: the request is what counts, not decoding. */
    static final String MEDIA = "not a real video";

    /**
     * Opens the show page with show_id 7 in the queryParams map, which becomes the binge request's
     * query string.
     */
    static TvShowDetailActivity openShow() {
        HashMap<String, String> query = new HashMap<>();
        query.put("show_id", "7");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TvShowDetailActivity.class)
                .putExtra("queryParams", query);
        return Robolectric.buildActivity(TvShowDetailActivity.class, intent).setup().get();
    }

    /** Signed in as login leaves the user (uid and access token), with a stored location. */
    @Before
    public void signIn() {
        // putInt takes the value first and the key second here, the reverse of putString.
        BasePreferencesManager.putInt(42, "uid");
        BasePreferencesManager.putString("access_token", "tok-42");
        BasePreferencesManager.putString("cached_zomato_location_v2",
                "{\"city_id\":5,\"city\":{\"id\":5,\"name\":\"Kolkata\"},\"entity_id\":10,\"entity_type\":\"subzone\",\"lat\":22.55,\"lon\":88.35}");
    }

    @Test
    public void showPageListsItsEpisodesAndPlayOpensThePlayer() {
        StandInServer.answer("/watch/binge", SHOW);
        TvShowDetailActivity show = openShow();

        View root = show.getWindow().getDecorView();
        assertTrue(StandInServer.await(() -> StandInServer.texts(root).contains("The Oven")));
        assertTrue(StandInServer.texts(root).containsAll(List.of("Kitchen Tales", "2 seasons", "Episodes", "Extras", "Pilot")));
        // The show_id from the extra reaches the server as the query, so the full path is
        // /watch/binge?show_id=7.
        assertEquals("/watch/binge?show_id=7", StandInServer.request("/watch/binge").getPath());

        show.playButton.performClick();
        // Runs the main looper's pending tasks so the player's start has happened before the
        // started intent is read.
        ShadowLooper.idleMainLooper();
        Intent player = shadowOf(show).getNextStartedActivity();
        assertEquals(FullScreenVideoPlayer1Activity.class.getName(), player.getComponent().getClassName());
        FullScreenVideoPlayer1PageData page = (FullScreenVideoPlayer1PageData) player.getSerializableExtra("page_data");
        // The two episodes of the first tab give two media entries.
        assertEquals(2, page.getMediaList().size());
    }

    @Test
    public void playerPlaysTheFirstEpisodeAndCloseHandsThePageBack() {
        StandInServer.answer("/watch/binge", SHOW.replace("https://v/", StandInServer.url() + "watch/v/"));
        StandInServer.answer("/watch/v/1.mp4", MEDIA);
        TvShowDetailActivity show = openShow();
        assertTrue(StandInServer.await(() -> StandInServer.texts(show.getWindow().getDecorView()).contains("The Oven")));
        show.playButton.performClick();
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(show).getNextStartedActivity();

        // The intent the show page started builds the player, so it carries the same page data.
        FullScreenVideoPlayer1Activity player = Robolectric.buildActivity(FullScreenVideoPlayer1Activity.class, intent).setup().get();
        assertTrue(StandInServer.await(() -> StandInServer.texts(player.getWindow().getDecorView()).contains("Pilot")));
        assertNotNull(player.getPageVM().getVideoVM());
        // The first episode's player is made on the page's player view, asks the stand-in for the media and plays;
        // a tap on the play/pause area pauses it and the page's state follows, a second tap plays it again.
        FullScreenVideoPlayer1VM vm = player.getPageVM().getVideoVM();
        // The list of all recorded requests serves as the failure message.
        assertNotNull(StandInServer.requests().toString(), StandInServer.request("/watch/v/1.mp4"));
        ExoPlayer exo = vm.getPlayerHelper().getPlayable().getPlayer();
        // assertSame requires the very player instance the view model holds to be attached to the
        // page's player view.
        assertSame(exo, player.getBinding().layoutVideoBaseIncludeId.playerView.getPlayer());
        assertTrue(exo.getPlayWhenReady() && vm.isPlaying());
        View pausePlay = player.getBinding().pausePlayRewindForward;
        // An ACTION_UP at (1, 1) is dispatched straight to the area; each one toggles playback, so
        // the first pauses and the second resumes.
        pausePlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertFalse(exo.getPlayWhenReady() || vm.isPlaying());
        pausePlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertTrue(exo.getPlayWhenReady() && vm.isPlaying());

        player.getBinding().crossButton.performClick();
        assertTrue(player.isFinishing());
        // The cross closes with RESULT_OK and puts the page data under tv_show_page_data for the
        // show page.
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
        assertNotNull(shadowOf(player).getResultIntent().getSerializableExtra("tv_show_page_data"));
        vm.releasePlayer(); // the player's playback thread ends with the test
    }

    @Test
    public void playlistShowsItsVideosAndShareReportsTheChosenAppToTheReceiver() {
        StandInServer.answer("/watch/playlist", """
                {"title":{"text":"Chef picks"},"share_data":{"text":"Watch","link":"https://z/p"},"active_index":0,
                 "results":[
                  {"layout_config":{"snippet_type":"video_text_snippet_type_2"},"video_text_snippet_type_2":
                    {"title":{"text":"Biryani 101"},"media":{"id":"v1","url":"https://v/1.mp4","aspect_ratio":0.56}}},
                  {"layout_config":{"snippet_type":"video_text_snippet_type_2"},"video_text_snippet_type_2":
                    {"title":{"text":"Dosa art"},"media":{"id":"v2","url":"https://v/2.mp4","aspect_ratio":0.56}}}]}""");
        HashMap<String, String> query = new HashMap<>();
        query.put("playlist_id", "p1");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), FullScreenVideoPlayer2Activity.class)
                .putExtra("queryParams", query);
        FullScreenVideoPlayer2Activity playlist = Robolectric.buildActivity(FullScreenVideoPlayer2Activity.class, intent).setup().get();

        assertTrue(StandInServer.await(() -> StandInServer.texts(playlist.getWindow().getDecorView()).contains("Chef picks")));
        // The two results give two adapter items.
        assertEquals(2, playlist.rv.getAdapter().getItemCount());
        assertTrue(StandInServer.texts(playlist.getWindow().getDecorView()).contains("Dosa art"));
        // The playlist_id from the extra is sent as a query parameter.
        assertEquals("p1", StandInServer.request("/watch/playlist").getRequestUrl().queryParameter("playlist_id"));

        playlist.shareButton.performClick();
        // Share starts a chooser whose EXTRA_INTENT is the send intent.
        Intent chooser = shadowOf(playlist).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Watch https://z/p", send.getStringExtra(Intent.EXTRA_TEXT));
        // The chooser carries an IntentSender for its result, which is how the picked app reaches
        // the receiver.
        assertNotNull(chooser.getExtras().get("android.intent.extra.CHOOSER_RESULT_INTENT_SENDER"));
        // the chooser reports the picked app to the manifest's VideoShareReceiver
        Intent picked = new Intent(ApplicationProvider.getApplicationContext(), VideoShareReceiver.class)
                .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, new android.content.ComponentName("com.whatsapp", "com.whatsapp.Main"));
        // Exactly one receiver resolves for this explicit intent, so the manifest declares
        // VideoShareReceiver.
        assertEquals(1, ApplicationProvider.getApplicationContext().getPackageManager().queryBroadcastReceivers(picked, 0).size());
        ApplicationProvider.getApplicationContext().sendBroadcast(picked);
        ShadowLooper.idleMainLooper();
        // Handling the broadcast must leave the playlist open.
        assertFalse(playlist.isFinishing());
    }

    @Test
    public void fullScreenPlayerPlaysTheSnippetsVideoAndBackReturnsOk() {
        StandInServer.answer("/watch/v/1.mp4", MEDIA);
        // A bare Activity acts as the starter, so the started intent can be read from its shadow.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The app's Gson parses the video data with its url pointing at StandInServer, so the
        // player's media request is recorded.
        VideoAllControlsType1Data video = CommonsKitHelper.getGson().fromJson(
                "{\"id\":\"v1\",\"url\":\"" + StandInServer.url() + "watch/v/1.mp4\",\"aspect_ratio\":1.7}", VideoAllControlsType1Data.class);
        // as a video snippet's full screen tap starts it (SnippetInteractionProvider.FullScreenLambda)
        FullScreenVideoPlayer0Activity.Companion.start(from, video, null, 2, 0, 0);
        Intent intent = shadowOf(from).getNextStartedActivity();
        FullScreenVideoPlayer0Activity player = Robolectric.buildActivity(FullScreenVideoPlayer0Activity.class, intent).setup().get();

        // The page fragment is found under the tag fragment_tag.
        FullScreenVideoPlayer0Fragment page = (FullScreenVideoPlayer0Fragment) player.getSupportFragmentManager().findFragmentByTag("fragment_tag");
        // The snippet view model is created asynchronously, so it is awaited before use.
        assertTrue(StandInServer.await(() -> page.getViewModel().getVideoSnippet() != null));
        FullScreenVideoSnippetVM snippet = page.getViewModel().getVideoSnippet();
        assertEquals(StandInServer.url() + "watch/v/1.mp4", snippet.getVideoData().getUrl());
        // The snippet's player is made on the page's player view, asks the stand-in for the media and plays;
        // the play/pause button pauses it and plays it again, the page's state following.
        assertNotNull(StandInServer.requests().toString(), StandInServer.request("/watch/v/1.mp4"));
        ExoPlayer exo = snippet.getPlayerHelper().getPlayable().getPlayer();
        assertSame(exo, page.binding.videoSnippet.includedControls.playerView.getPlayer());
        assertTrue(exo.getPlayWhenReady() && snippet.isPlaying());
        page.binding.videoSnippet.playPauseButton.performClick();
        assertFalse(exo.getPlayWhenReady() || snippet.isPlaying());
        page.binding.videoSnippet.playPauseButton.performClick();
        assertTrue(exo.getPlayWhenReady() && snippet.isPlaying());
        // Back closes the player with RESULT_OK.
        player.onBackPressed();
        assertTrue(player.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
        snippet.releasePlayer(); // the player's playback thread ends with the test
    }

    @Test
    public void aShowPageErrorShowsTheErrorOverlay() {
        // A 500 on the show request must show the error overlay, hide the play button and keep the
        // activity open.
        StandInServer.answer("/watch/binge", 500, "{}");
        TvShowDetailActivity show = openShow();

        assertTrue(StandInServer.await(() -> StandInServer.texts(show.overlay).contains("Something went wrong")));
        assertEquals(View.GONE, show.playButton.getVisibility());
        assertFalse(show.isFinishing());
    }

    @Test
    public void playOnAShowWithSeasonsOpensOnePlayerOnTheFirstSeasonsActiveEpisode() {
        StandInServer.answer("/watch/binge", SEASONS);
        TvShowDetailActivity show = openShow();
        assertTrue(StandInServer.await(() -> StandInServer.texts(show.getWindow().getDecorView()).contains("The Oven")));

        show.playButton.performClick();
        ShadowLooper.idleMainLooper();
        // the last player started, the one on top, plays the first season's active episode
        Intent player = shadowOf(show).getNextStartedActivity();
        assertEquals(FullScreenVideoPlayer1Activity.class.getName(), player.getComponent().getClassName());
        FullScreenVideoPlayer1PageData page = (FullScreenVideoPlayer1PageData) player.getSerializableExtra("page_data");
        assertEquals(1, page.getIndex());
        assertEquals("https://v/s2.mp4", page.getMediaList().get(page.getIndex()).getUrl());
        // one tap, one player: no second one for the other tab's season or the tab's own snippets
        assertNull(shadowOf(show).getNextStartedActivity());
    }

    @Test
    public void playOpensThePlayerWhenAnEpisodeHasNoMediaYet() {
        // Replaces Pilot's media with a Coming soon subtitle, so the first episode has no media.
        StandInServer.answer("/watch/binge", SHOW.replace(
                "\"media\":{\"id\":\"v1\",\"url\":\"https://v/1.mp4\",\"aspect_ratio\":1.7}", "\"subtitle\":{\"text\":\"Coming soon\"}"));
        TvShowDetailActivity show = openShow();
        assertTrue(StandInServer.await(() -> StandInServer.texts(show.getWindow().getDecorView()).contains("The Oven")));

        show.playButton.performClick();
        ShadowLooper.idleMainLooper();
        Intent player = shadowOf(show).getNextStartedActivity();
        FullScreenVideoPlayer1PageData page = (FullScreenVideoPlayer1PageData) player.getSerializableExtra("page_data");
        // Both episodes still give entries, and entry 1 is The Oven's 2.mp4 url.
        assertEquals(2, page.getMediaList().size());
        assertEquals("https://v/2.mp4", page.getMediaList().get(1).getUrl());
    }

    @Test
    public void aShowAnswerThatIsNotJsonShowsTheErrorOverlay() {
        // An HTML error page that does not parse as JSON must lead to the same overlay and hidden
        // play button as a 500.
        StandInServer.answer("/watch/binge", "<html><body>502 Bad Gateway</body></html>");
        TvShowDetailActivity show = openShow();

        assertTrue(StandInServer.await(() -> StandInServer.texts(show.overlay).contains("Something went wrong")));
        assertEquals(View.GONE, show.playButton.getVisibility());
    }

    @Test
    public void aReloadThatCancelsAPendingOneGoesFromLoadingToTheNewAnswerWithNoError() throws InterruptedException {
        StandInServer.answer("/watch/binge", SHOW);
        TvShowDetailActivity show = openShow();
        assertTrue(StandInServer.await(() -> StandInServer.texts(show.getWindow().getDecorView()).contains("The Oven")));
        TvShowDetailRepository page = show.getViewModel().getRepository();
        List<Resource.Status> shown = new ArrayList<>();
        // LiveData hands a new observer its current value, so the first recorded status is the
        // SUCCESS of the page that is already loaded.
        page.getResultLiveData().observeForever(result -> shown.add(result.status));

        // a reload shows loading (main looper run only up to that), and its answer comes back but waits for
        // the main thread...
        page.fetchDetails();
        // Runs main looper tasks one at a time and stops at LOADING, so the reload's answer is not
        // yet delivered.
        while (shown.get(shown.size() - 1) != Resource.Status.LOADING) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Polls up to 500 times at 10 ms, about 5 s, until the reload's request reaches the
        // server; the count includes the first load, hence 2.
        for (int i = 0; i < 500 && bingeRequests() < 2; i++) {
            Thread.sleep(10);
        }
        // Gives the reload's answer time to arrive and wait for the main thread.
        Thread.sleep(300);
        // ...when the page reloads again, cancelling it: loading, then the new answer, and no error between
        page.fetchDetails();
        assertTrue(StandInServer.await(() -> shown.get(shown.size() - 1) == Resource.Status.SUCCESS));
        // Worked: the first load's SUCCESS, a LOADING for each of the two reloads, then the second
        // reload's SUCCESS, with no error between.
        assertEquals(List.of(Resource.Status.SUCCESS, Resource.Status.LOADING, Resource.Status.LOADING, Resource.Status.SUCCESS), shown);
        // The first load plus two reloads make three requests.
        assertEquals(3, bingeRequests());
    }

    /**
     * startsWith counts paths that carry a query, such as /watch/binge?show_id=7.
     */
    static long bingeRequests() {
        return StandInServer.requests().stream().filter(r -> r.getPath().startsWith("/watch/binge")).count();
    }
}
