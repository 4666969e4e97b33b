/*
 * Parses an OpenDelightFlowActionData with the app's Gson and launches DelightFlowActivity from a
 * plain host activity. The test then builds the flow from the intent that was started for a
 * result. It checks the header title and title, and that the flow finishes only after the 2000 ms
 * action delay, once the dismiss success action has run.
 */
package com.library.zomato.ordering.home.delightflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.application.zomato.R;
import com.library.zomato.commonskit.CommonsKitHelper;
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView;
import com.zomato.ui.lib.data.action.OpenDelightFlowActionData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DelightFlowActivityTest {

    /** The flow as home's delight action opens it (DelightFlowActivity.launch), its data as the server sends it. */
    @Test
    public void theFlowShowsItsTitlesAndRunsItsActionAfterTheDelay() {
        OpenDelightFlowActionData data = CommonsKitHelper.getGson().fromJson("""
                {"title":{"text":"You unlocked a treat"},"header":{"title":{"text":"Surprise!"}},
                 "action_delay_time":2000,"success_action":{"type":"dismiss","data":{}}}""", OpenDelightFlowActionData.class);
        // A bare Activity serves as host, so its shadow can record what launch starts.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DelightFlowActivity.Companion.launch(host, new DelightFlowInitModel(data), null);
        // The intent is read from the started-for-result record, so launch must start the flow
        // that way or this record has no entry.
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        DelightFlowActivity activity = Robolectric.buildActivity(DelightFlowActivity.class, intent).setup().get();

        assertEquals("Surprise!", String.valueOf(((StaticTextView) activity.findViewById(R.id.header_title)).getText()));
        assertEquals("You unlocked a treat", String.valueOf(((StaticTextView) activity.findViewById(R.id.title)).getText()));
        // Before any time passes, the flow must still be open.
        assertFalse(activity.isFinishing());

        // The success action (here the server's dismiss) runs on its own once the delay has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(activity.isFinishing());
    }
}
