/*
 * Checks that the change-email screen shows its title and the help address as clickable text, and
 * that clicking it opens a chooser wrapping an ACTION_SEND mail to that address.
 */
package com.application.zomato.settings.account.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.application.zomato.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChangeEmailActivityTest {

    @Test
    public void showsTheHelpAddressWhoseLinkOpensAMailToIt() {
        // As SettingsNavigatorImpl opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeEmailActivity.class);
        ChangeEmailActivity activity = Robolectric.buildActivity(ChangeEmailActivity.class, intent).setup().get();

        assertEquals(activity.getString(R.string.change_email), String.valueOf(activity.getTitle()));
        // The content view's first child is the TextView that holds the address.
        TextView shown = (TextView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        String helpEmail = activity.getString(R.string.help_email);
        assertEquals(helpEmail, shown.getText().toString());

        // Spans are searched over the full address length, so the link must cover that text; the
        // first one found is clicked.
        ClickableSpan[] spans = ((Spanned) shown.getText()).getSpans(0, helpEmail.length(), ClickableSpan.class);
        spans[0].onClick(shown);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The mail is wrapped in a chooser, so the outer intent's action is ACTION_CHOOSER.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the mail intent itself as EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // EXTRA_EMAIL is an array holding just the help address.
        assertArrayEquals(new String[]{helpEmail}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }
}
