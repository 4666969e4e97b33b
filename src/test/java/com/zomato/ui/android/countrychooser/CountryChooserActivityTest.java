/*
 * Robolectric tests for the country chooser, opened with a plain intent. One test answers
 * /gw/countries with two countries, waits for them to show, taps a row and checks that the
 * activity finishes with RESULT_OK and the picked country's id and ISD code. The other answers
 * with a failed status and checks that the progress view hides, the no-content container shows,
 * the results stay hidden and the activity stays open. A private recursive helper finds a view by
 * its exact text.
 */
package com.zomato.ui.android.countrychooser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.application.zomato.app.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CountryChooserActivityTest {

    /** As the personal details and two-factor pages open it, for a result. */
    private static CountryChooserActivity open() {
        return Robolectric.buildActivity(CountryChooserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CountryChooserActivity.class)).setup().get();
    }

    @Test
    public void listsTheServersCountriesAndReturnsThePickedOne() {
        // The two countries have different ids and codes, so the result extras can show which row
        // was tapped: 214 and 971 for the second.
        StandInServer.answer("/gw/countries", "{\"status\":\"success\",\"countries\":["
                + "{\"country_id\":1,\"country_name\":\"India\",\"country_isd_code\":91},"
                + "{\"country_id\":214,\"country_name\":\"United Arab Emirates\",\"country_isd_code\":971}]}");
        CountryChooserActivity activity = open();
        View root = activity.getWindow().getDecorView();
        // The list arrives asynchronously, so the test waits for one country to show before
        // checking the other.
        assertTrue(StandInServer.await(() -> find(root, "United Arab Emirates") != null));
        assertNotNull(find(root, "India"));
        // views is the activity's own holder of its containers; the tests read visibility from it
        // directly.
        assertEquals(View.VISIBLE, activity.views.resultContainer.getVisibility());

        View row = find(root, "United Arab Emirates");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Defaults of 0 make a missing extra fail the equality check.
        assertEquals(214, shadowOf(activity).getResultIntent().getIntExtra("country_id", 0));
        assertEquals(971, shadowOf(activity).getResultIntent().getIntExtra("country_isd_code", 0));
    }

    @Test
    public void aFailedLoadShowsTheNoContentView() {
        // Here the failure is carried in the JSON status, not the HTTP code.
        StandInServer.answer("/gw/countries", "{\"status\":\"failed\"}");
        CountryChooserActivity activity = open();
        // The progress view turning GONE marks the end of the load, after which the other
        // containers' states can be checked.
        assertTrue(StandInServer.await(() -> activity.views.progressView.getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, activity.views.ncvContainer.getVisibility());
        assertEquals(View.GONE, activity.views.resultContainer.getVisibility());
        assertFalse(activity.isFinishing());
    }

    /**
     * Depth-first search: it returns v if v is a TextView whose text equals text, otherwise the
     * first match among its children in order, or null. contentEquals compares characters, so
     * styled text still matches.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
