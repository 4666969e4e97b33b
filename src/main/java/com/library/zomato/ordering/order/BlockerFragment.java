/*
 * Shows a blocking message in which the support email, if it appears in the text, becomes a
 * clickable span. onCreateView inflates the layout and onActivityCreated fills it. The text view
 * is looked up through the activity, so the fragment's view must already be attached.
 * onBackPressed always returns true. A result with request code 1500 re-enables the text view. The
 * refresh and click callbacks do nothing.
 */
package com.library.zomato.ordering.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.application.zomato.R;
import com.library.zomato.ordering.utils.ZUtil;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.ui.android.fragments.ZomatoFragment;
import com.zomato.ui.android.textViews.ZTextView;
import com.zomato.ui.lib.utils.RefreshCallbacks;

import java.text.DecimalFormat;

public class BlockerFragment extends ZomatoFragment implements RefreshCallbacks {

    public FragmentActivity activity;
    public ZTextView blockerText;
    public int screenWidth;
    public String blockerMessage;
    public String supportEmail;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        BasePreferencesManager.getInt("uid", 0);
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        Bundle b = getArguments();
        // Without arguments both fields stay null, and the emptiness checks below supply defaults.
        if (b != null) {
            blockerMessage = b.getString("blocker_message", "");
            supportEmail = b.getString("support_email", "");
        }
        // The cast or a null action bar can throw here; the exception is logged rather than
        // rethrown, so setup continues.
        try {
            ((AppCompatActivity) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        } catch (Exception e) {
            ExceptionLogger.logException(e);
        }
        blockerText = activity.findViewById(R.id.blocker_text);
        blockerText.setTextViewType(ZTextView.ZTextViewType.BODY);
        ZTextView text = blockerText;
        String email, message;
        message = blockerMessage;
        email = supportEmail;
        // A null or empty message falls back to the string resource, and a null or empty email
        // falls back to a built-in support address.
        if (TextUtils.isEmpty(message)) {
            message = ResourceUtils.getString(R.string.blocker_text);
        }
        if (TextUtils.isEmpty(email)) {
            email = "order@support.example";
        }
        SpannableString ss = new SpannableString(message);
        EmailSupportSpan emailSupportSpan = new EmailSupportSpan(BlockerFragment.this, email);
        // Only the first occurrence of the email is spanned, and a message without it shows with
        // no link. For example, a 12-character email found at index 20 gets the span over indices
        // 20 to 32.
        if (message.contains(email)) {
            ss.setSpan(emailSupportSpan, message.indexOf(email), message.indexOf(email) + email.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        text.setText(ss, TextView.BufferType.SPANNABLE);
        // The link movement method routes taps on the span to its click handler.
        blockerText.setMovementMethod(LinkMovementMethod.getInstance());
        // Left, top and right padding are one twentieth of the screen width, 54 pixels on a
        // 1080-pixel screen; bottom padding is zero.
        blockerText.setPadding(screenWidth / 20, screenWidth / 20, screenWidth / 20, 0);
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1500) {
            blockerText.setEnabled(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        toString();
        DecimalFormat decimalFormat = ZUtil.decimalFormat;
        return inflater.inflate(R.layout.ordering_blocker_fragment_layout, container, false);
    }

    @Override
    public void onRefreshFinished() {
    }

    @Override
    public void onRefreshStarted() {
    }

    @Override
    public void onViewClicked(View clickedView) {
    }
}
