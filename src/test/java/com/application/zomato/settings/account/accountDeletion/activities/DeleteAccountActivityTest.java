/*
 * Walks the account deletion flow: pick the different-account reason, reach the final page and
 * press delete. It then checks the posted form, the result dialog's success or failure panel, and
 * that the outcome still shows after the activity is stopped and restarted mid-request.
 * deleteForADifferentAccount runs the shared walk on a given controller. tap and findText locate
 * visible text in the window and click its nearest clickable ancestor.
 */
package com.application.zomato.settings.account.accountDeletion.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DeleteAccountActivityTest {

    /** As SettingsNavigatorImpl opens it; a tap on "different account", then on the final page's button. */
    private static DeleteAccountActivity deleteForADifferentAccount() {
        // Uses a fresh controller when the test does not need to drive the lifecycle afterwards.
        return deleteForADifferentAccount(Robolectric.buildActivity(DeleteAccountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeleteAccountActivity.class)));
    }

    private static DeleteAccountActivity deleteForADifferentAccount(ActivityController<DeleteAccountActivity> controller) {
        DeleteAccountActivity activity = controller.setup().get();
        // The reason list appears after loading, so the first reason is awaited; the other two are
        // then expected on the same page.
        StandInServer.await(() -> findText(activity, R.string.i_am_using_different_account) != null);
        assertNotNull(findText(activity, R.string.dont_want_to_use_zomato_anymore));
        assertNotNull(findText(activity, R.string.other));
        tap(findText(activity, R.string.i_am_using_different_account));
        assertTrue(StandInServer.await(() -> findText(activity, R.string.delete_my_account_now) != null));
        // The FinalDelete tag confirms the final page is the fragment on screen, not just that its
        // button text exists.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("FinalDelete"));
        tap(findText(activity, R.string.delete_my_account_now));
        // Returns right after the tap, while the delete request may still be in flight.
        return activity;
    }

    @Test
    public void theChosenReasonIsPostedAndTheDialogShowsSuccess() {
        // The answer is registered before the walk, so the delete request gets it as soon as it is
        // sent.
        StandInServer.answer("/delete_account.json", "{\"status\":\"success\"}");
        DeleteAccountActivity activity = deleteForADifferentAccount();
        String reason = activity.getString(R.string.i_am_using_different_account_en);
        // The form body holds the English reason with spaces as %20 and an empty comment, since
        // nothing was typed.
        assertEquals("reason=" + reason.replace(" ", "%20") + "&comment=",
                StandInServer.request("/delete_account.json").getBody().readUtf8());
        assertTrue(StandInServer.await(() -> activity.resultDialog.Success.getVisibility() == View.VISIBLE));
        // Loading is hidden once the success panel shows.
        assertEquals(View.GONE, activity.resultDialog.Loading.getVisibility());
        // Then the user is signed out (LogoutHelper's request; the login redirect is the logout flow's).
        StandInServer.answer("/logout.json", "{\"response\":{\"status\":\"success\",\"message\":\"Logged out\"}}");
        // A successful deletion is followed by the logout request.
        assertNotNull(StandInServer.request("/logout.json"));
    }

    @Test
    public void aRefusedDeletionShowsTheServersMessageOnTheFailurePanel() {
        // A failed status carries a message that the failure panel must show.
        StandInServer.answer("/delete_account.json", "{\"status\":\"failed\",\"message\":\"Pending orders\"}");
        DeleteAccountActivity activity = deleteForADifferentAccount();
        assertTrue(StandInServer.await(() -> activity.resultDialog.Failure.getVisibility() == View.VISIBLE));
        assertEquals("Pending orders", activity.resultDialog.Failure_Subtitle.getText().toString());
        // The activity stays open on failure rather than closing.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void leavingTheAppWhileTheDeletionRunsStillShowsItsOutcomeOnReturn() {
        StandInServer.answer("/delete_account.json", "{\"status\":\"success\"}");
        ActivityController<DeleteAccountActivity> controller = Robolectric.buildActivity(DeleteAccountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeleteAccountActivity.class));
        // The controller is kept so the lifecycle can be driven after the tap.
        DeleteAccountActivity activity = deleteForADifferentAccount(controller);
        // The home button and back, while the request is still on its way.
        controller.pause().stop().restart().start().resume();
        // The result that arrives while the activity is stopped must still reach the dialog once
        // it resumes.
        assertTrue(StandInServer.await(() -> activity.resultDialog.Success.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, activity.resultDialog.Loading.getVisibility());
    }

    /**
     * Climbs parents until one has a click listener, stopping at the root, because text views
     * usually sit inside a clickable row.
     */
    private static void tap(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    private static View findText(DeleteAccountActivity activity, int text) {
        // Resolves the string resource and searches the whole window, dialogs included.
        return findText(activity.getWindow().getDecorView(), activity.getString(text));
    }

    private static View findText(View v, String text) {
        // Only shown views match, so text left on a hidden page is not picked up.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
