/*
 * Robolectric tests for the review tag search screen, opened with res_id 77, a list of already
 * chosen tags and a source. The first test answers the search with two tags, taps one chip,
 * finishes the activity and reads the chosen tags back from the result intent. The second test
 * leaves the search unanswered and starts with one chosen tag. It polls the fragment's view model
 * through the first search, types into the search bar, and advances the main looper so a second
 * search goes out. It then checks that the tag is still shown and that the model still reports
 * tags. A helper counts tag searches by path.
 */
package com.zomato.reviewsFeed.review.display.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.application.zomato.R;
import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.SearchableTag;
import com.zomato.reviewsFeed.review.display.viewmodel.ReviewSearchViewModel;
import com.zomato.ui.atomiclib.molecules.VSearchBar;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReviewsSearchActivityTest {

    @Test
    public void tagsFromTheServerShowAndTheTappedOneGoesBackToTheReviews() {
        StandInServer.answer("/review_tags/search", """
                {"items":[{"tag":{"id":"11","text":"Masala dosa","post_key":"dosa"}},
                          {"tag":{"id":"12","text":"Filter coffee","post_key":"coffee"}}]}""");
        // As ReviewsSearchActivity.start builds it from the reviews screen's search.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReviewsSearchActivity.class)
                .putExtra("res_id", 77).putExtra("key_selected_tags", new ArrayList<SearchableTag>()).putExtra("source", "orp");
        // The chosen-tags extra starts empty, so the result should hold only the tapped tag.
        ReviewsSearchActivity activity = Robolectric.buildActivity(ReviewsSearchActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();

        // A tag chip takes the tap on its whole view, the text's parent.
        ((View) ShownText.await(root, "Masala dosa").getParent()).performClick();
        // The untapped tag still showing proves the whole answer was listed.
        assertNotNull(ShownText.find(root, "Filter coffee"));
        // The condition never becomes true, so this only lets pending work run for as long as the
        // wait lasts; its result is ignored.
        StandInServer.await(() -> false);
        activity.finish();

        // The result code and intent are read from the activity's shadow after finish.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // From an empty start and one tap, the list must hold exactly one tag, whose post key is
        // the tapped tag's "dosa".
        List<?> tags = (List<?>) shadowOf(activity).getResultIntent().getSerializableExtra("key_selected_tags");
        assertEquals(1, tags.size());
        assertEquals("dosa", ((SearchableTag) tags.get(0)).getPostKey());
    }

    @Test
    public void aChosenTagStaysShownWhenASearchFails() {
        // "/review_tags/search" is not answered: the stand-in's 404 fails every search.
        SearchableTag dosa = new SearchableTag();
        // The chosen tag is built here and passed in through the extra, so it should show before
        // any search completes.
        dosa.setText("Masala dosa");
        dosa.setPostKey("dosa");
        ArrayList<SearchableTag> chosen = new ArrayList<>();
        chosen.add(dosa);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReviewsSearchActivity.class)
                .putExtra("res_id", 77).putExtra("key_selected_tags", chosen).putExtra("source", "orp");
        ReviewsSearchActivity activity = Robolectric.buildActivity(ReviewsSearchActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // The fragment is looked up by its tag string, and its view model is taken directly so the
        // test can poll the search state.
        ReviewSearchFragment fragment = (ReviewSearchFragment) activity.getSupportFragmentManager().findFragmentByTag("ReviewSearchFragment");
        ReviewSearchViewModel model = fragment.getInitModel();
        assertNotNull(ShownText.await(root, "Masala dosa"));
        // The search started on open must finish and fail before typing begins, so the later count
        // of two is exact.
        assertTrue(StandInServer.await(model::isSearchDone));

        // Typing searches again once the bar's 300 ms pause has passed; that search fails too.
        ((VSearchBar) fragment.requireView().findViewById(R.id.searchBar)).setText("cof");
        // Idling 350 ms runs past the bar's pause, so the typed search is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        // The search on open plus the typed one make two; both must be done before the chosen tag
        // is checked.
        assertTrue(StandInServer.await(() -> searches() == 2 && model.isSearchDone()));

        assertTrue(model.getHasTags());
        assertNotNull(StandInServer.texts(root).toString(), ShownText.await(root, "Masala dosa"));
    }

    /**
     * Counts recorded requests whose encoded path is exactly /review_tags/search, skipping any
     * without a URL. Query strings do not affect the match.
     */
    private static long searches() {
        return StandInServer.requests().stream().filter(request -> request.getRequestUrl() != null
                && request.getRequestUrl().encodedPath().equals("/review_tags/search")).count();
    }
}
