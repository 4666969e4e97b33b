/*
 * Drives RateBookingActivity under Robolectric against StandInServer answers. The first test
 * registers the unrated-booking and rating answers and opens the activity with the extras from
 * open(). It waits for the prompt and checks that the load request sent order_id and is_medio. It
 * then taps the first star, picks a reason through click() and submits, checking the exact posted
 * body and that the activity finishes. The second test answers the load with status 500 and
 * expects the no-content view while the activity stays open. Answers are registered before open()
 * so that the first request, which the test checks, finds them.
 */
package com.zomato.android.book.nitro.ratebooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.application.zomato.app.StandInServer;
import com.zomato.android.book.databinding.RateBookingBindingImpl;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Rating a booking as the bookingRating deep link opens it (order_id, is_medio, user_visited): a star, a reason, submit. */
@RunWith(RobolectricTestRunner.class)
public class RateBookingActivityTest {

    @Test
    public void showsTheBookingAndSubmitsTheRating() {
        StandInServer.answer("/bookings/unrated", """
                {"booking_details":{"order_id":"9","restaurant":{"id":42,"name":"Pasta Place","medio_support":1},
                 "visited_rating_details":{"feedback_description":"How was dinner?","rating_details":[{"rating_feedback_question":"What went wrong?",
                  "feedback_reasons":[{"reason_id":3,"reason_description":"Slow service","reason_type":"normal"},{"reason_id":4,"reason_description":"Cold food","reason_type":"normal"}]}]},
                 "pre_rating_pop_details":{"feedback_description":"Did you visit?"}}}""");
        StandInServer.answer("/medio/rate_booking", "{\"status\":\"success\"}");
        RateBookingActivity activity = open();
        View root = activity.getWindow().getDecorView();
        StandInServer.await(() -> StandInServer.texts(root).contains("How was dinner?"));
        // The body must carry order_id=9 and is_medio=1, matching the int 9 and the boolean true
        // that open() puts in the extras.
        assertTrue(StandInServer.request("/bookings/unrated").getBody().readUtf8().contains("order_id=9&is_medio=1"));
        RateBookingBindingImpl binding = (RateBookingBindingImpl) activity.binding;
        // Child 0 of the rating bar is taken as the first star; the posted body later expects
        // rating=1 from this tap.
        binding.mboundView101.ratingBar.getChildAt(0).performClick();
        StandInServer.await(() -> true);
        // The question and both reasons are checked only after the star tap, since that tap is
        // what the test expects to bring them on screen.
        assertTrue(StandInServer.texts(root).containsAll(List.of("What went wrong?", "Slow service", "Cold food")));
        // Submit stays disabled until a reason is chosen, as the check after the click below
        // confirms.
        assertFalse(binding.mboundView5.isEnabled());
        click(root, "Slow service");
        StandInServer.await(() -> true);
        assertTrue(binding.mboundView5.isEnabled());
        binding.mboundView5.performClick();
        String body = StandInServer.request("/medio/rate_booking").getBody().readUtf8();
        // An exact match of the form body: rating=1 from the first star, reason_id=3 as the answer
        // gives it for "Slow service", and an empty reason_text because nothing was typed.
        assertEquals("order_id=9&no_show=0&rating=1&reason_id=3&reason_text=", body);
        assertTrue(StandInServer.await(activity::isFinishing));
    }

    @Test
    public void anErrorAnswerShowsTheNoContentView() {
        // A 500 with an empty object makes the load fail, so the activity must show its no-content
        // view instead of closing.
        StandInServer.answer("/bookings/unrated", 500, "{}");
        RateBookingActivity activity = open();
        assertTrue(StandInServer.await(() -> activity.binding.noContentView.getVisibility() == View.VISIBLE));
        assertFalse(activity.isFinishing());
    }

    private static RateBookingActivity open() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), RateBookingActivity.class)
                .putExtra("order_id", 9).putExtra("is_medio", true).putExtra("user_visited", true);
        return Robolectric.buildActivity(RateBookingActivity.class, intent).setup().get();
    }

    /**
     * Searches depth-first for the first TextView whose text equals the given text, walks up to
     * the nearest ancestor with a click listener and clicks it, so a label inside a clickable row
     * reaches the row's handler. It returns true once a click reports a handled listener, which
     * stops the search. If no view up the chain has a listener, performClick on the top view
     * returns false and the search goes on; it returns false when nothing matches.
     */
    private static boolean click(View root, String text) {
        // contentEquals compares against any CharSequence, so styled text matches by its
        // characters alone.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            View v = root;
            while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
            return v.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (click(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
