/*
 * Opens ChooseLanguageActivity through its Launcher intent and checks three flows against answers
 * for /get_languages. Picking a row changes the select button's text to that language's
 * select_button_title. Confirming stores the code under selected_language, starts
 * LanguageChangeActivity and, after its posted delay, sets the app locales. The second test turns
 * on a config flag, so confirming also fetches translated strings that the repository then serves.
 * A failed load closes the activity with the generic error toast.
 */
package com.application.zomato.language.sideProfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;
import com.application.zomato.utils.LanguageChangeActivity;
import com.zomato.commons.helpers.BasePreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ChooseLanguageActivityTest {

    /** As DeepLinkRouter opens it (ChooseLanguageActivity.createIntent). */
    private static ChooseLanguageActivity open() {
        return Robolectric.buildActivity(ChooseLanguageActivity.class,
                ChooseLanguageActivity.Launcher.createIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    @Test
    public void listsTheServersLanguagesAndAppliesThePickedOne() {
        StandInServer.answer("/get_languages", "{\"status\":\"success\",\"title\":\"Choose language\","
                + "\"select_button\":{\"text\":\"Continue\"},\"language_data\":["
                + "{\"display_name\":\"English\",\"display_code\":\"en\",\"select_button_title\":\"Continue\"},"
                + "{\"display_name\":\"Hindi\",\"display_code\":\"hi\",\"select_button_title\":\"Aage badhein\"}]}");
        ChooseLanguageActivity activity = open();
        View root = activity.getWindow().getDecorView();
        // Polled because the list fills only after /get_languages answers; find also requires
        // isShown, so a row inside a hidden container does not count.
        assertTrue(StandInServer.await(() -> find(root, "Hindi") != null));
        assertNotNull(find(root, "English"));
        assertEquals(View.VISIBLE, activity.selectButton.getVisibility());

        View row = find(root, "Hindi");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        assertEquals("Aage badhein", activity.selectButton.getText().toString());
        activity.selectButton.performClick();
        // The empty default would be returned if nothing had been saved under selected_language.
        assertEquals("hi", BasePreferencesManager.getString("selected_language", ""));
        // On Android 13+ the first change shows LanguageChangeActivity while the app's locale is switched.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LanguageChangeActivity.class.getName(), next.getComponent().getClassName());
        // Built from the captured intent, so the change activity gets the same extras the app
        // passed.
        ActivityController<LanguageChangeActivity> change = Robolectric.buildActivity(LanguageChangeActivity.class, next).setup();
        assertFalse(change.get().isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the switch is posted 2 s later
        // toLanguageTags gives hi only once the posted switch has run, which the two-second idle
        // above allows.
        assertEquals("hi", AppCompatDelegate.getApplicationLocales().toLanguageTags());
        change.recreate(); // as the locale switch recreates it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        // The short idle lets the recreated activity's finish run before the check.
        assertTrue(change.get().isFinishing());
    }

    @Test
    public void thePickedLanguagesStringsAreServedOnceFetched() {
        // commit writes synchronously and mode 0 is private, so the flag is stored before the
        // activity starts and reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("config_flags", 0).edit()
                .putBoolean("vernac_strings_enabled_v2", true).commit();
        StandInServer.answer("/get_languages", "{\"status\":\"success\",\"language_data\":["
                + "{\"display_name\":\"English\",\"display_code\":\"en\"},"
                + "{\"display_name\":\"Hindi\",\"display_code\":\"hi\"}]}");
        // The single app_name string here is what the repository is later expected to return for
        // hi.
        StandInServer.answer("/gw/vernacular/messages/static", "{\"status\":\"success\",\"version\":2,"
                + "\"strings\":[{\"identifier\":\"app_name\",\"value\":\"Namaste\"}]}");
        ChooseLanguageActivity activity = open();
        View root = activity.getWindow().getDecorView();
        assertTrue(StandInServer.await(() -> find(root, "Hindi") != null));
        View row = find(root, "Hindi");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        activity.selectButton.performClick();
        // The stored strings reach the repository's snapshot once the insert invalidates the table.
        assertTrue(StandInServer.await(() ->
                "Namaste".equals(activity.getVernacStringsRepo().getVernacString("app_name", new Locale("hi")))));
    }

    @Test
    public void aFailedLoadClosesWithTheGenericMessage() {
        // Any HTTP error status makes the language load fail.
        StandInServer.answer("/get_languages", 500, "{}");
        ChooseLanguageActivity activity = open();
        // The method reference is polled as the condition; the toast is read only after the
        // activity has begun finishing.
        assertTrue(StandInServer.await(activity::isFinishing));
        assertEquals(activity.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Unlike withText in the other tests, the visibility check is isShown on the match itself,
     * which looks at every ancestor; hidden subtrees are still walked but yield no match.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
