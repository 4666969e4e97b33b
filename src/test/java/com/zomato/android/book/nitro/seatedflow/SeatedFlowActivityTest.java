/*
 * Checks SeatedFlowActivity against StandInServer answers for /bookings/seated. With two buttons,
 * the test checks the shown texts and the load request's order_id and is_medio, then clicks the
 * secondary button, which sends the answer to /zmezzo/seated and closes the activity. With one
 * button, that button shows and the activity stays open. A 500 answer shows the no-content view.
 * Each test registers its answer before open() builds the activity with order_id 9 and is_medio
 * true.
 */
package com.zomato.android.book.nitro.seatedflow;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.application.zomato.app.StandInServer;
import com.zomato.android.book.databinding.SeatedFlowBindingImpl;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The seated question as the bookingSeated deep link opens it (order_id, is_medio). */
@RunWith(RobolectricTestRunner.class)
public class SeatedFlowActivityTest {

    @Test
    public void showsTheQuestionAndSendsTheAnswer() {
        StandInServer.answer("/bookings/seated", """
                {"user_seated":{"order_id":9,"restaurant":{"name":"Pasta Place"},"seated_message":"Enjoy",
                 "seated_prompt":{"feedback_description":"Were you seated?","feedback_buttons":[{"button_text":"Yes"},{"button_text":"No"}]}}}""");
        SeatedFlowActivity activity = open();
        // Waits for the restaurant name, the sign that the answer has been bound, before reading
        // all texts once.
        StandInServer.await(() -> StandInServer.texts(activity.getWindow().getDecorView()).contains("Pasta Place"));
        List<String> shown = StandInServer.texts(activity.getWindow().getDecorView());
        // Passing the shown list as the message puts every text on screen into the failure output.
        assertTrue(shown.toString(), shown.containsAll(List.of("Pasta Place", "Were you seated?", "Yes", "No")));
        assertTrue(StandInServer.request("/bookings/seated").getBody().readUtf8().contains("order_id=9&is_medio=1"));

        ((SeatedFlowBindingImpl) activity.binding).mboundView01.secondaryButton.performClick();
        // The answer goes to /zmezzo/seated, a different path from the one the question was loaded
        // from.
        String body = StandInServer.request("/zmezzo/seated").getBody().readUtf8();
        assertTrue(body, body.contains("order_id=9") && body.contains("is_seated=false"));
        // Checked right after the click with no await, so the activity must start finishing as
        // part of handling the click.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aQuestionWithOneButtonShowsThatButton() {
        StandInServer.answer("/bookings/seated", """
                {"user_seated":{"order_id":9,"restaurant":{"name":"Pasta Place"},
                 "seated_prompt":{"feedback_description":"Were you seated?","feedback_buttons":[{"button_text":"Yes"}]}}}""");
        SeatedFlowActivity activity = open();
        StandInServer.await(() -> StandInServer.texts(activity.getWindow().getDecorView()).contains("Pasta Place"));
        List<String> shown = StandInServer.texts(activity.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Pasta Place", "Were you seated?", "Yes")));
        // With a single button the screen must stay open after loading.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anErrorAnswerShowsTheNoContentView() {
        StandInServer.answer("/bookings/seated", 500, "{}");
        SeatedFlowActivity activity = open();
        // A failed load must show the no-content view rather than finish the activity.
        assertTrue(StandInServer.await(() -> activity.binding.noContentView.getVisibility() == View.VISIBLE));
        assertFalse(activity.isFinishing());
    }

    /**
     * Builds the activity with order_id 9 as an int and is_medio true, which the load request
     * sends as order_id=9&is_medio=1.
     */
    private static SeatedFlowActivity open() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SeatedFlowActivity.class)
                .putExtra("order_id", 9).putExtra("is_medio", true);
        return Robolectric.buildActivity(SeatedFlowActivity.class, intent).setup().get();
    }
}
