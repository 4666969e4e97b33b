/*
 * Checks GoldFAQActivity in three cases. In the first, a generic FAQ page sends its params as the
 * query to "/gw/faq-page", and its rows show their answers on tap. In the second, the answer holds
 * no questions. In the third, an awards FAQ request to "/awards/faqs" cannot be read. Both failure
 * cases expect the generic error text in the list instead of question rows.
 */
package com.application.zomato.red.screens.faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;
import com.application.zomato.red.screens.faq.data.FaqPageType;
import com.application.zomato.red.screens.faq.data.GoldFaqInitModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GoldFAQActivityTest {

    /**
     * Two questions and a tag_title; the answers must stay off screen until a row is tapped.
     */
    private static final String FAQS = "{\"response\":{\"status\":\"success\",\"tag_title\":\"Gold questions\","
            + "\"faqs\":[{\"title\":\"What is Gold?\",\"subtitle\":\"A membership.\"},"
            + "{\"title\":\"How do I cancel?\",\"subtitle\":\"From the membership page.\"}]}}";

    /** As the "faq_page" deep link opens it: a generic FAQ page with the link's query as params. */
    private GoldFAQActivity open() {
        // The map becomes the request's query, checked below as page=gold.
        Intent intent = GoldFAQActivity.Companion.createIntent(RuntimeEnvironment.getApplication(),
                new GoldFaqInitModel(null, null, null, Collections.singletonMap("page", "gold"), FaqPageType.TYPE_GENERIC));
        return Robolectric.buildActivity(GoldFAQActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheQuestionsAndTitleThatTheServerGivesAndOpensOne() {
        StandInServer.answer("/gw/faq-page", FAQS);
        GoldFAQActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Both counts are awaited: the adapter holds two items and the list has laid out two child
        // rows. Only then is getChildAt(0) below a real question row.
        assertTrue(StandInServer.await(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2));

        assertEquals("gold", StandInServer.request("/gw/faq-page").getRequestUrl().queryParameter("page"));
        View root = activity.getWindow().getDecorView();
        assertTrue(StandInServer.texts(root).contains("What is Gold?"));
        assertTrue(StandInServer.texts(root).contains("Gold questions"));
        // Before any tap, the answer text is not on screen.
        assertFalse(StandInServer.texts(root).contains("A membership."));

        list.getChildAt(0).performClick();
        // the row's click adapter runs its action 125 ms after the tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(StandInServer.await(() -> StandInServer.texts(root).contains("A membership.")));
    }

    @Test
    public void anAnswerWithoutQuestionsShowsTheErrorView() {
        StandInServer.answer("/gw/faq-page", "{\"response\":{\"faqs\":[]}}");
        GoldFAQActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // the loader is one row too: wait for the error's text, then check it stands alone
        assertTrue(StandInServer.await(() -> StandInServer.texts(list).contains(activity.getString(R.string.something_went_wrong_generic))));
        // Once the error text has appeared, a count of one means the error row replaced the loader
        // instead of joining it.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** The awards FAQ whose request fails (an empty answer, unreadable): the error view shows, not an endless loader. */
    @Test
    public void aFailedAwardsRequestShowsTheErrorView() {
        // An empty body cannot be read as the expected JSON, so the request fails.
        StandInServer.answer("/awards/faqs", "");
        Intent intent = GoldFAQActivity.Companion.createIntent(RuntimeEnvironment.getApplication(),
                new GoldFaqInitModel(null, null, null, Collections.singletonMap("faq_id", "3"), FaqPageType.TYPE_ZOMATO_AWARDS));
        GoldFAQActivity activity = Robolectric.buildActivity(GoldFAQActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertTrue(StandInServer.await(() -> StandInServer.texts(list).contains(activity.getString(R.string.something_went_wrong_generic))));
    }
}
