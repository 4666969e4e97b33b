package com.zomato.android.zcommons.referralScratchCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.application.zomato.R;
import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.application.zomato.routers.DeepLinkRouter;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type20.V2ImageTextSnippetDataType20;
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type20.V2ImageTextSnippetType20View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/** The rewards (scratch card) page as zomato://rewards opens it, and a card's own page. */
@RunWith(RobolectricTestRunner.class)
public class ReferralScratchCardActivityTest {

    private static final String CARDS = """
            {"status": "success",
             "header": {"title": {"text": "Your rewards"}, "subtitle1": {"text": "2 cards to scratch"},
               "bg_image": {"url": "https://img.example/bg.png"}},
             "results": [
              {"layout_config": {"snippet_type": "v2_image_text_snippet_type_20"}, "v2_image_text_snippet_type_20": {
                "id": "c1", "title": {"text": "Flat 50 off"}, "subtitle": {"text": "On your next order"},
                "copy_container": {"title": {"text": "ZOMA50"}, "copy_icon": {"code": "e907",
                  "click_action": {"type": "copy_to_clipboard", "copy_to_clipboard": {"text": "ZOMA50"}}}},
                "click_action": {"type": "deeplink", "deeplink": {"url": "zomato://rewards/c1"}}}},
              {"layout_config": {"snippet_type": "v2_image_text_snippet_type_20"}, "v2_image_text_snippet_type_20": {
                "id": "c2", "title": {"text": "Free dessert"}, "subtitle": {"text": "At Dosa Corner"}}}]}""";

    /**
     * Runs before each test so the router and the page see a signed-in user with a location.
     */
    @Before
    public void signedInWithALocation() {
        BasePreferencesManager.putString("access_token", "token");
        BasePreferencesManager.putInt(42, "uid");
        BasePreferencesManager.putString("cached_zomato_location_v2",
                "{\"city_id\":1,\"entity_id\":10,\"entity_type\":\"subzone\",\"lat\":28.6,\"lon\":77.2}");
    }

    @Test
    public void rewardsLinkShowsTheCardsAndATapOpensTheCard() {
        StandInServer.answer("/order/gamification_rewards", CARDS);
        View root = openFromTheRewardsLink().getWindow().getDecorView();
        // Waits for the second card's title, then checks the header and the other card texts
        // without waiting.
        assertNotNull(ShownText.await(root, "Free dessert"));
        for (String text : new String[]{"Your rewards", "2 cards to scratch", "Flat 50 off", "On your next order", "At Dosa Corner"}) {
            assertNotNull(text, ShownText.find(root, text));
        }

        Intent detail = tapTheCard(root, "Flat 50 off");
        // The detail intent carries the tapped card's data under key_data, so its id must be c1,
        // and it must carry the commons tag "Zomato".
        assertEquals("c1", ((V2ImageTextSnippetDataType20) detail.getSerializableExtra("key_data")).getId());
        assertEquals("Zomato", detail.getStringExtra("commons_kit_tag"));
    }

    @Test
    public void theCardsPageShowsItsCodeAndTheIconCopiesIt() {
        StandInServer.answer("/order/gamification_rewards", CARDS);
        View root = openFromTheRewardsLink().getWindow().getDecorView();
        assertNotNull(ShownText.await(root, "Flat 50 off"));
        ReferralScratchCardDetailActivity page = Robolectric.buildActivity(ReferralScratchCardDetailActivity.class,
                tapTheCard(root, "Flat 50 off")).setup().get();
        // The shared-element enter transition that the framework runs (Robolectric runs none) ends.
        page.getTransitionListener().onTransitionEnd(null);
        // ZOMA50 is looked up only after the transition's end has been called by hand above.
        View pageRoot = page.getWindow().getDecorView();
        assertNotNull(ShownText.find(pageRoot, "ZOMA50"));

        // R.id.icon on the detail page is taken as the copy icon; its copy_to_clipboard action
        // must put ZOMA50 on the clipboard and show the toast checked below.
        pageRoot.findViewById(R.id.icon).performClick();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ZOMA50", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Order copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedAnswerShowsTheErrorAndATapOnItLoadsAgain() {
        // A well-formed answer whose status is failed must still lead to the error view.
        StandInServer.answer("/order/gamification_rewards", "{\"status\": \"failed\"}");
        View root = openFromTheRewardsLink().getWindow().getDecorView();
        assertTrue(StandInServer.await(() -> ShownText.find(root, "Something went wrong") != null));

        // The answer is replaced before Try again is tapped, so the reload gets the cards.
        StandInServer.answer("/order/gamification_rewards", CARDS);
        ShownText.find(root, "Try again").performClick();
        assertNotNull(ShownText.await(root, "Free dessert"));
    }

    @Test
    public void aCutOffAnswerShowsTheErrorAndATapOnItLoadsAgain() {
        // A body cut off in the middle of the JSON cannot be parsed, and it must lead to the same
        // error view and retry.
        StandInServer.answer("/order/gamification_rewards", "{\"status\": \"success\", \"results\": ");
        View root = openFromTheRewardsLink().getWindow().getDecorView();
        assertTrue(StandInServer.await(() -> ShownText.find(root, "Something went wrong") != null));

        StandInServer.answer("/order/gamification_rewards", CARDS);
        ShownText.find(root, "Try again").performClick();
        assertNotNull(ShownText.await(root, "Free dessert"));
    }

    /** The rewards page as DeepLinkRouter opens it for zomato://rewards. */
    private static ReferralScratchCardActivity openFromTheRewardsLink() {
        // Only create() is run on the router; the page must be started from that step alone.
        Robolectric.buildActivity(DeepLinkRouter.class, new Intent(Intent.ACTION_VIEW, Uri.parse("zomato://rewards"))).create();
        Intent intent = started(ReferralScratchCardActivity.class);
        return Robolectric.buildActivity(ReferralScratchCardActivity.class, intent).setup().get();
    }

    /**
     * Climbs from the title's text to the enclosing V2ImageTextSnippetType20View and clicks it. It
     * then idles the main looper and returns the intent that started the detail page.
     */
    private static Intent tapTheCard(View root, String title) {
        View card = ShownText.find(root, title);
        while (!(card instanceof V2ImageTextSnippetType20View)) card = (View) card.getParent();
        card.performClick();
        // Idling the main looper runs work the click posted, so the start is queued before
        // started() reads the queue.
        shadowOf(Looper.getMainLooper()).idle();
        return started(ReferralScratchCardDetailActivity.class);
    }

    /**
     * Empties the started-activity queue and returns the last intent whose component is the given
     * class, failing with the class's simple name if there is none. Starts of other screens are
     * used up, so a later call sees only newer starts.
     */
    private static Intent started(Class<?> screen) {
        Intent found = null;
        for (Intent next; (next = app().getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) found = next;
        }
        assertNotNull(screen.getSimpleName() + " not started", found);
        return found;
    }

    /**
     * Shadow of the running application, whose queue holds the intents of started activities.
     */
    private static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }
}
