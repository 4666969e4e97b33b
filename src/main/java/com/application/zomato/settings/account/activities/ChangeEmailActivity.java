package com.application.zomato.settings.account.activities;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.application.zomato.R;
import com.application.zomato.settings.account.EmailSupportSpan;
import com.application.zomato.settings.interfaces.SettingsNavigator;

/**
 * The change-email row of the account settings: the email is changed through support, so the
 * screen shows the help address as a link that opens a mail to it.
 */
public class ChangeEmailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.change_email);
        SpannableString helpEmail = new SpannableString(getString(R.string.help_email));
        helpEmail.setSpan(new EmailSupportSpan(new ChangeEmailHandler(this)), 0, helpEmail.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView textView = new TextView(this);
        textView.setText(helpEmail);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        setContentView(textView);
    }

    /**
     * Hands the span the activity that the support mail is sent from.
     */
    public static final class ChangeEmailHandler implements SettingsNavigator {
        public final Activity activity;

        public ChangeEmailHandler(Activity activity) {
            this.activity = activity;
        }
    }
}
